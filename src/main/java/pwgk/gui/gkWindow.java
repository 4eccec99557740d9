/*
 * Top-level component sized to the current graphics clip, registered for input when built, and
 * hidden and inactive until open is called; open and close switch visibility and activity
 * together.
 */
package pwgk.gui;

import pwgk.gk;

public class gkWindow extends gkComponent {
    public gkWindow() {
        super(gk.gfx.get_clip().get_size());
        gk.input.add_input_listener(this);
        close();
    }
    
    public void open() {
        set_visible(true);
        set_active(true);
    }
    
    public void open(int x, int y, int w, int h) {
        set_screen_pos(x, y);
        set_size(w, h);
        open();
    }
    
    public void close() {
        set_visible(false);
        set_active(false);
    }
}
