/*
 * Runs the level select screen. load_data copies the profile's unlocked world and level into its
 * current ones and picks music, and transitionIn pushes one GUI chosen from the profile's unlock
 * flags before a wipe. When an unlock is pending, a row of flag rectangles is built and drawn
 * through the scene's own drawFlags list, which the unlock GUIs also receive.
 */
package lorlario.scenes;

import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.gui.LevelSelectGUI;
import lorlario.gui.UnlockItem;
import lorlario.gui.UnlockWorld;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.objects.ActionList;
import selrivan.objects.DrawVisibleEffect;
import selrivan.objects.VisRectangle;

public class LevelSelectScene extends MScene {
	
	private ActionList drawFlags;
	private VisRectangle[] flags;
	
	/**
	 * drawFlags updates every frame, even during the wipe, so flag effects added by the unlock
	 * GUIs keep running; it is only created in transitionIn, which must run first.
	 */
	public void update() {
		if (state == ACTIVE)
			guiStack.update_top_GUI();
		drawFlags.update();		
		actions.update();
		script.update();
	}
	
	public void redraw() {
		MGraphicsManager.background.draw(0, 0, 800, 600);
		drawFlags.redraw();
		guiStack.redraw_all_GUIs();
		actions.redraw();
		script.redraw();
	}
	
	public void transitionIn() {
		drawFlags = new ActionList();
		// unlockWorld wins when both flags are set; the newest flag, flags[world - 1], goes to
		// UnlockWorld, so world must be at least 1.
		if(ProfileManager.getCurrProfile().unlockWorld){
			initializeFlags();
			guiStack.push(new UnlockWorld(drawFlags,flags[flags.length-1]));
		}
		else if(ProfileManager.getCurrProfile().unlockItem){
			initializeFlags();
			guiStack.push(new UnlockItem(drawFlags));
		}
		else {
			guiStack.push(new LevelSelectGUI());		
		}		
		enqueueWipe(false);
	}
	
	private void initializeFlags(){
		flags = new VisRectangle[ProfileManager.getCurrProfile().world];
		for(int i = 0; i < flags.length; i++){
			flags[i] = new VisRectangle(LevelSelectGUI.flagCoords[i].get_x(),LevelSelectGUI.flagCoords[i].get_y(),48,48);
			// Flag images are taken every fourth entry: flag i uses flagImgs index i*4, so the
			// third world's flag uses index 8.
			flags[i].set_image(MGraphicsManager.flagImgs.get(i*4));
			drawFlags.add(new DrawVisibleEffect(flags[i]));
		}		
	}

	public void scriptDone(ActionEvent evt) {
		if (state == TRANSITION_IN)
			state = ACTIVE;
	}

	public void load_data() {
		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		currProfile.currWorld = currProfile.world;
		currProfile.currLevel = currProfile.level;
		// World 4 or below gets the levelSelect track; world 5 and above get levelSelectVolcano.
		if(ProfileManager.getCurrProfile().world <= 4){
			MSoundManager.switchMusic(MSoundManager.levelSelect);
		}
		else{
			MSoundManager.switchMusic(MSoundManager.levelSelectVolcano);
		}
	}

	public void load_graphics() {
		MGraphicsManager.loadLevelScene(scene_images);
	}
}
