package selrivan.behaviors;

import selrivan.behaviors.interfaces.ClickListener;
import selrivan.behaviors.interfaces.MouseData;
import selrivan.behaviors.interfaces.Spacial;
import selrivan.objects.MouseInformation;

/**
 *  Allows an object to be reactive to mouse activity.
 */
public class ClickableBehavior extends Behavior {


	private Spacial spacialObj           = null;            /** Defines the size of the object */
	private ClickListener clickListener  = null;            /** Fires click events */
	private MouseData mouseListener      = null;            /** Keeps track of all mouse activity */

	/** Individual States for the mouse */
	protected boolean wasHovering		= false;
	protected boolean isHovering        = false;            /**< The mouse is currently hovering over the button */

	/**
	 * Constructor sets up button
	 */
	public ClickableBehavior(Spacial object, ClickListener listener, MouseData mouse) {
		behavior_init();
		spacialObj      = object;
		clickListener   = listener;
		mouseListener   = mouse;
		set_active(true);
	} /* End ClickableBehavior */


	/**
	 *   Active update method corrects all mouse position data
	 */
	public void update() {

		if(!get_active())
			return;

		// Keeps the previous update's hover state so subclasses can detect the cursor entering or
		// leaving.
		wasHovering = isHovering;
		// Hover uses the shared MouseInformation coordinates, while the press comes from
		// mouseListener.
		if(spacialObj.inCollisionBounds(MouseInformation.mouseX, MouseInformation.mouseY))
			isHovering = true;
		else
			isHovering = false;

		/* Evaluate the click state */
		if((isHovering) && (mouseListener.left_just_pressed())) {
			// Fires on the press itself, with no release check. The general event fires before the
			// click listener.
			eventCallback();
			if(clickListener!=null)
				clickListener.click(this);
		}
	} /* End update */


	/**
	 * Also clears hover so get_hovering reports false while inactive.
	 */
	public void set_active_false() {
		isHovering = false;
		set_active(false);
	} /* End set_active_false */


	/**
	 *  Determines if the mouse is hovering above the Object.
	 *
	 *  @return TRUE is hovering, FALSE o/w
	 */
	public boolean get_hovering() {
		return isHovering;
	} /* End isHovering */


	/**
	 *  Allows click listeners to be added / removed from button behaviors.
	 */
	public void setClickListener(ClickListener cl) {
		clickListener = cl;
	} /* End setClickListener */

} /* End ClickableBehavior */
