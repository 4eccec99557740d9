package pwgk.gui;

import pwgk.gkCoord;
import pwgk.gkRect;

/**Horizontal implementation of the {@link gkScrollControl} base class.
*/
public class gkHScrollBar extends gkScrollControl{
    /**
     * A page jump of 0.9 views keeps a tenth of the old view on screen. For example, with a view
     * width of 100 the view moves by 90.
     */
    protected double page_jump_scale = .9;
    
/** Construct with the given size.
*/
    public gkHScrollBar(int x, int y) {
        this(new gkCoord(x,y));
    }
    
    public gkHScrollBar(gkCoord size) {
        super(size);
    }

/** Scale to apply to the view width, each time the user clicks on the scroll
control's bar outside the slider (making a logical page) to move in that direction.
*/
    public void set_page_jump_scale (double scale) {
        page_jump_scale = scale;
    }


    /**
     * Only the horizontal totals are replaced. The vertical ones keep whatever they held before.
     */
    public void set_view_target (double tar_width, double view_width) {
        total_width = tar_width;
        this.view_width = view_width;
        validate_view();
    }

    protected void jump_view (gkRect slider_area, gkCoord mouse_pos) {
        // A click past the slider's x1 pages forward, and any other click outside the slider pages
        // back. validate_view() then clamps the result to the ends.
        if(mouse_pos.get_x() > slider_area.get_x1())
            view_x += view_width * page_jump_scale;
        else
            view_x -= view_width * page_jump_scale;
        validate_view();
    }
}
