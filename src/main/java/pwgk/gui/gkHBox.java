package pwgk.gui;

import pwgk.gkCoord;

/**Horizontal box layout container of arbitrarily-sized components.
*/
public class gkHBox extends gkPanel {

/** Construct a zero-sized panel.
*/
    public gkHBox ()
    { super(gkCoord.zero); 
    }
    
/** Construct a fixed-size panel, setting components aligned to the top-left.
*/
    public gkHBox (int x, int y) {
        this(new gkCoord(x,y));
    }
    
/** Construct a fixed-size panel, positioning components using the specified
alignment.
*/
    public gkHBox (int x, int y, int h_align, int v_align)
    {
        this(new gkCoord(x,y));
        this.h_align = (byte) h_align;
        this.v_align = (byte) v_align;
    }
    
    public gkHBox (gkCoord size) {
        super(size);
    }

    
    /**
     * The spacer is an empty gkPanel of the given width and height 1. It goes through add(), so
     * the row is laid out again. It returns this box, so calls can be chained.
     */
    public gkComponent add_spacer (int width) {
        this.add(new gkPanel(width,1));
        return this;
    }
        

/** Override to fit children horizontally instead, with a width of their combined 
width and position them using the alignment settings.
*/
    public void do_layout () {
    // calculate the total width
        int width = 0;
        // The children's widths are summed with no gaps. Alignment only places this total inside
        // the box.
        for(int i=0; i < this.num_children(); i++)
            width += this.get_child(i).get_width();
            
    // put all the children of the panel in a horizontal row
    // (0 = centered, 1 = right / bottom)
        int x = 0;
        // Any value other than 0 or 1, including the default -1, leaves x at 0, which is
        // left-aligned. For example, a box 100 wide holding 60 of children starts centred content
        // at x = 20. Children wider than the box give a negative start.
        switch(this.h_align) {
            case 0:	x += (get_width() - width) / 2; break;
            case 1:	x += get_width() - width; break;
        }
        for(int i=0; i < this.num_children(); i++) {
            gkComponent comp = get_child(i);
            int y = 0;
            int width_i = comp.get_width();
            int height_i = comp.get_height();
            switch(v_align) {
                case 0:	y += (get_height() - height_i) / 2; break;
                case 1:	y += get_height() - height_i; break;
            }
            comp.set_local_pos(new gkCoord(x,y));
            // Each child starts where the previous one ends, so the children touch.
            x += width_i;
        }
    }

}
