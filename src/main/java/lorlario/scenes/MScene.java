package lorlario.scenes;

import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.Wipe;

import selrivan.behaviors.TimerBehavior;
import selrivan.objects.Scene;

/**
 * This is an abstract base scene that can be used to write less code.
 * It contains methods to enqueue wipes and timed events, as well as
 * the redraw() method for this game.
 */
public abstract class MScene extends Scene {
	/**
	 * The wipe is opaque black (ARGB 0xff000000) and lasts WIPE_TIME.
	 */
	public void enqueueWipe(boolean opening) {
		script.enqueue(new Wipe(0xff000000, MConstants.WIPE_TIME, opening, 0));
	}
	
	/**
	 * With a null listener the timer only delays the next queued script item by `frames`.
	 */
	public void enqueueTimer(int frames) {
		script.enqueue(new TimerBehavior(null,frames));
	}

	/**
	 * The script is drawn last, so a wipe covers the background, GUIs and actions.
	 */
	public void redraw() {
		MGraphicsManager.background.draw(0, 0, 800, 600);
		guiStack.redraw_all_GUIs();
		actions.redraw();
		script.redraw();
	}
}
