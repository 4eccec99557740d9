package selrivan.behaviors;

import selrivan.behaviors.interfaces.Object2d;

/**
 *  Locks an object's position to that of a target object, plus an optional offset.
 */
public class PointLockBehavior extends Behavior {
	private Object2d follower;		/* This Object will be snapped to the target */
	private Object2d target = null; /* This Object will be the one snapped to */
	private double offsetX;         /** x offset that this object is restrained upon */
	private double offsetY = 0.0;   /** y offset that this object is restrained upon */

	/**
	 *  Creates a locker object that locks the x and y positions of a given visual object
	 *  to that of another target visual object
	 */
	public PointLockBehavior(Object2d follower, Object2d target) {
		behavior_init();
		this.follower = follower;
		this.target = target;
		// Zero offsets put the follower exactly on the target.
		offsetY = 0.0;
		offsetX = 0.0;
		// Snapped at construction so the follower is in place before the first update.
		this.follower.set_x(this.target.get_x() + offsetX);
		this.follower.set_y(this.target.get_y() + offsetY);
		set_active( true );
	} /* End PointLockBehavior */


	/**
	 * Creates a PointLock component at an offset from the target.
	 * If x and y offset values are added to the constructor, the object will
	 * be at the offsets to the target.  OFFSET LOCK.
	 */
	public PointLockBehavior(Object2d follower, Object2d target, double offsetX, double offsetY) {
		behavior_init();
		this.follower = follower;
		this.target = target;

		/* Set the special offset values and run the first lock */
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.follower.set_x(this.target.get_x() + this.offsetX);
		this.follower.set_y(this.target.get_y() + this.offsetY);
		set_active(true);
	} /* End PointLockBehavior */


	/**
	 * Overwrites the follower's position each update. Other movement of it is lost unless applied
	 * after this runs.
	 */
	public void update()	{

		if(!get_active())
			return;

		/* Reset to the location of the other object */
		follower.set_x( (target.get_x() + offsetX) );
		follower.set_y( (target.get_y() + offsetY) );
	} /* End update */
} /* End PointLockBehavior */
