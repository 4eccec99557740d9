package selrivan.behaviors.interfaces;

/*
TODO: DisplayParent
*/

/**
* Images and Text and other DisplayObjs have widths and heights.
*/
public interface Rectangular extends Object2d {
	/** Get the width, zoom factors, relative to misc factor. */
	public double get_width();
	/** Set the width, zoom factors, relative to misc factor. */
	public void set_width(double _width);
	
	/** Get the height, zoom factors, relative to misc factor. */
	public double get_height();
	/** Set the height, zoom factors, relative to misc factor. */
	public void set_height(double _height);
}
