package selrivan.behaviors.interfaces;

/*
TODO: Keep track of hold time in a double?
TODO: Interfaces: Touchable, Clickable, DoubleClickable?
TODO: Touch and Hold?
*/

public interface MouseData {
	/*
		Current x and y
	*/
	public double get_x();
	public double get_y();
	
	/*
		Old x and y
	*/
	public double get_old_x();
	/**
	 * Movement since the last sample is get_x() minus get_old_x(), and likewise for y.
	 */
	public double get_old_y();
	
	/*
		Left Click
	*/
	public boolean left_pressed();
	public boolean left_was_pressed();
	public boolean left_just_pressed();
	public boolean left_just_released();
	
	/*
		Right Click
	*/
	public boolean right_pressed();
	public boolean right_was_pressed();
	public boolean right_just_pressed();
	public boolean right_just_released();
}
