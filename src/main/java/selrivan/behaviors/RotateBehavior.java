package selrivan.behaviors;

import selrivan.behaviors.interfaces.CanRotate;
import selrivan.behaviors.interfaces.RotateListener;

/**
 *  Applies a 'facing direction' to a visual object.
 *  This is because some objects have a proper frontside and therefor a proper way in which it is facing.
 *
 *  Alignment component gives the amount of time that the object is spinning
 */
public class RotateBehavior extends Behavior {

	private CanRotate parent            = null;				/* Implemented class requesting the change */
	private RotateListener listener     = null;				/* The Class who listens for the callback */
	private double totalTime            = 0.0;				/* Time to hit total rotation difference */
	private double rotationVel          = 0.0;				/* Degrees to move per frame */
	/**
	 * A relative turn added to the starting rotation, not an absolute heading.
	 */
	private double degrees              = 0.0;				/* Goal-point of turning */
	private double startingRotation     = 0.0;				/* From-point of turning */
	private int frame                   = 0;				/* Counts the frame number of the turn */

	/**
	 *  Instantiate RotationBehavior with a rotatable object
	 *  It yields an inactive configuration until set_rotation is called
	 */
	public RotateBehavior(CanRotate o, RotateListener l) {
		parent = o;
		listener = l;
		behavior_init();
		set_active(false);
	}

	/**
	 *  Main constructor
	 */
	public RotateBehavior(CanRotate o, RotateListener l, double deg, double frames) {
		parent = o;
		listener = l;
		behavior_init();
		set_rotation(deg, frames);
	} /* End RotateBehavior */


	/**
	 * Allows rotations to occur at will
	 */
	public void set_rotation(double deg, double time) {
		degrees = deg;
		totalTime = time;
		startingRotation = parent.get_rotation();
		frame = 0;
		// Degrees per update. 90 over 30 frames gives 3 per frame.
		rotationVel = (degrees / totalTime);
		set_active(true);
		// A zero turn finishes and notifies at once, without waiting for an update.
		if(degrees == 0)
			callback();
	} /* End set_rotation */


	/**
	 *   Updates a rotatable object each frame
	 */
	public void update() {
		if(!get_active())
			return;
		else {
			parent.set_rotation(parent.get_rotation() + rotationVel);
			frame++;
			// Non-integer times round up. A time of 7.5 finishes on update 8.
			if(frame >= totalTime)
				callback();
		} // end if
	} /* End update */


	/**
	 *  Finishes the rotation and notifies the listener
	 */
	private void callback() {
		// Deactivated first so a listener may start another rotation. The snap uses the rotation
		// recorded at set_rotation, so turns applied by others meanwhile are discarded.
		set_active(false);

		/* Snap to the exact end rotation */
		parent.set_rotation(startingRotation + degrees);

		/* Notify the listener */
		if(listener!=null)
			listener.doneRotating(this);
	} /* End callback */


 	public static void simpleRotation(CanRotate o, double degrees) {
 		// Java's % keeps the sign of the dividend, so results fall strictly between -360 and 360.
 		o.set_rotation((o.get_rotation() + degrees) % 360.0);
 	} /* End simpleRotation */
} /* End RotateBehavior */
