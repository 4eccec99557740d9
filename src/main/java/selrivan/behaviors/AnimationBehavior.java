package selrivan.behaviors;

import pwgk.gkImage;

import selrivan.behaviors.interfaces.AnimationListener;
import selrivan.behaviors.interfaces.CanAnimate;

/**
 *  Governs any class that is able to be animated.
 *  i.e., has an image list
 */
public class AnimationBehavior extends Behavior {
	private CanAnimate parent 			= null;		/* Refers to the one doing the animating */
	/**
	 * This field hides Behavior's listener. eventCallback still reports to the ActionListener set
	 * through setEventListener.
	 */
	private AnimationListener listener 	= null;		/* Tallies the animation end */
	private int graphicIndex 			= 0;
	private int frameIndex 				= 0;
	private gkImage.Group imageGroup	= null;
	/**
	 * Number of updates each image stays shown, by image index. It needs at least as many entries
	 * as imageGroup has images.
	 */
	private int[] frameLengths;
	/**
	 * When false, the cycle ends on the last image and the behavior deactivates instead of
	 * wrapping.
	 */
	private boolean repeating			= true;

	/**
	 *  Constructor automatically calibrates
	 *  all necessary information for a multi-frame animation setup.
	 *  Automatically sets the analogous index's corresponding image
	 *  during a reset.
	 *
	 *  @param  parent The innocent class which is bombarded with images
	 *  @param  imageGroup
	 *  @param  frameLengths The length in frames for each image
	 */
	public AnimationBehavior(CanAnimate parent, gkImage.Group imageGroup, int[] frameLengths) {
		set_active(true);
		this.parent = parent;
		this.imageGroup = imageGroup;
		this.frameLengths = frameLengths;
		resetAnimation();
	} /* End AnimationBehavior */


	public AnimationBehavior(CanAnimate parent, gkImage.Group imageGroup, int frameLength) {
		set_active(true);
		this.parent = parent;
		this.imageGroup = imageGroup;
		// One entry per image, all with the same length.
		frameLengths = new int[this.imageGroup.size()];

		/*  Dynamically generate when
		 *  animation will occur based on amount
		 *  of frames
		 */
		for (int i = 0; i < frameLengths.length; i++) {
			frameLengths[i] = frameLength;
		} // end for
		resetAnimation();
	} /* End AnimationBehavior */


	/**
	 *  Sets an animation interval for each and every
	 *  frame in the list of images.
	 */
	public void setAnimation(int frameLength) {
		// Resets first, then overwrites the existing array in place. Its length, and so the number
		// of images it covers, stays unchanged.
		resetAnimation();
		for(int i = 0; i< frameLengths.length; i++ ) {
            frameLengths[i] = frameLength;
         } // end for
	} /* End setAnimation */


	/**
	 *  Sets the given length intervals for each image change
	 */
	public void setAnimation(int[] frameLengths) {
		// Takes effect without a reset, so the current image keeps its progress.
		this.frameLengths = frameLengths;
	} /* End setAnimation */

	/**
	 *  Sets all animation values to their respective indices for the given
	 *  length intervals.
	 */
	public void resetAnimation() {
		set_active(true);
		frameIndex = 0;
		graphicIndex = 0;
		parent.set_image(imageGroup.get(graphicIndex));
	} /* End resetAnimation */


	/**
	 *  Iterates one value with every length interval and changes the parent ref's
	 *  image accordingly.  Will notify if an animation is completed.
	 */
	public void update() {
		if(!get_active())
			return;

		// This is incremented before the compare, so a length of 1 changes the image every update,
		// and lengths of 0 or less act like 1. With lengths {3, 2}, image 0 shows for 3 updates
		// and image 1 for 2.
		frameIndex++;
		if(frameIndex >= frameLengths[graphicIndex]) {

			/*  Find the next frame that we want to be drawn */
			frameIndex = 0;
			graphicIndex++;

			/* Restart if necessary */
			if(graphicIndex >= imageGroup.size())
				graphicIndex = 0;

			/*  Set the parent's image to the appropriate graphic
			 *  unless we stop it to wait on users reset
			 */

			if((repeating) || (!repeating && graphicIndex!=0))
				parent.set_image(imageGroup.get(graphicIndex));

			/**  Notify upon completion of an animation cycle */
			if(graphicIndex == 0) {
				// A non-repeating cycle did not show image 0 above, so the parent keeps the last
				// image until resetAnimation.
				if(!repeating)
					set_active(false);
				animationDone();
			}
		} // end if
	} /* End Update */

	/**
	 *  Registers a class to listen for an end animation
	 */
	public void setListener(AnimationListener al) {
		listener = al;
	} /* End setListener */


	/**
	 *  Fires all necessary callback operations
	 *  ahead of any front end user code.
	 */
	public void animationDone() {
		// The general event fires before the animation listener.
		eventCallback();
		if(listener != null)
			listener.doneAnimating(this);
	} /* End animationDone */


	/*  Total length of one animation cycle in frames */
	public int getAnimationTime() {
		// Sum of all lengths. With {3, 2}, one cycle is 5 updates.
		int count = 0;
		for(int i = 0; i < frameLengths.length; i++)
			count+=frameLengths[i];
		return count;
	}


	public void setRepeating(boolean rep) {
		repeating = rep;
	} /* End setRepeating */

} /* End AnimationBehavior */
