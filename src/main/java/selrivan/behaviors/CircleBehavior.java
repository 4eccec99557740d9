package selrivan.behaviors;

import pwgk.gkCoord;

import selrivan.behaviors.interfaces.Object2d;
import selrivan.objects.SceneManager;

/**
 *  Applies circular rotation about a point given a speed.
 */
public class CircleBehavior extends Behavior {

	private Object2d parent         = null;             /* Thing to be rotated */
	private gkCoord rotationCoords    = null;             /* Governs rotation data */

	private double centerX          = 0.0;				/* x center-of-rotation */
	private double centerY          = 0.0;				/* y center-of-rotation */
	private double rotation         = 0.0;				/* Degrees to rotate each update */
	private double speed            = 0.0;				/* Updates needed for one full revolution */

	/**
	 *  Creates a circle update object that updates a visual object's position
	 *  in a circular motion around a specified center point
	 */
	public CircleBehavior(Object2d parent) {
		behavior_init();
		this.parent = parent;
		// Stays inactive until set_new_circle supplies a center and speed.
		set_active(false);
	} /* End CircleBehavior */


	/**
	 *  Overriden contructor which automatically activates the machine
	 */
	public CircleBehavior(Object2d parent, double centerX, double centerY, double speed) {
		behavior_init();
		this.parent = parent;
		set_new_circle(centerX, centerY, speed);
	} /* End CircleBehavior */


	/**
	 *  Change the path at will
	 */
	public void set_new_circle(double x, double y, double s) {
		centerX = x;
		centerY = y;
		// Offset of the parent from the center at call time. Its length is the radius kept for the
		// whole path.
		rotationCoords = new gkCoord((parent.get_x() - centerX), (parent.get_y() - centerY));
		speed = s;
		// 360 / speed degrees per update. A speed of 60 gives 6 degrees, one revolution in 60
		// updates.
		rotation = 6*(60/speed);
		SceneManager.traceError("rotation " + rotation);
		set_active(true);
	} /* End set_new_circle */


	/**
	 * Behaves the object's actual rotational update / movement
	 */
	public void update() {

		if(!get_active())
			return;

		// Rotating the stored offset, not re-reading the parent, means moves made by others
		// between updates are overwritten.
		rotationCoords = rotationCoords.rotated_by_degrees(rotation);
		parent.set_x(rotationCoords.get_x() + centerX);
		parent.set_y(rotationCoords.get_y() + centerY);
	} /* End update */
} /* End CircleBehavior */
