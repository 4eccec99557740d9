/*
 * Reward panel shown when the current profile's world and level match an UNLOCK_ITEMS entry; that
 * entry's index picks the icon and heading. Building the panel clears the profile's unlockItem
 * flag. Any click sets LevelSelectGUI as the next state and slides out, and the shared flag draw
 * list is cleared after the slide.
 */
package lorlario.gui;

import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.gui.widgets.MButton;
import lorlario.gui.widgets.MClicker;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.ActionList;
import selrivan.objects.ActionQueue;
import selrivan.objects.IntCoord;
import selrivan.objects.VisRectangle;

public class UnlockItem extends SlidingGUI{

	private MButton okay;
	private MClicker icon;
	public static int panelWidth = 300;
	private ActionList flagDrawList;
	private int unlockedItem;
	
	public UnlockItem(ActionList flagDrawList) {
		
		guiHandle = new VisRectangle(-400, 200, panelWidth, 230);
		handleSlider = new SlideBehavior2d(guiHandle, null);
		// The icon must exist before initNewItem, which sets its image.
		icon = new MClicker(this, 64, 64, null);
		okay = new MButton(this, MStrings.OK);
		
		initNewItem();
		
		// Fitting and centering come after initNewItem, which sets the heading, its scale and, for
		// some items, a taller panel. The widgets are pinned last because getBottomButtonY reads
		// that height.
		fitHeadingToPanel(headingScale);
		centerHandleByHeight();		

		// The icon's top sits 80 above the OK button's top.
		lockAndLoadTC(icon, guiHandle.get_width()/2, (getBottomButtonY(okay)-80));
		lockAndLoadTC(okay, guiHandle.get_width()/2, getBottomButtonY(okay));
		
		ProfileManager.getCurrProfile().unlockItem = false;
		this.flagDrawList = flagDrawList;
		transitionIn();
	}
	public void redraw(){
		drawPanelAtHandle();
		drawNormals();
	}
	
	public void initNewItem() {
		unlockedItem = calcUnlockedItem();
		this.headingScale = 0.8;
		
		// Indices 0 to 4 are potions and 5 to 7 are upgrades; -1 or any other value matches no
		// case, so icon and heading are not set.
		switch(unlockedItem) {
			case 0:
				icon.setImage(MGraphicsManager.yellowPotion.get(0));
				heading = MStrings.YELLOW_UNLOCK;
				headingScale = 0.7;
				guiHandle.set_height(350);
				break;
			case 1:
				icon.setImage(MGraphicsManager.bluePotion.get(0));
				heading = MStrings.BLUE_UNLOCK;
				break;
			case 2:
				icon.setImage(MGraphicsManager.lavenderPotion.get(0));
				heading = MStrings.LAVENDER_UNLOCK;
				break;
			case 3:
				icon.setImage(MGraphicsManager.greenPotion.get(0));
				heading = MStrings.GREEN_UNLOCK;
				break;
			case 4:
				icon.setImage(MGraphicsManager.redPotion.get(0));
				heading = MStrings.RED_UNLOCK;
				break;
			case 5:
				icon.setImage((MGraphicsManager.monkeyUpgradeImgs.get(0)));
				heading = MStrings.UNLOCK_UPGRADE;
				guiHandle.set_height(370);
				break;
			case 6:
				icon.setImage(MGraphicsManager.bagUpgradeImgs.get(0));
				heading = MStrings.UNLOCK_UPGRADE;
				break;
			case 7:
				icon.setImage(MGraphicsManager.hyperUpgradeImgs.get(0));
				heading = MStrings.UNLOCK_UPGRADE;
				break;
		}
	}
	public int calcUnlockedItem() {
		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		IntCoord[] unlockWorlds = MConstants.UNLOCK_ITEMS;
		
		for (int i = 0; i < unlockWorlds.length; i++) {
			// Needs an exact world and level match; the first matching index is returned.
			if (currProfile.world == unlockWorlds[i].get_x() && currProfile.level == unlockWorlds[i].get_y())
				return i;
		}
		return -1;
	}

	public void transitionOut() {
		super.transitionOut();
		script.enqueue(new ActionQueue.Command() {
			public void execute() {
				// Queued after the slide-out, so the flags stay drawn while the panel leaves.
				flagDrawList.clear();
			}
		});
	}
	public void click(Object src){
		nextState = new LevelSelectGUI();
		transitionOut();
	}
}
