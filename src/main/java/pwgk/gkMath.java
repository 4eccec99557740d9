package pwgk;

/**
 * This class contains useful mathematical functions for wrapping, randomness
 * and the like.
 */
public class gkMath {
  
  public static double mod_non_neg(double x, double n) {
    // For x=-1 and n=3, the cast truncates -0.33 to 0, so ret is -1. Adding n gives 2, so the
    // result lies in [0, n) for positive n.
    double ret = x - ((int)(x / n) * n);
    if (ret < 0.0) ret += n;
    
    return ret;
  }
  
  /**
   * General number wrap into the inclusive range [min, max].
   * For the range [0,2], val in [-1,3] goes to [2,0,1,2,0].
   */
  public static int wrap(int val, int min, int max) {
    final int lo    = (val - min);
    // max must be at least min. A range of 0 would divide by zero.
    final int range = (max - min + 1);
    int wrapped = lo - (lo / range) * range + min;
    
    // Integer division truncates toward zero, so the remainder can be
    // negative; add the range to bring it back above min.
    if (wrapped < min) wrapped += range;
    
    return wrapped;
  }
  
  /**
   * General number wrap into the range [min, max).
   * For the range [0,2], val in [-1,3] goes to [1,0,1,0,1].
   */
  public static double wrapf(double val, double min, double max) {
    final double lo    = (val - min);
    final double range = (max - min);
    // The int cast truncates toward zero, like the int version. range must be nonzero.
    double wrapped = lo - (((int) (lo / range)) * range) + min;
    
    // Truncation toward zero can leave a negative remainder; add the range
    // to bring it back above min.
    if (wrapped < min) wrapped += range;
    
    return wrapped;
  }
  
  /**
   * Returns a random int from an inclusive range.
   */
  public static int random(int min, int max) {
    // For min=1 and max=6, the product lies in [0, 6) and truncates to 0..5, giving 1..6.
    return min + (int)(Math.random() * (max - min + 1));
  }
  
  /**
   * Returns a random double from the range [min, max).
   */
  public static double random(double min, double max) {
    return min + (Math.random() * (max - min));
  }
  
  /**
   * Assumes min <= max. Values below min are checked first.
   */
  public static int clamp(int sample, int min, int max) {
    if(sample < min) return min;
    if(sample > max) return max;
    
    return sample;
  }
  
  public static double clamp(double sample, double min, double max) {
    if(sample < min) return min;
    if(sample > max) return max;
    
    return sample;
  }
  
}
