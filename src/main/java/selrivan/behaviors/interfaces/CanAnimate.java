/*
 * Lets a behavior swap the displayed image, as WalkBehavior does.
 */
package selrivan.behaviors.interfaces;

import pwgk.gkImage;

public interface CanAnimate { 
	public void set_image(gkImage _image);
}
