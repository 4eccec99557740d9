package selrivan.behaviors.interfaces;

/**
 * Same update-then-redraw order as ActionEvent, but without the active flag or callback.
 */
public interface GameObject { 
	/** Game Loop - Update called before redraw.*/
	void update();
	/** Game Loop - Redraw called last in game loop. */
	void redraw();
}
