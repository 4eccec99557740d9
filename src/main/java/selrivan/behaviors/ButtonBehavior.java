package selrivan.behaviors;

import selrivan.behaviors.interfaces.ClickListener;
import selrivan.behaviors.interfaces.MouseData;
import selrivan.behaviors.interfaces.Spacial;

/**
 *  Assigns a behavior to a visual object to understand and react to mouse user input.
 */
public class ButtonBehavior extends Behavior {

	private Spacial spacialObj      = null;             /* Governs hover physics */
	private ClickListener clickListener   = null;       /* Governs click reception */
	private MouseData mouseListener   = null;           /* Governs mouse inputs */
	private boolean isHovering      = false;			/* The mouse is currently hovering over the button */
	/**
	 * Set by a press inside the button. A click fires only if the release also happens inside.
	 */
	private boolean stalling        = false;			/* A click was initiated on the button, but has not been released yet */
	private int buttonState         = STATE_UP;			/* Current state of the button */

	public static final int STATE_UP        = 0;
	public static final int STATE_HOVER     = 1;
	public static final int STATE_DOWN      = 2;

	/**
	 *  Constructor takes WHAT will be clicked, the listener to go with the click,
	 *  where the clicks come from
	 */
	public ButtonBehavior(Spacial spacialObj, ClickListener listener, MouseData mouse) {
		behavior_init();
		this.spacialObj     = spacialObj;
		clickListener       = listener;
		mouseListener       = mouse;
		isHovering          = false;
		stalling            = false;
		buttonState         = STATE_UP;
		set_active(true);
	} /* End ButtonBehavior */


	/**
	 *  Observed physics method
	 */
	public void update() {

		if(!get_active())
			return;

		/* Check if the mouse is hovering over the button */
		if(spacialObj.inCollisionBounds(mouseListener.get_x(), mouseListener.get_y()))
			isHovering = true;
		else
			isHovering = false;

		/* Evaluate the click state */
		if((isHovering) && (mouseListener.left_just_pressed()) && (!stalling)) {
			// A press started while hovering. Nothing fires yet.
			stalling = true;
		} else if((stalling) && (mouseListener.left_just_released()) && (isHovering)) {
			// A release inside, after a press that began inside, completes a click. The general
			// event fires before the click listener.
			stalling = false;
			eventCallback();
			if(clickListener!=null)
				clickListener.click(this);
		} else if((stalling) && (mouseListener.left_just_released()) && (!isHovering)) {
			// Releasing outside cancels the pending click without firing.
			stalling = false;
		} else if((stalling) && (mouseListener.left_pressed()) ) {
			stalling = true;
		}

		/*  Remember the button's state */
		if((stalling) && (isHovering) && (mouseListener.left_pressed())) {
			// DOWN needs a press that began on the button and a cursor still over it. Dragging out
			// shows UP.
			buttonState = STATE_DOWN;
		} else if(!mouseListener.left_pressed() && isHovering) {
			// Hovering while holding a press that began elsewhere gives UP, not HOVER or DOWN.
			buttonState = STATE_HOVER;
		} else
			buttonState = STATE_UP;
	} /* End update */


	/**
	 *  Returns the physical state of the Button
	 */
	public int get_state() {
		return buttonState;
	} /* End get_state */


	/**
	 *  Deactivates the button and clears its hover state
	 */
	public void set_active_false(boolean value) {
		// Clearing hover and state keeps get_state and isHovering from reporting the last update
		// while inactive.
		set_active(false);
		isHovering = false;
		buttonState = STATE_UP;
	} /* End set_active_false */


	/**
	 *  Queries if the mouse is hovering atop it or not
	 */
	public boolean isHovering() {
		return isHovering;
	} /* End isHovering */


	/**
	 *  Compute hovering at the time of request
	 */
	public boolean checkMouseoverNow() {
		// Reads the mouse directly, so it works while inactive and between updates.
		return spacialObj.inCollisionBounds(mouseListener.get_x(), mouseListener.get_y());
	} /* End checkMouseoverNow */

	/**
	 *  Allows the setting of a click listener after creating it
	 */
	public void setClickListener(ClickListener cl) {
		clickListener = cl;
	} /* End setClickListener */
} /* End ButtonBehavior */
