/*
 * Lays out a panel's children in one column, top to bottom in child order, each at its own height.
 * do_layout places the whole stack by v_align and each child across the width by h_align. For
 * both, code 0 means center, 1 means bottom or right, and any other value means top or left.
 */
package pwgk.gui;

import pwgk.gkCoord;

public class gkVBox extends gkPanel {
    
    public gkVBox() { super(gkCoord.zero); }
    public gkVBox(int x, int y) { this(new gkCoord(x, y)); }
    public gkVBox(int x, int y, int halign, int valign) {
        this(new gkCoord(x, y));
        h_align = (byte) halign;
        v_align = (byte) valign;
    }
    public gkVBox(gkCoord p) {
        super(p);
    }
    
    /**
     * Adds an empty panel 1 px wide and dy tall, and returns the box itself so calls can be
     * chained.
     */
    public gkComponent add_spacer(int dy) {
        add(new gkPanel(1, dy));
        return this;
    }
    
    /**
     * Example: a box of height 100 with children 20 and 30 tall centers the stack at dy 25,
     * putting them at y 25 and 45; when the children overflow the box, centering gives a negative
     * start.
     */
    public void do_layout() {
        
        // Calculate total height
        int total_height = 0;
        for (int i = 0; i < num_children(); i++) {
            total_height += get_child(i).get_height();
        }
        
        // Calculate where the boxes should start
        int dy = 0;
        
        switch (v_align) {
            case 0: dy += (get_height() - total_height) / 2; break;    // center
            case 1: dy += get_height() - total_height; break;          // bottom
            default: break;                                            // top
        }
        
        // Position the children
        for (int i = 0; i < num_children(); i++) {
            gkComponent c = get_child(i);
            int w = c.get_width();
            int h = c.get_height();
            int dx = 0;
            
            switch (h_align) {
                case 0: dx += (get_width() - w) / 2; break;    // center
                case 1: dx += get_width() - w; break;          // right
                default: break;                                // left
            }
            
            // Positions are local, so each child is placed relative to the box's own origin.
            c.set_local_pos(new gkCoord(dx, dy));
            dy += h;
        }
    }
}
