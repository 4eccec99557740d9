package selrivan.behaviors.interfaces;

/*
TODO: add visibility property. (Within-bounds check)
TODO: Make this a "face" implimentation with alpha, color, and visibility?
*/

public interface CanFade { 
	/**
	 * Alpha is an int. This contract does not fix its range.
	 */
	int get_alpha();
	void set_alpha(int _alpha);
}
