/*
 * Implements a single-line text box that takes keyboard focus on a left click, inserts printable
 * characters, handles editing keys, and scrolls its text sideways so the cursor stays in view.
 * Mouse clicks turn a pixel position into a cursor index. Key events edit text and cursor_pos, and
 * each draw recomputes start_offset_px from those two. Registered Listener objects hear of every
 * key handled while focused and of losing focus, and losing focus first runs validate_text. The
 * nested RealNum and IntNum subclasses filter keystrokes and use validate_text to rewrite the text
 * as a parsed, clamped number.
 */
package pwgk.gui;

import java.util.Vector;

import pwgk.gk;
import pwgk.gkCoord;
import pwgk.gkInput;

/** A clickable box displaying editable text.
  */
public class gkTextField extends gkComponent {
    /**
     * Length limit, checked when a typed printable character is inserted.
     */
    protected int max_chars;
    protected boolean editable;
    protected boolean right_justified;  // Whether to keep the end of the text equal to the end of the field when possible
    
    /**
     * Index in text where typed characters go in; the editing keys keep it within
     * 0..text.length().
     */
    protected int cursor_pos;
    /**
     * Horizontal scroll in pixels: the text is drawn this far left of the field's origin, and
     * negative values shift it right, as right justification does.
     */
    protected int start_offset_px;
    /**
     * Mouse-over state, set by mouse_moved and used only to tint the text color.
     */
    protected boolean highlighted;
    protected int cursor_color = 0xC000FF00;
    /**
     * Time in milliseconds of the last focus grab or key, which restarts the cursor blink phase.
     */
    protected long last_time_edited;
    
    /**
     * Raw Vector of Listener objects, notified in the order they were added.
     */
    protected Vector listeners = new Vector(1);
    
    public interface Listener {
        public void on_modify(gkTextField tf);       // After each key typed while the field has focus
        public void on_deselect(gkTextField tf);     // When the field gives up keyboard focus
    }
    
    public gkTextField(int x, int y, int max_chars) { this(new gkCoord(x, y), max_chars); }
    public gkTextField(gkCoord p, int max_chars) {
        super(p);
        this.max_chars = max_chars;
        editable = true;
    }
    
    public boolean is_editable() { return editable; }
    public void set_editable(boolean b) { editable = b; }
    public boolean is_right_justified() { return right_justified; }
    public void set_right_justified(boolean b) { right_justified = b; }
    
    public int get_cursor_pos() { return cursor_pos; }
    /**
     * Clamps to the current text length so later substring calls in drawing do not run past the
     * end.
     */
    public void set_cursor_pos(int pos) {
        cursor_pos = pos;
        if (cursor_pos > text.length()) cursor_pos = text.length();
    }
    
    public int get_cursor_color() { return cursor_color; }
    public void set_cursor_color(int color) { cursor_color = color; }
    
    /**
     * The cursor is re-clamped because it may now lie past a shorter text, then validate_text lets
     * subclasses normalize the new text.
     */
    public void set_text(String new_text) {
        super.set_text(new_text);
        set_cursor_pos(cursor_pos);
        validate_text();
    }
    
    /**
     * Unfocused fields draw the whole text from the left edge, or ending at the right edge when
     * right justified; focused fields draw the scrolled view with a cursor.
     */
    public void draw_fg() {
        
        if (!has_keyboard_focus()) {
            if (right_justified) {
                draw_text(new gkCoord(
                    screen_pos.get_x() + get_width() - font.get_width(text),
                    screen_pos.get_y()
                ));
            }
            else draw_text(screen_pos);
        }
        else {
            draw_text_with_cursor();
        }
    }
    
    /**
     * Adjusts start_offset_px so the cursor stays between one quarter and three quarters of the
     * field width, then draws. For width 100 (bounds 25 and 75), a cursor 120 px into the text and
     * offset 0: cursor_px 120 exceeds 75, so the offset becomes 45, the text shifts 45 px left,
     * and the cursor is drawn at 75.
     */
    protected void draw_text_with_cursor() {
        
        int cursor_lead_px = font.get_width(text.substring(0, cursor_pos));
        int cursor_px = cursor_lead_px - start_offset_px;
        int minimum_visible_px_for_cursor = get_width() * 3 / 4;
        int minimum_invisible_px_behind_cursor = get_width() / 4;
        
        if (cursor_px > minimum_visible_px_for_cursor) {
            int dx = cursor_px - minimum_visible_px_for_cursor;
            start_offset_px += dx;
            cursor_px -= dx;
        }
        
        // Scrolling left can make the offset negative; for left-justified text the branch below
        // undoes that, e.g. a cursor 10 px in with offset 0 gives offset -15 and cursor_px 25,
        // then offset 0 and cursor_px 10 again.
        if (cursor_px < minimum_invisible_px_behind_cursor) {
            int dx = minimum_invisible_px_behind_cursor - cursor_px;
            start_offset_px -= dx;
            cursor_px += dx;
        }
        
        // When the text end would fall short of the right edge, the text shifts right until its
        // end meets the edge, and the offset may stay negative.
        if (right_justified) {
            int text_end = font.get_width(text) - start_offset_px;
            if (text_end < get_width()) {
                int dx = get_width() - text_end;
                start_offset_px -= dx;
                cursor_px += dx;
            }
        }
        else {
            if (start_offset_px < 0) {
                cursor_px += start_offset_px;
                start_offset_px = 0;
            }
        }
        
        draw_text(screen_pos.plus(new gkCoord(-start_offset_px, 0.0)));
        draw_cursor(screen_pos.plus(new gkCoord(cursor_px, 0.0)));
    }
    
    /**
     * Focus overrides highlight, which overrides the component's own color.
     */
    protected int get_text_color() {
        if (has_keyboard_focus()) return 0xFFFFFFFF;
        else if (highlighted) return 0xFFC0FFC0;
        else return get_color();
    }
    
    protected void draw_text(gkCoord p) {
        font.set_color(get_text_color());
        font.draw(text, p);
    }
    
    protected void draw_cursor(gkCoord p) {
        // The cursor shows for the first 500 ms after each edit, then hides and shows in
        // alternating 500 ms spans, as a bar 2 px wide and one font height tall.
        if ((System.currentTimeMillis() - last_time_edited) / 500 % 2 == 0) {
            gk.gfx.rect_fill(p, new gkCoord(2.0, font.get_height()), cursor_color);
        }
    }
    
    /**
     * A left click (button 0) inside the visible area takes focus and places the cursor; a click
     * elsewhere while focused drops focus and fires on_deselect.
     */
    public void mouse_clicked(gkInput.Event e) {
        
        if (!editable) return;
        if (e.mouse_button != 0) return;
        if (visible_rect.contains(e.mouse_x, e.mouse_y)) {
            
            // click_x becomes a pixel offset from the text start: focused fields add the current
            // scroll, and unfocused ones reset the scroll to match where draw_fg placed the text.
            int click_x = e.mouse_x - (int)screen_pos.get_x();
            
            if (has_keyboard_focus()) click_x += start_offset_px;
            else {
                if (right_justified) {
                    // Unfocused right-justified text starts at width minus text width, so that gap
                    // is taken off the click and stored as a negative offset.
                    int minimum_start_offset = get_width() - font.get_width(text);
                    click_x -= minimum_start_offset;
                    start_offset_px = -minimum_start_offset;
                }
                else {
                    start_offset_px = 0;
                }
            }
            
            // Only if focus is granted, the cursor goes before the first character whose midpoint
            // is at or right of the click. With 8 px characters and click_x 13, midpoints 4 and 12
            // are passed and 20 is not, so cursor_pos becomes 2.
            if (grab_keyboard_focus()) {
                last_time_edited = System.currentTimeMillis();
                cursor_pos = 0;
                int supposed_cursor_x = 0;
                while (cursor_pos < text.length()) {
                    int dx = font.get_width("" + text.charAt(cursor_pos));
                    if (supposed_cursor_x + dx/2 >= click_x) break;
                    cursor_pos++;
                    supposed_cursor_x += dx;
                }
            }
        }
        else {
            if (has_keyboard_focus()) {
                release_keyboard_focus();
                on_deselect();
            }
        }
    }
    /**
     * Highlight follows the pointer only while mouse focus is available; otherwise the last state
     * is kept.
     */
    public void mouse_moved(gkInput.Event e) {
        
        if (!editable) return;
        if (!mouse_focus_available()) return;
        if (visible_rect.contains(e.mouse_x, e.mouse_y)) {
            highlighted = true;
        }
        else {
            highlighted = false;
        }
    }
    
    /**
     * Any key resets the blink timer and fires on_modify afterwards, even when it changed nothing
     * or ended editing with Enter.
     */
    public void key_typed(gkInput.Event e) {
        
        if (!has_keyboard_focus()) return;
        
        last_time_edited = System.currentTimeMillis();
        
        // A printable character typed once the text holds max_chars is not inserted and falls
        // through to the raw key switch.
        if (e.ascii_key >= 32 && e.ascii_key <= 126 && text.length() < max_chars) {
            text = (
                text.substring(0, cursor_pos)
                + (char) e.ascii_key
                + text.substring(cursor_pos)
            );
            cursor_pos++;
        }
        else {
            // Raw key codes select editing actions; delete removes the character after the cursor
            // without moving it.
            switch (e.raw_key) {
                case 14:    // backspace
                    if (cursor_pos > 0) {
                        text = text.substring(0, cursor_pos-1) + text.substring(cursor_pos);
                        cursor_pos--;
                    }
                    break;
                case 28:    // enter
                case 156:   // numpad enter
                    release_keyboard_focus();
                    on_deselect();
                    break;
                case 199:   // home
                    cursor_pos = 0;
                    break;
                case 203:   // left arrow
                    if (cursor_pos > 0) cursor_pos--;
                    break;
                case 205:   // right arrow
                    if (cursor_pos < text.length()) cursor_pos++;
                    break;
                case 207:   // end
                    cursor_pos = text.length();
                    break;
                case 211:   // delete
                    if (cursor_pos < text.length()) {
                        text = text.substring(0, cursor_pos) + text.substring(cursor_pos+1);
                    }
                    break;
                default:
                    break;
            }
        }
        
        on_modify();
    }
    
    public void add_text_field_listener(Listener l) { listeners.add(l); }
    public boolean remove_text_field_listener(Listener l) { return listeners.remove(l); }
    
    public void on_modify() {
        for (int i = 0; i < listeners.size(); i++) {
            ((Listener) listeners.get(i)).on_modify(this);
        }
    }
    
    /**
     * validate_text runs before listeners are told, so they see the normalized text.
     */
    public void on_deselect() {
        validate_text();
        for (int i = 0; i < listeners.size(); i++) {
            ((Listener) listeners.get(i)).on_deselect(this);
        }
    }
    
    /**
     * Hook for subclasses; the base field leaves any text as it is.
     */
    public void validate_text() { }
    
    
    /**
     * Numeric field that starts as "0", right justified, and keeps its text a parsed double within
     * the clamp range.
     */
    public static class RealNum extends gkTextField {
        public double clamp_min = Double.NEGATIVE_INFINITY;
        public double clamp_max = Double.POSITIVE_INFINITY;
        
        public RealNum(int x, int y, int max_chars) { this(new gkCoord(x, y), max_chars); }
        public RealNum(gkCoord p, int max_chars) {
            super(p, max_chars);
            text = "0";
            right_justified = true;
        }
        
        public void set_clamp(double min, double max) {
            clamp_min = min;
            clamp_max = max;
        }
        
        /**
         * Parses, clamps and writes the value back, so the text takes Java's double formatting,
         * e.g. "5" becomes "5.0" and, with clamp_max 3, "7" becomes "3.0". Text that does not
         * parse is replaced with "0", which always parses, so the recursion stops after one step.
         */
        public double get_double_value() { 
            try {
                double d = Double.parseDouble(text);
                if (d < clamp_min) d = clamp_min;
                if (d > clamp_max) d = clamp_max;
                text = d + "";
                // The rewritten text can be shorter, e.g. "00005" becomes "5.0", so the cursor is
                // pulled back inside it.
                if (cursor_pos > text.length()) cursor_pos = text.length();
                return d;
            }
            catch (NumberFormatException e) {
                text = "0";
                return get_double_value();
            }
        }
        
        public void validate_text() {
            get_double_value();
        }
        
        /**
         * Passes on digits, control codes and DEL, one decimal point, and a sign only at the
         * start; other keys are dropped without resetting the blink timer or notifying listeners.
         */
        public void key_typed(gkInput.Event e) {
            if (!has_keyboard_focus()) return;
            if (
                (e.ascii_key >= '0' && e.ascii_key <= '9')
                || e.ascii_key < 32
                || e.ascii_key == 127
                || (e.ascii_key == '.' && text.indexOf('.') == -1)
                || (e.ascii_key == '+' && cursor_pos == 0)
                || (e.ascii_key == '-' && cursor_pos == 0)
            ) super.key_typed(e);
        }
    }
    
    /**
     * Integer variant that reuses RealNum's key filter, minus the decimal point, and normalizes
     * the text as an int.
     */
    public static class IntNum extends RealNum {
        
        public IntNum(int x, int y, int max_chars) { this(new gkCoord(x, y), max_chars); }
        public IntNum(gkCoord p, int max_chars) {
            super(p, max_chars);
        }
        
        /**
         * Clamp bounds are cast to int, and Java turns the default infinities into
         * Integer.MIN_VALUE and Integer.MAX_VALUE, so an unclamped field allows the full int
         * range. Text that Integer.parseInt rejects, including numbers out of int range, becomes
         * "0".
         */
        public int get_int_value() { 
            try {
                int i = Integer.parseInt(text);
                if (i < (int)clamp_min) i = (int)clamp_min;
                if (i > (int)clamp_max) i = (int)clamp_max;
                text = i + "";
                if (cursor_pos > text.length()) cursor_pos = text.length();
                return i;
            }
            catch (NumberFormatException e) {
                text = "0";
                return get_int_value();
            }
        }
        
        /**
         * Overrides RealNum so normalization uses int formatting, e.g. "+12" becomes "12" rather
         * than "12.0".
         */
        public void validate_text() {
            get_int_value();
        }
        
        public void key_typed(gkInput.Event e) {
            if (!has_keyboard_focus()) return;
            if (e.ascii_key != '.') super.key_typed(e);
        }
    }
}
