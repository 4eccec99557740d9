/*
 * Pulls a follower toward a target each update, speeding up by accel per update until maxVel. The
 * target is re-read every update, so a moving target is chased. When a step would reach or pass
 * it, the event callback fires and the behavior deactivates.
 */
package selrivan.behaviors;

import pwgk.gkCoord;

import selrivan.behaviors.interfaces.Object2d;

public class MagnetBehavior extends Behavior {
	private Object2d follower;
	private Object2d target;
	private double accel;
	private double maxVel;
	private double currVel = 0.0;

	public MagnetBehavior (Object2d follower, Object2d target, double accel, double maxVel) {
		behavior_init();
		this.follower = follower;
		this.target = target;
		this.accel = accel;
		this.maxVel = maxVel;
		set_active(true);
	} /* End MagnetBehavior */

	public void update() {
		if (!active)
			return;

		// With accel 1 and maxVel 3 the step lengths are 1, 2, 3, 3; currVel is never reset.
		currVel += accel;
		if ( currVel > maxVel )
			currVel = maxVel;

		double distance = calcDistance (generateCoord(follower), generateCoord(target));
		double angle = calcAngle(generateCoord(follower), generateCoord(target));

		double nextDistance = distance - currVel;

		// On arrival the follower is not moved onto the target.
		if (nextDistance <= 0) {
			eventCallback();
			set_active(false);
			return;
		}

		gkCoord originalOffset = new gkCoord(( target.get_x() - follower.get_x() ), ( target.get_y() - follower.get_y() ));
		gkCoord newOffset = gkCoord.polar( nextDistance, angle );
		// Subtracting this difference from the follower moves it toward the target.
		gkCoord updateValues = new gkCoord (( newOffset.get_x() - originalOffset.get_x() ), ( newOffset.get_y() - originalOffset.get_y() ));
		follower.set_x( ( follower.get_x() - updateValues.get_x() ) );
		follower.set_y( ( follower.get_y() - updateValues.get_y() ) );

	} /* End update */

	public gkCoord generateCoord (Object2d o) {

		gkCoord temp = new gkCoord (o.get_x(), o.get_y());
		return temp;
	} /* End generateCoord */

	public double calcDistance (gkCoord follower, gkCoord target) {
		return Math.sqrt(Math.pow(follower.get_x() - target.get_x(), 2) + Math.pow(follower.get_y() - target.get_y(), 2));
	} /* End calcDistance */

	public double calcAngle (gkCoord follower, gkCoord target) {
		return Math.atan2(target.get_y()-follower.get_y(), target.get_x()-follower.get_x());
	} /* End calcAngle */
	
	
} /* End MagnetBehavior */
