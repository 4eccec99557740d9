/*
 * Runs the title screen: a wide background scrolls behind the title logo, whose position, size and
 * alpha live in the logo VisRectangle so scripted behaviors can animate it while redraw copies
 * them onto MGraphicsManager.titleLogo. With scriptLoad set, transitionIn plays a logo fade and
 * shrink before showing a menu; otherwise the menu and the finished logo appear at once. loadGui
 * shows name entry when no profile names exist, else the main menu.
 */
package lorlario.scenes;

import java.util.LinkedList;

import lorlario.LevelInfo;
import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.ProfileManager;
import lorlario.bg.Background;
import lorlario.gui.MainMenuGUI;
import lorlario.gui.TextEntreeGUI;

import pwgk.gkCoord;

import selrivan.behaviors.FadeBehavior;
import selrivan.behaviors.ScaleBehavior;
import selrivan.objects.ActionQueue;
import selrivan.objects.VisRectangle;

public class MenuScene extends MScene {
	
	private VisRectangle logo;
	private Background background;
	private int bgScrollValue;
	private boolean mustEnterName = false;
	private boolean scriptLoad = false;
	
	public MenuScene(boolean scriptLoad){ this.scriptLoad = scriptLoad;}
	
	public void load_data() {
		MSoundManager.switchMusic(MSoundManager.title);
		logo = new VisRectangle(400,0,1,1);
		logo.set_alpha(0);
		MGraphicsManager.titleLogo.set_handle(new gkCoord(400.0, 0.0));
	}
	
	public void update() {
		// The counter wraps at 20480, which is the title level width 21280 minus the 800-pixel
		// display width, so the scroll offset never runs past the level's right edge.
		super.update();
		background.update();
		bgScrollValue++;
		// Wrap the title background scroll
		if(bgScrollValue >= 20480)
			bgScrollValue -= 20480;
	}
	
	public void redraw() {		
		background.renderAll(bgScrollValue,0);
		MGraphicsManager.titleLogo.setAlpha(logo.get_alpha());
		MGraphicsManager.titleLogo.draw(logo.get_x(),logo.get_y(),logo.get_width(),logo.get_height());
		guiStack.redraw_all_GUIs();
		actions.redraw();
		script.redraw();		
	}
	
	public void transitionIn() {
		state = TRANSITION_IN;
		enqueueWipe(false);
		if(scriptLoad){	
			enqueueTimer(30);
			script.enqueue(new FadeBehavior(logo, null, 255, 120));
			script.enqueue(new ActionQueue.Command(){
				public void execute(){
					// The scale runs in the parallel actions list rather than the script, so the
					// next 30-frame timer starts at once and the menu appears while the 60-frame
					// shrink is still running.
					actions.add(new ScaleBehavior(null,logo,0.45,0.45,60));
				}
			});		
			enqueueTimer(30);
			script.enqueue(new ActionQueue.Command(){
				public void execute(){
					loadGui();
				}				
			});
		}
		else{
			loadGui();
			logo.set_alpha(255);
			logo.set_width(0.45);
			logo.set_height(0.45);
		}
	}
	
	private void loadGui(){
		LinkedList list = ProfileManager.loadNames(MConstants.PROFILE_NAMES);
		if (list.size() == 0) {
			mustEnterName = true;
			guiStack.push(new TextEntreeGUI(mustEnterName));
		}
		else {
			// With no current profile, the first saved name's ID picks the save file, e.g. an ID
			// of 3 reads PROFILE_DIRECTORY + "3.sav".
			if (ProfileManager.getCurrProfile() == null)
				ProfileManager.LoadProfile(MConstants.PROFILE_DIRECTORY+((ProfileManager.NamePair)list.get(0)).ID+".sav");
			guiStack.push(new MainMenuGUI());
		}
	}

	public void load_graphics() {
		background = new Background(new TitleLevelInfo());
		MGraphicsManager.loadTitleScene(scene_images);
	}
	
	public void unload(){
		scene_images.unload();
		scene_images.clear();
		background.unload();
		MGraphicsManager.titleLogo.unload();
	}

	private static class TitleLevelInfo implements LevelInfo {

		public int getDisplayHeight() {
			return 600;
		}

		public int getDisplayWidth() {
			return 800;
		}

		public int getLevelHeight() {
			return 600;
		}

		public int getLevelWidth() {
			return 21280;
		}

		public int getTilesetType() {
			return 0;
		}

		public int getWorld() {
			return 100;
		}
		
	}
}
