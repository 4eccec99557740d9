/*
 * Hosts one numbered cutscene: load_graphics and load_data pick the images and the AbstractCinema
 * subclass by cinemaNum, update and redraw drive that cinema, and scriptDone uses state to tell
 * the end of the opening wipe from the end of the closing one. The closing wipe starts in
 * transitionOut, which a cinema triggers itself, as Cinema7's last queued step does.
 */
package lorlario.scenes.cinemas;

import lorlario.MGraphicsManager;
import lorlario.gui.CinemaGUI;
import lorlario.scenes.LevelSelectScene;
import lorlario.scenes.MScene;
import lorlario.scenes.MenuScene;
import lorlario.scenes.PlayScene;

import pwgk.gk;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.objects.SceneManager;

public class CinemaScene extends MScene
{
	private AbstractCinema currCinema;
	private int cinemaNum = 1;
	private boolean fromMenu = false;
	
	public CinemaScene(boolean fromMenu, int cinemaNum)
	{
		this.fromMenu = fromMenu;
		this.cinemaNum = cinemaNum;
	}
	
	public void update()
	{
		// state 1: wipe-in finished, cinema running
		if(state == ACTIVE)
			guiStack.update_top_GUI();
		
		// The cinema and script update in every state, so the cinema's queue keeps running during
		// both wipes; only the GUI waits for ACTIVE.
		this.currCinema.update();
		this.script.update();
	}
	
	public void redraw()
	{
		// The black fill clears the 800 by 600 area, then the cinema, GUIs and script draw on top
		// in that order.
		gk.gfx.rect_fill(0.0, 0.0, 800.0, 600.0, 0xFF000000);

		this.currCinema.redraw();
		guiStack.redraw_all_GUIs();
		this.script.redraw();
	}
	
	public void transitionIn()
	{
		guiStack.push(new CinemaGUI());
		state = TRANSITION_IN;
		// The script that finishes this wipe reaches scriptDone while state is still
		// TRANSITION_IN.
		enqueueWipe(false);
	}
	
	public void scriptDone(ActionEvent actionEvent)
	{
		if(state == TRANSITION_IN)
		{
			state = ACTIVE;
		}
		else
		{
			// fromMenu is checked before cinemaNum; e.g. cinemaNum 7 with fromMenu false goes to
			// MenuScene(false), cinemaNum 3 goes to LevelSelectScene.
			if(fromMenu)
				SceneManager.advanceScene(new LevelSelectScene());
			else if (cinemaNum == 1)
				SceneManager.advanceScene(new PlayScene());
			else if (cinemaNum == 7)
				SceneManager.advanceScene(new MenuScene(false));
			else
				SceneManager.advanceScene(new LevelSelectScene());
		}			
	}
	
	public void transitionOut()
	{
		state = TRANSITION_OUT;
		enqueueWipe(true);
	}
	
	public void load_data()
	{
		// Cinema constructors read MGraphicsManager images, as Cinema7 does, so the matching load
		// in load_graphics must run before this switch builds the cinema.
		switch(cinemaNum)
		{
		case 1:
			currCinema = new Cinema1(scene_images);
			break;
		case 2:
			currCinema = new Cinema2(scene_images);
			break;
		case 3:
			currCinema = new Cinema3(scene_images);
			break;
		case 4:
			currCinema = new Cinema4(scene_images);
			break;
		case 5:
			currCinema = new Cinema5(scene_images);
			break;
		case 6:
			currCinema = new Cinema6(scene_images);
			break;
		case 7:
			currCinema = new Cinema7(scene_images);
			break;
		}
	}
	
	public void load_graphics()
	{
		// The numbers must match the cases in load_data, so each cinema finds the images it
		// expects.
		switch(cinemaNum)
		{
		case 1:
			MGraphicsManager.loadCinema1(scene_images);
			break;
		case 2:
			MGraphicsManager.loadCinema2(scene_images);
			break;
		case 3:
			MGraphicsManager.loadCinema3(scene_images);
			break;
		case 4:
			MGraphicsManager.loadCinema4(scene_images);
			break;
		case 5:
			MGraphicsManager.loadCinema5(scene_images);
			break;
		case 6:
			MGraphicsManager.loadCinema6(scene_images);
			break;
		case 7:
			MGraphicsManager.loadCinema7(scene_images);
			break;
		}
	}
}
