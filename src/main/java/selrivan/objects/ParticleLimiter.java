/*
 * Keeps a global count of live particles across all emitters, capped at maxParticles.
 */
package selrivan.objects;

public class ParticleLimiter
{
    public static int maxParticles = 100;
    public static int activeParticles = 0;
    
    public static void setMaxParticles(int max)
    {
    	// Existing particles are kept when the cap is lowered; requests simply fail until the
    	// count drops below the new cap.
    	maxParticles = max;
    }
    
    public static boolean requestParticle()
    {
    	if(activeParticles < maxParticles)
    	{
    		activeParticles++;
    		return true;
    	}
    	else
    		return false;
    }
    
    public static void releaseParticle()
    {
    	// Clamped so extra releases cannot drive the count negative.
    	activeParticles--;
    	if(activeParticles < 0)
    		activeParticles = 0;
    }
    
    public static void releaseAllParticles()
    {
    	activeParticles = 0;
    }
    
    public static int getActiveParticles()
    {
        return activeParticles;
    }
    
}
