package pwgk.gui;

import pwgk.gk;
import pwgk.gkCoord;
import pwgk.gkFont;

/**Constant text field which supports local coordinates and is thus better 
suited for embedding in other objects.  Through the <code>size</code> field,
the text can be aligned horizontally (using <code>h_align</code>) and 
vertically (using <code>v_align</code>).  The label's height is automatically
determined by the font and number of text lines being drawn, but the width
can be set manually and it will determine the behavior of the word-wrap
algorithm.
<p>Also renders the string contents with newline characters '\n' correctly.
Multiple newlines will result in empty lines.
*/
public class gkLabel extends gkPanel {

/** Automatically understands newline characters in the source string, but does
not automatically word wrap.
*/
    public boolean word_wrap = false;


/** Construct with the given text and the default font, automatically setting
the label size to fit the text. Automatically counts lines to make a bounding
box.
*/
    public gkLabel(String text) {
        this(text, gk.sys_font);
    }
    
/** Construct with the given text, automatically setting the label size to fit
the text.
*/
    public gkLabel(String text, gkFont f) {
        super(gkCoord.zero);
        this.text = text;
        font = f;
        // The label is as wide as its widest line and one font height per line. For example, 3
        // lines at height 12 give a height of 36.
        String lines[] = split_into_lines(this.text);
        int w = 0;
        for(int i=0; i < lines.length; i++) {
            int wi = font.get_width(lines[i]);
            if(wi > w) w = wi;
        }
        set_size(w, font.get_height() * lines.length);
    }
    
    public gkLabel(int x, int y, String text, gkFont f) {
        this(new gkCoord(x,y),text,f);
    }

    /**
     * This coordinate is passed to gkPanel's size constructor, so it sets the label's size. It is
     * not measured from the text.
     */
    public gkLabel(gkCoord pos, String text, gkFont f) {
        super(pos);
        this.text = text;
        font = f;
    }
    
/** Find where the newlines are in the string, returning the lines individually.
*/
    public String[] split_into_lines (String s) {
    // get the number of lines, noting double newlines
        int num_lines = 0;
        // Every newline ends a line, and text not ending in a newline has one more line. "a\n\nb"
        // gives 3 lines ("a", "", "b"). "a\n" gives 1 line. An empty string gives an empty array.
        for(int i=0; i < s.length(); i++)
            if(s.charAt(i) == '\n')
                num_lines++;
        if(s.length() > 0 && s.charAt(s.length()-1) != '\n')
            num_lines++;
        String lines[] = new String[num_lines];
        
        int line = 0;
        // Setting last to i+1 steps over the newline, so no line contains one.
        for(int last = 0, i; last < s.length(); last = i+1)
        {
            i = s.indexOf('\n', last);
            if(i == -1) i = s.length();
            lines[line++] = s.substring(last, i);
        }
        
        return lines;
    }

/** Draw the text.  If <code>word_wrap</code> is true the text will be 
wrapped to the label's <code>size.x</code> value.  The lines are aligned
according to <code>h_align</code> and <code>v_align</code>.
*/
    public void draw_fg () {
        font.set_color(color);

        // Wrapping is recomputed on every draw from the current width, so a resize takes effect
        // without rebuilding the text.
        String lines[] = split_into_lines(calc_word_wrap(text, get_width()));
        int height = font.get_height() * lines.length;
        // vertical offset of the first line (0 = centered, 1 = bottom):
        int y0 = 0;
        // 0 centres the block and 1 puts it at the bottom. Any other value keeps it at the top.
        // Text taller than the label starts above it.
        switch(v_align) {
            case 0:	y0 = (get_height() - height) / 2; break;
            case 1:	y0 = get_height() - height; break;
        }
        y0 += (int) screen_pos.get_y(); 
        // This centre x is used only by draw_center. The right and left cases start from the
        // label's own left edge.
        int x = (int) (screen_pos.get_x() + size.get_x() / 2); 
        for(int i=0; i < lines.length; i++) {
            switch(h_align) {
                case 0:
                    font.draw_center(lines[i], x, y0 + i*font.get_height());
                    break;
                case 1:
                    font.draw_right(lines[i], (int)screen_pos.get_x(), 
                        y0 + i*font.get_height(), get_width());
                    break;
                default:
                    font.draw(lines[i], 
                        (int) screen_pos.get_x(), y0 + i*font.get_height());
                    break;
            }
        }
    }

/** Word-wrap the given text according to the label's length.  The returned
string will have newlines inserted in appropriate locations.  If word_wrap is
false, the same source string is returned.
*/
    public String calc_word_wrap (String s, int width) {
        // With wrapping off the same string comes back, so the newlines in it still split lines.
        if(!word_wrap) return s;

    // scan for the last space encountered in the text; if, upon reaching the
    //  end of a line, the text width is exceeded, rewind to this position; 
    //  if there are no spaces, then exceed the line anyway
        
    // scan to the last space character in the line, if the text doesn't fit
        int line_len = 0, line_start = 0, last_space = 0, pos = 0;
        StringBuffer lines = new StringBuffer(s.length() + 40);
        while(pos < s.length()) {
            int start = pos, end;
            for(end=start; end < s.length(); end++)
            {
                char ch = s.charAt(end);
            // forced line-break
                if(ch == '\n') {
                    // The newline is included in the copied segment, so a forced break survives
                    // into the result.
                    end++;
                    break;
                }
                if(ch == ' ') last_space = end;
                // The loop stops at the first character that overflows, and end points at that
                // character, which is not copied.
                line_len += font.get_width(ch);
                if(line_len > width) break;
            }
            // This happens only when a single character is wider than the whole width. The
            // unwrapped text is returned so the loop always advances.
            if(end == start) return s;
            if(line_len > width)
            {
            // successive spaces grouped together won't show up
                if(last_space > line_start) end = last_space;
                lines.append(s.substring(start, end));
                lines.append('\n');
                // Spaces after the break are skipped so the next line does not start with blanks.
                while(end < s.length() && s.charAt(end) == ' ')
                    end++;
            }
            else lines.append(s.substring(start,end));
            line_start = pos = end;
            last_space = end;
            line_len = 0;
        }
        
        return lines.toString();
    }


}
