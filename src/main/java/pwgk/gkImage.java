package pwgk;

/** A wrapper to an image object, that is, the copy of a gkBitmap that can efficiently show up on screen. */
public class gkImage implements gkConstants.Gfx {
  protected static boolean point_filter_policy = false;
    public static void set_point_filter_policy(boolean usePointFilter) { point_filter_policy = usePointFilter; }

    /** If this is (-1), then this image is empty. */
  public int index = -1,
             width, height,
             color = 0xFFFFFFFF,
             flags;
  public double x_handle, y_handle,
                angle_rads;


  /** Loads the specified image file and returns it. If it failed to load, returns null instead. */
  public static gkImage create(String filename) {
    gkBitmap bmp = gkBitmap.create(filename);
    if (bmp==null) return null;
    else return new gkImage(bmp);
  }


  public gkImage() {
    // Reads the static policy only at construction, so changing it later leaves existing images as
    // they are.
    set_point_filter(point_filter_policy);
  }

  public gkImage(String filename) {
    this();
    gkBitmap bmp = gkBitmap.create(filename);
    // On failure this stays an empty image (index -1), where create() returns null.
    if (bmp!=null) set(bmp);
  }

  public gkImage(gkImage o) {
    this();
    // Gets its own index instead of sharing o.index, because unload() and finalize() release
    // whichever index the object holds.
    index    = gk.gfx.add_duplicate_image(o.index);
    width    = o.width;
    height   = o.height;
    x_handle = o.x_handle;
    y_handle = o.y_handle;
    color    = o.color;
    flags    = o.flags;
    angle_rads = o.angle_rads;
  }

  public gkImage(gkBitmap tex) {
    this();
    set(tex);
  }

  public gkImage(gkImage img,
                 int src_x, int src_y, int src_w, int src_h) {
    this();
    set(img, src_x, src_y, src_w, src_h);
  }

  public gkImage(gkMetaImage meta) {
    this();
    set(meta);
  }


  /** Treats this image as a reference to the specified file, until it is either unloaded or re-set. */
  public boolean load(String disk_filename) {
    gkBitmap bmp = gkBitmap.create(disk_filename);
    // On failure the current contents and size are left as they were.
    if (bmp==null) return false;
    else set(bmp);
    return true;
  }

  /** Creates a new reference to a subset of the specified image. */
  public void set(gkImage src, int src_x, int src_y, int src_w, int src_h) {
    // An empty or null source leaves this image, including its size, unchanged.
    if (src==null || !src.exists()) return;
    else if (index==-1) {
      index = gk.gfx.add_image(src.index, src_x, src_y, src_w, src_h);
    } else {
      gk.gfx.set_image(index, src.index, src_x, src_y, src_w, src_h);
    }
    width = src_w; height = src_h;
  }

  /** Forces the image to be a copy of the given bitmap, and adjusts its tex coords accordingly. */
  public void set(gkBitmap tex) {
    int w2, h2;
    // Rounds each side up to the next power of two, e.g. a 100x60 bitmap gives w2=128, h2=64; 1
    // stays 1.
    for (w2=1; w2<tex.width; w2 <<= 1) {}
    for (h2=1; h2<tex.height; h2 <<= 1) {}
    width = tex.width; height = tex.height;

    if (w2 == tex.width && h2 == tex.height) {
      // Already a power of two, so no need to resize:
      if (index==-1) index = gk.gfx.add_image(tex);
      else gk.gfx.set_image(index, tex);
      return;
    } else {
      // Not power of two, so resize:
      gkBitmap texnew = new gkBitmap(w2, h2);
      texnew.draw(tex, 0, 0, false);
      if (index==-1) index = gk.gfx.add_image(texnew);
      else gk.gfx.set_image(index, texnew);
      // Narrows the image to the original width x height corner of the padded texture, so the
      // padding drawn at 0,0 is never shown.
      gk.gfx.set_image(index, index,0,0, width, height);
    }
  }

  /** Forces the image to be a copy of the given dynamic meta-image, and adjusts its tex coords accordingly. */
  public void set(gkMetaImage meta) {
    if (index==-1) index = gk.gfx.add_image(meta);
    else gk.gfx.set_image(index, meta);
    width = meta.get_render_width();
    height = meta.get_render_height();
  }

  /** Retrieves the associated bitmap object, or null if this image is empty. */
  public gkBitmap to_bitmap() {
    if (index==-1) return null;
    return gk.gfx.get_bitmap(index);
  }

  public boolean exists() { return index != -1; }

  public void unload() {
    if (index==-1) return;
    gk.gfx.unload_image(index);
    // Reset so a second unload, such as the one from finalize(), does nothing.
    index = -1;
  }

  protected void finalize() { unload(); }



  /** Returns an array of references to rectangular sub-parts of this image. */
  public gkImage[] split_into_tiles(int columns, int rows) {
    // Tile size drops the remainder, e.g. width 100 in 3 columns gives 33-pixel tiles and the last
    // column of pixels is left out. Zero columns or rows throws ArithmeticException.
    gkImage part[] = new gkImage[columns*rows];
    int w = this.width/columns, h = this.height/rows;
    int n=0;

    for (int y=0; y<rows; y++) {
      for (int x=0; x<columns; x++) {
        // Each tile takes its own index cut from this image's, and copies colour, flags and angle
        // but not the handle.
        part[n] = new gkImage(this, x*w, y*h, w, h);
        part[n].color = this.color;
        part[n].flags = this.flags;
        part[n].angle_rads = this.angle_rads;
        n++;
      }
    }

    return part;
  }

  /** Uses the given image as the alpha source of this image. */
  public void set_alpha_source(gkImage alpha) {
    if (index==-1 || alpha.index==-1) return;
    gk.gfx.set_alpha_src(this.index, alpha.index);
  }


  /** Overrides the UV mapping for this image's texture.
   *  Parameters are in range [0,1], and correspond to
   *  where the rectangle to map will be anchored. */
  public void set_uv(float u1, float v1, float u2, float v2) {
    if (index==-1) return;
    gk.gfx.set_uv(index, u1,v1,u2,v2);
  }

  /** Overrides the offset added to the image's position. */
  public void set_handle(int flags) {
    double x = 0,
           y = 0,
           w = width,
           h = height;
    // Bits 1/2 center or right-align horizontally, bits 4/8 center or bottom-align vertically:
    if (0 != (flags & 1)) x += w/2f;
    else if (0 != (flags & 2)) x += w-1;
    if (0 != (flags & 4)) y += h/2f;
    else if (0 != (flags & 8)) y += h-1;

    x_handle = x; y_handle = y;
  }

  /** Overrides the offset added to the image's position. */
  public void set_handle(double x_handle, double y_handle) {
    this.x_handle = x_handle;
    this.y_handle = y_handle;
  }

  /** Overrides the offset added to the image's position. */
  public void set_handle(gkCoord c) {
    x_handle = c.x;
    y_handle = c.y;
  }


  /**
   * Flag bits: 1 hflip, 2 vflip, 4 point filter, 8 fixed colour, 0x30 blend mode.
   */
  public void set_point_filter(boolean is_pointfiltered) {
    if (is_pointfiltered) flags |= 4;
    else                  flags &=~4;
  }

  public void set_fixed_color(boolean is_fixedcolor_instead) {
    if (is_fixedcolor_instead) flags |= 8;
    else                       flags &=~8;
  }

  public void set_hflip(boolean is_hflipped) {
    if (is_hflipped) flags |= 1;
    else             flags &=~1;
  }

  public void set_vflip(boolean is_vflipped) {
    if (is_vflipped) flags |= 2;
    else             flags &=~2;
  }

  // Blend mode lives in bits 0x30:
  public void set_modulate() {
    // The old blend bits are cleared first, so the modes never combine; modulate is 0.
    flags &=~0x30;
    flags |= 0;
  }

  public void set_brighten() {
    flags &=~0x30;
    flags |= 0x10;
  }

  public void set_darken() {
    flags &=~0x30;
    flags |= 0x20;
  }

  public void set_overexpose() {
    flags &=~0x30;
    flags |= 0x30;
  }


  public void set_radians(double radians) {
    this.angle_rads = radians;
  }

  public void set_degrees(double degrees) {
    this.angle_rads = Math.toRadians(degrees);
  }


  public void set_color(int rgba) {
    this.color = rgba;
  }

  /**
   * Accepts either a plain 0..255 value or one already in the top byte. E.g. 0x80 becomes
   * 0x80000000, while 0x80000000 passes unchanged.
   */
  public void set_alpha(int alpha) {
    // A value in the low byte is moved up into the alpha byte:
    if ((alpha& 0xFF)!=0) alpha <<= 24;
    color = (color & 0xFFFFFF) | alpha;
  }

  public void set_rgb(int rgb) {
    color = (color & 0xFF000000) | (rgb & 0xFFFFFF);
  }


  public void draw(double x, double y) {
    draw(x, y, width, height);
  }
  public void draw(gkCoord c) {
    draw(c.x, c.y, width, height);
  }

  public void draw(double x, double y, double scale) {
    draw(x, y, width*scale, height*scale);
  }
  public void draw_scale(gkCoord c, double scale) {
    draw(c.x, c.y, width*scale, height*scale);
  }

  public void draw_subset(double x, double y,
                          double src_x, double src_y, double src_w, double src_h) {
    // Rebuilds the same power-of-two sizes set(gkBitmap) padded to, because the UVs are fractions
    // of the padded texture. E.g. width 100 gives w2=128, so src_x=32, src_w=16 maps to u
    // 0.25..0.375.
    int w2, h2;
    for (w2=1; w2<width; w2 <<= 1) {}
    for (h2=1; h2<height; h2 <<= 1) {}
    // Power-of-two dimension to texture coordinate ratios:
    double wratio = (double)src_w/w2,
           hratio = (double)src_h/h2;
    double u1 = src_x/w2,
           v1 = src_y/h2,
           u2 = u1+wratio,
           v2 = v1+hratio;
    set_uv((float)u1,(float)v1, (float)u2,(float)v2);
    this.draw(x, y, src_w, src_h);
    // The UV override stays until changed, so it is reset to the image's own region, width/w2 by
    // height/h2 (100/128 in the example above). Any earlier set_uv is not restored.
    set_uv(0,0,
           (float)width/w2, (float)height/h2);
  }

  public void draw_scale(double x, double y, double w,double h) {
    draw(x, y, this.width * w, this.height * h);
  }
  public void draw_scale(gkCoord c, gkCoord d) {
    draw(c.x, c.y, this.width * d.x, this.height * d.y);
  }

  public void draw(double x, double y, double w,double h) {
    if (index == -1) return;
    double handle_x = x_handle,
           handle_y = y_handle;
    int declared_color = color,
        declared_flags = flags;
    // Support flipping by setting negative dimensions:
    if (0 != (flags & 1)) w = -w;
    if (0 != (flags & 2)) h = -h;
    // Determine how much processing needs to happen:
    if (angle_rads == 0) {
      gk.gfx.draw_scale(index, x, y, w,h, handle_x, handle_y, declared_color, declared_flags);
    } else {
      gk.gfx.draw_rotate(index, x, y, w,h, handle_x, handle_y, angle_rads, declared_color, declared_flags);
    }
  }


  public void draw(gkCoord a, gkCoord b) {
    draw(a.x, a.y, b.x, b.y);
  }

  /** Draws the image at an arbitrary quadrilateral.
   *  No transformations occur. */
  public void draw(double x1, double y1,
                   double x2, double y2,
                   double x3, double y3,
                   double x4, double y4) {
    if (index == -1) return;
    gk.gfx.draw_arbitrary(index,
                          x1, y1,
                          x2, y2,
                          x3, y3,
                          x4, y4,
                          color, flags);
  }

  public void draw(gkCoord a, gkCoord b, gkCoord c, gkCoord d) {
    if (index == -1) return;
    gk.gfx.draw_arbitrary(index,
                          a.x, a.y,
                          b.x, b.y,
                          c.x, c.y,
                          d.x, d.y,
                          color, flags);
  }




  /** Truly dynamic image that is internally constructed using other gkImage objects. */
  public static class Composite implements gkMetaImage {
    public int width, height;
    public ObjVector layers = new ObjVector();

    public Composite(int width, int height) {
      this.width = width;
      this.height = height;
    }

    public Composite(String png_file) {
      gkBitmap bmp = gkBitmap.create(png_file);
      // On load failure the composite stays 0x0 with no layers.
      if (bmp!=null) break_apart(bmp);
    }

    public Composite(gkBitmap overBitmap) {
      break_apart(overBitmap);
    }


    public gkImage to_image() {
      return new gkImage(this);
    }


    /** Helper: Takes the given bitmap, and records it by
        breaking it up into point-filtered tiles of at most
        256x256 pixels, each drawn at its own offset. */
    public void break_apart(gkBitmap src) {
      width = src.width;
      height = src.height;
      // E.g. 600x300 gives columns at 0, 256 and 512 (widths 256, 256, 88) and rows of 256 and 44.
      for (int y=0; y<src.height; y+=256) {
        for (int x=0; x<src.width; x+=256) {
          int w = src.width - x;
          int h = src.height - y;
          if (w > 256) w = 256;
          if (h > 256) h = 256;
          gkBitmap sub = new gkBitmap(src, x, y, w, h);
          gkImage img = new gkImage(sub);
          img.set_point_filter(true);
          draw(img, x, y);
        }
      }
    }


    public abstract static class Layer {
      /** Draw a known, single image at the layer's location. */
      abstract void draw();
    }

    public static class ImageLayer extends Layer {
      public double x, y;
      public gkImage img;

      public ImageLayer(gkImage img2, double x2, double y2) {
        img = img2;
        x = x2;
        y = y2;
      }

      public void draw() {
        img.draw(x, y);
      }
    }

    public void draw(gkImage img, double x, double y) {
      layers.add(new ImageLayer(img, x, y));
    }


    public int get_render_width() {
      return width;
    }

    public int get_render_height() {
      return height;
    }


    public void render(gkRenderTransform transform) {
      // Layers are drawn in the order they were added. The transform argument is not used here.
      for (int i=0; i<layers.size(); i++) {
        Layer line = (Layer)layers.get(i);
        line.draw();
      }
    }
  }






  /** A list of images that can all be transformed at once, using other functions. */
  public static class Group {
    public ObjVector images = new ObjVector();

    public gkImage add(gkImage item) {
      images.add(item);
      return item;
    }
    public gkImage add(String filename) {
      gkImage img = new gkImage(filename);
      add(img);
      return img;
    }
    public gkImage[] add(gkImage[] cell) {
      for (int n=0; n<cell.length; n++) {
        images.add(cell[n]);
      }
      return cell;
    }
    public void add(Group items) {
      for (int i=0; i<items.size(); i++) {
        // Adds the same image objects, not copies, so changes through either group affect both.
        images.add(items.get(i));
      }
    }

    public int size() { return images.size(); }
    public gkImage get(int index) {
      return (gkImage)images.get(index);
    }

    public gkImage remove(int index) {
      return (gkImage)images.remove(index);
    }

    public gkImage remove(gkImage item) {
      images.remove(item);
      return item;
    }

    public Group clear() {
      images.clear();
      return this;
    }

    /**
     * Releases each image but keeps it listed; clear() drops entries without unloading them.
     */
    public Group unload() {
      for (int i=0; i<images.size(); i++) {
        gkImage img = (gkImage)images.get(i);
        img.unload();
      }
      return this;
    }


    public Group set_alpha(int alpha) {
      for (int i=0; i<images.size(); i++) {
        gkImage img = (gkImage)images.get(i);
        img.set_alpha(alpha);
      }
      return this;
    }

    public Group set_rgb(int rgb) {
      for (int i=0; i<images.size(); i++) {
        gkImage img = (gkImage)images.get(i);
        img.set_rgb(rgb);
      }
      return this;
    }

    public Group set_radians(double rads) {
      for (int i=0; i<images.size(); i++) {
        gkImage img = (gkImage)images.get(i);
        img.angle_rads = rads;
      }
      return this;
    }

    public Group set_degrees(double degrees) {
      set_radians( Math.toRadians(degrees) );
      return this;
    }

    public Group add_radians(double rads) {
      for (int i=0; i<images.size(); i++) {
        gkImage img = (gkImage)images.get(i);
        img.angle_rads += rads;
      }
      return this;
    }

    public Group add_degrees(double degrees) {
      add_radians( Math.toRadians(degrees) );
      return this;
    }

    public Group set_flags(int flags) {
      for (int i=0; i<images.size(); i++) {
        gkImage img = (gkImage)images.get(i);
        // ORs bits onto each image's flags and never clears any; use clear_flags for that.
        img.flags |= flags;
      }
      return this;
    }

    public Group clear_flags(int flags) {
      for (int i=0; i<images.size(); i++) {
        gkImage img = (gkImage)images.get(i);
        img.flags &=~ flags;
      }
      return this;
    }

    /** Overrides the offset of each image. */
    public Group set_handle(int flags) {
      for (int i=0; i<images.size(); i++) {
        gkImage img = (gkImage)images.get(i);
        img.set_handle(flags);
      }
      return this;
    }

    /** Overrides the offset of each image. */
    public Group set_handle(int x_handle, int y_handle) {
      for (int i=0; i<images.size(); i++) {
        gkImage img = (gkImage)images.get(i);
        img.set_handle(x_handle, y_handle);
      }
      return this;
    }
  }
}
