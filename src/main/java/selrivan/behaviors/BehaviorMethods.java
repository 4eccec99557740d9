package selrivan.behaviors;

import pwgk.gkImage;
import pwgk.util.gkCollision;

import selrivan.behaviors.interfaces.IsVisible;
import selrivan.behaviors.interfaces.Rectangular;
import selrivan.objects.SceneManager;

/** Generic physics drivers */
public class BehaviorMethods {

	/**
	 * Determines if the two rectangles (l1..4) are intersecting
	 *
	 * @param l1 Independent Rectangle who is theoretically bumping
	 * @param l2 Stationary Rectangle
	 *
	 * @return True if collides, false o/w
	 */
	public static boolean checkRectCollision(Rectangular l1, Rectangular l2) {
		// A null result from rectangle_collide means no overlap. Any other result counts as a
		// collision.
		if(gkCollision.rectangle_collide(		l1.get_x(),
				l1.get_y(), l1.get_width(),
				l1.get_height(), l2.get_x(),
				l2.get_y(), l2.get_width(),
				l2.get_height()) == null)
			return false;
		return true;
	} /* End checkRectCollision */

    /**
     * Sets the speciic Interface drawn option values to a stored value.
     * All options are saved within the individual Dynamic drawable image.
     *
     * @param visObj An active Drawn object
     */
    public static void set_image_options(IsVisible visObj) {

	    // The options live on the object and are copied onto its image on each call. They must be
	    // pushed again after any change.
	    gkImage img = visObj.get_image();
	    if (img == null) {
		    SceneManager.traceError("NULLY");
	    }
	    img.set_alpha(visObj.get_alpha());
	    img.set_rgb(visObj.get_color());
	    img.set_degrees(visObj.get_rotation());
	    img.set_hflip(visObj.get_hFlip());
	    img.set_vflip(visObj.get_vFlip());
		img.set_handle(visObj.get_handle());
    } /* End set_image_options */


	/**
	 * Resets all Interface drawn option values to their respective immutable
	 * obvious values.
	 *
	 * @param visObj An active drawn object
	 */
	public static void reset_image_options(IsVisible visObj) {

		// Overwrites the same six options that set_image_options writes, so none of the object's
		// values stay on the image.
		gkImage img = visObj.get_image();
		img.set_alpha( 255 );
		img.set_rgb( 0x00FFFFFF );
		img.set_degrees( 0.0 );
		img.set_hflip(false);
		img.set_vflip(false);
		img.set_handle( 0 );
	} /* End reset_image_options */
} /* End BehaviorMethods */
