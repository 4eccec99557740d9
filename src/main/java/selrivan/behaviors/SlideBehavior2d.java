package selrivan.behaviors;

import selrivan.behaviors.interfaces.Object2d;
import selrivan.behaviors.interfaces.SlideListener;

/*
TODO: Add a "soft margin" option for when the image is
	within a certain range you can slow it down.
TODO: Table for accel.
*/

/**
* Moves an object towards a target, either over a number of updates
* or with a fixed velocity on each axis.
*
* Happens on update()
*
* TODO: Slide over a curve.
* TODO: Rename to SlideBehavior?
*/
public class SlideBehavior2d extends Behavior {
	private SlideListener listener = null;
	private Object2d moveObj = null;
	private double targetX = 0;
	private double targetY = 0;
	/**
	 * These are public and may be changed mid-slide. Finishing an axis sets its velocity to 0.
	 */
	public double vel_x = 0, vel_y = 0;
	private boolean doneMovingX = false;
	private boolean doneMovingY = false;
	/** If not specifying velocity on each axis, set number of updates to get there */
	private double speed = 0;


	/**
	 * Starts inactive until set_new_slide is called.
	 */
	public SlideBehavior2d(Object2d _moveObj, SlideListener _listener)
	{
		behavior_init();
		set_active(false);
		listener = _listener;
		moveObj = _moveObj;
		vel_x = vel_y = 0;
	}

	/**
	* Slide to the newTar, reaching it after the given number of updates.
	*/
	public SlideBehavior2d(Object2d _moveObj, SlideListener _listener, double _newTar_x, double _newTar_y, double _speed)
	{
		behavior_init();
		set_active(true);
		listener = _listener;
		moveObj = _moveObj;
		set_new_slide(_newTar_x, _newTar_y, _speed);
	}

	/**
	* Slide to the newTar already initialized with velocity.
	*/
	public SlideBehavior2d(Object2d _moveObj, SlideListener _listener, double _newTar_x, double _newTar_y, double _vel_x, double _vel_y)
	{
		behavior_init();
		set_active(true);
		listener = _listener;
		moveObj = _moveObj;
		set_new_slide(_newTar_x, _newTar_y, _vel_x, _vel_y);
	}

	/**
	 * The speed value is a number of updates. Moving from x 0 to 90 with speed 30 gives vel_x 3. A
	 * speed of 0 gives infinite velocity, or NaN if the object is already on the target.
	 */
	public void set_new_slide(double new_targetX, double new_targetY, double _speed)
	{
		set_active(true);

		targetX = new_targetX;
		targetY = new_targetY;

		speed = _speed;

		vel_x = (targetX - moveObj.get_x()) / speed;
		vel_y = (targetY - moveObj.get_y()) / speed;
		
		doneMovingX = false;
		doneMovingY = false;
	}

	/**
	 * Each velocity's sign must point toward its target. A sign pointing away meets the
	 * passed-target test on the first update and snaps the axis straight to the target.
	 */
	public void set_new_slide(double new_targetX, double new_targetY, double _vel_x, double _vel_y)
	{
		set_active(true);

		targetX = new_targetX;
		targetY = new_targetY;
		vel_x = _vel_x;
		vel_y = _vel_y;
		
		doneMovingX = false;
		doneMovingY = false;
	}

	public void update() {
		if (!get_active())
			return;
		
		if (!doneMovingX)
			moveObj.set_x(moveObj.get_x() + vel_x);
		
		if (!doneMovingY)
			moveObj.set_y(moveObj.get_y() + vel_y);
		
		check_move_over();
	}

	/**
	* Stop the sliding when the image hit/moved-past the target.
	*/
	private void check_move_over() {

		// Magnitudes up to 0.0001 count as stopped and snap the axis to its target. The final else
		// is reached only by NaN, which also finishes the axis.
		if (Math.abs(vel_x) <= 0.0001) {
			finishedX();
			
		} else if (vel_x > 0) {
			if (moveObj.get_x() >= targetX)
				finishedX();
			
		} else if (vel_x < 0) {
			if (moveObj.get_x() <= targetX)
				finishedX();
		} else {
			// no velocity on this axis.
			finishedX();
		}

		if (Math.abs(vel_y) <= 0.0001) {
			finishedY();
			
		} else if (vel_y > 0) {
			if (moveObj.get_y() >= targetY)
				finishedY();
			
		} else if (vel_y < 0) {
			if (moveObj.get_y() <= targetY)
				finishedY();
		} else {
			// no velocity on this axis.
			finishedY();
		}
		
		// Deactivating before the callbacks lets a listener start a new slide from inside
		// doneSliding.
		if (doneMovingX && doneMovingY) {
			set_active(false);

			eventCallback();
			
			if (listener != null) {
				listener.doneSliding(this);
			}
		}
	}

	/**
	 * This is a one-off offset with no target or listener.
	 */
	public static void simpleSlide2d(Object2d _point, double _change_x, double _change_y) {
		_point.set_x(_point.get_x() + _change_x);
		_point.set_y(_point.get_y() + _change_y);
	}
	
	/**
	 * Snapping removes any overshoot. While the other axis is still moving, this runs every update
	 * and overwrites any outside change to x.
	 */
	private void finishedX()
	{
		vel_x = 0;
		moveObj.set_x(targetX);
		doneMovingX = true;
	}
	
	private void finishedY()
	{
		vel_y = 0;
		moveObj.set_y(targetY);
		doneMovingY = true;
	}

	
	public void setListener(SlideListener _listener) {
		listener = _listener;
	}
}
