package selrivan.behaviors;

import pwgk.gkImage;

import selrivan.behaviors.interfaces.ScaleListener;
import selrivan.objects.VisRectangle;

/**
 * Two-phase width flip: shrink to zero width, swap the image, then grow to the end width. Each
 * phase takes half the time, and the height is kept throughout.
 */
public class FlipBehavior extends Behavior implements ScaleListener {

	private boolean flipped 				= false;	/* Whether the first half of the flip is done */
	private VisRectangle rectangle		= 	null;
	private ScaleBehavior scaler		= 	null;
	private gkImage endImg;									/* End image to be shown */
	private double startWidth;								/* Starting point of flip */
	private double endWidth;								/* end point of flip */
	private FlipListener listener;							/* Listens for flip events */
	private int time;										/* Total flip time */


	/**
	 * This constructor is used when the rectangle state needs to be created and the flip
	 * will be run using setFlip.
	 * @param rect The rectangle that will be flipped
	 */
	public FlipBehavior( VisRectangle rect )
	{
		// The scaler reports each finished phase back through doneScaling.
		this.rectangle = rect;
		//Create a scaler behavior with image change
		scaler = new ScaleBehavior( this, rectangle );
		// Inactive until setFlip is called.
		set_active( false );
	}


	/**
	 *  Apply a width flip to this rectangle over totalTime.
	 */
	public FlipBehavior( VisRectangle r, gkImage im, int totalTime ) {
		rectangle = r;
		scaler = new ScaleBehavior( this, rectangle );
		setFlip( im, totalTime );
	} /* End FlipBehavior */

	/**
	 * Cause the rectangle to flip to one image to another image.
	 * @param im the end image
	 * @param totalTime flip interval
	 */
	public void setFlip( gkImage im, int totalTime )
	{
		endImg = im;
		// Each phase gets time / 2.0, so a total of 15 gives 7.5 per phase.
		time = totalTime;
		flipped = false;
		startWidth = rectangle.get_width();
		// A plain flip grows back to the width it started with.
		endWidth = startWidth;
		// Scale width down to zero
		scaler.setScale( 0.0, rectangle.get_height(), time/2.0 );
		set_active( true );
	}


	/**
	 * Cause the rectangle to flip to an image with another width over the course of <code>totalTime</code>.
	 * This method is really a generalized scale to a new image in <code>totalTime</code>.
	 * @param im end image (only can cause flip if the image size has changed)
	 * @param newWidth The width of the new image (how much the rectangle will scale to)
	 * @param totalTime The scaling time
	 */
	public void setFlip( gkImage im, double newWidth, int totalTime )
	{
		endImg = im;
		time = totalTime;
		flipped = false;
		startWidth = rectangle.get_width();
		endWidth = newWidth;
		// Scale width down to zero
		scaler.setScale( 0.0, rectangle.get_height(), time/2.0 );
		set_active( true );
	}


	/**
	 *  Advances the scaler; each finished scaling stage is reported back through doneScaling.
	 */
	public void update() {
		// Only the scaler advances here. Phase changes happen in doneScaling.
		if (!active)
			return;

		scaler.update();
	} /* End update */


	/**
	 *  Sets a listener who listens for an end of an animation event.
	 */
	public void setListener(FlipListener l) {
		listener = l;
	} /* End setListener */

	/**
	 *  Interprets the scaling end, and provides the next stage of the animation
	 */
	public void doneScaling( Object source ) {
		//Check where we are
		if (!flipped) {
			// Set before the next scale starts, so the following doneScaling is read as the end of
			// the grow phase.
			flipped = true;
			//Swap to the end image.
			rectangle.set_image( endImg );
			//Expand from 0 to the end width.
			scaler.setScale( endWidth, rectangle.get_height(), time/2.0);
			// imageChange fires after the new image is set and the grow phase has begun.
			if (listener != null)
				listener.imageChange( this );
		} else if( flipped ) {
			//Issue the callback that both phases of expand/contract is done and turn off behavior.
			eventCallback();
			//Set the flag to off when the flip is finished.
			set_active( false );
			//Issue the listener callback if one has been set.
			if( listener != null )
				listener.doneFlipping( this );
		}

	} /* End doneScaling */


	public void redraw() {
		// This does nothing.
	}

	/**
	 *  Interface between the triggers from a working FlipBehavior
	 */
	public interface FlipListener {
		/**
		 *  Called when we are actually at the middlepoint of the animation where we can flip the image.
		 * @param source
		 */
		public void imageChange(Object source);

		/**
		 *  Called when the flip is completely finished.
		 * @param source
		 */
		public void doneFlipping(Object source);

	} /* End FlipListener */
} /* End FlipBehavior */
