/*
 * A sliding dialog that asks the player to confirm deleting one saved profile, chosen by its index
 * in the profile name list. On OK it removes that entry from the list loaded at construction and
 * writes the shorter list back. It then hands the list to the owning PlayerSelectGUI and deletes
 * the profile's save file. Either button slides the dialog out with no next state.
 */
package lorlario.gui;

import java.io.File;
import java.util.LinkedList;

import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.ProfileManager;
import lorlario.gui.widgets.MButton;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

public class ConfimDelete extends SlidingGUI
{
	private MButton okay;
	private MButton cancel;
	
	private int index;
	/**
	 * This list is read once, when the dialog is built. The index given to the constructor must
	 * point into this same list, or get throws.
	 */
	private LinkedList pairList = ProfileManager.loadNames(
		MConstants.PROFILE_NAMES);
	private PlayerSelectGUI gui;
	
	private String nameToDelete;
	
	public ConfimDelete(int index, PlayerSelectGUI gui)
	{
		this.index = index;
		
		// The name is saved here because OK removes the entry from the list, but drawText still
		// needs the name afterwards.
		nameToDelete = ((ProfileManager.NamePair) pairList.get(this.index)).name;
		this.gui = gui;
		heading = MStrings.CONFIRM_DELETE_1;
		guiHandle = new VisRectangle(-400, 200, 332, 150);
		centerHandleByHeight();
		
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		okay = new MButton(this, MStrings.OK);
		cancel = new MButton(this, MStrings.CANCEL);
		
		setWidthsToMax(new MButton[] {okay, cancel}, MGraphicsManager.normalFont, 0.8, 32);
		lockAndLoadTC(okay, calcLeftButtonX(okay, 8), getBottomButtonY(okay));
		lockAndLoadTC(cancel, calcRightButtonX(cancel, 8), getBottomButtonY(cancel));
		
		transitionIn();
	}
	
	public void redraw()
	{
		drawPanelAtHandle();
		
		drawNormals();
	}
	
	public void click(Object o)
	{
		if(o == okay)
		{
			// get rid of the file
			long profileId = ((ProfileManager.NamePair) pairList.remove(index)).ID;
			// The shorter list is written to disk and passed to the GUI before the file is
			// deleted. The ID is taken from the entry that was just removed.
			ProfileManager.writeNames(MConstants.PROFILE_NAMES, pairList);
			
			// notify GUI
			gui.notifyOfDelete(pairList);
			
			// The save file is named after the ID, so ID 42 gives PROFILE_DIRECTORY + "42.sav". If
			// the file is missing, delete only returns false, and that result is ignored.
			new File(MConstants.PROFILE_DIRECTORY + profileId + ".sav").delete();
			
			nextState = null;
			transitionOut();
		}
		else if(o == cancel)
		{
			nextState = null;
			transitionOut();
		}
	}
	
	public void drawText()
	{
		if(heading == null) return;
		
		MGraphicsManager.normalFont.draw_center(heading, (int) Math.floor(guiHandle.getTopCenter().get_x()),
													 (int) Math.floor(guiHandle.get_y()));
		
		// The profile name is drawn at half scale, 48 pixels below the heading. The scale is then
		// set back to 1 because this font object is shared with other drawing.
		MGraphicsManager.normalFont.set_scale(0.5);
		MGraphicsManager.normalFont.draw_center(nameToDelete, (int) Math.floor(guiHandle.getTopCenter().get_x()),
														      (int) Math.floor(guiHandle.get_y() + 48));
		MGraphicsManager.normalFont.set_scale(1);
	}
}
