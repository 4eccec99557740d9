package selrivan.behaviors;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.ActionListener;
import selrivan.objects.SceneManager;

/**
 *  Offloaded behavior class which allows specific parts of an object to self-manage its
 *  traits and values.
 */
public abstract class Behavior implements ActionEvent{


	/*  Values accessable to all subclasses and active switchers */
	protected boolean active;			/**< Easily setable active switch */
	/**
	 * Stays 0 until behavior_init runs. Subclass constructors call it.
	 */
	protected long ID; 					/**< Unique ID for each behavior */

	/**
	 *  Initiation method
	 */
	public void behavior_init() {
		set_ID();
	} /* End behavior_init */


	/**
	 * Only one listener is held, and setting another replaces it.
	 */
	protected ActionListener listener = null;

	/**
	 *  Notifies the listener of completion by event.
	 *  (Executes last)
	 */
	public void eventCallback() {
		// Subclasses call this when their action finishes. It does nothing if no listener is set.
		if(listener!=null)
			listener.eventDone(this);
	} /* End eventCallback */


	/**
	 *  Sets a single listener for this behavior which reacts
	 *  to fired events.
	 */
	public void setEventListener(ActionListener l) {
		listener = l;
	} /* End setEventListener */

	/* -------------- Generic Behavior methods ------------------------ */


	/**
	 *  Assigns a relatively unique Long value to each behavior
	 */
	protected final void set_ID() {
		ID = SceneManager.getID();
	} /* End set_ID */


    public final long get_ID() {
    	return ID;
    } /* End get_ID */


	/**
	 *  Sets the active value of the Behavior
	 */
	public final void set_active(boolean value) {
		// Activation goes through here. The update methods shown here return early while it is
		// false.
		if(!value)
			set_active_false();
		else
			set_active_true();
	} /* End set_active */

	private void set_active_false() {
		active = false;
	} /* End set_active_false */

	private void set_active_true() {
		active = true;
	} /* End set_active_true */


	/**
	 *  Toggles the Behavior's active member variable
	 */
	public final void toggle_active() {
		active = !active;
	} /* End toggle_active */

	/**
	 *  Checks if the Behavior is set to be computed.
	 */
	public final boolean get_active() {
		return active;
	} /* End get_active */


	/**
	 *  Physics and basic component updates.
	 *  Empty method body is a confession that updates are not required for all Behaviors.
	 */
	public void update() {
	} /* End update */


	/**
	 *  Individual draw actions that are required to be computed a select time before loop completion.
	 *  (Use ONLY for fading changes )
	 */
	public void redraw() {
	} /* End redraw */
} /* End Behavior */
