/*
 * Runs a level: load_data initializes the GameWorld singleton, builds its background and starts
 * the world's music, and transitionIn pushes the in-play GUI under an opening wipe. After the
 * wipe, scriptDone activates the scene and queues the tutorial check. The world updates only while
 * exactly one GUI is on the stack, so any further GUI pauses play and the script. redraw layers
 * water, background, world, foreground, the score display, GUIs, actions and the script.
 */
package lorlario.scenes;

import lorlario.GameWorld;
import lorlario.LevelInfo;
import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.bg.Background;
import lorlario.gridobjs.Fruit;
import lorlario.gridobjs.MGridObject;
import lorlario.gui.InPlayGUI;
import lorlario.gui.TutorialGUI;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.objects.ActionQueue;
import selrivan.objects.SceneManager;

public class PlayScene extends MScene {
	
	private boolean updateGame = false;
	private Background background;
	
	public void update() {
		if (state == ACTIVE) {
			if (updateGame){ GameWorld.getInstance().update(); }
			guiStack.update_top_GUI();
		}
		// updateGame is set after the world update, so a GUI pushed during this frame stops the
		// world from the next frame on.
		if (guiStack.getSize() != 1)
			updateGame = false;
		else	
			updateGame = true;
		background.update();
		actions.update();
		// The script, including a queued tutorial command, waits while more than one GUI is
		// stacked.
		if(guiStack.getSize() <= 1)
			script.update();
	}
	
	public void redraw() {
		background.renderWater(GameWorld.getInstance().getCameraX(),0);
		background.renderBackground(GameWorld.getInstance().getCameraX(),0);
		GameWorld.getInstance().redraw();
		background.renderForeground(GameWorld.getInstance().getCameraX(),0);
		drawScore();
		guiStack.redraw_all_GUIs();
		actions.redraw();
		script.redraw();
	}
	
	public void transitionIn() {
		guiStack.push(new InPlayGUI());
		enqueueWipe(false);
	}
	
	public void scriptDone(ActionEvent evt) {
		// The state check makes this run once, after the opening wipe; later script completions do
		// not queue tutorials again.
		if (state == TRANSITION_IN) {
			state = ACTIVE;
			updateGame = true;
			// Only world 1 level 1 gets a 240-frame delay before its tutorial; other levels run
			// the tutorial command right after activation.
			if( tutorial1() )
				enqueueTimer(240);
			script.enqueue(new ActionQueue.Command(){
				public void execute(){
					loadTutorials();
				}});			
		}
	}
	
	/**
	 * True only while world 1 level 1 is both the furthest unlocked and the current level, so
	 * replaying it later gives false.
	 */
	private boolean tutorial1(){
		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		int world = currProfile.world;
		int cWorld = currProfile.currWorld;
		int level = currProfile.level;
		int cLevel = currProfile.currLevel;
		if(world == 1 && cWorld == 1 && level == 1 && cLevel == 1){
			return true;
		}
		return false;
	}
	
	private void loadTutorials(){
		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		int world = currProfile.world;
		int cWorld = currProfile.currWorld;
		int level = currProfile.level;
		int cLevel = currProfile.currLevel;	
		
		// Each tutorial needs the furthest unlocked world and level to equal the current ones, so
		// replaying an older level shows none; the first matching case wins, e.g. world 2 level 4
		// shows TUT_3.
		if(world == 1 && cWorld == 1 && level == 1 && cLevel == 1){
			setupTutorial(new TutorialGUI.TUT_1A());
		}
		else if(world == 1 && cWorld == 1 && level == 2 && cLevel == 2){
			setupTutorial(new TutorialGUI.TUT_FRUIT());
		}
		else if(world == 1 && cWorld == 1 && level == 3 && cLevel == 3){
			setupTutorial(new TutorialGUI.TUT_COMBO());
		}
		else if(world == 1 && cWorld == 1 && level == 4 && cLevel == 4){
			setupTutorial(new TutorialGUI.TUT_2A());
		}
		else if(world == 2 && cWorld == 2 && level == 4 && cLevel == 4){
			setupTutorial(new TutorialGUI.TUT_3());
		}
		else if(world == 3 && cWorld == 3 && level == 3 && cLevel == 3){
			setupTutorial(new TutorialGUI.TUT_4());
		}
		else if(world == 2 && cWorld == 2 && level == 1 && cLevel == 1){
			setupTutorial(new TutorialGUI.TUT_5());
		}
		else if(world == 4 && cWorld == 4 && level == 1 && cLevel == 1){
			setupTutorial(new TutorialGUI.TUT_6());
		}
		else if (world == 2 && cWorld == 2 && level == 2 && cLevel == 2) {
			setupTutorial(new TutorialGUI.TUT_SCROLL());
		}
		else if (world == 4 && cWorld == 4 && level == 4 && cLevel == 4) {
			setupTutorial(new TutorialGUI.TUT_GHOST());
		}
	}
	
	private void setupTutorial(TutorialGUI gui){
		// The tutorial is registered with the level as well as pushed, which leaves more than one
		// GUI stacked and so pauses play.
		GameWorld.getInstance().getLevel().setTutorial(gui);
		SceneManager.pushGUI(gui);		
	}
	
	public void load_data() {
		GameWorld.getInstance().initGameWorld();
		background = new Background((LevelInfo) GameWorld.getInstance().getLevel());
		if( tutorial1() ){
			GameWorld.getInstance().getObjMan().addObject(MGridObject.createGridObj(MGridObject.FRUIT_TYPE, Fruit.BANANA), TutorialGUI.t1_banana_x, TutorialGUI.t1_banana_y);
			GameWorld.getInstance().getLevel().setUpdateControls(false);
		}
		// worldSongs is indexed from zero, so world 1 plays worldSongs[0]; currWorld must be at
		// least 1.
		MSoundManager.switchMusic(MSoundManager.worldSongs[ProfileManager.getCurrProfile().currWorld - 1]);
	}
	
	public void load_graphics() {
		MGraphicsManager.loadPlayScene(scene_images, ProfileManager.getCurrProfile().currWorld);
	}
	
	public void unload(){
		scene_images.unload();
		scene_images.clear();
		background.unload();
	}
	
	public void drawScore(){
		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		MGraphicsManager.fruitCollectedIcon.draw(16,526,38,38);
		MGraphicsManager.normalFont.set_scale(0.8);
		// Fruit totals are indexed [world - 1][level - 1], e.g. world 2 level 3 reads
		// FRUIT_TOTALS[1][2].
		MGraphicsManager.normalFont.draw(currProfile.currScore+" / "+MConstants.FRUIT_TOTALS[currProfile.currWorld-1][currProfile.currLevel-1],64,530);
		MGraphicsManager.coin.draw(24,564,40,40);
		MGraphicsManager.normalFont.set_scale(0.7);
		MGraphicsManager.normalFont.draw(""+(currProfile.currCoins + currProfile.coins),64,560);
		// normalFont is a shared static font, so its scale is put back to 1.0 for later text.
		MGraphicsManager.normalFont.set_scale(1.0);
	}
}
