package selrivan.behaviors.interfaces;

/*
TODO: Don't force update/redraw for visible but never moving/interacting?
*/

/**
* TODO: Implement on all the behaviors, even rotate behaviour?
* Event Type that hope to keep the behaviors uniform. An easier contract
* between listeners and events.
*/
public interface ActionEvent {
	/** Game Loop - Update called before redraw.*/
	void update();
	/** Game Loop - Redraw called last in game loop. */
	void redraw();
	/**
	* Is this event active?
	* @return True if the event is active and not finished.
	*/
	boolean get_active();
	/** Set whether the event is active. */
	void set_active(boolean _active);
	
	
	/** Call by the events finish. */
	void eventCallback();
	/**
	* Set the listener. Mostly for sub-classes to call outer-classes.
	*/
	void setEventListener(ActionListener _listener);
}
