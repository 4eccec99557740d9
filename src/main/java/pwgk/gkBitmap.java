package pwgk;

/** An image class.  The image data is a 1D array of ARGB pixels, i.e. 32 bits
 * per pixel, 8 bits for each component (alpha, red, green, blue), where alpha
 * is transparency.  The higher the alpha the less transparent the pixel.  An
 * alpha of 255 is opaque.  The bit format is:
 * <pre>{@code
 *  aaaaaaaarrrrrrrrggggggggbbbbbbbb
 *  (0xAARRGGBB)
 * }</pre>
 */
public class gkBitmap {

	/** Transparency offset table. Used internally for alpha blending. */
	protected static short[] trans_table = new short[256 * 256];


	// Builds the transparency offset table: entry (a << 8) + b holds a * b / 255.
	static {
		// Row a of the table starts at index a * 256, so the lookup key is (a << 8) + b. The
		// division truncates: a = 100, b = 128 gives 12800 / 255 = 50. No entry exceeds 255.
		int i = 0;
		for (int a = 0; a < 256; a++) {
			for (int b = 0; b < 256; b++) {
				trans_table[i] = (short)(a * b / 255);
				i++;
			}
		}
	}

	/** Looks up a transparency offset given the alpha and difference.
	 * This method is used internally to perform alpha blending via presorted
	 * data during the blending process.  It is unlikely that this method needs
	 * to be used otherwise.
	 * @param dif The difference between the source and destination pixels.
	 * This should be in the range 0-255, though negative values may be used to
	 * invert the result.
	 * @param alpha The alpha blending strength.  A lower alpha has a weaker
	 * affect.  This value must be 0-255.
	 * @return The result of dif * alpha / 255.
	 */
	/* static convenience lookup method */
	protected static int lookup_transparency_offset (int dif, int alpha) {
		// The index stays inside the 65536 entries only when |dif| and alpha are both in 0-255. A
		// negative dif looks up its magnitude and negates the result, so rounding goes toward zero
		// both ways: dif = -100 with alpha = 128 gives -50.
		if (dif >= 0)
			return trans_table[(dif << 8) + alpha];
		else
			return -trans_table[(-dif << 8) + alpha];
	}


	/** Loads a gkBitmap from file.
	 * Currently, this method only supports PNG images from the gkGfx module.
	 * @param filename The filename of the file to load.
	 * @return The newly created gkBitmap, or null if it was not able to be
	 * loaded.
	 */
	public static gkBitmap create (String filename) {
		// The result may be null. The failure is traced here, so callers only need the null check.
		gkBitmap bitmap = gk.gfx.load_png(filename);
		if (bitmap == null) {
			gk.trace("Unable to load image: " + filename);
		}
		return bitmap;
	}


	/** The width of the gkBitmap. (read-only) */
	public int width;

	/** The height of the gkBitmap. (read-only) */
	public int height;

	/** The image data, stored as a 1D array of ARGB (alpha/red/green/blue)
	 * pixels.  It is in the format: <code>{@code
	 * 0xaaRRGGBB i.e. 0x11FF88FF = alpha 0x11, red 0xFF, green 0x88, blue
	 * 0xFF }</code>
	 */
	public int[] data;


	/** Creates a gkBitmap of the given size.
	 * @param w The width of the gkBitmap.
	 * @param h The height of the gkBitmap.
	 */
	public gkBitmap (int w, int h) {
		width = w;
		height = h;
		data = new int[width * height]; // 32-bit ARGB
	}

	/** Creates a new gkBitmap that is a clone of the gkBitmap passed in.
	 * @param source The gkBitmap that will be cloned.
	 */
	public gkBitmap (gkBitmap source) {
		width = source.width;
		height = source.height;
		// Copies back to front into a new array, so the clone shares no pixels with source.
		int i = width * height;
		data = new int[width * height]; // 32-bit ARGB
		while (i-- > 0) {
			data[i] = source.data[i];
		}
	}

	/** Creates a new gkBitmap that is a clone of a rect on the given source gkBitmap.
	 * @param source The gkBitmap from which to pull the region to clone.
	 * @param x The x-coordinate at which to start the cloned rectangle.
	 * @param y The y-coordinate at which to start the cloned rectangle.
	 * @param w The width of the cloned rectangle.
	 * @param h The height of the cloned rectangle.
	 */
	public gkBitmap (gkBitmap source, int x, int y, int w, int h) {
		// Allocates w * h first. set() replaces the array when clipping against source gives a
		// different size.
		this(w, h);
		set(source, x, y, w, h);
	}

	/** Creates a new gkBitmap that is loaded in from an image file.
	 * Currently only PNG is supported.
	 * @see gkBitmap#create(String filename)
	 * @param filename The filename/path of the image resource to load.
	 */
	public gkBitmap (String filename) {
		gkBitmap loaded_gkBitmap = create(filename);
		if (loaded_gkBitmap == null) {
			// On a failed load the fields keep their defaults: width and height 0 and data null.
			return;
		}
		width = loaded_gkBitmap.width;
		height = loaded_gkBitmap.height;
		// The loaded array is taken over, not copied; the temporary bitmap is dropped.
		data = loaded_gkBitmap.data;
	}

	/** Resets the gkBitmap's content.
	 * This is functionally similar to the constructor gkBitmap(source, rect),
	 * except it does not instantiate the gkBitmap.  If there is already a gkBitmap
	 * instantiated and the dimentions of the content to set on the gkBitmap are
	 * the same, use this method rather than reinstantiate because this method
	 * is more efficient.
	 */
	public void set (gkBitmap source, int x, int y, int cut_width, int cut_height) {
		// x and y are positions in source. A negative origin shrinks the copied length by the
		// overhang: x = -3 with cut_width 10 copies 7 columns starting at column 0.
		int srcx = 0; // The x from which to clone.
		int srcy = 0; // The y from which to clone.
		int tarx = 0; // The x at which to clone at on the target.
		int tary = 0; // The y at which to clone at on the target.
		int lenx = 0; // The total number of x's to clone
		int leny = 0; // The total number of y's to clone.

		// Initialize the clone origin.
		srcx = x;
		srcy = y;
		tarx = x;
		tary = y;

		// do not attempt to clone beyond the source rectangle
		lenx = cut_width;
		leny = cut_height;

		// modify the starting origin when we go out of the source bounds
		if (srcx < 0) {
			lenx = cut_width + srcx;
			tarx = 0;
			srcx = 0;
		}
		if (srcy < 0) {
			leny = cut_height + srcy;
			tary = 0;
			srcy = 0;
		}

		// do not attempt to clone beyond the source gkBitmap
		if (srcx + lenx > source.width) {
			// Trims the span to the source's right edge: source width 20, srcx 15 and lenx 10 give
			// lenx 5.
			lenx = source.width - srcx;
		}

		if (srcy + leny > source.height) {
			leny = source.height - srcy;
		}

		// The array is reused only when the clipped size already matches. Otherwise this bitmap
		// takes the clipped size.
		if (lenx != width || leny != height) { // If the source gkBitmap is not the same dimensions as the target
			width = lenx;                       // we need to re-create the target gkBitmap.
			height = leny;
			data = new int[width * height]; // 32-bit ARGB
		}

		// Copy the content of the provided source gkBitmap to the "this".  (overwriting anything under it)
		int target_offset = tary * source.width + tarx;
		int source_offset = 0;
		int row;
		int column;
		// After each row the read position skips the source pixels to the right of the span, so
		// each row starts below the previous one.
		int end_line_gap = source.width - lenx;
		for (row = 0; row < leny; row++) {
			for (column = 0; column < lenx; column++) {
				data[source_offset] = source.data[target_offset];
				source_offset++;
				target_offset++;
			}
			target_offset = target_offset + end_line_gap;
		}
	}

	/** Clears the gkBitmap to the given RGB color.
	 * @param rgb The color with which to fill the gkBitmap with.
	 * @see gkGfx#make_rgb(int red, int green, int blue)
	 */
	public void cls (int rgb) {
		// Writes all 32 bits, alpha included.
		int i = width * height;
		while (i-- > 0) data[i] = rgb;
	}

	/** Clears the gkBitmap to the given RGB color but preserves the alpha mask.
	 * @param rgb The color with which to fill the gkBitmap with.
	 * @see gkGfx#make_rgb(int red, int green, int blue)
	 */
	public void cls_preserve_alpha (int rgb) {
		// Clearing the alpha byte of rgb keeps the OR below from changing any stored alpha.
		rgb = rgb & 0x00FFFFFF;
		int i = width * height;
		while (i-- > 0) {
			data[i] = data[i] & 0xFF000000;
			data[i] = data[i] | rgb;
		}
	}

	/** Sets the alpha channel of every pixel while preserving the color.
	 * If the low byte of <i>mask_color</i> is non-zero the value is shifted
	 * up into the alpha byte before it is applied.
	 * @param mask_color The alpha value to apply.
	 */
	public void cls_preserve_color (int mask_color) {
		// A non-zero low byte is moved into the alpha byte and everything above it is shifted out:
		// 0x123456 becomes 0x56000000. With a zero low byte the value is ORed in whole, so any set
		// color bits are also ORed into every pixel.
		mask_color = (mask_color & 0x000000FF) != 0 ? mask_color << 24 : mask_color;
		int i = width * height;
		while (i-- > 0) {
			data[i] = data[i] & 0x00FFFFFF;
			data[i] = data[i] | mask_color;
		}
	}

	/** Draws the given gkBitmap onto the gkBitmap.
	 * @param source The gkBitmap source to draw.
	 * @param dest_x The x at which to [re]start drawing the source gkBitmap.
	 * @param dest_y The y at which to [re]start drawing the source gkBitmap.
	 * @param alpha The alpha channel that is to be applied to the image: true/false.
	 */
	public void draw (gkBitmap source, int dest_x, int dest_y, boolean alpha) {

		// source start
		int start_x = 0;
		// Draws all of source with its top-left corner at dest_x, dest_y, clipped to this bitmap.
		// start_x and start_y count the source pixels hidden off the left or top edge.
		int start_y = 0;

		// target start
		int x = dest_x;
		int y = dest_y;

		// target end (inclusive)
		int x_end = dest_x + source.width - 1;
		int y_end = dest_y + source.height - 1;

		// clipping
		if (x < 0) {
			start_x = -x;
			x = 0;
		}
		if (x_end >= width) {
			x_end = width - 1;
		}

		if (y < 0) {
			start_y = -y;
			y = 0;
		}
		if (y_end >= height) {
			y_end = height - 1;
		}

		// Nothing is drawn when source lies fully outside this bitmap or has no pixels.
		if (x > x_end || y > y_end) {
			return;
		}

		int src_offset = start_y * source.width + start_x;
		int dest_offset = y * width + x;

		int y1 = y_end - y + 1;
		while (y1-- > 0) {
			int src_offset2 = src_offset;
			int dest_offset2 = dest_offset;
			int x1 = x_end - x + 1;

			if (alpha) {
				while (x1-- > 0) {
					int src_pix = source.data[src_offset2++];

					// split alpha, r, g, b components
					int src_a = (src_pix >> 24) & 0xff;
					// Opaque source pixels are copied as they are; all others are blended.
					if (src_a != 255) {
						int src_r = (src_pix >> 16) & 0xff;
						int src_g = (src_pix >> 8) & 0xff;
						int src_b = src_pix & 0xff;

						// read in dest pixel components
						int dlx_a = (data[dest_offset2] >> 24) & 0xff;
						int dlx_r = (data[dest_offset2] >> 16) & 0xff;
						int dlx_g = (data[dest_offset2] >> 8) & 0xff;
						int dlx_b = data[dest_offset2] & 0xff;

						// calculate new values for current fragment
						dlx_r = dlx_r + lookup_transparency_offset(src_r - dlx_r, src_a);
						dlx_g = dlx_g + lookup_transparency_offset(src_g - dlx_g, src_a);
						dlx_b = dlx_b + lookup_transparency_offset(src_b - dlx_b, src_a);
						// Alpha moves toward 255 the same way, so blending never lowers it: dest
						// alpha 0 with src_a 128 gives 128.
						dlx_a = dlx_a + lookup_transparency_offset(255 - dlx_a, src_a);

						src_pix = (dlx_a << 24) | (dlx_r << 16) | (dlx_g << 8) | dlx_b;
					}
					data[dest_offset2++] = src_pix;

				}
			} else {
				while (x1-- > 0) {
					int src_pix = source.data[src_offset2++];
					// Without blending, the source alpha byte is copied too.
					data[dest_offset2++] = src_pix;
				}
			}

			// sync pointers
			src_offset += source.width;
			dest_offset += width;
		}
	}

	/** Draws the given gkBitmap onto the gkBitmap to the given position.
	 * @param source The gkBitmap source gkBitmap data.
	 * @param src_x The x-coordinate on <i>source</i> at which the top-left corner of the rectangle to draw starts at.
	 * @param src_y The y-coordinate on <i>source</i> at which the top-left corner of the rectangle to draw starts at.
	 * @param cut_width The the width <i>source</i> to draw from.
	 * @param cut_height The the height <i>source</i> to draw from.
	 * @param dest_x The x at which to [re]start drawing the source gkBitmap.
	 * @param dest_y The y at which to [re]start drawing the source gkBitmap.
	 * @param alpha The alpha channel that is to be applied to the image: true/false.
	 */
	public void draw (gkBitmap source,
							int src_x,
							int src_y,
							int cut_width,
							int cut_height,
							int dest_x,
							int dest_y,
							boolean alpha) {

		// The blended path copies the clipped rect into a temporary bitmap on every call and draws
		// that.
		if (alpha) {
			draw(new gkBitmap(source, src_x, src_y, cut_width, cut_height),
					dest_x, dest_y, alpha);
		} else {
			// A destination overhang shifts the source start right by the same amount: dest_x =
			// -4, src_x = 2 and cut_width 10 give src_x 6, cut_width 6, dest_x 0.
			if (dest_x < 0) { src_x -= dest_x; cut_width += dest_x; dest_x = 0; }
			if (dest_y < 0) { src_y -= dest_y; cut_height += dest_y; dest_y = 0; }
			// Clips to the source, then to this bitmap. A width or height left at 0 or below draws
			// nothing.
			if (cut_width > source.width - src_x) cut_width = source.width - src_x;
			if (cut_height > source.height - src_y) cut_height = source.height - src_y;
			if (cut_width > width - dest_x) {
				cut_width = width - dest_x;
			}
			if (cut_height > height - dest_y) {
				cut_height = height - dest_y;
			}
			for (int y = 0; y < cut_height; y++) {
				int src_pos = src_x + (y + src_y) * source.width;
				int dest_pos = dest_x + (y + dest_y) * width;
				for (int x = 0; x < cut_width; x++) {
					data[dest_pos + x] = source.data[src_pos + x];
				}
			}
		}
	}

	/** Copies the channels of data in the gkBitmap provided onto this one.
	 * That is, the bits selected by <i>channel_mask</i> are copied from the
	 * source pixels, the other bits of this gkBitmap are kept.
	 */
	public void draw_channel (gkBitmap source, int x, int y, int channel_mask) {
		// source start
		int srcx = 0;
		// Clipping works as in draw(). Only the bits set in channel_mask come from source.
		int srcy = 0;

		// target start
		int tarx = x;
		int tary = y;

		// target end (inclusive)
		int x_end = x + source.width - 1;
		int y_end = y + source.height - 1;

		// clipping
		if (tarx < 0) {
			srcx = -tarx;
			tarx = 0;
		}
		if (x_end >= width) {
			x_end = width - 1;
		}

		if (tary < 0) {
			srcy = -tary;
			tary = 0;
		}
		if (y_end >= height) {
			y_end = height - 1;
		}

		if (tarx > x_end || tary > y_end) {
			return;
		}

		// Copy the masked channels of the provided source gkBitmap to the "this".
		int source_offset = srcy * source.width + srcx;
		int target_offset = tary * width + tarx;
		int row;
		// With channel_mask 0xff000000 the alpha comes from source and the colors stay those of
		// this bitmap.
		int inv_channel_mask = ~channel_mask;
		int leny = y_end - tary + 1;
		for (row = 0; row < leny; row++) {

			int src_offset2 = source_offset;
			int dest_offset2 = target_offset;
			int x1 = x_end - tarx + 1;
			while (x1-- > 0) {
				int part1 = source.data[src_offset2++] & channel_mask;
				int part2 = data[dest_offset2] & inv_channel_mask;

				data[dest_offset2++] = part1 | part2;
			}

			source_offset += source.width;
			target_offset += width;
		}
	}

	/** Draws a rectangle on the gkBitmap of the given RGB color.
	 * @param x The x-coordinate at which the top-left corner of the rectangle starts at.
	 * @param y The y-coordinate at which the top-left corner of the rectangle starts at.
	 * @param w The width of the rectangle.
	 * @param h The height of the rectangle.
	 * @param rgb The (ARGB) color of the rectange. The alpha is specified as
	 * the high octet.
	 * @param alpha Specifies if the alpha should be applied.  If true, then the
	 * original image will show through the fill.
	 * @see gkGfx#make_rgb(int red, int green, int blue)
	 * @see gkBitmap#rect_frame(int, int, int, int, int, boolean)
	 */
	public void rect_fill (int x, int y, int w, int h, int rgb, boolean alpha) {
		// start & end coords

		int x2 = x + w - 1;
		// Both ends are inclusive. A w or h of 0 or less leaves x2 < x or y2 < y, and the method
		// returns below.
		int y2 = y + h - 1;

		// clip
		if (x < 0) x = 0;
		if (x2 >= width) x2 = width - 1;
		if (y < 0) y = 0;
		if (y2 >= height) y2 = height - 1;

		if (x > x2 || y > y2) return;

		int a = (rgb >> 24) & 0xff;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;

		int offset = y * width + x;
		int y1 = y2 - y + 1;
		while (y1-- > 0) {
			int offset2 = offset;
			int pix;
			int x1 = x2 - x + 1;
			// An opaque color, or alpha false, writes rgb as it is, its alpha byte included.
			if (alpha && a != 255) {
				while (x1-- > 0) {
					// read in dest pixel components
					pix = data[offset2];

					int dest_a = (pix >> 24) & 0xff;
					int dest_r = (pix >> 16) & 0xff;
					int dest_g = (pix >> 8) & 0xff;
					int dest_b = pix & 0xff;

					// calculate new values for current fragment
					dest_r = dest_r + lookup_transparency_offset(r - dest_r, a);
					dest_g = dest_g + lookup_transparency_offset(g - dest_g, a);
					dest_b = dest_b + lookup_transparency_offset(b - dest_b, a);
					dest_a = dest_a + lookup_transparency_offset(255 - dest_a, a);

					pix = (dest_a << 24) | (dest_r << 16) | (dest_g << 8) | dest_b;

					data[offset2++] = pix;
				}
			} else {
				while (x1-- > 0) {
					// simple rect
					data[offset2++] = rgb;
				}
			}

			offset += width;
		}
	}

	/** Draws an outline of a rectangle on the gkBitmap of the given RGB color.
	 * @param start_x The x-coordinate at which the top-left corner of the rectangle starts at.
	 * @param start_y The y-coordinate at which the top-left corner of the rectangle starts at.
	 * @param rect_width The width of the rectangle.
	 * @param rect_height The height of the rectangle.
	 * @param rgb The color of the rectangle.
	 * @param alpha Specifies if the alpha should be applied.  If true, then the
	 * original image will show through the fill.
	 * @see gkGfx#make_rgb(int red, int green, int blue)
	 * @see gkBitmap#rect_fill(int, int, int, int, int, boolean)
	 */
	public void rect_frame (int start_x, int start_y, int rect_width, int rect_height, int rgb, boolean alpha) {
		// Top and bottom span the full width. The sides start one row down with rect_height - 2
		// rows, so the corners are not covered twice. With rect_height 1 or 2 no side pixels are
		// drawn, and with 1 the top row is drawn twice.
		int x, y, y2;
		// top
		x = start_x;
		y = start_y;

		rect_fill(x, y, rect_width, 1, rgb, alpha); // top

		y2 = y + rect_height - 1;
		rect_fill(x, y2, rect_width, 1, rgb, alpha); // bottom

		y = start_y + 1;
		rect_fill(x, y, 1, rect_height - 2, rgb, alpha); // left

		x = start_x + rect_width - 1;
		rect_fill(x, y, 1, rect_height - 2, rgb, alpha); // right

	}

	/** Fills in a rectangle with a gradient of color,
	 * of the given RGB colors.
	 * @param x The x-coordinate at which the top-left corner of the rectangle starts at.
	 * @param y The y-coordinate at which the top-left corner of the rectangle starts at.
	 * @param width The width of the rectangle. If after clipping either the
	 * width or the height is smaller than 1 then a rect is not drawn.
	 * @param height The height of the rectangle. (see width)
	 * @param colorA The color at the top-left corner of the rectangle.
	 * @param colorB The color at the top-right corner of the rectangle.
	 * @param colorC The color at the bottom-right corner of the rectangle.
	 * @param colorD The color at the bottom-left corner of the rectangle.
	 * @param alpha Specifies if the alpha should be applied.  If true, then the
	 * original image will show through the fill. When using this set colorX as gfx.make_argb
	 * @see gkGfx#make_argb(int alpha, int red, int green, int blue)
	 * @see gkGfx#make_rgb(int red, int green, int blue)
	 */
	public void gradient_fill (int x, int y, int width, int height,
										int colorA, int colorB,
										int colorC, int colorD,
										boolean alpha) {

		// start & end coords
		int x2 = x + width - 1;
		// The width and height parameters hide the fields, so the bitmap's own size is read as
		// this.width and this.height.
		int y2 = y + height - 1;

		// A negative width makes the rect extend to the left: x = 10 with width = -3 covers
		// columns 6 to 10.
		if (x2 < x) {
			int swap = x2;
			x2 = x;
			x = swap;
		}

		if (y2 < y) {
			int swap = y2;
			y2 = y;
			y = swap;
		}

		// clip coords
		final int min_x = 0;
		final int min_y = 0;
		final int max_x = this.width - 1;
		final int max_y = this.height - 1;

		int gapx1 = 0;
		int gapx2 = 0;
		int gapy1 = 0;
		int gapy2 = 0;

		if (x < min_x) {
			gapx1 = min_x - x;
		}

		if (x2 > max_x) {
			gapx2 = x2 - max_x;
		}

		if (y < min_y) {
			gapy1 = min_y - y;
		}

		if (y2 > max_y) {
			gapy2 = y2 - max_y;
		}

		// The rect is clipped before the steps are computed, so the four corner colors land on the
		// corners of the visible part, not of the requested rect.
		x = x + gapx1;
		x2 = x2 - gapx2;
		y = y + gapy1;
		y2 = y2 - gapy2;

		// early escape
		if (x2 < x || y2 < y) {
			return;
		}

		width = x2 - x + 1;
		height = y2 - y + 1;

		if (width < 1 || height < 1) {
			return;
		}

		// ARGB componets
		float a = (colorA >> 24) & 0xff;
		float r = (colorA >> 16) & 0xff;
		float g = (colorA >> 8) & 0xff;
		float b = colorA & 0xff;

		float a1 = (colorB >> 24) & 0xff;
		float r1 = (colorB >> 16) & 0xff;
		float g1 = (colorB >> 8) & 0xff;
		float b1 = colorB & 0xff;

		// The a2 set holds colorD and the a3 set holds colorC. The left edge runs from A to D and
		// the right edge from B to C.
		float a2 = (colorD >> 24) & 0xff;
		float r2 = (colorD >> 16) & 0xff;
		float g2 = (colorD >> 8) & 0xff;
		float b2 = colorD & 0xff;

		float a3 = (colorC >> 24) & 0xff;
		float r3 = (colorC >> 16) & 0xff;
		float g3 = (colorC >> 8) & 0xff;
		float b3 = colorC & 0xff;

		// ARGB interpolation
		float v_ad = a2 - a;
		float v_rd = r2 - r;
		float v_gd = g2 - g;
		float v_bd = b2 - b;

		float v_ad2 = a3 - a1;
		float v_rd2 = r3 - r1;
		float v_gd2 = g3 - g1;
		float v_bd2 = b3 - b1;

		// normalize ( mul v_ad and co with 1/height )
		if (height > 1) {
			float f = (float)(height - 1);
			v_ad /= f;
			v_rd /= f;
			v_gd /= f;
			v_bd /= f;
			v_ad2 /= f;
			v_rd2 /= f;
			v_gd2 /= f;
			v_bd2 /= f;
		}

		// starting point
		int offset = y * this.width + x;
		// Skips the part of each bitmap row that lies outside the rect.
		int linedpixwidth = this.width - width;

		for (int iy = y; iy <= y2; iy++) // subcoords
		{
			// ARGB interpolation -
			float ca = a;
			float cr = r;
			float cg = g;
			float cb = b;

			// precalc va1 using possiblly normalized values
			float v_ad1 = a1 - a;
			float v_rd1 = r1 - r;
			float v_gd1 = g1 - g;
			float v_bd1 = b1 - b;

			if (width > 1) {
				float f = (float)(width - 1);
				v_ad1 /= f;
				v_rd1 /= f;
				v_gd1 /= f;
				v_bd1 /= f;
			}

			if (alpha) {
				for (int ix = x; ix <= x2; ix++) {
					// The float values are truncated, not rounded.
					int vca = (int)ca;
					int vcr = (int)cr;
					int vcg = (int)cg;
					int vcb = (int)cb;

					int background_r = (data[offset] & 0x00FF0000) >> 16;
					vcr = background_r + lookup_transparency_offset(vcr - background_r, vca);
					int background_g = (data[offset] & 0x0000FF00) >> 8;
					vcg = background_g + lookup_transparency_offset(vcg - background_g, vca);
					int background_b = (data[offset] & 0x000000FF);
					vcb = background_b + lookup_transparency_offset(vcb - background_b, vca);
					int background_a = (data[offset] >> 24) & 0xff;
					vca = background_a + lookup_transparency_offset(255 - background_a, vca);

					data[offset++] = (vca << 24) | (vcr << 16) | (vcg << 8) | vcb;

					// next horz point
					ca += v_ad1;
					cr += v_rd1;
					cg += v_gd1;
					cb += v_bd1;
				}
			} else {
				for (int ix = x; ix <= x2; ix++) {
					// Without blending, the interpolated alpha is written as the pixel's alpha.
					data[offset++] = ((int)ca << 24) | ((int)cr << 16) | ((int)cg << 8) | ((int)cb);
					ca += v_ad1;
					cr += v_rd1;
					cg += v_gd1;
					cb += v_bd1;
				}
			}
			// next line
			offset += linedpixwidth;
			a += v_ad;
			r += v_rd;
			g += v_gd;
			b += v_bd;

			// sync second interpolation
			a1 += v_ad2;
			r1 += v_rd2;
			g1 += v_gd2;
			b1 += v_bd2;
		}
	}

	/** Turns a gray image into an alpha channel.
	 * Each pixel from the gkBitmap is converted to grayscale.  Then, that grayscale value is put in the alpha channel; the color is kept.
	 * This can be used to convert a gray image into an alpha mask.
	 */
	public void gray_to_alpha () {
		int i = this.width * this.height;
		while (i-- > 0) {
			int rgb = data[i];
			// The sum is at most 765, and the mean truncates: pure red 255 gives 85.
			int gray = ((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff);
			gray = gray / 3;
			data[i] = data[i] & 0x00FFFFFF;
			data[i] = data[i] | (gray << 24);
		}
	}

	/**
	 * The copy grows by one pixel on each side. The four diagonal draws and the centred draw
	 * spread edge colors outward. Then all alpha is zeroed and the original alpha is copied back
	 * at 1,1. Border pixels end up with neighbouring colors and alpha 0. This bitmap takes over
	 * the new array and size.
	 */
	public void add_transparent_outline () {
		// Add a transparent outline.
		gkBitmap outline = new gkBitmap(this.width + 2, this.height + 2);
		outline.draw(this, 0, 0, true);
		outline.draw(this, 2, 0, true);
		outline.draw(this, 2, 2, true);
		outline.draw(this, 0, 2, true);
		outline.draw(this, 1, 1, true);
		outline.cls_preserve_color(0x00000000);
		outline.draw_channel(this, 1, 1, 0xff000000);
		this.width = outline.width;
		this.height = outline.height;
		this.data = outline.data;
	}

	/** Takes a gkBitmap and splits it into multiple tiles. */
	public gkBitmap[] split_into_tiles (int columns, int rows) {
		// Integer division drops leftover pixels: width 100 in 3 columns gives tiles 33 wide, and
		// the last column is in no tile. Zero columns or rows throws ArithmeticException.
		gkBitmap[] tiles = new gkBitmap[columns * rows];
		int tile_width = this.width / columns;
		int tile_height = this.height / rows;
		int num_tiles_created = 0;
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				tiles[num_tiles_created] = new gkBitmap(this, x * tile_width, y * tile_height, tile_width, tile_height);
				num_tiles_created += 1;
			}
		}
		return tiles;
	}
}
