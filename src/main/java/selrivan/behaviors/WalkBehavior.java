package selrivan.behaviors;

import pwgk.gkImage;

import selrivan.behaviors.interfaces.CanAnimate;
import selrivan.behaviors.interfaces.Object2d;

/*
TODO: 2d Walking.
TODO: Walking slower and faster.
*/

/**
* Advances the walk animation frame by the distance the walker moved on x.
*/
public class WalkBehavior extends Behavior {
	protected gkImage.Group walkImgs;
	protected double pixelsPerFrame;
	protected double currFrame = 0;
	protected double oldX;
	protected double newX;
	protected int totalFrames;
	protected CanWalk walker;
	/** Whether walking regular (+1) or backwards walking (-1) */
	protected int walkIntDir = 1;
	
	
	/**
	 * totalFrames is fixed from the group size here. An empty group makes the modulo in update
	 * throw ArithmeticException.
	 */
	public WalkBehavior(CanWalk _walker, gkImage.Group _walkImgs, double _pixelsPerFrame) {
		behavior_init();
		
		// Sets: walkImgs, pixelsPerFrame, totalFrames, walker.
		walkImgs = _walkImgs;
		pixelsPerFrame = _pixelsPerFrame;
		walker = _walker;
		totalFrames = walkImgs.size();
		
		set_active(false);
	}
	
	/**
	 * oldX starts at the current x, so the first update only counts movement made after this call.
	 */
	public void startWalk() {
		walker.set_image(walkImgs.get(0));
		oldX = newX = walker.get_x();
		currFrame = 0;
		set_active(true);
	}
	
	/**
	* True walks regular, false walks backwards.
	*/
	public void changeDir(boolean _forward) {
		walkIntDir = _forward ? 1 : -1;
	}
	
	public void update() {
		if (!active)
			return;
		
		newX = walker.get_x();
		
		// With pixelsPerFrame 8, moving 4 pixels advances half a frame. Moving toward smaller x
		// runs the animation backwards unless walkIntDir is -1.
		double dx = newX - oldX;
		
		// Given the change of x since last frame.
		currFrame += (walkIntDir * (dx / pixelsPerFrame));
		
		// Wrapping happens only once per update, so a jump larger than totalFrames can stay out of
		// range. The abs and modulo below still yield a valid index.
		if (currFrame < 0)
			currFrame += totalFrames;
		if (currFrame > totalFrames)
			currFrame -= totalFrames;
		
		int frameIndex = Math.abs((int) Math.floor(currFrame)) % totalFrames;
		walker.set_image(walkImgs.get(frameIndex));
		
		// x is re-read after the image change, so the next update measures from the current
		// position.
		oldX = walker.get_x();
	}
	
	public double getCurrFrame() {
		return currFrame;
	}
	
	public void setCurrFrame(double _currFrame) {
		currFrame = _currFrame;
	}
	
	
	
	
	public static interface CanWalk extends CanAnimate, Object2d {  }
}
