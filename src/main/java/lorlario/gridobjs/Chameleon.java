/*
 * A chameleon that spans two grid cells, bites at the cell on one side of its head and can be
 * pulled by a monkey at the cell on the other side; the constructor value sets which way it faces.
 * Each phase is played by swapping currAnimation, and the inherited script queue times bites and
 * hangs. When a timer ends, scriptDone runs either hangOver or the bite-back animation, and
 * doneAnimating then returns to the idle loop. During a hang the bite square is released and the
 * pull square is cleared from the grid until hangOver restores both.
 */
package lorlario.gridobjs;

import lorlario.MGraphicsManager;
import lorlario.WorldGrid;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.AnimationListener;
import selrivan.objects.ActionQueue;
import selrivan.objects.IntCoord;
import selrivan.objects.VisRectangle;

public class Chameleon extends AbstractBiter implements AnimationListener
{
	private int direction = 0;
	private IntCoord pullIndex;
	private AnimationBehavior biteAnimation,
            biteBackAnim,
            pulledAnimation,
            pullBackAnim,
            idleAnimation;
	/**
	 * Only this animation is updated each frame, alongside the inherited action list and script;
	 * it starts as the idle loop.
	 */
	private AnimationBehavior currAnimation;

	public Chameleon(int type)
    {
		visRect = new VisRectangle(0.0, 0.0, 96.0, 48.0);
		this.type = CHAMELEON_TYPE;
		this.value = type;
		direction = type;
		hangTime = 180;

		int[] frames = {1, 2, 3, 4};
		biteAnimation = new AnimationBehavior(visRect, MGraphicsManager.chamBiteImgs, frames);
		biteAnimation.setRepeating(false);

		biteBackAnim = new AnimationBehavior(visRect, MGraphicsManager.chamBiteBack, 2);
		biteBackAnim.setListener(this);
		biteBackAnim.setRepeating(false);

		pulledAnimation = new AnimationBehavior(visRect, MGraphicsManager.chamPullImgs, frames);
		pulledAnimation.setRepeating(false);

		pullBackAnim = new AnimationBehavior(visRect, MGraphicsManager.chamPullBack, 2);
		pullBackAnim.setListener(this);
		pullBackAnim.setRepeating(false);

		idleAnimation = new AnimationBehavior(visRect, MGraphicsManager.chamIdleImgs, 10);
		idleAnimation.resetAnimation();
		idleAnimation.setRepeating(true);

		currAnimation = idleAnimation;

		// pullIndex names which of the two gridX/gridY slots holds the pull square, so
		// removeHanger and addHanger can blank and restore it.
		if (direction == WorldGrid.EAST) {
			pullIndex = new IntCoord(0, 0);
		} else {
			visRect.set_hFlip(true);
			pullIndex = new IntCoord(1, 1);
		}

		setIdleImage();
	}

	public void update()
    {
		super.update();
		if (currAnimation != null)
			currAnimation.update();
	}

	public void startHang(Monkey pullMonkey)
    {
		idleAnimation.set_active(false);
		pulledAnimation.resetAnimation();
		currAnimation = pulledAnimation;
		script.enqueue(new TimerBehavior(null, hangTime));
		removeBiteCoord();
	}

	public void putOnGrid(int x, int y) {
		originalGridPlacement(x, y);
	}

	private void originalGridPlacement(int x, int y)
    {
		// Facing EAST at (5,3) gives gridX {4,5}, gridY {3,3}, head (5,3), pull (4,3) and bite
		// (6,3); facing the other way at (5,3) gives gridX {5,6}, pull (6,3) and bite (4,3).
		int offset = (direction == WorldGrid.EAST) ? -1 : 1;
		if (direction == WorldGrid.EAST) {
			for (int index=0; index < gridX.length; index++) {
				gridX[index] = x + index - 1;
				gridY[index] = y;
			}
			visRect.set_x(calcScreenX(gridX[0]));
		}
		else {
			for (int index=0; index < gridX.length; index++) {
				gridX[index] = x + index;
				gridY[index] = y;
			}
			// On this side the sprite starts one cell left of the occupied cells, so its 96-pixel
			// width covers the bite square and the head.
			visRect.set_x(calcScreenX(gridX[0] - 1));
		}
		headCoords = new IntCoord(x, y);
		pullCoords = new IntCoord(x + offset, y);
		biteCoords = new IntCoord(x - offset, y);
		addBiteCoord();

		visRect.set_y(calcScreenY(gridY[0]));
		objMan.putOnGrid(this);
	}

	/**
	 * Clearing the script first drops any pending timer, so each bite restarts the 20-tick wait.
	 */
	public void bite() {
		script.clear();
		idleAnimation.set_active(false);
		biteAnimation.resetAnimation();
		currAnimation = biteAnimation;
		script.enqueue(new TimerBehavior(null, 20));
	}

	public void scriptDone(ActionEvent ae)
    {
		if (monkeyPulling) {
			hangOver();
		}
		else {
			biteBackAnim.resetAnimation();
			currAnimation = biteBackAnim;
		}
	}

	public void hangOver()
    {
		pullMonkey.hangComplete(this);
		pullMonkey = null;
		monkeyPulling = false;
		addBiteCoord();
		addHanger();
		pullBackAnim.resetAnimation();
		currAnimation = pullBackAnim;
	}

	/**
	 * The slot at pullIndex is set to -1 as well as the grid square, so the chameleon's own
	 * coordinates stop naming the pull cell while a monkey hangs there.
	 */
	public void removeHanger() {
		objMan.setSquare(null, pullCoords.get_x(), pullCoords.get_y());
		gridX[pullIndex.get_x()] = -1;
		gridY[pullIndex.get_y()] = -1;
	}

	public void addHanger() {
		objMan.setSquare(this, pullCoords.get_x(), pullCoords.get_y());
		gridX[pullIndex.get_x()] = pullCoords.get_x();
		gridY[pullIndex.get_y()] = pullCoords.get_y();
	}

	protected void setBiteImage() {
		visRect.set_image(MGraphicsManager.chameleonImages.get(7));
	}

	protected void setIdleImage() {
		visRect.set_image(MGraphicsManager.chameleonImages.get(3));
	}

	protected void setPassiveImage() {
		visRect.set_image(MGraphicsManager.chameleonImages.get(11));
	}

	public void doneAnimating(Object which) {
		if (which == pullBackAnim || which == biteBackAnim) {
			idleAnimation.resetAnimation();
			currAnimation = idleAnimation;
		}
	}

	private class ResetAnimCommand implements ActionQueue.Command
	{
		private AnimationBehavior animator;

		private ResetAnimCommand(AnimationBehavior a) {
			animator = a;
		}
		public void execute() {
			animator.resetAnimation();
		}
	}
}
