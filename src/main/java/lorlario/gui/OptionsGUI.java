/*
 * Shows a panel with three check boxes (fullscreen, sound effects, music) and an OK button, and
 * applies their settings. The boxes start from the current global flags and the graphics mode, and
 * `update` keeps the fullscreen box matched to the real display mode every frame. Every click
 * copies the box states into `MConstants` and applies them at once through `engageOptions`. Only
 * OK leaves the panel, and it picks the next menu from the `cameFromGUI` code given to the
 * constructor.
 */
package lorlario.gui;

import lorlario.MConstants;
import lorlario.MSoundManager;
import lorlario.MStrings;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.gui.widgets.MButton;
import lorlario.gui.widgets.MCheckBox;

import pwgk.gkGfx;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

/**
 * OptionsGUI
 * 
 * The gui used to set game options. It offers three boolean options, Fullscreen,
 * Music, and Sound Fx. 
 *
 */
public class OptionsGUI extends SlidingGUI {
	
	private MButton okay;
	private MCheckBox fullscreen, soundFX, music;
	
	/**
	 * Holds one of the `FROM_*` codes below; `click` reads it to choose which menu OK returns to.
	 */
	private int cameFromGUI = 0;
	
	//cameFromGUI values
	public static int FROM_MAIN_MENU = 0;
	public static int FROM_LEVEL_MENU = 1;
	public static int FROM_GAMEPLAY = 2;
	
	/**
	 * The `cameFromGUI` argument should be one of `FROM_MAIN_MENU`, `FROM_LEVEL_MENU` or
	 * `FROM_GAMEPLAY`; any other value leaves `nextState` untouched when OK is pressed.
	 */
	public OptionsGUI(int cameFromGUI) {
		
		heading = MStrings.OPTIONS;
		
		guiHandle = new VisRectangle(-400, 200, 300, 300);
		centerHandleByHeight();
		
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		
		
		int columnX = 50;
		int rowSpacing = 60;
		
		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		
		fullscreen = new MCheckBox(this, MStrings.FULL_SCREEN);
		lockAndLoadTC(fullscreen, columnX, 1*rowSpacing);
		fullscreen.setChecked(gkGfx.is_fullscreen());
		
		soundFX = new MCheckBox(this, MStrings.SOUND_FX);
		// The profile value set here is replaced two lines later by `MConstants.soundfx`, so the
		// box opens showing the global flag.
		soundFX.setChecked(currProfile.soundFX);
		lockAndLoadTC(soundFX, columnX, 2*rowSpacing);
		soundFX.setChecked(MConstants.soundfx);
		
		music = new MCheckBox(this, MStrings.MUSIC);
		music.setChecked(currProfile.music);
		lockAndLoadTC(music, columnX, 3*rowSpacing);
		music.setChecked(MConstants.music);
		
		okay = new MButton(this, MStrings.OK);
		lockAndLoadTC(okay, guiHandle.get_width()/2, getBottomButtonY(okay));
		
		this.cameFromGUI = cameFromGUI;
		
		transitionIn();
		
	}
	
	public void update() {
		super.update();	
		
		// Re-reading the real mode each frame keeps the box correct if fullscreen changes by some
		// other route than this panel.
		fullscreen.setChecked(gkGfx.is_fullscreen());
	}
	
	public void redraw() {
		drawPanelAtHandle();
		drawNormals();
	}
	
	public void click(Object o) {
		
		if (o == okay) {
			if (cameFromGUI == FROM_MAIN_MENU) {
				nextState = new MainMenuGUI();
			} else if (cameFromGUI == FROM_LEVEL_MENU) {
				nextState = new LevelMenu();
			} else if (cameFromGUI == FROM_GAMEPLAY) {
				nextState = new InPlayMenu();
			}
			transitionOut();
		}
		
		// This runs on every click, not only OK, so toggling a box takes effect right away and OK
		// just confirms and leaves.
		MConstants.fullscreen = fullscreen.getChecked();
		MConstants.music = music.getChecked();
		MConstants.soundfx = soundFX.getChecked();
		
		engageOptions();
	}
	
	
	
	/**
	 * Volumes are set to 0 or 1.0 only, with no level in between.
	 */
	public void engageOptions() {

		if (soundFX.getChecked() == false) {
			MSoundManager.soundfx.set_master_volume(0);
		} else {
			MSoundManager.soundfx.set_master_volume(1.0);
		}
		if (music.getChecked() == false) {
			MSoundManager.audio.set_master_volume(0);
		} else {
			MSoundManager.audio.set_master_volume(1.0);
		}
		// Fullscreen is switched only when the requested state differs from the current one, so
		// repeated clicks on other widgets don't reset the display.
		if (gkGfx.is_fullscreen() != fullscreen.getChecked()) {
			gkGfx.set_fullscreen(fullscreen.getChecked());
		
		}
	}
	
}
