/*
 * A grid object two cells tall that alternates between an active phase, in which it sits on the
 * grid, and a passive phase, in which it is off the grid and faded. An ActionQueue script runs
 * timers and fades, while a separate ActionList keeps the frame animation running. eventDone
 * switches the state and removes the ghost from, or restores it to, its saved cells. scriptDone
 * queues the next fade toward the min or max alpha, each followed by a timer for that phase.
 */
package lorlario.gridobjs;

import lorlario.MGraphicsManager;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.FadeBehavior;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.ScriptListener;
import selrivan.objects.ActionList;
import selrivan.objects.ActionQueue;
import selrivan.objects.VisRectangle;

public class Ghost extends MGridObject implements ScriptListener {

private ActionQueue script = null;
private ActionList actions = null;
private AnimationBehavior animator = null;

private static final int ACTIVE = 0;
private static final int PASSIVE = 1;

/**
 * Alpha limits 160 and 15, plus the speeds and durations passed to FadeBehavior, AnimationBehavior
 * and TimerBehavior; these are shared by every ghost.
 */
private static int maxAlpha = 160;
private static int minAlpha = 15;
private static int fadeSpeed = 30;
private static int animSpeed = 12;
private static int timeActive = 90;
private static int timePassive = 90;

/**
 * Saved grid cells that eventDone copies back into gridX/gridY before putting the ghost on the
 * grid again, so it returns to the same two cells.
 */
private int[] gridXCopy = null;
private int[] gridYCopy = null;

private int state = ACTIVE;

public Ghost() {

type = GHOST_TYPE;

gridX = new int[2];
gridY = new int[2];

clearGridCoords();

gridXCopy = new int[2];
gridYCopy = new int[2];

// A height of 96 spans two cells vertically, matching the two cells set in putOnGrid.
visRect = new VisRectangle(0, 0, 48, 96);
visRect.set_image(MGraphicsManager.ghostImages.get(0));

visRect.set_alpha(maxAlpha);

animator = new AnimationBehavior(visRect, MGraphicsManager.ghostImages, animSpeed);

script = new ActionQueue(this);
actions = new ActionList();
actions.add(animator);

// The first timer starts the cycle in the active state.
script.enqueue(new TimerBehavior(null, timeActive));

}

public void update() {
script.update();
actions.update();


}

public void gridCollision(MGameObject obj) {
;
}

public void putOnGrid(int xPos, int yPos) {
visRect.set_x(calcScreenX(xPos));
visRect.set_y(calcScreenY(yPos));

gridXCopy[0] = gridX[0] = xPos;
gridXCopy[1] = gridX[1] = xPos;
gridYCopy[0] = gridY[0] = yPos;
// For example, xPos 3 and yPos 5 occupy cells (3,5) and (3,6).
gridYCopy[1] = gridY[1] = yPos+1;

objMan.putOnGrid(this);
}

public void eventDone(ActionEvent evt) {

   if (state == ACTIVE) {
	   state = PASSIVE;
	   removeMeFromGrid();
   }
   else {
	   state = ACTIVE;
	   gridX[0] = gridXCopy[0];
	   gridX[1] = gridXCopy[1];
	   gridY[0] = gridYCopy[0];
	   gridY[1] = gridYCopy[1];

	   objMan.putOnGrid(this);
   }

}

public void scriptDone(ActionEvent evt) {
   if (state == ACTIVE) {
	   startFadeOut();
   }
   else {
	   // Each fade-in also flips the image horizontally, so the ghost faces the other way each
	   // time it returns.
	   visRect.set_hFlip(!visRect.get_hFlip());
	   startFadeIn();
   }
}

public void startFadeOut() {
script.enqueue(new FadeBehavior(visRect, null, minAlpha, fadeSpeed));
script.enqueue(new TimerBehavior(null, timePassive));
}

public void startFadeIn() {
script.enqueue(new FadeBehavior(visRect, null, maxAlpha, fadeSpeed));
script.enqueue(new TimerBehavior(null, timeActive));
}

} //end class Ghost
