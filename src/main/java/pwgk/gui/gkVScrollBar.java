/*
 * Vertical scroll bar that stores content height against visible height and pages the view when a
 * click lands off the knob, calling validate_view after each change.
 */
package pwgk.gui;

import pwgk.gkCoord;
import pwgk.gkRect;

public class gkVScrollBar extends gkScrollControl {
    
    protected double page_jump_scale = 0.9d;
    
    public gkVScrollBar(int x, int y) {
        this(new gkCoord(x, y));
    }
    public gkVScrollBar(gkCoord p) {
        super(p);
    }
    
    public void set_page_jump_scale(double d) { page_jump_scale = d; }
    
    public void set_view_target(int content_height, int space_height) {
        total_height = content_height;
        view_height = space_height;
        validate_view();
    }
    
    /**
     * Each page moves view_y by page_jump_scale times the view height, e.g. 180 px for a 200 px
     * view at the default 0.9; positions past the knob box's y1 page forward, others page back.
     */
    protected void jump_view(gkRect knob_box, gkCoord jump_pos) {
        if (jump_pos.get_y() > knob_box.get_y1()) {
            view_y += view_height * page_jump_scale;
        }
        else {
            view_y -= view_height * page_jump_scale;
        }
        validate_view();
    }
}
