package selrivan.objects;

public class MathUtil
{

    /**
     * From a given number, this gets the smallest power of two not below it.
     * @param n the desired seed
     * @return  The enclosing power of two
     */
    public static int enclosingPowerOfTwo(double n)
    {
        int answer = 1;
        // Examples: 100 gives 128, 128 stays 128, and any n at or below 1 gives 1.
        while( answer < n )
        {
            answer <<= 1;
        }
        return answer;
    }
    
    /**
     * Calculates -2 * t^3 + 3 * t^2.
     * @param t  Parameter [0,1].
     * @return  The sCurve value.
     */
    public static double sCurve(double t)
    {
    	// Gives 0 at t=0, 0.5 at t=0.5 and 1 at t=1, with zero slope at both ends.
    	return -2*t*t*t + 3*t*t;
    }
    
    /**
     * Returns a value [outMin, outMax] depending on the rule
     * f:[min, max] -> [0,1] -> g:[0,1] -> [outMin, outMax] : x -> -2 * t^3 + 3 * t^2 , t = (x - min)/(max - min).
     * @param x Parameter [min,max].
     * @param min  Lower bound of the input range.
     * @param max  Upper bound of the input range.
     * @param outMin  Lower bound of the output range.
     * @param outMax  Upper bound of the output range.
     * @return  f(x).
     */
    public static double sCurve(double x, double min, double max, double outMin, double outMax)
    {
    	// There is no clamping, so x outside [min, max] gives t outside [0, 1]. If max equals min,
    	// the division yields NaN or infinity, not an exception. Example: x=5 in [0,10] mapped to
    	// [100,200] gives t=0.5 and 150.
    	x = (x - min)/(max - min);
    	return sCurve(x) * (outMax - outMin) + outMin;
    }

}
