package pwgk.gui;

import java.util.Vector;

import pwgk.gk;
import pwgk.gkCoord;
import pwgk.gkInput;
import pwgk.gkRect;

/**Base of horizontal and vertical scroll bars.  The <code>size</code>
property is used to represent the length of the bar in pixels.  A panel aligned
along the perpendicular axis could access <code>get_size()</code> and use this
value to improve the layout.
<p>The total_width / height and view_width / height fields for this object are
only useful insofar as they represent the ratios of these two quantities.
A bar, for instance, might be listing pages, each 0.5 units high, and 3 pages
total, giving total height = 1.5 and view height = 0.5.
@see gkHScrollBar
*/
public class gkScrollControl extends gkComponent {
    // see the comment in the class description on these quantities
    protected double total_width, total_height;
    protected double view_width, view_height;
    protected double view_x, view_y;
    protected gkCoord drag_offset;
    
    protected boolean highlighted;
    protected boolean dragging;
    
    protected Vector listeners;


/** Construct the scroll control with the given size.
*/
    public gkScrollControl (int x, int y) {
        this(new gkCoord(x,y));
    }
    
    public gkScrollControl (gkCoord size) {
        super(size);
        listeners = new Vector();
        // With totals and view both at 1, the view covers everything until a target is set.
        total_width = total_height = 1;
        view_width = view_height = 1;
    }

/** Set the target of the scroll box, such as a grid of data.
*/
    public void set_view_target (
        double total_width, double total_height, 
        double view_width, double view_height)
    {
        this.total_width = total_width;
        this.total_height = total_height;
        this.view_width = view_width;
        this.view_height = view_height;
        validate_view();
    }
    
    public void set_view_target (gkCoord total_size, gkCoord view_size)
    {
        set_view_target(total_size.get_x(), total_size.get_y(), 
                        view_size.get_x(), view_size.get_y());
        // set_view_target() above already validates, so listeners get on_scroll twice from this
        // overload.
        validate_view();
    }

/** Set the view position relative to the total information size.  This
function calls <code>validate_view()</code>.
*/
    public void set_view_pos (double view_x, double view_y) {
        this.view_x = view_x;
        this.view_y = view_y;
        validate_view();
    }
    
/** Set the view's horizontal position.
*/
    public void set_view_x (double view_x) {
        this.view_x = view_x;
        validate_view();
    }
    
/** Set the view's vertical position.
*/
    public void set_view_y (double view_y) {
        this.view_y = view_y;
        validate_view();
    }
    
    public double get_view_x () {
        return view_x;
    }
    
    public double get_view_y () {
        return view_y;
    }

    public double get_view_width () {
        return view_width;
    }

    public double get_view_height () {
        return view_height;
    }
    
    public double get_total_width () {
        return total_width;
    }
    
    public double get_total_height () {
        return total_height;
    }


/** Ensure that the view position is valid; call on_scroll() method.
*/
    public void validate_view () {
        // The upper bound is applied before the zero bound. When the view is larger than the
        // total, the position therefore ends at 0. For example, total 10, view 4 and x 8 gives x =
        // 6.
        if(view_x + view_width > total_width)
            view_x = total_width - view_width;
        if(view_x < 0)
            view_x = 0;
        if(view_y + view_height > total_height)
            view_y = total_height - view_height;
        if(view_y < 0)
            view_y = 0;
        // The clipped size is only reported to listeners. The stored view size keeps its larger
        // value.
        double view_width = this.view_width;
        if(this.view_width > total_width) view_width = total_width;
        double view_height = this.view_height;
        if(this.view_height > total_height) view_height = total_height;
        
        // Listeners are notified on every validation, even when nothing moved.
        on_scroll(view_x, view_y, view_width, view_height);
    }
    
/** Call the on_scroll() callback in all registered listeners.
*/
    public void on_scroll (
        double view_x, double view_y, 
        double view_width, double view_height)
    {
        Listener list_i;
        // Listeners are called in registration order. One added twice is called twice.
        for(int i=0; i < listeners.size(); i++) {
            list_i = (Listener) listeners.get(i);
            list_i.on_scroll(view_x, view_y, view_width, view_height);
        }
    }
    
    
// === INPUT ===

    public void mouse_pressed (gkInput.Event ev) {
        if(ev.mouse_button !=0) return;
    // ignore the event unless the input is over the bar
        gkCoord mouse_pos = new gkCoord(ev.mouse_x,ev.mouse_y);
        // A press must be over the bar and must win mouse focus before anything changes.
        if(!visible_rect.contains(mouse_pos)) return;
        if(!grab_mouse_focus()) return;
        gkRect slider_area = get_slider_area();
        if(!slider_area.contains(mouse_pos))
        {
        // jump the slider position and drag it from its center
            jump_view(slider_area, mouse_pos);
            
        }
        else {
        // drag the slider from the point click on it
            dragging = true;
            // The offset from the slider's corner keeps the grab point under the cursor instead of
            // snapping the slider to it.
            drag_offset = mouse_pos.minus(slider_area.get_top_left());
        }
    }

/** When the initial click is not on the slider, the view should be re-organized
correspondingly, moving the slider to the mouse cursor.  For this implementation
the slider is centered on the mouse; subclasses may implement different 
behavior.
*/
    protected void jump_view (gkRect slider_area, gkCoord mouse_pos) {
        gkCoord total_size = new gkCoord(total_width, total_height);
        gkCoord view_size = new gkCoord(view_width / 2, view_height / 2);
        // The click becomes a 0..1 fraction of the bar, then total units, minus half a view to
        // centre it. For example, a click at 75 of 100 with total 10 and view 2 gives 7.5 - 1 =
        // 6.5.
        gkCoord view_pos = mouse_pos.minus(screen_pos).divided_by(size);
        view_pos = view_pos.times(total_size).minus(view_size);
        
        view_x = view_pos.get_x(); 
        view_y = view_pos.get_y(); 
        validate_view();
        dragging = true;
        // The offset is taken from the slider after clamping, so a drag that follows keeps the
        // slider under the cursor.
        drag_offset = mouse_pos.minus(get_slider_pos());
    }

    public void mouse_released (gkInput.Event ev) {
        if(ev.mouse_button !=0) return;
        // Focus and dragging are dropped on any left release, wherever the mouse is.
        release_mouse_focus();
        dragging = false;
    }

    public void mouse_moved (gkInput.Event ev) {
        if(!mouse_focus_available()) return;
        
    // turn on highlights when the mouse is over the component, or keep the
    //  dragging feedback when it leaves the bounds
        if(get_slider_area().contains(ev.mouse_x, ev.mouse_y))
            highlighted = true;
        else if(!dragging)
            highlighted = false;
            
    // move the view with the mouse if it's being dragged
        if(dragging) {
            gkCoord mouse_pos = new gkCoord(ev.mouse_x,ev.mouse_y);
            // Removing the offset gives the slider's new corner. That corner maps straight to the
            // view position, with no half-view shift.
            mouse_pos = mouse_pos.minus(drag_offset);
            gkCoord total_size = new gkCoord(total_width, total_height);
            gkCoord view_pos = mouse_pos.minus(screen_pos).divided_by(size);
            view_pos = view_pos.times(total_size);
            
            view_x = view_pos.get_x();
            view_y = view_pos.get_y();
            validate_view();
        }
    }


// === RENDERING ===

/** Return the onscreen-position of the slider, by using its position in the 
view and the total view size.
*/
    public gkCoord get_slider_pos () {
        // The slider sits at the same fraction of the bar as the view sits in the total.
        gkCoord slide_pos = 
            new gkCoord(view_x / total_width, view_y / total_height);
        return (new gkCoord(screen_pos)).plus(slide_pos.times(size));
    }

/** Return the onscreen-size of the slider, by using its size in the view and
the total view size.
*/
    public gkCoord get_slider_size () {
        double view_width = this.view_width;
        double view_height = this.view_height;
    // in case the scroll control is being used in a nonstandard way
        if(view_width > total_width) view_width = total_width;
        if(view_height > total_height) view_height = total_height;
        gkCoord slide_size = 
            new gkCoord(view_width / total_width, view_height / total_height);
        return slide_size.times(size);

    }
    
/** Return both the <code>get_slider_pos()</code> and <code>get_slider_size()
</code> values in one rectangle.
*/
    public gkRect get_slider_area () {
        return new gkRect(get_slider_pos(), get_slider_size());
    }
    

/** Render a black filling area of size <code>visible_rect</code>.
*/
    public void draw_bg () {
        gk.gfx.rect_fill(visible_rect, 0xFF000000);
    }

/** Render the slider bar in gray; lighter grays are used while the slider is
highlighted and while it is being dragged, respectively.
*/
    public void draw_fg () {
        gkRect slider = get_slider_area();
        draw_fg(slider.get_top_left(), slider.get_size());
    }


/** Render the given boundary area.
*/
    public void draw_fg (gkCoord slider_pos, gkCoord slider_size)
    {
        int fg_color = 0xFF808080;
        if(highlighted) fg_color = 0xFFA0A0A0;
        // Dragging is checked last, so its colour wins over the highlight.
        if(dragging) fg_color = 0xFFC0C0C0;
        gk.gfx.rect_fill(slider_pos, slider_size, fg_color);
    }

    
    
// === LISTENERS ===
    public interface Listener {
        void on_scroll (
            double view_x, double view_y, 
            double view_width, double view_height );
    }
    
/** Add a new listener to this scroll control.
*/
    public void add_scroll_listener (Listener lis) {
        listeners.add(lis);
    }
    
/** Remove the listener from this scroll control.
@return true iff the given listener was registered.
*/
    public boolean remove_scroll_listener (Listener lis) {
        return listeners.remove(lis);
    }

    

}
