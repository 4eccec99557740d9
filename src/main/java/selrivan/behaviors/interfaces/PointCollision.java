package selrivan.behaviors.interfaces;

/**
* Collision. Must pass x,y for now; can't have 2 iterating coords.
* Just for when a parent has a child?
* TODO: Should have a 'point collision group' interface for using 'CollisionArray'.
*/
public interface PointCollision
{
	/**
	 * The point is passed in rather than read from the object.
	 */
	public boolean inCollisionBounds(double _x, double _y);
}
