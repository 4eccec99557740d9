/*
 * A bat on the grid that flaps in place, flaps faster for a 60-tick spell when a monkey touches
 * it, and flies off once fruit reaches its square. The state field selects how collisions are
 * handled, and the script queue times each spell. When a queued step ends, scriptDone either
 * deletes the bat after the fly-off or returns it to idle.
 */
package lorlario.gridobjs;

import lorlario.MGraphicsManager;

import pwgk.gkCoord;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.ScriptListener;
import selrivan.objects.ActionList;
import selrivan.objects.ActionQueue;
import selrivan.objects.VisRectangle;

public class Bat extends MGridObject implements ScriptListener
{
	private AnimationBehavior flapAnimation = null;
	private SlideBehavior2d slider = null;
	private int state = IDLE;
	private ActionList actions;
	private ActionQueue script;
	private static final int IDLE = 0;
	private static final int MAD = 1;
	private static final int LEAVING = 2;

	public Bat()
    {
		type = BAT_TYPE;
		visRect = new VisRectangle(0, 0, 64, 64);
		visRect.set_handle(new gkCoord(-16, -16));
		visRect.set_image(MGraphicsManager.batImages.get(0));
		flapAnimation = new AnimationBehavior(visRect, MGraphicsManager.batImages, 10);

		actions = new ActionList();
		script = new ActionQueue(this);
		setIdle();
	}

	public void update()
    {
		script.update();
		actions.update();
	}

	public void drawMe(double offsetX, double offsetY)
    {
		visRect.drawMeRect(true, offsetX, offsetY);
	}

	public void gridCollision(MGameObject otherObj)
    {
		// Fruit sends the bat away from both IDLE and MAD; in LEAVING it has already left the grid
		// and ignores everything.
		switch (state) {
			case IDLE:
				if (otherObj.getType() == FRUIT_TYPE) {
					setLeaving();
				}
				break;
			case MAD:
				if (otherObj.getType() == FRUIT_TYPE) {
					setLeaving();
				}
				break;
		}
	}

	private void setIdle() {
		state = IDLE;
		flapAnimation.setAnimation(12);
		actions.add(flapAnimation);
	}

	private void setMad() {
		state = MAD;
		flapAnimation.setAnimation(8);
		actions.add(flapAnimation);
		script.enqueue(new TimerBehavior(null, 60));
	}

	public void monkeyCollision() {
		if (state != MAD)
			setMad();
	}

	private void setLeaving() {
		state = LEAVING;
		flapAnimation.setAnimation(7);
		actions.add(flapAnimation);
		// Leaving the grid before the slide starts means nothing else can collide with it while it
		// moves out of play.
		removeMeFromGrid();
		slider = new SlideBehavior2d(visRect, null, visRect.get_x(), -50, 0, -2);
		script.enqueue(slider);
	}

	public void eventDone(ActionEvent ae)
    {
	}

	public void scriptDone(ActionEvent ae)
    {
		// Clearing the list drops the current flap, so the next state adds a single copy back.
		actions.clear();

		if (ae == slider) {
			deleteThis();
		}
		else setIdle();
	}
}
