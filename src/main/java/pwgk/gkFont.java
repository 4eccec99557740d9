package pwgk;

////////////////////////////////////////////////////////////////////////////////

/**
 * Represents a series of bitmaps, used for drawing text.
 */
public class gkFont {
    /**
     * All per-letter tables hold 512 slots, and lookups mask indices with 0x01ff so any index
     * lands in range, e.g. -1 & 0x01ff = 511.
     */
    protected gkImage[] letters    = new gkImage[512];
    protected int[]     widths     = new int[512];
    protected int[]     handle_x   = new int[512];
    protected int[]     handle_y   = new int[512];
    protected int       height;
    protected int       cur_color  = 0xffffffff;
    protected double    scale      = 1.0D;
    protected String    letter_mapping;

    /**
     * Constructs a gkFont from a bitmap file.  If marked is true, the file
     * is scanned left-to-right for the first pixel of each letter, and each
     * letter ends with first non-matching color.  Useful for variable-width
     * fonts.  Default values of first_char and last_char are provided.
     *
     * @param path path used to find image file 
     * @param marked if true, tiles in image are marked to define positions
     */
    public gkFont(String path, boolean marked) {
        // Defaults cover characters 32 through 126, which is 95 letter positions in the image.
        this(path, marked, false, 32, 126);
    }
    public gkFont(String path, boolean marked, boolean outline) {
        this(path, marked, outline, 32, 126);
    }

    /**
     * Constructs a gkFont from a bitmap file.
     *
     * @param path path used to find image file 
     * @param marked if true, tiles in image are marked to define positions
     * @param outline if true, font drawn with a transparent outline
     * @param first_char ASCII character for first letter position
     * @param last_char ASCII character for last letter position
     */
    public gkFont(String path, boolean marked, boolean outline, int first_char, int last_char) {
        load(path, marked, outline, first_char, last_char);
    }

    /**
     * Constructs a gkFont from a bitmap file, with an explicit letter mapping.
     * The file should be scanned left-to-right for the first pixel of each
     * letter.  Each letter ends with first non-matching color.  Useful for
     * variable-width fonts.  The first_char argument is the ASCII character
     * for the first letter position and the mapping is a string, giving the
     * character mappings.
     *
     * <pre>  // to use characters 33 through 64
     *  gkFont font = new gkFont("font.bmp", true, false, 33, "!\"#$%&'()*+,-./0123456789:;<=>?@");
     * </pre>
     *
     * @param path path used to find image file 
     * @param marked if true, tiles in image are marked to define positions
     * @param outline if true, font drawn with a transparent outline
     * @param first_char ASCII character for first letter position
     * @param mapping string of mapping for each character
     */
    public gkFont(String path, boolean marked, boolean outline, int first_char, String mapping) {
        load(path, marked, outline, first_char, mapping);
    }

    /**
     * Copy constructor.
     */
    public gkFont(gkFont orig) {
        // Glyph images are shared with the original rather than rebuilt. Color is assigned just
        // before each draw, so each font still draws in its own color.
        for (int n = 0; n < 512; n++) {
            letters[n]     = orig.letters[n];
            widths[n]      = orig.widths[n];
            handle_x[n]    = orig.handle_x[n];
            handle_y[n]    = orig.handle_y[n];
        }

        height    = orig.height;
        cur_color = orig.cur_color;
        scale     = orig.scale;
        letter_mapping = orig.letter_mapping;
    }

    /**
     * Loads a font from a bitmap file.  Each letter ends with first
     * non-matching color.  Useful for variable-width fonts.  The
     * first_char argument is the ASCII character for the first
     * letter position and the mapping is a string, giving the
     * character mappings.
     *
     * @param path path used to find image file 
     * @param marked if true, tiles in image are marked to define positions
     * @param outline if true, font drawn with a transparent outline
     * @param first_char ASCII character for first letter position
     * @param mapping string of mapping for each character
     */
    public void load(String path, boolean marked, boolean outline, int first_char, String mapping) {
        gkBitmap bitmap = new gkBitmap(path);
        if (bitmap == null) {
            throw new RuntimeException("gkFont.load(): unable to load " + path);
        }

        // create a letter map for characters not supported
        int last_char  = first_char + mapping.length() - 1;
        load(bitmap, marked, outline, first_char, last_char);
        // Only the first load builds the 512-entry table, where newline keeps slot 10 and every
        // other slot holds '\000'. Later loads keep the table and splice their own range into it.
        if (letter_mapping == null) {
            StringBuffer buff = new StringBuffer();
            for (int n = 0; n < 512; n++) {
                if (n == '\n') {
                    buff.append('\n');
                }
                else {
                    buff.append('\000');
                }
            }
            letter_mapping = buff.toString();
        }

        // add new chars
        String left   = letter_mapping.substring(0, first_char);
        String right  = letter_mapping.substring(last_char+1);
        letter_mapping = left + mapping + right;
    }

    /**
     * Reads a font from a bitmap file.  If marked is true, each letter
     * ends with first non-matching color.  If not, the letters are at
     * even intervals, which must be given in the first_char and last_char
     * arguments.
     *
     * @param path path used to find image file 
     * @param marked if true, tiles in image are marked to define positions
     * @param outline if true, font drawn with a transparent outline
     * @param first_char ASCII character for first letter position
     * @param last_char ASCII character for last letter position
     */
    public void load(String path, boolean marked, boolean outline, int first_char, int last_char) {
        gkBitmap bitmap = new gkBitmap(path);
        if (bitmap == null) {
            throw new RuntimeException("gkFont.load(): unable to load " + path);
        }

        // actually process font
        load(bitmap, marked, outline, first_char, last_char);
    }
    public void load(gkBitmap bitmap, boolean marked, boolean outline, int first_char, int last_char) {
        int        nchars    = last_char - first_char + 1;
        ObjVector  sep_imgs  = new ObjVector();

        // break bitmap into separate component parts
        if (marked) {
            // In a marked image, row 0 holds the markers and the letters come from row 1 down, so
            // the letter height is one less than the image.
            height = bitmap.height - 1;
            // Scanning stops when either the characters or the image columns run out. Any
            // remaining characters keep their previous width and image.
            for (int n = 0, x = 0; first_char + n <= last_char && x < bitmap.width; n++) {
                // examine in white area for a letter
                int color = bitmap.data[x];

                // look for end of character
                int x1;
                // A letter spans the run of identical marker pixels, e.g. a marker row of AAABB
                // gives widths 3 and 2.
                for (x1 = x + 1; x1 < bitmap.width && bitmap.data[x1] == color; x1++);

                // add new bitmap
                sep_imgs.add(new gkBitmap(bitmap, x, 1, x1-x, height));
                // Advance widths are taken before clipping, so drawing keeps the full cell spacing
                // even after empty edges are trimmed.
                widths[first_char+n] = x1-x;
                x = x1;
            }
        }
        else {
            height = bitmap.height;
            // Integer division drops leftover columns, e.g. 955 pixels over 95 letters gives
            // 10-pixel cells, and the last 5 columns are never read.
            int set_width = bitmap.width / nchars;
            for (int n = 0, x = 0; first_char + n <= last_char; n++, x += set_width) {
                sep_imgs.add(new gkBitmap(bitmap, x, 0, set_width, height));
                widths[first_char+n] = set_width;
            }
        }

        // convert images to gkImages
        process(sep_imgs, first_char, outline);
    }

    /**
     * draw a text string using the instances configuration data
     */
    public void draw(String text, int x, int y) {
        int anchor_x = x;
        for (int n = 0; n < text.length(); n++) {
            int ch = text.charAt(n);
            if (letter_mapping != null) {
                // indexOf returns the first matching slot. A character missing from the mapping
                // gives -1, which the mask turns into slot 511.
                ch = letter_mapping.indexOf(ch);
            }
            ch &= 0x01ff;  // 512 char max

            if (letters[ch] != null) {
                letters[ch].color = cur_color;
                letters[ch].draw(x, y, scale);
            }
            // The pen advances by each truncated scaled width even for letters without an image,
            // so blank cells such as spaces still take up room.
            x += (int)(widths[ch] * scale);

            // handle new line ourselves
            if (ch == '\n') {
                x = anchor_x;
                y += (int)(height * scale);
            }
        }
    }
    public void draw(String text, gkCoord coord) {
        draw(text, (int)coord.get_x(), (int)coord.get_y());
    }

    /**
     * Draw a centered text string.  It is centered about the point
     * given.  Newline characters are honored.
     */
    public void draw_center(String text, int x, int y) {
        // preprocess text, looking for any newlines, and break in half
        // if we need to center things...
        int pos = text.indexOf('\n');
        // Each line is measured and centered on its own, then moved down one scaled line height.
        // Integer halving rounds odd widths toward zero.
        while (pos != -1) {
            String less = text.substring(0, pos);
            draw(less, x - get_width(less)/2, y);
            text = text.substring(pos + 1);
            pos  = text.indexOf('\n');
            y += (int)(height * scale);
        }
        draw(text, x - get_width(text)/2, y);
    }
    public void draw_center(String text, gkCoord coord) {
        draw_center(text, (int)coord.get_x(), (int)coord.get_y());
    }

    /**
     * Draw a right justified text string.  It is right justified about
     * the point given, according to the width argument.
     * Newline characters are honored.
     */
    public void draw_right(String text, int x, int y, int width) {
        // preprocess text, looking for any newlines
        int pos = text.indexOf('\n');
        // Each line ends at x + width, measured separately from the other lines.
        while (pos != -1) {
            String less = text.substring(0, pos);
            draw(less, x + width - get_width(less), y);
            text = text.substring(pos + 1);
            pos = text.indexOf('\n');
            y += (int)(height * scale);
        }
        draw(text, x + width - get_width(text), y);
    }
    public void draw_right(String text, gkCoord coord, int width) {
        draw_right(text, (int)coord.get_x(), (int)coord.get_y(), width);
    }

    /**
     * Specify the color to be used for all letters that are drawn.
     */
    public void set_color(int color) {
        cur_color = color;
    }

    /**
     * Specify the scale to be used for all letters that are drawn.
     */
    public void set_scale(double scale) {
        this.scale = scale;
    }

    /**
     * Fetch the scale that is being used for all letters that are drawn.
     */
    public double get_scale() {
        return scale;
    }

    /**
     * Fetch the height of a font accounting for current scale
     */
    public int get_height() {
        return (int)(height * scale);
    }

    /**
     * Fetch the width of a text string, using the scale that
     * is set.
     */
    public int get_width(String text) {
        int rval = 0;
        for (int n = 0; n < text.length(); n++) {
            rval += get_width(text.charAt(n));
        }
        return rval;
    }
    /**
     * This uses the same lookup and per-letter truncation as draw, so measured widths match the
     * drawn advance.
     */
    public int get_width(char ch) {
        if (letter_mapping != null) {
            int pos = letter_mapping.indexOf(ch);
            return (int)(widths[pos & 0x01ff] * scale);
        }
        return (int)(widths[ch & 0x01ff] * scale);
    }

    /**
     * Adjust the spacing between all characters.
     */
    public void adjust_character_widths(int change) {
        // The change applies to all 512 slots, including unused ones and slot 511, and clamps at
        // zero so the pen never moves backward.
        for (int n = 0; n < widths.length; n++) {
            widths[n] += change;
            if (widths[n] < 0) {
                widths[n] = 0;
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    //  helper functions
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Process the series of bitmaps and create a font from them.
     * First, the images are clipped to remove any unused space along
     * the border.  Then, they are laid out together to minimize texture
     * uploads of the entire set.  Lastly, the optimized sheets are
     * generated and the letters table is populated.
     */
    protected void process(ObjVector sep_imgs, int start_index, boolean outline) {
        //////////////////////////////////////////////////////////////
        // remove any uneeded boundary space
        //////////////////////////////////////////////////////////////
        for (int n = 0; n < sep_imgs.size(); n++) {
            // modify to remove boundary space
            gkBitmap bitmap = clip_empty_edges((gkBitmap)sep_imgs.get(n), n + start_index);

            // add outline if requested and needed
            int letter = n + start_index;
            // Letters drawn with an outline have their handle moved by one pixel on each axis.
            if (bitmap != null && outline) {
                bitmap.add_transparent_outline();
                handle_x[letter]++;
                handle_y[letter]++;
            }

            // A fully empty cell gets no image, but its advance width is kept.
            if (bitmap == null) {
                letters[letter] = null;
            }

            // store back in structure
            sep_imgs.set(n, bitmap);
        }

        //////////////////////////////////////////////////////////////
        // find an optimal layout for this font to minimize sheets
        //////////////////////////////////////////////////////////////
        ObjVector tiles = new ObjVector();
        for (int n = 0; n < sep_imgs.size(); n++) {
            if (sep_imgs.get(n) == null) {
                continue;
            }

            gkBitmap bitmap = (gkBitmap)sep_imgs.get(n);
            gkTileLayout.TileInfo info = new gkTileLayout.TileInfo(bitmap, bitmap.width, bitmap.height);
            // handle_x carries the letter slot through the layout so each placed tile can be
            // matched back to its letter.
            info.handle_x = n + start_index;  // needed for linking gkImages backto letters
            tiles.add(info);
        }

        // try different sheet sizes and compare the total texture area
        ObjVector sheet64  = new ObjVector(); int nsheet64  = new gkTileLayout(64, 64).layout(tiles, sheet64);
        ObjVector sheet128 = new ObjVector(); int nsheet128 = new gkTileLayout(128,128).layout(tiles, sheet128);
        ObjVector sheet256 = new ObjVector(); int nsheet256 = new gkTileLayout(256,256).layout(tiles, sheet256);
        int cost64  = nsheet64  * 64*64;
        int cost128 = nsheet128 * 128*128;
        int cost256 = nsheet256 * 256*256;
        int size    = 64;
        // The sheet size with the least total texture area wins, and ties go to the smaller size.
        // For example, three 64 sheets (12288) beat one 128 sheet (16384).
        if (cost128 < cost64 && cost128 < cost256) {
            size = 128;
        }
        else if (cost256 < cost64) {
            size = 256;
        }

        // now, build the sheets
        ObjVector sheets  = new ObjVector();
        // The later loops read each tile's sheet number and position from the tile infos, so the
        // chosen size is laid out again last.
        int nsheets = new gkTileLayout(size, size).layout(tiles, sheets);
        gkBitmap sheet_bmps[] = new gkBitmap[nsheets];
        for (int n = 0; n < sheet_bmps.length; n++) {
            sheet_bmps[n] = new gkBitmap(size, size);
        }
        for (int n = 0; n < tiles.size(); n++) {
            gkTileLayout.TileInfo info = (gkTileLayout.TileInfo)tiles.get(n);
            gkBitmap bitmap = (gkBitmap)info.user_data;
            sheet_bmps[info.sheet_number].draw(bitmap, info.sheet_x, info.sheet_y, false);
        }

        // create an array of gkImages from the sheets
        gkImage img_sheets[] = new gkImage[nsheets];
        for (int n = 0; n < sheet_bmps.length; n++) {
            img_sheets[n] = new gkImage(sheet_bmps[n]);
        }
        for (int n = 0; n < tiles.size(); n++) {
            gkTileLayout.TileInfo info = (gkTileLayout.TileInfo)tiles.get(n);
            int index = info.handle_x;
            letters[index] = new gkImage(
                img_sheets[info.sheet_number],
                info.sheet_x, info.sheet_y,
                info.width, info.height);
            // The handle offsets the clipped image back to where it sat in its original cell.
            letters[index].set_handle(handle_x[index], handle_y[index]);

            // disable bilinear filtering if no anti-aliased outline provided
            if (!outline) {
                // Without an outline, letters use point filtering, so scaled glyphs keep hard
                // edges.
                letters[index].set_point_filter(true);
            }
        }
    }

    /**
     * Remove any empty edges of a letter bitmap.
     */
    protected gkBitmap clip_empty_edges(gkBitmap bmp, int char_index) {
        int     top    = num_empty_top_lines(bmp);
        // This check must run first. For an empty cell the left and right counts would each equal
        // the full width, and the clipped size would go negative.
        if (top == bmp.height) {
            return null;
        }
        int left   = num_empty_left_lines(bmp);
        int bottom = num_empty_bottom_lines(bmp);
        int right  = num_empty_right_lines(bmp);

        // set the handle
        handle_x[char_index] = -left;
        handle_y[char_index] = -top;

        return new gkBitmap(bmp, left, top, bmp.width-left-right, bmp.height-top-bottom);
    }
    protected int num_empty_top_lines(gkBitmap bmp) {
        for (int r = 0, p = 0; r < bmp.height; r++) {
            for (int c = 0; c < bmp.width; c++) {
                // A pixel counts as filled when its top byte is nonzero.
                if ((bmp.data[p++] & 0xff000000) != 0) {
                    return r;
                }
            }
        }
        return bmp.height;
    }
    protected int num_empty_bottom_lines(gkBitmap bmp) {
        // p starts one past the last pixel and steps backward, so r counts rows up from the
        // bottom.
        for (int r = 0, p = bmp.width*bmp.height; r < bmp.height; r++) {
            for (int c = 0; c < bmp.width; c++) {
                if ((bmp.data[--p] & 0xff000000) != 0) {
                    return r;
                }
            }
        }
        return bmp.height;
    }
    protected int num_empty_left_lines(gkBitmap bmp) {
        for (int c = 0, startp = 0; c < bmp.width; c++, startp++) {
            for (int r = 0, p = startp; r < bmp.height; r++, p += bmp.width) {
                if ((bmp.data[p] & 0xff000000) != 0) {
                    return c;
                }
            }
        }
        return bmp.width;
    }
    protected int num_empty_right_lines(gkBitmap bmp) {
        for (int c = 0, startp = bmp.width; c < bmp.width; c++) {
            // startp moves one column left per pass, beginning at the rightmost column.
            for (int r = 0, p = --startp; r < bmp.height; r++, p += bmp.width) {
                if ((bmp.data[p] & 0xff000000) != 0) {
                    return c;
                }
            }
        }
        return bmp.width;
    }
}

////////////////////////////////////////////////////////////////////////////////
