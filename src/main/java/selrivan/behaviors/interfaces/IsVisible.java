/*
 * Declares getters and setters for an object's image and how it is drawn: alpha, color, rotation,
 * horizontal and vertical flips, and a handle coordinate.
 */
package selrivan.behaviors.interfaces;

import pwgk.gkCoord;
import pwgk.gkImage;

public interface IsVisible { 
	public gkImage get_image();
	public void set_image(gkImage img);
	
	public int get_alpha();
	public int get_color();
	public double get_rotation();
	public boolean get_hFlip();
	public boolean get_vFlip();
	public gkCoord get_handle();
	
	
	public void set_alpha(int _a);
	public void set_color(int _c);
	
	
	
	public void set_rotation(double _r);
	public void set_hFlip(boolean _b);
	public void set_vFlip(boolean _b);
	public void set_handle(gkCoord _handle);
}
