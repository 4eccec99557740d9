package selrivan.behaviors.interfaces;

/*
TODO: Make this a "face" implimentation with alpha, color, and visibility?
*/

public interface CanRotate { 
	/**
	 * This contract does not fix the unit of rotation.
	 */
	public double get_rotation();
	public void set_rotation(double _rotation);
}
