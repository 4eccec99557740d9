/*
 * Menu with one button per story cinema the current profile has unlocked, plus an OK button, all
 * sized to the widest label. A scene button leads to the matching CinemaScene and OK leads to
 * LevelMenu, each after the panel slides out.
 */
package lorlario.gui;

import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.gui.widgets.MButton;
import lorlario.scenes.cinemas.CinemaScene;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.IntCoord;
import selrivan.objects.VisRectangle;

public class StoryMenu extends SlidingGUI{

	private MButton okay;
	private MButton[] storyButtons;
	private int numUnlocked;
	public StoryMenu () {
		heading = MStrings.CINEMA_MENU;
		guiHandle = new VisRectangle(-400, 200, 340, 470);
		centerHandleByHeight();
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		// Computed first because it fixes the number of scene buttons and the size of both arrays.
		numUnlocked = numUnlocked(ProfileManager.getCurrProfile());
		storyButtons = new MButton[numUnlocked];
		int totalButtons = storyButtons.length + 1;
		MButton[] buttons = new MButton[totalButtons];		
		double centerX = guiHandle.get_width() / 2;
		double yGap = smallButtonYGap;
		for (int i=0; i<storyButtons.length; i++) {
			// Button i is labeled i+1 and is placed below at y 16 + yGap*(i+1).
			storyButtons[i] = new MButton(this, MStrings.SCENE + " " + (i+1));
			buttons[i] = storyButtons[i];
		}
		okay = new MButton(this, MStrings.OK);
		buttons[storyButtons.length] = okay;
		setWidthsToMax(buttons, MGraphicsManager.normalFont, smallButtonScale, smallButtonPad);


		for (int i=0; i<storyButtons.length; i++) {
			lockAndLoadTC(storyButtons[i], centerX, 16 + yGap * (i+1));
		}
			
		lockAndLoadTC(okay, centerX, getBottomButtonY(okay));
	
		transitionIn();
	}
	public void redraw(){
		drawPanelAtHandle();
		drawNormals();
	}	
	public void click(Object src){
		int worldBtn = checkStoryButtons(src);
		if (src == okay)
			nextState = new LevelMenu();
		else if (worldBtn != -1)
			nextState = new CinemaScene(true, worldBtn+1);
		transitionOut();
	}
	
	private int checkStoryButtons(Object o) {
		for (int i=0; i<storyButtons.length; i++) {
			if (o == storyButtons[i]) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Counts the UNLOCK_CINEMAS entries reached, reading x as world and y as level: a profile in a
	 * later world counts, and one in the same world counts at or past that level. With entry
	 * (2,3), world 2 level 3 counts and level 2 does not; beating the game adds one more.
	 */
	private int numUnlocked(PlayerProfile p) {
		int retVal = 0;
		IntCoord[] unlockScenes = MConstants.UNLOCK_CINEMAS;
		
		for (int i = 0; i < unlockScenes.length; i++) {
			if (p.world > unlockScenes[i].get_x())
				retVal++;
			else if (p.world == unlockScenes[i].get_x())
				if (p.level >= unlockScenes[i].get_y())
					retVal++;
		}
		if (p.beatGame) {
			retVal++;
		}
		return retVal;
	}
}
