/*
 * A Visible2d with a width/height pair stored in one gkCoord. It offers drawing variants, a
 * point-in-rectangle test and centre/edge anchor points computed from position and size. The size
 * setters mutate that coord in place, so a reference obtained from get_dimensions reflects later
 * changes.
 */
package selrivan.objects;

import pwgk.gkCoord;

import selrivan.behaviors.BehaviorMethods;
import selrivan.behaviors.interfaces.Rectangular;
import selrivan.behaviors.interfaces.Spacial;

public class VisRectangle extends Visible2d implements Rectangular, Spacial
{
   protected gkCoord dimensions;
  
   public VisRectangle(double x, double y, double width, double height)
   {
	   super(x, y);
	   this.dimensions = new gkCoord(width, height);
   }
   
   public void drawMeRect(boolean fillTopLeft)
   {
	   this.drawMe(fillTopLeft, this.dimensions, 0.0 , 0.0);
   }
   
   public void drawMeRect(boolean fillTopLeft, double drawOffsetX, double drawOffsetY)
   {
	   this.drawMe(fillTopLeft, this.dimensions, drawOffsetX , drawOffsetY);
   }
   
   /**
    * Applies this rectangle's alpha, colour, rotation and flips to the image, draws it, then
    * restores the defaults. The restore matters because one image can be shared:
    * generateBlankParticles gives every particle the same image. Without it, the next draw would
    * inherit these settings.
    */
   public void drawMeParticle(double drawOffsetX, double drawOffsetY)
   {
	   setImageCoords(false, drawOffsetX, drawOffsetY);
	   image.set_alpha(this.get_alpha());
	   image.set_rgb(this.get_color());
	   image.set_degrees(this.get_rotation());
	   image.set_hflip(this.get_hFlip());
	   image.set_vflip(this.get_vFlip());
	   image.draw(image_coords, this.dimensions);
	   image.set_alpha(255);
	   image.set_rgb(0xFFFFFF);//reset to defaults (white)
	   image.set_degrees(0.0);
	   image.set_hflip(false);
	   image.set_vflip(false);
   }   
   
   public void drawMeQuad(gkCoord handle1, gkCoord handle2, gkCoord handle3, gkCoord handle4, double drawOffsetX, double drawOffsetY)
   {
	   BehaviorMethods.set_image_options(this);
	   gkCoord offsets = new gkCoord(drawOffsetX, drawOffsetY);
	   image.draw(handle1.plus(offsets), handle2.plus(offsets), handle3.plus(offsets), handle4.plus(offsets));
	   BehaviorMethods.reset_image_options(this);
   }
   
   /**
    * Edges count as inside. With x=10 and width=20, testX 10 and 30 pass, while 30.5 fails.
    */
   public boolean inCollisionBounds(double testX, double testY)
   {
	   if(testX < this.get_x() || testY < this.get_y() 
	      || testX > this.get_x() + this.get_width()
	      || testY > this.get_y() + this.get_height())
		   return false;
	   else
	      return true;
   }
   
   /**
    * For example, x=10, y=20, width=40 and height=10 give a centre of (30, 25).
    */
   public gkCoord getCenter()
   {
	   return new gkCoord(this.get_x() + .5 * this.get_width(), 
			   	this.get_y() + .5 * this.get_height());
   }
   
   public gkCoord getTopCenter()
   {
	   return new gkCoord(this.get_x() + .5 * this.get_width(), 
			   	this.get_y());
   }
   
   public gkCoord getLeftCenter()
   {
	   return new gkCoord(this.get_x(), 
			   	this.get_y() + .5 * this.get_height());
   }
   
   public gkCoord getRightCenter()
   {
	   return new gkCoord(this.get_x() + this.get_width() , 
			   	this.get_y() + .5 * this.get_height());
   }
   
   public gkCoord getBottomCenter()
   {
	   return new gkCoord(this.get_x() + .5 * this.get_width(), 
			   	this.get_y() + this.get_height());
   }
   
   public final void set_handleCenter()
   {
	   // Puts the handle at half the size. For example, a 64x32 rectangle gets handle (32, 16).
	   this.set_handle(new gkCoord(this.get_width()/2.0, this.get_height()/2.0));
   }
   
   public gkCoord get_dimensions()
   {
	   return this.dimensions;
   }
   
   public void set_dimensions(double newWidth, double newHeight)
   {
	   // Written through the coord's mutator, so the existing dimensions object is changed rather
	   // than replaced.
	   this.dimensions.get_mutator().set(newWidth, newHeight);
   }
   
   public void set_width(double newWidth)
   {
	   this.dimensions.get_mutator().set_x(newWidth);
   }
   
   public void set_height(double newHeight)
   {
	   this.dimensions.get_mutator().set_y(newHeight);
   }
   
   public double get_width()
   {
	   return this.dimensions.get_x();
   }
   
   public double get_height()
   {
	   return this.dimensions.get_y();
   }
}
