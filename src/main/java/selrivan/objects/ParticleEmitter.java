package selrivan.objects;

import java.util.ArrayList;

import lorlario.GameWorld;
import lorlario.ppbehaviors.Drawable;

import pwgk.gkCoord;
import pwgk.gkImage;

/**
 * Subclasses supply updateParticle. They may override radiate to add particles on every update
 * while radiating is true.
 */
public abstract class ParticleEmitter extends Effect implements Drawable {

    protected ArrayList particles;
    boolean radiating;
    
    /**
     * When permanent is true, the emitter keeps radiating and never goes inactive until stop() is
     * called.
     */
    public ParticleEmitter(boolean permanent) {
        particles = new ArrayList();
        radiating = permanent;
    }
    
    public void redraw()
    {
    	GameWorld.drawInWorld(this);
    }
    
    public void drawMe(double drawOffsetX, double drawOffsetY)
    {
	Particle part;
	for (int i = 0; i < particles.size(); i++)
	{
	    part = (Particle) particles.get(i);
	    if (part == null)
		continue;
	    // Dead particles stay in the list but are skipped when drawing.
	    if (!part.isDead)
		part.draw(drawOffsetX, drawOffsetY);
	}
    }

    public void update()
    {
    	boolean allDead = true;
		
		// Another update for radiating effects?
		if (radiating)
		{
			radiate();
		}
		
		// Then, we'll update all the particles
		Particle part;
		for (int i = 0; i < particles.size(); i++) {
	    part = (Particle) particles.get(i);
	    if (part == null) {
                particles.remove(i);
                continue;
	    }
	    
	    part.frameAge++;
	    if(!part.isDead)
	    	allDead = false;
	    // This is double division, so a lifeSpan of 0 yields Infinity rather than throwing.
	    part.age = part.frameAge / (double) part.lifeSpan;
	    
	    // Now do the particle update, or remove the particle entirely.
	    if (part.frameAge > part.lifeSpan && !part.isDead)
	    {
	    	part.kill();
	    }
	    else 
	    {
	    	updateParticle(part);
		}
		}
		
		// If there's 0 particles left and we don't keep radiating, we're done.
		if (allDead && !radiating)
			active = false;
    	
    }

    /**
     * When the global limit is reached, this returns false and the particle is never stored.
     */
    public boolean addParticle(Particle part)
    {
        // If a particle exceeds the limit, it's fate is dead.
	if (!ParticleLimiter.requestParticle())
	    return false;
	
	particles.add(part);
	return true;
    }

    // For some shoddy "bookkeeping" during the initialization phase.
    public void generateBlankParticles(int numParts, int life, int type, gkImage image,
	    	double x, double y, double w, double h, 
            int numCoords, int numDoubles, int numInts)
    {
        Particle part;
        for(int i = 0; i < numParts; i++)
        {
            part = new Particle(life, type, image, x, y, w, h);
            part.coordParms = new gkCoord[numCoords];
            part.doubleParms = new double[numDoubles];
            part.intParms = new int[numInts];
            
            // The result is ignored, so fewer than numParts particles may end up in the list.
            this.addParticle(part);
        }
    }

    public abstract void updateParticle(Particle particle);

    public void radiate()
    {
    }

    public void stop()
    {
    	radiating = false;
    }

    // Update the particles a number of times so that they seem much older.
    public void fastForward(int frames)
    {
        // Each frame runs a full update, including radiate.
        for (int i = 0; i < frames; i++)
	    update();
    }
	
}
