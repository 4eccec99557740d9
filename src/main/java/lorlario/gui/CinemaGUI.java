/*
 * Shows a skip button in a strip at the bottom of the screen while a cinema plays. Clicking the
 * button chooses the next scene and starts an opaque black wipe. The strip becomes active as soon
 * as it is built, with no slide-in.
 */
package lorlario.gui;

import lorlario.MConstants;
import lorlario.MStrings;
import lorlario.ProfileManager;
import lorlario.Wipe;
import lorlario.gui.widgets.MClicker;
import lorlario.scenes.LevelSelectScene;
import lorlario.scenes.PlayScene;

import selrivan.objects.VisRectangle;

public class CinemaGUI extends SlidingGUI
{
	private MClicker skip;
	
	public CinemaGUI()
	{
	    guiHandle = new VisRectangle(0, 400, 800, 200);
		skip = new MClicker(this, 128,
				 	32, MStrings.SKIP_CINEMA);
		
		lockAndLoadTL(skip, 670,
							150);
		transitionIn();
	}
	
	public void transitionIn() { state = ACTIVE; }
	
	public void redraw() { drawNormals(); }

	public void click(Object o)
	{
		if(o == skip) done();
	}
	
	private void done()
	{
		// Only a profile at world 1, level 1 goes straight to play. Any other world or level
		// returns to level select.
		if( ProfileManager.getCurrProfile().world != 1 ||
			ProfileManager.getCurrProfile().level != 1 )
			nextState = new LevelSelectScene();
		else
			nextState = new PlayScene();
		
		transitionOut();
	}
	
	public void transitionOut()
	{
		state = TRANSITION_OUT;
		// opaque black wipe
		script.enqueue(new Wipe(0xFF000000, MConstants.WIPE_TIME, true, 0));
	}

}
