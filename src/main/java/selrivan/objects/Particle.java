/*
 * Represents one particle: a frame counter and lifespan, plus a VisRectangle that carries all of
 * its visual state. The getters and setters below just forward to that rectangle. An owning
 * emitter increments frameAge, derives age from it and calls kill once frameAge passes lifeSpan.
 * kill marks the particle dead and returns its slot to ParticleLimiter. The three parameter arrays
 * hold per-particle data for the emitter, sized when blank particles are generated.
 */
package selrivan.objects;

import pwgk.gkCoord;
import pwgk.gkImage;

public class Particle
{
    ParticleEmitter parent; // The object that is controlling the particle behavior.
    protected VisRectangle visRect;
    /**
     * Starts at 0 and is incremented by the emitter once per update.
     */
    public int frameAge;
    public int lifeSpan;
    /**
     * Normalised age set by the emitter as frameAge / lifeSpan. For example, 30 of 60 frames gives
     * 0.5. It can exceed 1.0 on the frame the particle is killed (for example, 61/60).
     */
    public double age;
    public boolean isDead = false;
    /**
     * Set only by the first constructor; the second leaves it at 0.
     */
    public int particleType; // A hint for the parent so it knows which options to use.
    
    // Any number of parameters that you want to have per particle.
    public gkCoord[] coordParms;
    public double[] doubleParms;
    public int[] intParms;

    /**
     * Uses the given width and height regardless of the image's own size.
     */
    public Particle (int life, int type, gkImage image, double x, double y, double width,
	      double height)
    {
        age = 0.0;
	lifeSpan = life;
	particleType = type;

	visRect = new VisRectangle(x, y, width, height);
	visRect.set_image(image);
    }

    public Particle(int life, gkImage image, double x, double y)
    {
    	age = 0.0;
    	lifeSpan = life;
    	// Sizes the rectangle from the image when one is given, otherwise 16x16. The image,
    	// possibly null, is then stored the same way in both cases.
    	if(image != null)
    			visRect = new VisRectangle(x, y, image.width, image.height);
    	else
    		visRect = new VisRectangle(x, y, 16, 16);
    	set_image(image);
    }
    
    public void draw(double drawOffsetX, double drawOffsetY)
    {
    	visRect.drawMeParticle(drawOffsetX, drawOffsetY);
    }
    
    /**
     * Each call decrements the limiter's count once. The emitter only calls this for a particle
     * not yet dead, which keeps the count in step with added particles.
     */
    public void kill()
    {
        isDead = true;
	ParticleLimiter.releaseParticle();
    }
    
    public VisRectangle getVisRect()
    {
    	return visRect;
    }
    
    //  EVERYTHING BELOW IS FOR MOSTLY FOR ASSIMILATION OF VISUAL PARAMENTERS
    public final double get_x()
    {
    	return visRect.get_x();
    }
    
    public final double get_y()
    {
    	return visRect.get_y();
    }
    
    public final gkCoord get_coords()
    {
    	return visRect.get_coords();
    }
    
    public final int get_alpha()
    {
    	return visRect.get_alpha();
    }
    
    public final int get_color()
    {
    	return visRect.get_color();
    }
    
    public final double get_rotation()
    {
    	return visRect.get_rotation();
    }
    
    public final boolean get_hFlip()
    {
    	return visRect.get_hFlip();
    }
    
    public final boolean get_vFlip()
    {
    	return visRect.get_vFlip();
    }

    public double get_width()
    {
    	return visRect.get_width();
    }
    
    public double get_height()
    {
    	return visRect.get_height();
    }
    
    public gkImage get_image()
    {
    	return visRect.get_image();
    }
      
    public final void set_alpha(int alpha)
    {
    	visRect.set_alpha(alpha);
    }
    
    public final void set_x(double x)
    {
    	visRect.set_x(x);
    }
    
    public final void add_x(double x)
    {
    	visRect.add_x(x);
    }
    
    public final void set_y(double y)
    {
    	visRect.set_y(y);
    }
    
    public final void add_y(double y)
    {
    	visRect.add_y(y);
    }
    
    public final void set_coords(gkCoord coords)
    {
    	visRect.set_coords(coords);
    }
    
    public final void set_image(gkImage image)
    {
    	visRect.set_image(image);
    }
    
    public final void set_color(int rgb)
    {
    	visRect.set_color(rgb);
    }
    
    public final void set_rotation(double rotation)
    {
    	visRect.set_rotation(rotation);
    }
    
    public final void set_hFlip(boolean horizontal)
    {
    	visRect.set_hFlip(horizontal);
    }
    
    public final void set_vFlip(boolean vertical)
    {
    	visRect.set_vFlip(vertical);
    }
    
    public void set_width(double width)
    {
    	visRect.set_width(width);
    }
    
    public void set_height(double height)
    {
    	visRect.set_height(height);
    }

}
