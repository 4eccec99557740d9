package selrivan.behaviors.interfaces;

/**
* All Spacial Objects have point collision and coordinates.
*/
public interface Spacial extends PointCollision, Object2d {
	
}
