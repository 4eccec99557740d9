package selrivan.behaviors.interfaces;

/**
 * Behaviors read and then write these every update, so get_x must return what set_x last stored.
 */
public interface Object2d {
	// X-Point
	/** Get the x, relative point. */
	public double get_x();
	/** Set the x, relative point. */
	public void set_x(double _x);
	
	// Y-Point
	/** Get the y, relative point. */
	public double get_y();
	/** Set the y, relative point. */
	public void set_y(double _y);
}
