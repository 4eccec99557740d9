package pwgk.gui;

import pwgk.gkCoord;

/**Viewport window for the {@link gkScrollControl} classes to scroll around.  The
view-mechanism simply draws a scrolled translation of a gkComponent having 
arbitrary size.
<p>More than one control can be set for this object's view (enabling a separate
control bar on the horizontal and vertical axes, or having a single joystick,
for instance) but multiple controls should represent the same units (pixels).
*/
public class gkScrollPane extends gkComponent 
implements gkScrollControl.Listener {

    protected gkComponent view_target;
    protected gkScrollControl h_control, v_control;
    
    
/** Construct a fixed-sized scroll pane with a blank view target.  Call 
<code>setup()</code> to place a component in the pane.
*/
    public gkScrollPane(int x, int y) {
        this(new gkCoord(x,y));
    }
    
    public gkScrollPane(gkCoord size) {
        super(size);
    }
    
    
/** Any previous view target is removed from the pane.  If either scroll 
control is non-null, the scroll pane is added as its listener. 
@param view_target destination panel to be moved according to scroll events;
if null the current view target is simply removed from the pane.
@param h_control horizontal control to listen to and scroll horizontally.
@param v_control the vertical scroll control.
@see gkBorder
@see gkHScrollBar
*/
    public void setup (gkComponent view_target, 
                        gkScrollControl h_control, gkScrollControl v_control)
    {
        // The old target is detached and this pane stops listening to the old controls, so they no
        // longer move this pane.
        if(this.view_target != null)
        {
            remove(this.view_target);
            this.view_target = null;
        }
        if(this.h_control != null) this.h_control.remove_scroll_listener(this);
        if(this.v_control != null) this.v_control.remove_scroll_listener(this);
        this.view_target = view_target;
        this.h_control = h_control;
        this.v_control = v_control;
        if(this.view_target != null)
            add(this.view_target);
        update_pos();

    // validate with the view target's version
        if(h_control == v_control && h_control != null) {
            if(view_target != null) h_control.set_view_target(view_target.get_size(), get_size());
            h_control.add_scroll_listener(this);
        }
        else {
            if(h_control != null) {
                // The unused axis is given total 1 and view 1, so that axis always clamps to 0.
                // Each target is set before registering, so the event from that validation does
                // not reach this pane.
                if(view_target != null) h_control.set_view_target(
                    view_target.get_width(), 1, get_width(), 1);
                h_control.add_scroll_listener(this);
            }
            if(v_control != null) {
                if(view_target != null) v_control.set_view_target(
                    1, view_target.get_height(), 1, get_height());
                v_control.add_scroll_listener(this);
            }
        }
        
    }

// === LISTENING ===
/** On scroll events, move the view target so that the controls' view position
is at the pane's top-left corner.
@see gkScrollControl
*/
    public void on_scroll (
        double view_x, double view_y, double view_width, double view_height )
    {
        // Positions are read from the controls rather than the arguments. A one-axis control
        // reports 0 for its other axis, which would reset that axis.
        if(h_control != null) view_x = h_control.get_view_x();
        if(v_control != null) view_y = v_control.get_view_y();
    // place the target at the negated view position, rounded down to pixels
        view_target.set_local_pos(
            new gkCoord(Math.floor(-view_x), Math.floor(-view_y)));
    }
/** Move the view to the given position, using the total units of the given
controls.  Because this function only creates scroll events by calling the
setters in the control, there is no guarantee that the view will actually be
moved.
*/
    public void set_view_pos (double x, double y) {
        // A shared control takes both coordinates. Separate controls each take their own axis, and
        // a missing control ignores its coordinate.
        if(h_control == v_control && h_control != null) {
            h_control.set_view_pos(x,y);
        }
        else {
            if(h_control != null) h_control.set_view_x(x);
            if(v_control != null) v_control.set_view_y(y);
        }
    }
    
    

/** Panel with a scroll pane inside and optional horizontal and vertical scroll
controls to one side of the panel.
@see gkScrollControl
@see gkScrollPane
*/
    public static class Set extends gkPanel {
        public gkComponent view_target;
        public gkScrollPane pane;
        public gkScrollControl h_control, v_control;

/** Construct a scroll set with the given dimensions, scrolling the given view
target.
@param view_target target of scrolling movements
@param v_bar_width if > 0 then a vertical scroll bar is appended to the right side
@param h_bar_height if > 0 then a horizontal scroll bar is appended to the bottom
@see gkScrollControl
@see gkScrollPane
*/
        public Set (int x, int y, gkComponent view_target, 
                    int v_bar_width, int h_bar_height)
        {
            super(x,y);
            this.view_target = view_target;
            // The pane gets what the bars leave. For example, 200x150 with 16-pixel bars gives a
            // pane of 184x134.
            pane = new gkScrollPane(x - v_bar_width, y - h_bar_height);
            add(pane);
            if(v_bar_width > 0) {
                v_control = create_v_bar(v_bar_width, pane.get_height());
                gkComponent v_border = add_border(v_control);
                v_border.set_size(v_bar_width, pane.get_height());
                // The bar is sized to the border's client area, so bar and border fit within the
                // given thickness.
                v_control.set_size(v_border.get_client_rect().get_size());
                // Set keeps gkPanel's empty do_layout(), so these explicit positions are not
                // overridden.
                add(v_border, pane.get_width(), 0);
            }
            if(h_bar_height > 0) {
                h_control = create_h_bar(pane.get_width(), h_bar_height);
                gkComponent h_border = add_border(h_control);
                h_border.set_size(pane.get_width(), h_bar_height);
                h_control.set_size(h_border.get_client_rect().get_size());
                add(h_border, 0, pane.get_height());
            }
            // Setup runs last, once the controls exist. A thickness of 0 or less leaves that
            // control null, so it is skipped.
            pane.setup(this.view_target, h_control, v_control);
        }

/** Used to place a border around the scroll control.  Pass result to
{@link gkPanel#add} so that the whole object is positioned properly.  By default
uses {@link gkBorder}.
*/
        protected gkComponent add_border (gkComponent control) {
            // Subclasses may override this and the two bar factories to change the border or bar
            // types.
            return new gkBorder(control);
        }

/** Create horizontal control '-' scroll bar on initial construction.
@see gkHScrollBar
*/
        protected gkScrollControl create_h_bar (int width, int height) {
            return new gkHScrollBar(width, height);
        }
        
/** Create vertical control '|' scroll bar on initial construction.
@see gkVScrollBar
*/
        protected gkScrollControl create_v_bar (int width, int height) {
            return new gkVScrollBar(width, height);
        }
        
/** Move view to the given position.
@see gkScrollPane#set_view_pos
*/
        public void set_view_pos (double x, double y) {
            pane.set_view_pos(x,y);
        }
        
    }


    
}
