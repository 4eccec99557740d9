/*
 * Holds a 2D object's position, draw handle, image and look (alpha, color, rotation, flips) and
 * draws the image at a computed spot. Each draw writes the draw position into image_coords: the
 * coords plus the handle when asked for, plus any offsets. Before drawing it calls
 * BehaviorMethods.set_image_options(this), and afterwards it calls reset_image_options. The image
 * must be set through set_image before any draw, because drawMe dereferences it. Each instance
 * takes its ID from SceneManager when it is built.
 */
package selrivan.objects;

import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.behaviors.BehaviorMethods;
import selrivan.behaviors.WalkBehavior;
import selrivan.behaviors.interfaces.CanAnimate;
import selrivan.behaviors.interfaces.CanFade;
import selrivan.behaviors.interfaces.CanRotate;
import selrivan.behaviors.interfaces.IsVisible;
import selrivan.behaviors.interfaces.Object2d;

public class Visible2d implements CanAnimate, Object2d, WalkBehavior.CanWalk, CanRotate, IsVisible, CanFade
{

	/**
	 * image_coords is scratch space that every draw overwrites in place. handle is an offset that
	 * is added only when useHandle is true.
	 */
	protected gkCoord coords, image_coords, handle;
	protected gkImage image;
	protected int alpha, color;
	protected double rotation;
	protected boolean hFlip, vFlip;
	protected long ID;

	public Visible2d()
	{
		set_ID();
		coords = new gkCoord(0,0);
		image_coords = new gkCoord(0,0);
		handle = new gkCoord(0,0);
		alpha = 255;
		color = 0xFFFFFF;
		hFlip = false;
		vFlip = false;
		rotation = 0;
		image = null;
	}

	public Visible2d(double x, double y)
	{
		set_ID();
		coords = new gkCoord(x, y);
		// image_coords starts at x,y but is recomputed on every draw, so this value is never used
		// for drawing.
		image_coords = new gkCoord(x, y);
		handle = new gkCoord(0,0);
		alpha = 255;
		color = 0xFFFFFF;
		hFlip = false;
		vFlip = false;
		rotation = 0;
		image = null;
	}

	public void drawMe(boolean useHandle)
	{
		drawMe(useHandle, null, 0, 0);
	}
	public void drawMe(boolean useHandle, double xOffset, double yOffset)
	{
		drawMe(useHandle, null, xOffset, yOffset);
	}
	/**
	 * bc chooses between the one- and two-argument image.draw. Both public overloads pass null, so
	 * only subclasses reach the two-argument form.
	 */
	protected void drawMe(boolean useHandle, gkCoord bc, double xOffset, double yOffset)
	{
		BehaviorMethods.set_image_options(this);
		setImageCoords(useHandle, xOffset, yOffset);
		if(bc == null) {image.draw(image_coords);}
		else {image.draw(image_coords, bc);}
		BehaviorMethods.reset_image_options(this);
	}

	/**
	 * Example: with coords (10,20), handle (-5,-5) and offsets (2,0), useHandle true gives (7,15)
	 * and false gives (12,20). The coords themselves are never changed.
	 */
	protected void setImageCoords(boolean useHandle, double xOffset, double yOffset)
	{
		double my_x = (useHandle)?handle.get_x():0,
				my_y = (useHandle)?handle.get_y():0;
		image_coords.get_mutator().set(coords.get_x() + my_x + xOffset,
									   coords.get_y() + my_y + yOffset);
	}

	public final void set_alpha(int a) {
	    // Clamps to 0..255, so 300 becomes 255 and -4 becomes 0.
	    if (a < 0) { alpha = 0; } else if (a > 255) { alpha = 255; } else { alpha = a; }}
	public final double get_x() 		 {return coords.get_x();}
	public final double get_y() 		 {return coords.get_y();}
	public final gkCoord get_coords() 	 {return coords;}
	public final gkCoord get_handle() 	 {return handle;}
	public final int get_alpha() 		 {return alpha;}
	public final int get_color() 		 {return color;}
	public final double get_rotation() 	 {return rotation;}
	public final boolean get_hFlip() 	 {return hFlip;}
	public final boolean get_vFlip() 	 {return vFlip;}

	public long get_ID()   {return ID;}
	public gkImage get_image()  {return image;}
	public final void set_x(double x)
	{
		coords.get_mutator().set_x(x);
	}
	public final void add_x(double x)
	{
		// Reads the current x before writing, so the move is relative to the present position.
		coords.get_mutator().set_x(get_x() + x);
	}
	public final void set_y(double y)
	{
		coords.get_mutator().set_y(y);
	}
	public final void add_y(double y)
	{
		coords.get_mutator().set_y(get_y() + y);
	}
	public final void set_coords(gkCoord xy)
	{
		// Keeps the caller's gkCoord itself, so later changes made through either reference move
		// this object.
		coords = xy;
	}
	public final void set_image(gkImage i)
	{
		image = i;
	}
	public final void set_color(int color) {this.color = color;}
	/**
	 * Java's % keeps the sign of the dividend: 370 gives 10, -370 gives -10, and -30 stays -30, so
	 * results lie strictly between -360 and 360.
	 */
	public final void set_rotation(double r) {rotation = r % 360;}
	public final void set_hFlip(boolean b) {hFlip = b;}
	public final void set_vFlip(boolean b) {vFlip = b;}
	public final void set_handle(gkCoord pos) 	{handle = pos;}

	private void set_ID() 			{this.ID = SceneManager.getID();}

}
