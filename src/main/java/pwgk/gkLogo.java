/*
 * Runs a time-limited startup animation that fills a 256×256 bitmap with a moving plasma pattern,
 * colouring each pixel from a cycled palette, and stretches it to an 800×600 area. update()
 * advances the animation state and draw() renders from it. The first update() starts the timeout
 * and attaches the input listener. done() ends the animation on timeout, space, raw key 1 or a
 * mouse click, and detaches the listener.
 */
package pwgk;

/**
 * A simple one-time startup logo animation.
 */
public class gkLogo {
  
  /**
   * Eighty seconds, counted from the first update() call.
   */
  public final static int LOGO_TIMEOUT_MS = 80000;
  
  protected boolean is_done = false;
  /**
   * Zero until the first update(), which uses that zero to detect its first frame.
   */
  protected long    end_time_ms;
  
  protected LogoListener input_listener = new LogoListener();
  
  /**
   *  The image drawn to the screen, copied from the source pixels
   */
  protected gkImage image;
  
  /**
   *  The bitmap holding the source pixels
   */
  protected gkBitmap image_src;
  
  /**
   * The gradient drawn as the background before rendering logo effects.
   */
  protected gkBitmap gradient;
  
  /**
   * Advanced by 0.004 per update(); every time-varying term of the plasma reads it.
   */
  double phase = 0.0;
  
  /**
   * Added to each pixel's palette index, so the colours rotate one step per update() even when the
   * pattern barely moves.
   */
  protected int paletteCycle = 0;
  /**
   * Read only through wrap256, so indices stay within 0..255.
   */
  protected int[]  palette = {
    -15990766, -15925229, -15859690, -15728615, -15597540, -15400929, -15269853, -15073241,
    -14876628, -14680015, -14483402, -14221253, -14024639, -13762490, -13500340, -13303727, -13041577,
    -12844964, -12582814, -12386201, -12124053, -11927440, -11730828, -11599752, -11403140, -11272064,
    -11075453, -10944377, -10813302, -10682227, -10551152, -10420077, -10289002, -10157926, -10026851, -9895776,
    -9764701, -9633626, -9502552, -9371477, -9305939, -9174864, -9109326, -8978252, -8912714, -8847176,
    -8781639, -8716101, -8650564, -8585028, -8585027, -8519490, -8519489, -8453953, -8453952, -8453952,
    -8453950, -8388414, -8322877, -8257339, -8257338, -8191801, -8126263, -8060726, -8060725, -7929651,
    -7929652, -7798577, -7864114, -7864114, -7798578, -7864114, -7929650, -7995188, -8060726, -8191800,
    -8191802, -8322878, -8519488, -8519490, -8781639, -8912714, -9043789, -9240402, -9437013, -9633627,
    -9764702, -9961314, -10157927, -10354538, -10551151, -10682227, -10813302, -11009915, -11140990, -11337602,
    -11403140, -11599752, -11730828, -11861903, -11992978, -12124053, -12255129, -12451741, -12582816,
    -12779427, -12910502, -13041577, -13238190, -13369265, -13500339, -13631415, -13762490, -13959102,
    -14090178, -14221253, -14352328, -14483403, -14614478, -14680017, -14811091, -14942165, -15007704,
    -15138778, -15204317, -15335390, -15400929, -15532003, -15597540, -15663079, -15728616, -15794154,
    -15859692, -15925229, -16056302, -16056303, -16121840, -16121841, -16187379, -16187379, -16252916,
    -16252916, -16318453, -16318453, -16318453, -16318454, -16318454, -16383990, -16383990, -16383991,
    -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383992,
    -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991,
    -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991,
    -16383992, -16449528, -16449528, -16383992, -16383992, -16383992, -16383992, -16383992, -16383991,
    -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991,
    -16383991, -16383991, -16383991, -16383991, -16383990, -16383990, -16383990, -16383990, -16318454,
    -16383990, -16383990, -16383990, -16383990, -16383991, -16383991, -16383991, -16383991, -16383991,
    -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383991,
    -16383991, -16383991, -16383991, -16383991, -16383991, -16383991, -16383990, -16318454, -16318454,
    -16318454, -16318454, -16318454, -16318453, -16318454, -16318453, -16318454, -16318454, -16318454,
    -16383990, -16383991, -16383991, -16383991, -16449528, -16449528, -16449529, -16515065, -16515066,
    -16515066, -16515067, -16580603, -16580604, -16580604, -16646140, -16580605};
  
  /**
   * Default constructor.
   */
  public gkLogo() {}
  
  /**
   * Called lazily by the first draw(). The gkImage wraps image_src and is refreshed from it with
   * set() after each frame is computed.
   */
  protected void setup() {
    image_src    = new gkBitmap(256, 256);
    image_src.cls(0);
    image        = new gkImage(image_src);
    
    gradient = new gkBitmap(256, 256);
    gradient.gradient_fill(0, 0, 256, 256, 0xFFFF0000, 0xFFFFFF00, 0xFFFF8000, 0xFF000000, false);
  }
  
  public void done() {
    gk.input.remove_input_listener(input_listener);
    is_done = true;
  }
  
  /**
   * Renders the current frame of the logo animation and draws it to the
   * screen.
   */
  public void draw() {
    // After done(), draw() and update() do nothing, and update() returns false.
    if (is_done) return;
    
    if (image == null)
      setup();
    
    // Start from the gradient background.
    image_src.draw(gradient, 0, 0, false);
    
    {
      // Compute the plasma value of each pixel and look up its palette color.
      final int[] drawDataRef   = image_src.data;
  
      for (int x = 0; x < 256; x++) {  
        for (int y = 0; y < 256; y++) {
          // Maps pixel coordinates to roughly [-1, 1): x=0 gives -1.0, x=128 gives 0.0, x=255
          // gives about 0.992.
          double nx   = ((double) x / 128.0) - 1.0;
          double ny   = ((double) y / 128.0) - 1.0;
          
          double val = 0.0;
          // Rings centred on a point that orbits far from the image on a radius of 300, with a
          // small extra wobble; in view they appear as slowly sweeping bands.
          val += 1.0 * Math.sin(distance(x + Math.sin(phase / 10.0) * 300.0 + Math.sin(-phase / 7.0) * 30.0 - 128.0, y + Math.cos(phase / 10.0) * 300.0 + Math.cos(-phase / 7.0) * 10.0 - 128.0) / 30.0);
          val += 0.5 * Math.sin(((nx + ny) * 8.0) + phase * 12.0);
          val += 1.3 * Math.sin(distance(1.0 - nx + Math.sin(-(phase + 3.0) / 20.0) * 2.0 + Math.sin(-phase / 7.0) * 0.2 + 1.0, 1.0 - ny + Math.cos(-(phase + 3.0) / 20.0) * 1.25 + Math.cos(-phase / 7.0) * 0.2) * 6.0);
          
          // The swirl term twists each pixel's angle by an amount that grows with distance from
          // the centre and with phase.
          final double angle = Math.atan2(nx, ny);
          final double dist = distance(nx, ny);
          
          final double angleOffset = Math.PI * dist * 1.0 + (phase * 4.0);
          
          double finalangle = angle;
          finalangle -= angleOffset;
          
          
          final double zoom = dist;
          final double px = zoom * Math.cos(finalangle) - 1.0;
          final double py = zoom * Math.sin(finalangle) - 1.0;
          val += 0.3 * Math.sin(distance(px, py) * 4.0);
          
          // Scale the summed value.
          val = (val) / 2.0;
          
          // The four amplitudes sum to 3.1, so val lies within about ±1.55, and val*255 within
          // about ±395. Negative and large indices are common, which is why wrap256 is needed.
          drawDataRef[y * 256 + x] = palette[wrap256((int)(val * 255.0) + paletteCycle)];
        }
      }
    }
    
    image.set(image_src);
    // Stretches the 256×256 image to fill an 800×600 area at the origin.
    image.draw(0.0, 0.0, 800.0, 600.0);
  }
  
  /**
   * Returns true while the animation should keep running, and false once done.
   */
  public boolean update() {
    if (is_done) return false;
    
    if (end_time_ms == 0) {
      // First frame: start the timeout and listen for input.
      end_time_ms = System.currentTimeMillis() + LOGO_TIMEOUT_MS;
      gk.input.add_input_listener(input_listener);
    } else {
      // Only checked from the second call on; a timeout calls done(), but this call still advances
      // state and returns true.
      if (System.currentTimeMillis() > end_time_ms) done();
    }
    
    phase += 0.004;
    
    ++paletteCycle;
    
    return true;
  }
  
  /**
   * Wraps any int into 0..255, even for negatives: 300 gives 44, -1 gives 255, -256 gives 0 and
   * -257 gives 255.
   */
  public int wrap256(int z) {
    if(z >= 0) {
      return z % 256;
    } else {
      return 255 - ((-z - 1) % 256);
    }
  }
  
  public double distance(double x, double y) {    
    return Math.sqrt(x*x + y*y);
  }
  
  
  public class LogoListener
  extends gkInput.ListenerAdapter {
    
    /**
     * Acts on release, not press, so the key that ends the logo has already been pressed when the
     * logo closes.
     */
    public void key_released(gkInput.Event e) {
      if (e.ascii_key == ' ') gkLogo.this.done();
      // Raw key 1 is escape.
      if (e.raw_key == 1) gkLogo.this.done();
    }
    
    public void mouse_clicked(gkInput.Event e) {
      gkLogo.this.done();
    }
  }
  
}
