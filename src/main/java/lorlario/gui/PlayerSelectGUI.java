/*
 * Lets the user pick, create or delete a player profile from a scrolling list of five name panels.
 * The names and profile IDs are read from the profile-names file into `pairs`. The visible window
 * starts at index `scrolls`, so the chosen profile is `pairs[selectedPanel + scrolls]`. OK and
 * Cancel load a profile from `PROFILE_DIRECTORY + ID + ".sav"` and set `changePlayer`. When the
 * panel resolves, that flag makes `resetFirst` move the chosen name to the front and save the
 * list, which keeps the active profile at index 0. New and Delete stack a child panel on top,
 * which gets a reference to this one; `notifyOfAdd` and `notifyOfDelete` refresh the list and
 * clamp the view.
 */
package lorlario.gui;

import java.util.Iterator;
import java.util.LinkedList;

import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.ProfileManager;
import lorlario.gui.widgets.MButton;
import lorlario.gui.widgets.MClicker;
import lorlario.gui.widgets.WidgetPatterns;

import pwgk.gk;

import selrivan.behaviors.PointLockBehavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

/**
 * PlayerSelectGUI
 * 
 * The gui to select what player you want to use.
 *
 */
public class PlayerSelectGUI extends SlidingGUI {
	
	private MButton deletePlayer, newPlayer, okay, cancel;
	private MClicker arrowUp, arrowDown;
	private MClicker[] playerPanels;
	
	private LinkedList pairs; //Contains name and ID#s of all the players.
	/**
	 * Kept in step with `pairs.size()` by `updatePanels` each frame, and also adjusted directly by
	 * the notify methods.
	 */
	private int numNames; //The number of players that exist.
	
	private int maxDisplayed = 5;  //What's the max number of names that can be displayed
	private int scrolls = 0; //How far down from the first should we be displaying
	/**
	 * This is a slot on screen, not an index into `pairs`; add `scrolls` to get the list index.
	 */
	private int selectedPanel = 0; //Which panel (0 to maxDisplayed - 1) is selected.
	private boolean changePlayer = false;  //has the player changed, used to load or ignore the player's settings. 
	public static double panelWidth = 332;
	public static double panelHeight = 400;
	
	public PlayerSelectGUI () {
		
		
		heading = "NOT SET";
		
		guiHandle = new VisRectangle(-400, 150, panelWidth, panelHeight);
		centerHandleByHeight();
		
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		pairs = ProfileManager.loadNames(MConstants.PROFILE_NAMES);
		numNames = pairs.size();
		
		
		okay = new MButton(this, MStrings.OK);
		cancel = new MButton(this, MStrings.CANCEL);
		
		newPlayer = new MButton(this, MStrings.NEW);
		deletePlayer = new MButton(this, MStrings.DELETE);
		
		setWidthsToMax(new MButton[] {okay, cancel, 
				newPlayer, deletePlayer}, MGraphicsManager.normalFont, 0.8, 32);
		
		lockAndLoadTC(okay, calcLeftButtonX(okay, 8), getBottomButtonY(okay) );
		lockAndLoadTC(cancel, calcRightButtonX(cancel, 8), getBottomButtonY(cancel));
		
		lockAndLoadTC(newPlayer, calcLeftButtonX(newPlayer, 8),  270);
		lockAndLoadTC(deletePlayer, calcRightButtonX(cancel, 8), 270);
		
		
		arrowUp = new MClicker(this, 32, 32, null);
		arrowUp.setImage(MGraphicsManager.upArrow);
		PointLockBehavior upBehavior = new PointLockBehavior(arrowUp.getVisRect(), guiHandle,
				(guiHandle.get_width() * 0.5 - 0.5*arrowUp.getDimensions().get_x()), 0);
		upBehavior.set_active(true);
		behaviors.add(upBehavior);
		
		arrowDown = new MClicker(this, 32, 32, null);
		arrowDown.setImage(MGraphicsManager.downArrow);
		PointLockBehavior downBehavior = new PointLockBehavior(arrowDown.getVisRect(), guiHandle,
				(guiHandle.get_width() * 0.5 - 0.5*arrowDown.getDimensions().get_x()), 200);
		downBehavior.set_active(true);
		behaviors.add(downBehavior);
		
		playerPanels = new MClicker[maxDisplayed];
		for (int i = 0; i < maxDisplayed; i++) {
			playerPanels[i] = new MClicker(this, guiHandle.get_width() - 14, 32, null);
			// Panel tops are at 32*(i+1)+i, so 32, 65, 98 and so on: each panel is 32 high with a
			// 1-pixel gap between them.
			lockAndLoadTL(playerPanels[i], 8, 32*(i+1) + (i));
		}
		
		transitionIn();
		
	}
	
	public void update() {
		updateNormals();
		updatePanels();
		updateArrows();
		
	}
	
	
	public void updateArrows() {
		arrowUp.update();
		arrowDown.update();
	}
	
	public void redraw() {
		drawPanelAtHandle();
		drawTextPanel();	
		
		drawNormals();
		drawArrows();
		drawSelection();
		
		
		
		// darken this panel while another gui is stacked on top of it
		if (SceneManager.getInstance().getGuiStack().getSize() > 1) {
			gk.gfx.rect_fill(guiHandle.get_x() - 10, guiHandle.get_y() - 10, 
					guiHandle.get_width() + 26, guiHandle.get_height() + 26, (int) 0xB8000000);
		}
	}
	
	public void drawArrows() {
		// The up arrow appears only after scrolling. The down arrow appears only while names
		// remain below the window: with 7 names, it shows for scrolls 0 and 1 (0+5<7, 1+5<7) and
		// hides at 2.
		if (scrolls >= 1) {
			arrowUp.redraw();
		}
		if (scrolls + maxDisplayed < numNames) {
			arrowDown.redraw();
		}
	}
	
	
	public void updatePanels() {
		numNames = pairs.size();
		
		
	}

	
	public void drawTextPanel() {
			
		WidgetPatterns.lavaTextRegionPattern.draw(guiHandle.get_x() + 8 + 8, guiHandle.get_y() + 8, 
				guiHandle.get_width() - 14 - 14, 7 * playerPanels[0].getVisRect().get_height());
	}
	
	public void drawSelection() {
		gk.gfx.rect_fill(playerPanels[selectedPanel].getCoords(), playerPanels[selectedPanel].getDimensions(), 0x40FFFF00);
	}
	
	public void drawText() {
		
		Iterator iterator = pairs.iterator();
		// Skips the first `scrolls` entries so that drawing starts at the top of the visible
		// window. This assumes `scrolls` never exceeds the list length.
		for (int i = 0; i < scrolls; i++) {
			iterator.next();
		}
		MGraphicsManager.normalFont.set_scale(0.5);
		for (int i = 0; iterator.hasNext() && i < maxDisplayed; i++) {
			ProfileManager.NamePair pair = (ProfileManager.NamePair) iterator.next();
			MGraphicsManager.normalFont.draw(pair.name, (int)playerPanels[i].getCoords().get_x() , (int) playerPanels[i].getCoords().get_y() + 6);
	
		}
		
		// The font object is shared, so its scale goes back to 1.0 for other drawing code.
		MGraphicsManager.normalFont.set_scale(1.0);
		
	}
	
	/**
	 * The reorder happens here, after the panel has finished leaving, rather than in the button
	 * handlers. As a result, `selectedPanel + scrolls` still points at the row the user chose.
	 */
	protected void resolveGUI() {
		if (changePlayer) {
			resetFirst();
		}
		super.resolveGUI();
	}
	
	
	public void resetFirst() {
		int i = selectedPanel + scrolls;
		ProfileManager.NamePair pair = (ProfileManager.NamePair) pairs.get(i);
		
		// Remove-then-addFirst puts the chosen profile at index 0 and shifts the others down.
		// Writing the file afterwards makes the new order persist, and `cancelButton` depends on
		// that order.
		pairs.remove(pair);
		pairs.addFirst(pair);
		ProfileManager.writeNames(MConstants.PROFILE_NAMES, pairs);
		
		
		
	}
	
	public void click(Object clicked) {
		
		if (clicked == cancel) {
			cancelButton();
		} else if (clicked == okay) {
			okayButton();
		} else if (clicked == deletePlayer) {
			deleteButton();
		} else if (clicked == newPlayer) {
			newPlayerButton(); 
		} else if (clicked == arrowUp) {
			if (scrolls > 0) {
				scrolls--;
			}
		} else if (clicked == arrowDown) {
			// Scrolling down stops when the last name reaches the bottom panel: with 8 names and 5
			// panels, `scrolls` tops out at 3.
			if (scrolls < numNames - maxDisplayed ) {
				scrolls++;
			}
		} else {
			checkPanelSelected(clicked);
		}
	}
	
	public void cancelButton() {
		
		
		nextState = new MainMenuGUI();
		
		ProfileManager.NamePair pair;
		
		// Index 0 is treated as the profile that was active when the panel opened. If the loaded
		// profile no longer matches it, Cancel reloads that first profile so the earlier choice is
		// restored.
		if (!ProfileManager.getCurrProfile().name.equals(((ProfileManager.NamePair) pairs.get(0)).name))  {
			selectedPanel = 0;
			scrolls = 0;
			
			
			pair = (ProfileManager.NamePair) pairs.get(selectedPanel);
			long ID = pair.ID;
			
			ProfileManager.LoadProfile (MConstants.PROFILE_DIRECTORY + ID + ".sav");
			changePlayer = true;
		}
		transitionOut();
		
	}
	
	
	public void okayButton() {
		ProfileManager.NamePair pair;
		
		// Converts the screen slot to a list index: slot 1 with `scrolls` 2 loads `pairs[3]`.
		int i = selectedPanel + scrolls;
		
		pair = (ProfileManager.NamePair) pairs.get(i);
		
		long ID = pair.ID;
					
		ProfileManager.LoadProfile (MConstants.PROFILE_DIRECTORY + ID + ".sav");
		changePlayer = true;
		nextState = new MainMenuGUI();
		transitionOut();
		
	}
	
	public void deleteButton() {
		// The last remaining profile can't be deleted, so at least one name always stays in the
		// list.
		if (pairs.size() > 1) {
			int i = selectedPanel + scrolls;
			// The absolute list index is passed, not the panel slot, so the confirmation panel can
			// tell which entry to remove.
			nextState = new ConfimDelete (i, this);
			SceneManager.pushGUI( (SlidingGUI) nextState);
			
		}
		
	}
	
	public void newPlayerButton() {
		nextState = new TextEntreeGUI(false);
		
		
		((TextEntreeGUI) nextState).setSelectGUI(this);
		SceneManager.pushGUI((SlidingGUI) nextState);
		
		
	}
	
	public void checkPanelSelected(Object o) {
		for (int i = 0; i < playerPanels.length; i ++) {
			if (o == playerPanels[i]) {
				// Clicks on empty panels are ignored when fewer names than panels exist; with 3
				// names, panels 3 and 4 can't be selected.
				if (i < numNames) {
					selectedPanel = i;
				}
			}
		}
	}
	
	public void notifyOfAdd() {
		// The list is reloaded from disk rather than updated in memory, so the new name must
		// already be saved. The view resets to the top.
		pairs = ProfileManager.loadNames(MConstants.PROFILE_NAMES);
		scrolls = 0;
		selectedPanel = 0;
		numNames++;
	}
		
	public void notifyOfDelete(LinkedList newNames) {
		pairs = newNames;
		
		numNames--;
		if (scrolls > 0) {
			scrolls--;
		}
		// Pulls the selection back if it now points past the last name: with 3 names and slot 2
		// selected, a delete leaves 2 names and moves the selection to slot 1.
		if (selectedPanel >= numNames) {
			selectedPanel--;
		}
	}
	
	public void scriptDone(ActionEvent event) {
		super.scriptDone(event);
	}
	
	public void transitionIn() {
		super.transitionIn();
		
		
	}
	
	public void transitionOut() {
		super.transitionOut();
		
		
		
	}
	
}
