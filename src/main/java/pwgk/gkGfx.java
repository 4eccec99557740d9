/*
 * Wraps a native graphics library behind a Java drawing surface that shifts every drawing call by
 * a settable origin and keeps a clip rectangle. Images live in native slots addressed by int
 * index: the add_image methods and create_render_target take a slot and raise its count in
 * ref_counts, and unload_image frees the native slot only when that count reaches zero. Clip
 * fields are kept relative to the origin and pushed to native code shifted by the origin current
 * at that moment, so set_origin must come before set_clip for the two to line up. Static helpers
 * pack colors into ints and convert between RGB and HSV in the 0 to 1 range.
 */
package pwgk;

import pwgk.util.gkDataStruct;

public class gkGfx implements gkConstants.Gfx
{
	static {
		// Runs once at class initialization, so the native methods are bound before any of them
		// can be called.
		System.loadLibrary("pwgk");
	}

	public int display_width;
	public int display_height;
	public int total_width;
	public int total_height;
	/**
	 * Added to every coordinate sent to native drawing and to the clip position, while the clip
	 * fields themselves stay origin-relative.
	 */
	public int origin_x;
	public int origin_y;

	/**
	 * The clip starts as the full display at (0,0), since clip_x and clip_y keep their default of
	 * zero, and the total area starts equal to the display.
	 */
	public gkGfx(int display_width, int display_height) {
		this.display_width = display_width;
		this.display_height = display_height;

		clip_w = this.display_width;
		clip_h = this.display_height;

		total_width = display_width;
		total_height = display_height;
	}

	public static native void capture_mouse_when_windowed(boolean b);
	public static native void show_mouse(boolean b);
	public static native boolean is_fullscreen();
	public static native boolean take_screenshot(String path);
	public static native void set_fullscreen(boolean b);
	
	/**
	 * Indexed by native image slot; each entry counts adds not yet matched by unload_image.
	 */
	protected gkDataStruct.IntVector ref_counts = new gkDataStruct.IntVector();

	protected static native void native_set_image(int index, int src_index, int src_x, int src_y, int src_w, int src_h);
	protected static native void native_set_image(int index, gkMetaImage src_mi);
	protected static native void native_set_image(int index, gkBitmap src_bmp);
	protected static native void native_set_duplicate_image(int index, int old_index);
	protected static native int get_available_index();

	public static native gkBitmap load_png(String file);
	public static native gkBitmap load_image(byte[] data);

	protected static native void native_draw_scale(int index, double x, double y, double width, double height, double src_x, double src_y, int align, int color);
	protected static native void native_draw_rotate(int index, double x, double y, double width, double height, double src_x, double src_y, double angle, int align, int color);
	protected static native void native_draw_arbitrary(int index, /*A*/double x1, double y1, /*B*/double x2, double y2, /*C*/double x3, double y3, /*D*/double x4, double y4, int align, int color);

	protected static native void native_unload_image(int index);
	protected static native void native_unload_all_images();
	public static native void set_alpha_src(int base_index, int alpha_index);
	public static native void set_uv(int index, float u1, float v1, float u2, float v2);

	//draws a line from (x1, y1) to (x2, y2)
	protected static native void native_line(double x1, double y1, double x2, double y2, int color, int align);
	//draws a quad from its four corners in order, with one color per corner
	protected static native void native_quad_fill(double x, double y, double x_off2, double y_off2, double x_off4, double y_off4, double x_off3, double y_off3, int color1, int color2, int color3, int color4, int align);

	public native gkBitmap get_bitmap(int index);
	public native gkBitmap backbuffer_to_bitmap();

	public native boolean set_render_target(int index);
	/**
	 * Passes -1, the value create_render_target reports as failure, so it never names a target
	 * created here.
	 */
	public void make_current_render_target() {set_render_target(-1);}
	public int create_render_target(int w, int h) {
		int index = native_create_render_target(w, h);
		// A failed creation returns -1 and records no reference, which keeps a negative index out
		// of ref_counts.
		if (index != -1) {
			add_ref(index);
		}
		return index;
	}

	private native int native_create_render_target(int w, int h);


	public native void native_set_clip(int x, int y, int w, int h);

	public native void stencil_clear();
	public native void stencil_mode_disable();
	public native void stencil_mode_add();
	public native void stencil_mode_subtract();
	public native void stencil_mode_inside();
	public native void stencil_mode_outside();

	//will do nothing if index or src_index is negative
	public void set_image(int index, int src_index, int src_x, int src_y, int src_w, int src_h) {
		if (index < 0 || src_index < 0) return;
		native_set_image(index, src_index, src_x, src_y, src_w, src_h);
	}

	//will do nothing if index is negative
	public void set_image(int index, gkMetaImage meta_image) {
		if (index < 0) return;
		native_set_image(index, meta_image);
	}
	
	//will do nothing if index is negative
	public void set_image(int index, gkBitmap bmp) {
		if (index < 0) return;
		native_set_image(index, bmp);
	}

	//will do nothing if index or old_index is negative
	public void set_duplicate_image(int index, int old_index) {
		if (index < 0 || old_index < 0) return;
		native_set_duplicate_image(index, old_index);
	}

	//returns the index of the new image
	public int add_image(int src_index, int src_x, int src_y, int src_w, int src_h) {
		// Takes a free native slot, fills it, then counts one reference the caller owns and must
		// later release with unload_image.
		int index = get_available_index();
		set_image(index, src_index, src_x, src_y, src_w, src_h);
		add_ref(index);
		return index;
	}

	//returns the index of the new image
	public int add_image(gkMetaImage meta_image) {
		int index = get_available_index();
		set_image(index, meta_image);
		add_ref(index);
		return index;
	}

	//returns the index of the new image
	public int add_image(gkBitmap bmp) {
		int index = get_available_index();
		set_image(index, bmp);
		add_ref(index);
		return index;
	}

	//returns the index of the new image
	public int add_duplicate_image(int index) {
		int new_index = get_available_index();
		set_duplicate_image(new_index, index);
		add_ref(new_index);
		return new_index;
	}

	public void add_ref(int index) {
		// Grows the vector to cover index before reading it, so the first reference to a high slot
		// number needs no prior setup.
		ref_counts.ensure_size(index + 1);
		ref_counts.set(index, ref_counts.get(index) + 1);
	}

	/**
	 * Each call releases one add; for example, an image added twice has a count of 2 and is freed
	 * natively only on the second unload.
	 */
	public void unload_image(int index) {
		int count = ref_counts.get(index);
		count--;
		ref_counts.set(index, count);
		if (count == 0) {
			native_unload_image(index);
		}
	}

	public void unload_all_images() {
		native_unload_all_images();
		// Native slots are all cleared first, then every count is dropped so later adds start from
		// an empty table.
		ref_counts.set_size(0);
	}

	public int display_width() {
		return display_width;
	}
	public int display_height() {
		return display_height;
	}

	public int total_width() {
		return total_width;
	}
	public int total_height() {
		return total_height;
	}

	public void rect_frame(double x, double y, double width, double height, int color) {

		double x1 = x;
		double y1 = y;
		// The far edges are inclusive; for example, x=10 and width=5 give x2=14, covering columns
		// 10 through 14. The origin is added inside line, not here.
		double x2 = x1 + width - 1;
		double y2 = y1 + height - 1;

		//the right and bottom edges sit one pixel inside so the frame spans exactly width by height
		line(x1, y1, x2, y1, color);
		line(x2, y1, x2, y2, color);
		line(x2, y2, x1, y2, color);
		line(x1, y2, x1, y1, color);
	}
	public void rect_frame(gkCoord coord, gkCoord size, int color) {
		rect_frame(coord.get_x(), coord.get_y(), size.get_x(), size.get_y(), color);
	}
	public void rect_frame(gkRect rect, int color) {
		rect_frame(rect.get_top_left(), rect.get_size(), color);
	}

	public void cls(int color) {
		// get_clip is origin-relative and rect_fill adds the origin back, so the fill lands
		// exactly on the native clip area.
		rect_fill(get_clip(), color);
	}


	public void draw_scale(int index, double x, double y, double width, double height, double src_x, double src_y, int align, int color) {
		// Only the destination is shifted; src_x and src_y address the image and are passed
		// unchanged.
		native_draw_scale(index, x + origin_x, y + origin_y, width, height, src_x, src_y, align, color);
	}

	public void draw_rotate(int index, double x, double y, double width, double height, double src_x, double src_y, double angle, int align, int color) {
		native_draw_rotate(index, x + origin_x, y + origin_y, width, height, src_x, src_y, angle, align, color);
	}

	public void draw_arbitrary(int index, /*A*/double x1, double y1, /*B*/double x2, double y2, /*C*/double x3, double y3, /*D*/double x4, double y4, int align, int color) {
		// All four corners are shifted by the same origin, so the quad keeps its shape.
		native_draw_arbitrary(index, x1 + origin_x, y1 + origin_y, x2 + origin_x, y2 + origin_y, x3 + origin_x, y3 + origin_y, x4 + origin_x, y4 + origin_y, align, color);
	}


	public void line(double x1, double y1, double x2, double y2, int color) {
		native_line(x1 + origin_x, y1 + origin_y, x2 + origin_x, y2 + origin_y, color, 0);
	}
	public void line(gkCoord a, gkCoord b, int color) {
		line(a.x, a.y, b.x, b.y, color);
	}
	public void polyline(gkCoord[] coords, int color) {
		// n points give n-1 segments, so an array with fewer than two points draws nothing.
		for (int i = 1; i < coords.length; ++i) {
			line(coords[i - 1], coords[i], color);
		}
	}
	public void polygon(gkCoord[] coords, int color) {
		polyline(coords, color);

		// An empty array throws here; a single point draws a zero-length closing line onto itself.
		gkCoord first_coord = coords[0];
		gkCoord last_coord = coords[coords.length - 1];
		line(last_coord.x, last_coord.y, first_coord.x, first_coord.y, color);
	}


	public void rect_fill(double x, double y, double width, double height, int color, int align) {
		// Corners go clockwise from top-left. Unlike rect_frame, the far edge sits at x+width, so
		// x=10 and width=5 put the right corner at 15.
		quad_fill(x, y, x + width, y, x + width, y + height, x, y + height, color, align);
	}
	public void rect_fill(double x, double y, double width, double height, int color) {
		rect_fill(x, y, width, height, color, 0);
	}
	public void rect_fill(double x, double y, double width, double height, int color1, int color2, int color3, int color4, int align) {
		// This variant calls native code directly, so it adds the origin itself; the colors map to
		// the corners in the same clockwise order.
		x += origin_x;
		y += origin_y;
		native_quad_fill(x, y, x + width, y, x + width, y + height, x, y + height, color1, color2, color3, color4, align);
	}
	public void rect_fill(gkCoord coord, gkCoord size, int color) {
		rect_fill(coord.get_x(), coord.get_y(), size.get_x(), size.get_y(), color);
	}
	public void rect_fill(gkRect rect, int color) {
		rect_fill(rect.get_top_left(), rect.get_size(), color);
	}
	public void rect_fill(int color) {
		// Overshoots each display edge by one pixel; a 640-wide display is filled from -1 to 639,
		// with the origin still applied.
		rect_fill(-1, -1, display_width + 2, display_height + 2, color);
	}


	//align is an int with gkConstants.Align constants
	public void quad_fill(double x, double y, double x_off1, double y_off1, double x_off2, double y_off2, double x_off3, double y_off3, int color, int align) {
		// One color is repeated for all four corners to get a flat fill.
		native_quad_fill(x + origin_x, y + origin_y, x_off1 + origin_x, y_off1 + origin_y, x_off2 + origin_x, y_off2 + origin_y, x_off3 + origin_x, y_off3 + origin_y, color, color, color, color, align);
	}
	public void quad_fill(double x, double y, double x_off2, double y_off2, double x_off4, double y_off4, double x_off3, double y_off3, int color) {
		// The parameter names differ from the overload above, but the values pass through
		// positionally in the same order.
		quad_fill(x, y, x_off2, y_off2, x_off4, y_off4, x_off3, y_off3, color, 0);
	}


	/**
	 * Does not resend the clip, so a clip set earlier stays at its old native position until
	 * set_clip is called again.
	 */
	public void set_origin(int origin_x, int origin_y) {
		this.origin_x = origin_x;
		this.origin_y = origin_y;
	}

	protected int clip_x;
	protected int clip_y;
	protected int clip_w;
	protected int clip_h;
	/**
	 * Returns the previous clip so callers can restore it later by passing it back to set_clip.
	 * Native code gets the origin-shifted position with the size unchanged.
	 */
	public gkRect set_clip(int x, int y, int width, int height) {
		gkRect old_clip = get_clip();
		clip_x = x;
		clip_y = y;
		clip_w = width;
		clip_h = height;
		native_set_clip(clip_x + origin_x, clip_y + origin_y, clip_w, clip_h);

		return old_clip;
	}
	public gkRect set_clip(gkRect clip_rect) {
		// The casts truncate toward zero.
		return set_clip((int)clip_rect.get_x1(), (int)clip_rect.get_y1(), (int)clip_rect.get_width(), (int)clip_rect.get_height());
	}
	public void clear_clip() {
		// With a nonzero origin, this native clip lands shifted by that origin rather than at the
		// screen corner.
		set_clip(0, 0, display_width - 0, display_height - 0);
	}
	public void set_clip_to_total_area() {
		// The origin is zeroed first so the native clip covers the total area from the true (0,0).
		set_origin(0, 0);
		set_clip(0, 0, total_width, total_height);
	}

	public gkRect intersect_clip(int x, int y, int width, int height) {
		gkRect prev_rect = new gkRect(this.clip_x, this.clip_y, clip_w, clip_h);

		// These start as the current clip's inclusive right and bottom edges and are narrowed to
		// the requested ones.
		int new_clip_x2 = this.clip_x + clip_w - 1;
		int new_clip_y2 = this.clip_y + clip_h - 1;

		int arg_clip_x2 = x + width - 1;
		int arg_clip_y2 = y + height - 1;

		if (x > this.clip_x) this.clip_x = x;
		if (arg_clip_x2 < new_clip_x2) new_clip_x2 = arg_clip_x2;

		if (y > this.clip_y) this.clip_y = y;
		if (arg_clip_y2 < new_clip_y2) new_clip_y2 = arg_clip_y2;

		// Example: a clip of (0,0,100,100) and a request of (50,20,100,30) give a right edge of
		// min(99,149)=99 and a bottom edge of min(99,49)=49, so the new clip is (50,20,50,30).
		clip_w = new_clip_x2 - this.clip_x + 1;
		clip_h = new_clip_y2 - this.clip_y + 1;

		// Disjoint rectangles produce a negative size, which is clamped to an empty clip.
		if (clip_w < 0) clip_w = 0;
		if (clip_h < 0) clip_h = 0;

		// set_clip returns the already-updated fields, so prev_rect, captured before any change,
		// is what gets returned for restoring.
		set_clip(this.clip_x, this.clip_y, clip_w, clip_h);

		return prev_rect;
	}
	public gkRect intersect_clip(gkRect requested_clip) {
		return intersect_clip((int)requested_clip.get_x1(), (int)requested_clip.get_y1(), (int)requested_clip.get_width(), (int)requested_clip.get_height());
	}
	public gkRect get_clip() {
		return new gkRect(clip_x, clip_y, clip_w, clip_h);
	}


	//RGB functions
	public static int rgb(int r, int g, int b) {
		// Clamping stops out-of-range values from spilling into the neighboring byte; 300 becomes
		// 255, and the alpha byte stays 0.
		r = gkMath.clamp(r, 0, 255);
		g = gkMath.clamp(g, 0, 255);
		b = gkMath.clamp(b, 0, 255);
		return (r << 16) | (g << 8) | (b << 0);
	}

	public static int rgb(int r, int g, int b, int a) {
		r = gkMath.clamp(r, 0, 255);
		g = gkMath.clamp(g, 0, 255);
		b = gkMath.clamp(b, 0, 255);
		a = gkMath.clamp(a, 0, 255);
		// Alpha goes in the top byte, so any alpha of 128 or more makes the result a negative int.
		return (r << 16) | (g << 8) | (b << 0) | (a << 24);
	}

	public static int rgb(double r, double g, double b) {
		// Each channel is scaled by 255 and truncated, so 0.5 gives 127.
		return rgb((int)(r * 255), (int)(g * 255), (int)(b * 255));
	}

	public static int rgb(double r, double g, double b, double a) {
		return rgb((int)(r * 255), (int)(g * 255), (int)(b * 255), (int)(a * 255));
	}

	public static int hsv_to_rgb(double h /*0 to 1 (maps to 0-360 on the wheel)*/, double s /*0 to 1 (0 = center, 1 = edge)*/, double v /*0 to 1 (0 = black, 1 = full color)*/) {
		h = gkMath.mod_non_neg(h, 1);

		if (s > 1) {
			s = 1;
		} else if (s < 0) {
			s = 0;
		}

		if (v > 1) {
			v = 1;
		} else if (v < 0) {
			v = 0;
		}

		// Black returns early, packed with a zero alpha byte like the three-channel rgb.
		if (v == 0) {
			return 0;
		}

		if (s == 0) {
			return rgb(v, v, v);
		}

		//sector of the hue wheel, one per sixth
		int ii = (int)(h * 6);
		// f is the position within the sector. Example: h=0.25 with s=1 and v=1 gives ii=1 and
		// f=0.5, so rgb(0.5,1,0) yields (127,255,0).
		double f = h * 6 - ii;
		double v_s = v * (1 - s);
		double v_s_f = v * (1 - s * f);
		double v_s_fi = v * (1 - s * (1 - f));

		switch (ii) {
			case 0 : return rgb(v, v_s_fi, v_s);
			case 1 : return rgb(v_s_f, v, v_s);
			case 2 : return rgb(v_s, v, v_s_fi);
			case 3 : return rgb(v_s, v_s_f, v);
			case 4 : return rgb(v_s_fi, v_s, v);
			// Covers sector 5 and any ii above it.
			default: return rgb(v, v_s, v_s_f);
		} 
	}

	public static int hsv_to_rgb(double[] double_hsv) {
		return gkGfx.hsv_to_rgb(double_hsv[0], double_hsv[1], double_hsv[2]);
	}

	public static double[] rgb_to_hsv(int rgb) {
		// The mask drops the alpha byte, so alpha never affects the result.
		return gkGfx.rgb_to_hsv((rgb >>> 16 & 0xff) / 255.0, (rgb >>> 8 & 0xff) / 255.0, (rgb >>> 0 & 0xff) / 255.0);
	}

	public static double[] rgb_to_hsv(int r, int g, int b) {
		return gkGfx.rgb_to_hsv((double)r / 255.0, (double)g / 255.0, (double)b / 255.0);
	}

	public static double[] rgb_to_hsv(double r, double g, double b) {
		double[] hsv = new double[3];

		r = gkMath.clamp(r, 0, 1);
		g = gkMath.clamp(g, 0, 1);
		b = gkMath.clamp(b, 0, 1);

		// v is the largest channel and c the smallest; saturation is their spread relative to v.
		double v = Math.max(Math.max(r, g), b);
		hsv[2] = v;

		double c = Math.min(Math.min(r, g), b);

		double s = 0;
		if (v != 0) {
			s = (v - c) / v;
			hsv[1] = s;
		}

		// This also covers v equal to c, which would otherwise divide by zero below.
		if (s == 0) {
			return hsv; //hue stays 0 when there is no saturation
		}

		double third = 1.0 / 3;
		// Each value is a channel's distance below the maximum, normalized by the spread. The hue
		// then comes from whichever channel is largest; for example, r=1, g=0.5, b=0 gives
		// (1-0.5)/6, about 0.083, which is 30 degrees.
		double rc = (v - r) / (v - c);
		double gc = (v - g) / (v - c);
		double bc = (v - b) / (v - c);

		if (r == v) {
			hsv[0] = (bc - gc) / 6;
		} else if (g == v) {
			hsv[0] = (rc - bc) / 6;
			hsv[0] += third;
		} else {
			hsv[0] = (gc - rc) / 6;
			hsv[0] += 2 * third;
		}

		// A red-max color with more blue than green comes out negative; for example, r=1, g=0,
		// b=0.5 gives -0.083, which wraps to 0.917.
		if (hsv[0] < 0) {
			hsv[0]++;
		}

		return hsv;
	}
}
