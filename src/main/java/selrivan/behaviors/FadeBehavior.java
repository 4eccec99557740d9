package selrivan.behaviors;

import selrivan.behaviors.interfaces.CanFade;
import selrivan.behaviors.interfaces.FadeListener;

/**
 * Governs the fading of any sort an image-containing class given
 * a time-interval in updates.
 *
 */
public class FadeBehavior extends Behavior {

	private CanFade image             	= null;             /* Object with IsVisible interface */
	private FadeListener fadeListener 	= null;             /* Reports arrival to color */
	/**
	 * Holds the fractional alpha, since the image only stores whole values.
	 */
	protected double currAlpha     		= 0.0;				/* Flexible alpha container */
	protected double alphaChange   		= 0.0;				/* The amount of alpha to change per update */
	protected int targetAlpha        	= 0;				/* The value to destinate at */

	/**
	 *  Constructor allows a transparency change on any Image
	 *  over the course of a specified time.
	 */
	public FadeBehavior(CanFade img, FadeListener f) {
		behavior_init();
		// Inactive until set_fade gives a target.
		set_active(false);
		image = img;
		fadeListener = f;
	} /* End FadeBehavior */


	/**
	 *  Default constructor also sets/triggers the change
	 */
	public FadeBehavior(CanFade img, FadeListener f, int t, int totalTime) {
		behavior_init();
		image = img;
		set_fade(t, totalTime);
		fadeListener = f;
	} /* End FadeBehavior */


	/**
	 *  Set_fade method allows specific use / reuse of Fading.
	 */
	public void set_fade(int target, double totalTime) {

		/* Object calibration */
		currAlpha = image.get_alpha();
		targetAlpha = target;
		// Floating-point step per update. From 255 to 0 over 51 updates it is -5.
		alphaChange = ((targetAlpha - image.get_alpha()) / totalTime);
		set_active(true);
	} /* End set_fade */


	/**
	 *  Repeatedly provides the subtle change in alpha value over time
	 */
	public void update() {
		if(!get_active())
			return;
		else {
			currAlpha += alphaChange;
			// Truncated toward zero for the image. currAlpha keeps the fraction, so small steps
			// still add up.
			image.set_alpha((int)currAlpha);
			checkFadeDone();
		} // end if
	} /* End update */


	/**
	 *  Checks to see if the collor is the exact 
	 *  same as desired color
	 */
	protected void checkFadeDone() {
		// Direction comes from the step sign. A zero step counts as rising, so a fade to the
		// current alpha ends on the first update.
		if(alphaChange < 0) {
			if(image.get_alpha() <= targetAlpha)
				resolveFade();
		} else if (alphaChange >= 0) {
			if (image.get_alpha() >= targetAlpha)
				resolveFade();
		} // end if/else
	} /* End checkFadeDone */


	/**
	 *  Callback logic for a complete fading action.
	 */
	protected void resolveFade() {

		/* Snap to the exact target alpha and stop */
		image.set_alpha(targetAlpha);
		// Deactivated before the callbacks, so a listener may start a new fade with set_fade.
		set_active(false);

		/* Let em know we're done bud */
		eventCallback();
		if(fadeListener != null)
			fadeListener.done_fading(this);
	} /* End resolveFade */


	/**
	 *  Allows live change of the fade recipient throughout fading.
	 */
	public void setListener(FadeListener fl) {
		fadeListener = fl;
	} /* End setListener */


 	/**
 	 *  Fades an image the specified alpha amount per call.
 	 */
 	public static void simpleFade(CanFade imgObj, int vector) {
 		// No clamping and no state. The caller keeps the alpha in range.
 		imgObj.set_alpha(imgObj.get_alpha() + vector);
 	} /* End simpleFade */
} /* End FadeBehavior */
