/*
 * Announcement panel for a newly unlocked world. The newest flag is hidden while the panel shows
 * and fades in after the panel leaves. The next state is UnlockItem if an item unlock is pending,
 * otherwise LevelSelectGUI.
 */
package lorlario.gui;

import lorlario.MStrings;
import lorlario.ProfileManager;
import lorlario.gui.widgets.MButton;

import selrivan.behaviors.FadeBehavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.ActionList;
import selrivan.objects.ActionQueue;
import selrivan.objects.VisRectangle;

public class UnlockWorld extends SlidingGUI{

	private ActionList flagDrawList;
	private VisRectangle newestFlag;
	private MButton okay;
	public static double panelWidth = 300;
	
	private boolean nextIsUnlockItem = false;
	
	public UnlockWorld(ActionList flagDrawList, VisRectangle newestFlag) {
		guiHandle = new VisRectangle(-400, 200, panelWidth, 200);
		centerHandleByHeight();
		heading = MStrings.UNLOCK_WORLD;
		fitHeadingToPanel(headingScale);
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		okay = new MButton(this, MStrings.OK);

		lockAndLoadTC(okay, guiHandle.get_width()/2, getBottomButtonY(okay));
		ProfileManager.getCurrProfile().unlockWorld = false;
		this.flagDrawList = flagDrawList;
		this.newestFlag = newestFlag;
		// Hidden for now; transitionOut fades it to full alpha.
		this.newestFlag.set_alpha(0);
		
		transitionIn();
	}
	public void redraw(){
		drawPanelAtHandle();
		drawNormals();
	}
	public void click(Object src){
		if (ProfileManager.getCurrProfile().unlockItem) {
			nextState = new UnlockItem(flagDrawList);
			nextIsUnlockItem = true;
		}
		else
			nextState = new LevelSelectGUI();
		
		transitionOut();
	}
	public void transitionOut() {
		super.transitionOut();
		script.enqueue(new FadeBehavior(newestFlag, null, 255, 60));
		// When UnlockItem follows, it receives flagDrawList and clears it after its own slide-out,
		// so the list is left for it here.
		if (!nextIsUnlockItem)
			script.enqueue(new ActionQueue.Command(){
				public void execute(){
					flagDrawList.clear();
				}
			});
	}
}
