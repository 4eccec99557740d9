/*
 * Creates a gkApp by class name and steps it. Each step feeds queued mouse, key and focus events
 * into gk.input, updates the game, clears an 800x600 back buffer to black and redraws into it
 * through Java2D, then copies it to the window canvas if a window was opened. main paces these
 * steps at 60 per second until quit is set, while a headless caller steps by hand. Images sit in a
 * table of slots, reused lowest free slot first, each holding a texture rectangle or a meta image
 * drawn through its own render(). Sounds are only marked as loaded or not.
 */
package pwgk;

import java.awt.AlphaComposite;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import javax.imageio.ImageIO;
import javax.swing.JFrame;

/**
 * Stand-in for the Plasma Core engine's native side (libpwgk forwards every native here) and for
 * the executable that ran the game: image and sound tables, Java2D drawing into an 800x600 back
 * buffer shown in a window (or kept off screen when headless), mouse and keyboard fed into gk.input
 * as DirectInput scan codes, and the 60 Hz loop. Sound is silent bookkeeping. Not a new engine.
 *
 * Start: java -Djava.library.path=target -cp target/classes:data pwgk.gkHost lorlario.LorlaRio
 */
public class gkHost {
  
  public static final int WIDTH = 800, HEIGHT = 600;
  
  // input events queued for the next update: {kind, a, b}
  public static final int MOVE = 0, PRESS = 1, RELEASE = 2, KEY_PRESS = 3, KEY_RELEASE = 4, FOCUS = 5;
  static final ConcurrentLinkedQueue<int[]> events = new ConcurrentLinkedQueue<int[]>();
  
  static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
  static final BufferedImage back = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
  static final Graphics2D g = back.createGraphics();
  static AffineTransform meta_transform = new AffineTransform();
  static int meta_alpha = 255;
  
  public static gkApp app;
  public static boolean quit = false;
  static boolean fullscreen = false;
  static JFrame frame;
  static Canvas canvas;
  static int mouse_x, mouse_y;
  static boolean focused = true;
  static final HashSet<Integer> held_keys = new HashSet<Integer>();
  
  /** An image table entry: a rectangle of a texture, or a meta image drawn through its render(). */
  static class Entry {
    BufferedImage texture;
    int x, y, w, h;
    gkMetaImage meta;
  }
  static final ArrayList<Entry> images = new ArrayList<Entry>();
  static final ArrayList<Boolean> sounds = new ArrayList<Boolean>();
  
  //////////  The host: start, loop, input ///////////////////////////
  
  public static void main(String[] args) throws Exception {
    start(args[0], false);
    long next = System.nanoTime();
    while (!quit) {
      step();
      next += 1000000000L / 60;
      long wait = next - System.nanoTime();
      if (wait > 0)
        Thread.sleep(wait / 1000000, (int)(wait % 1000000));
      else
        next = System.nanoTime();
    }
    System.exit(0);
  }
  
  /** Creates the app class, sets it up and initialises it; a headless host is stepped by its caller. */
  public static gkApp start(String app_class, boolean headless) throws Exception {
    app = (gkApp)Class.forName(app_class).getDeclaredConstructor().newInstance();
    app.setup_gk(WIDTH, HEIGHT);
    if (!headless)
      open_window(app.get_default_window_title());
    app.call_init();
    return app;
  }
  
  /** One tick: input, update, redraw, present. */
  public static void step() {
    drain_input();
    app.call_update_game_state();
    if (quit)
      return;
    g.setTransform(new AffineTransform());
    g.setClip(null);
    g.setComposite(AlphaComposite.SrcOver);
    g.setColor(Color.BLACK);
    g.fillRect(0, 0, WIDTH, HEIGHT);
    app.call_redraw(WIDTH, HEIGHT);
    if (canvas != null) {
      java.awt.Graphics screen = canvas.getGraphics();
      screen.drawImage(back, 0, 0, null);
      screen.dispose();
    }
  }
  
  /** Queues an input event for the next update, as the window does. */
  public static void post(int kind, int a, int b) {
    events.add(new int[] { kind, a, b });
  }
  
  /** Feeds queued events to gk.input, stopping at a second change of the same button or key. */
  static void drain_input() {
    HashSet<Integer> changed = new HashSet<Integer>();
    int[] e;
    while ((e = events.peek()) != null) {
      if (e[0] != MOVE && e[0] != FOCUS && !changed.add(e[0] < KEY_PRESS ? e[1] : 1000 + e[1]))
        return;
      events.poll();
      switch (e[0]) {
        case MOVE:
          gk.input.process_mouse_move(e[1], e[2], e[1] - mouse_x, e[2] - mouse_y);
          mouse_x = e[1];
          mouse_y = e[2];
          break;
        case PRESS: gk.input.process_mouse_press(e[1]); break;
        case RELEASE: gk.input.process_mouse_release(e[1]); break;
        case KEY_PRESS: gk.input.process_key_press(e[1]); break;
        case KEY_RELEASE: gk.input.process_key_release(e[1]); break;
        case FOCUS: gk.input.process_window_focus_change(e[1] != 0); break;
      }
    }
  }
  
  static void open_window(String title) {
    frame = new JFrame(title);
    canvas = new Canvas();
    canvas.setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));
    canvas.setIgnoreRepaint(true);
    canvas.setFocusTraversalKeysEnabled(false);
    frame.add(canvas);
    frame.setResizable(false);
    frame.pack();
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    MouseAdapter mouse = new MouseAdapter() {
      public void mouseMoved(MouseEvent e) { post(MOVE, e.getX(), e.getY()); }
      public void mouseDragged(MouseEvent e) { post(MOVE, e.getX(), e.getY()); }
      public void mousePressed(MouseEvent e) { post(MOVE, e.getX(), e.getY()); post(PRESS, button(e), 0); }
      public void mouseReleased(MouseEvent e) { post(RELEASE, button(e), 0); }
    };
    canvas.addMouseListener(mouse);
    canvas.addMouseMotionListener(mouse);
    canvas.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        int dik = scan_code(e);
        if (dik != 0 && held_keys.add(dik))   // the system's auto-repeat is dropped
          post(KEY_PRESS, dik, 0);
      }
      public void keyReleased(KeyEvent e) {
        int dik = scan_code(e);
        if (held_keys.remove(dik))
          post(KEY_RELEASE, dik, 0);
      }
    });
    frame.addWindowFocusListener(new WindowAdapter() {
      public void windowGainedFocus(WindowEvent e) {
        if (!focused)
          post(FOCUS, 1, 0);
        focused = true;
      }
      public void windowLostFocus(WindowEvent e) {
        focused = false;
        for (int dik : held_keys)
          post(KEY_RELEASE, dik, 0);
        held_keys.clear();
        post(FOCUS, 0, 0);
      }
    });
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { quit = app.on_close_request(); }
    });
    frame.setVisible(true);
    canvas.requestFocus();
  }
  
  static int button(MouseEvent e) {
    return e.getButton() == MouseEvent.BUTTON1 ? 0 : e.getButton() == MouseEvent.BUTTON3 ? 1 : 2;
  }
  
  /** AWT key to DirectInput scan code: characters through gkConstants.Keys, then the other keys the game reads. */
  static int scan_code(KeyEvent e) {
    int code = e.getKeyCode();
    boolean right = e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT;
    switch (code) {
      case KeyEvent.VK_SHIFT: return right ? 0x36 : 0x2A;
      case KeyEvent.VK_CONTROL: return right ? 0x9D : 0x1D;
      case KeyEvent.VK_ALT: return 0x38;
      case KeyEvent.VK_QUOTE: return 0x28;
      case KeyEvent.VK_BACK_QUOTE: return 0x29;
      case KeyEvent.VK_HOME: return 0xC7;
      case KeyEvent.VK_END: return 0xCF;
      case KeyEvent.VK_LEFT: return 0xCB;
      case KeyEvent.VK_RIGHT: return 0xCD;
      case KeyEvent.VK_ENTER: return e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD ? 0x9C : 0x1C;
    }
    if (code > 0 && code < 128)
      for (int dik = 1; dik < 256; dik++)
        if (gkConstants.Keys.raw_to_ascii_lc[dik] == Character.toLowerCase((char)code))
          return dik;
    return 0;
  }
  
  //////////  gk, gkApp ///////////////////////////
  
  static synchronized void log(String data) { out.println(data); }
  static String get_commandline_str() { return ""; }
  static void stop_thread(Thread th) { th.interrupt(); }
  static void end_program() { quit = true; }
  
  //////////  gkAudio: silent bookkeeping ///////////////////////////
  
  static synchronized int get_available_sound_index() { return reserve(sounds, Boolean.FALSE); }
  static synchronized void unload_sound(int index) { if (index >= 0 && index < sounds.size()) sounds.set(index, null); }
  static synchronized boolean native_set_sound(int index, String file, boolean repeat) {
    boolean found = gkHost.class.getResource(file) != null || new File(file.substring(1)).exists();
    if (found)
      sounds.set(index, Boolean.TRUE);
    return found;
  }
  static synchronized boolean native_set_duplicate_sound(int index, int source) {
    boolean found = source >= 0 && source < sounds.size() && sounds.get(source) == Boolean.TRUE;
    if (found)
      sounds.set(index, Boolean.TRUE);
    return found;
  }
  /**
   * No sound is ever heard here: play does nothing, is_playing always gives false and get_position
   * gives 0, whereas an audio engine would play the loaded clip.
   */
  static void play(int index) {}
  static void pause(int index) {}
  static void set_position(int index, int ms) {}
  static int get_position(int index) { return 0; }
  static boolean is_playing(int index) { return false; }
  static void set_repeat(int index, boolean repeat) {}
  static void set_volume(int index, double volume) {}
  static void set_pan(int index, double pan) {}
  static void set_pitch_shift(int index, double shift) {}
  
  //////////  gkGfx: window, image table ///////////////////////////
  
  static void show_mouse(boolean show) {
    if (canvas != null && !show)
      canvas.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(
          new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), new Point(), "none"));
  }
  static boolean is_fullscreen() { return fullscreen; }
  static void set_fullscreen(boolean b) { fullscreen = b; }
  
  /** The lowest free slot, reserved at once with an empty value. */
  static <T> int reserve(ArrayList<T> table, T empty) {
    int index = table.indexOf(null);
    if (index < 0) {
      index = table.size();
      table.add(null);
    }
    table.set(index, empty);
    return index;
  }
  
  static synchronized int get_available_index() { return reserve(images, new Entry()); }
  
  static synchronized Entry entry(int index) {
    return index >= 0 && index < images.size() ? images.get(index) : null;
  }
  
  static synchronized void native_set_image(int index, int src_index, int src_x, int src_y, int src_w, int src_h) {
    Entry src = entry(src_index), e = new Entry();
    if (src != null) {
      e.texture = src.texture;
      e.meta = src.meta;
      e.x = src.x + src_x;
      e.y = src.y + src_y;
    }
    e.w = src_w;
    e.h = src_h;
    images.set(index, e);
  }
  
  static synchronized void native_set_image(int index, gkMetaImage src_mi) {
    Entry e = new Entry();
    e.meta = src_mi;
    e.w = src_mi.get_render_width();
    e.h = src_mi.get_render_height();
    images.set(index, e);
  }
  
  static synchronized void native_set_image(int index, gkBitmap src_bmp) {
    Entry e = new Entry();
    if (src_bmp.data != null && src_bmp.width > 0 && src_bmp.height > 0 && src_bmp.data.length >= src_bmp.width * src_bmp.height) {
      e.texture = new BufferedImage(src_bmp.width, src_bmp.height, BufferedImage.TYPE_INT_ARGB);
      e.texture.setRGB(0, 0, src_bmp.width, src_bmp.height, src_bmp.data, 0, src_bmp.width);
      e.w = src_bmp.width;
      e.h = src_bmp.height;
    }
    images.set(index, e);
  }
  
  static synchronized void native_set_duplicate_image(int index, int old_index) {
    native_set_image(index, old_index, 0, 0, entry(old_index).w, entry(old_index).h);
  }
  
  static synchronized void native_unload_image(int index) {
    if (entry(index) != null)
      images.set(index, null);
  }
  
  static synchronized void native_unload_all_images() { images.clear(); }
  static void set_alpha_src(int base_index, int alpha_index) {}
  
  /** UVs are normalised to the whole texture; the stand-in clamps them instead of wrapping. */
  static void set_uv(int index, float u1, float v1, float u2, float v2) {
    Entry e = entry(index);
    if (e == null || e.texture == null)
      return;
    int tw = e.texture.getWidth(), th = e.texture.getHeight();
    e.x = (int)Math.floor(Math.max(0, u1) * tw);
    e.y = (int)Math.floor(Math.max(0, v1) * th);
    e.w = (int)Math.ceil(Math.min(1, u2) * tw) - e.x;
    e.h = (int)Math.ceil(Math.min(1, v2) * th) - e.y;
  }
  
  static gkBitmap load_png(String file) {
    InputStream resource = gkHost.class.getResourceAsStream(file);
    try (InputStream in = resource != null ? resource : new FileInputStream(file.substring(1))) {
      BufferedImage img = ImageIO.read(in);
      gkBitmap bmp = new gkBitmap(img.getWidth(), img.getHeight());
      img.getRGB(0, 0, bmp.width, bmp.height, bmp.data, 0, bmp.width);
      return bmp;
    } catch (Exception ex) {
      return null;
    }
  }
  
  static gkBitmap get_bitmap(int index) { return null; }
  static boolean set_render_target(int index) { return false; }
  static int native_create_render_target(int w, int h) { return -1; }
  
  //////////  gkGfx: drawing ///////////////////////////
  
  /** The image at (x,y) by its handle, scaled to w x h (negative: flipped), turned by angle; argb tints it. */
  static void draw(int index, double x, double y, double w, double h, double hx, double hy, double angle, int argb, int flags) {
    Entry e = entry(index);
    int alpha = (argb >>> 24) * meta_alpha / 255;
    if (e == null || e.w <= 0 || e.h <= 0 || w == 0 || h == 0 || alpha == 0)
      return;
    double sx = w / e.w, sy = h / e.h;
    AffineTransform t = new AffineTransform(meta_transform);
    t.translate(x, y);
    t.rotate(angle);
    if (e.meta != null) {
      t.scale(sx, sy);
      t.translate(-hx, -hy);
      draw_meta(e.meta, t, alpha);
      return;
    }
    if (e.texture == null)
      return;
    t.translate(-hx * Math.abs(sx), -hy * Math.abs(sy));
    t.scale(sx, sy);
    t.translate(sx < 0 ? -e.w : 0, sy < 0 ? -e.h : 0);   // mirrored in place
    draw_texture(e, t, alpha, argb, flags);
  }
  
  static void draw_texture(Entry e, AffineTransform t, int alpha, int argb, int flags) {
    g.setTransform(t);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, (flags & 4) != 0
        ? RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR : RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    BufferedImage src = e.texture;
    int x = e.x, y = e.y;
    if ((argb & 0xFFFFFF) != 0xFFFFFF) {   // tinted copy of the rectangle
      src = new BufferedImage(e.w, e.h, BufferedImage.TYPE_INT_ARGB);
      for (int j = 0; j < e.h; j++)
        for (int i = 0; i < e.w; i++) {
          int p = e.texture.getRGB(Math.min(e.x + i, e.texture.getWidth() - 1), Math.min(e.y + j, e.texture.getHeight() - 1));
          src.setRGB(i, j, p & 0xFF000000 | ((p >> 16 & 255) * (argb >> 16 & 255) / 255) << 16
              | ((p >> 8 & 255) * (argb >> 8 & 255) / 255) << 8 | (p & 255) * (argb & 255) / 255);
        }
      x = y = 0;
    }
    g.drawImage(src, 0, 0, e.w, e.h, x, y, x + e.w, y + e.h, null);
  }
  
  /** Draws a meta image through its own render(), its draws transformed and faded with it. */
  static void draw_meta(gkMetaImage meta, AffineTransform t, int alpha) {
    AffineTransform saved_transform = meta_transform;
    int saved_alpha = meta_alpha;
    meta_transform = t;
    meta_alpha = alpha;
    try {
      meta.render(null);
    } finally {
      meta_transform = saved_transform;
      meta_alpha = saved_alpha;
    }
  }
  
  static void native_draw_scale(int index, double x, double y, double w, double h, double hx, double hy, int argb, int flags) {
    draw(index, x, y, w, h, hx, hy, 0, argb, flags);
  }
  
  static void native_draw_rotate(int index, double x, double y, double w, double h, double hx, double hy, double angle, int argb, int flags) {
    draw(index, x, y, w, h, hx, hy, angle, argb, flags);
  }
  
  /** Corners A (top left), B, C, D of the image: two affine triangles, A-B-D and C-D-B. */
  static void native_draw_arbitrary(int index, double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4, int argb, int flags) {
    Entry e = entry(index);
    int alpha = (argb >>> 24) * meta_alpha / 255;
    if (e == null || e.texture == null || e.w <= 0 || e.h <= 0 || alpha == 0)
      return;
    g.setTransform(new AffineTransform());
    java.awt.Shape clip = g.getClip();
    for (int half = 0; half < 2; half++) {
      double[] p = half == 0 ? new double[] { x1, y1, x2, y2, x4, y4 } : new double[] { x3, y3, x4, y4, x2, y2 };
      Path2D.Double triangle = new Path2D.Double();
      triangle.moveTo(p[0], p[1]);
      triangle.lineTo(p[2], p[3]);
      triangle.lineTo(p[4], p[5]);
      triangle.closePath();
      double sign = half == 0 ? 1 : -1;
      AffineTransform t = new AffineTransform((p[2] - p[0]) * sign / e.w, (p[3] - p[1]) * sign / e.w,
          (p[4] - p[0]) * sign / e.h, (p[5] - p[1]) * sign / e.h, p[0], p[1]);
      if (half == 1)
        t.translate(-e.w, -e.h);
      t.preConcatenate(meta_transform);
      g.setTransform(meta_transform);
      g.clip(triangle);
      draw_texture(e, t, alpha, argb, flags);
      g.setTransform(new AffineTransform());
      g.setClip(clip);
    }
  }
  
  static void native_line(double x1, double y1, double x2, double y2, int color, int align) {
    g.setTransform(new AffineTransform());
    g.setComposite(AlphaComposite.SrcOver);
    g.setColor(new Color(color, true));
    g.drawLine((int)x1, (int)y1, (int)x2, (int)y2);
  }
  
  static void native_quad_fill(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4,
                               int color1, int color2, int color3, int color4, int align) {
    Path2D.Double quad = new Path2D.Double();
    quad.moveTo(x1, y1);
    quad.lineTo(x2, y2);
    quad.lineTo(x3, y3);
    quad.lineTo(x4, y4);
    quad.closePath();
    g.setTransform(new AffineTransform());
    g.setComposite(AlphaComposite.SrcOver);
    g.setColor(new Color(color1, true));
    g.fill(quad);
  }
  
  static void native_set_clip(int x, int y, int w, int h) {
    g.setTransform(new AffineTransform());
    g.setClip(x, y, Math.max(w, 0), Math.max(h, 0));
  }
}
