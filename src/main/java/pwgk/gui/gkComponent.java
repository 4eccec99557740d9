package pwgk.gui;

import java.util.Vector;

import pwgk.gk;
import pwgk.gkConstants;
import pwgk.gkCoord;
import pwgk.gkFont;
import pwgk.gkInput;
import pwgk.gkRect;

/**
 * The gkComponent class represents a component in the GUI system.
 * Components have optional child components that get easily added to
 * them.
 *
 * All components except for the root component are coordinated
 * relative to their parent's upper-left corner, while the root
 * component is positioned directly in screen space.  To move a component
 * to a particular position on the screen just call
 * "component.set_screen_pos()", and everything will be taken care of.
 *
 * All components can be added anywhere to the root component, or to
 * any of the component's children.  Subsequently you always draw from
 * the root.
 */
public class gkComponent implements gkInput.Listener,
                                    gkConstants.GUI
{
    /* for keyboard input */
    static protected gkComponent keyboard_focus;
    /**
     * Both focus fields are static, so one component holds each focus for the whole GUI. While it
     * does, grab calls by every other component return false.
     */
    static protected gkComponent mouse_focus;


    protected gkCoord local_pos;     /* upper left, relative to parent */
    protected gkCoord screen_pos;    /* upper left, relative to screen */

    protected gkCoord size;          /* size of this component and it's children */

    protected gkRect visible_rect;   /* what parts can actually be seen on screen */
    protected gkRect client_rect;

    protected gkComponent parent;
    protected Vector children;

    protected boolean visible;
    protected boolean active;

    protected boolean visible_outside_parent;

    protected gkFont font;

    protected String text;
    protected int color;


    public gkComponent(int x, int y)
    {
        this(new gkCoord(x, y));
    }

    public gkComponent(gkCoord size)
    {
        children = new Vector(1);

        this.size      = size;
        this.local_pos  = new gkCoord(0.0, 0.0);
        // screen_pos starts as the same object as local_pos; update_pos replaces it once the
        // component is placed.
        this.screen_pos = local_pos;

        visible_rect = new gkRect(new gkCoord(0.0, 0.0), this.size);
        // This overridable method runs from the constructor, before subclass fields are set;
        // gkBorder's override uses only its argument.
        client_rect = calc_client_rect(visible_rect);

        visible = true;
        active  = true;
        text    = "";
        font    = gk.sys_font;
        color   = 0xffffffff;
    }


    /**
     * Updates the GUI logic.  If class extends gkComponent an
     * component should do its logic here.  If overridden be sure to
     * call super.update()!
     */
    public void update()
    {
        // An inactive component stops updates for its whole subtree.
        if (!active) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);
            child.update();
        }
    }

    /**
     * Draw this component's background.  Override and then call
     * draw().
     */
    public void draw_bg()
    {
    }

    /**
     * Draw this components foreground.  Override and then call draw().
     */
    public void draw_fg()
    {
    }

    /**
     * Show or hide this component and all children.
     */
    public void set_visible(boolean visible)
    {
        // Hiding also drops any focus held by this component or a descendant, because hidden
        // components get no events and could never release it.
        this.visible = visible;

        if (!this.visible)
        {
            release_mouse_focus();
            release_keyboard_focus();
            release_descendant_focus();
        }
    }

    public boolean is_visible()
    {
        return visible;
    }

    /**
     * Determine whether component should be updated and receive input events.
     */
    public void set_active(boolean active)
    {
        this.active = active;

        if (!this.active)
        {
            release_mouse_focus();
            release_keyboard_focus();
            release_descendant_focus();
        }
    }

    public boolean is_active()
    {
        return active;
    }


    public gkFont get_font()
    {
        return font;
    }

    public void set_font(gkFont f)
    {
        font = f;
    }


    public String get_text()
    {
        return text;
    }

    public void set_text(String s)
    {
        text = s;
    }


    public int get_color()
    {
        return color;
    }

    public void set_color(int color)
    {
        this.color = color;
    }


    public gkCoord get_size()
    {
        return size;
    }

    /**
     * Recomputes the rectangles of this component and all its descendants.
     */
    public void set_size(gkCoord size)
    {
        this.size = size;

        update_pos();
    }

    public void set_size(int w, int h)
    {
        set_size(new gkCoord(w, h));
    }


    public int get_width()
    {
        // The size is truncated to an int.
        return (int)size.get_x();
    }

    public int get_height()
    {
        return (int)size.get_y();
    }


    public void set_width(int w)
    {
        set_size(new gkCoord(w, get_height()));
    }

    public void set_height(int h)
    {
        set_size(new gkCoord(get_width(), h));
    }


    /**
     * Returns the screen space position of the the top-left corner of
     * this component.
     */
    public gkCoord get_screen_pos()
    {
        return screen_pos;
    }

    /**
     * Sets the position in screen space of the top-left corner of this
     * component.
     */
    public void set_screen_pos(gkCoord pos)
    {
        if (parent != null)
        {
            // Local positions are measured from the parent's client-rect corner, so a border's
            // inset is included; a parent client corner at (11,21) and pos (50,60) give local
            // (39,39).
            local_pos = pos.minus(parent.client_rect.get_top_left());
        }
        else
        {
            local_pos = pos;
        }

        update_pos();
    }

    /**
     * Sets the position in screen space of the top-left corner of this
     * component.
     */
    public void set_screen_pos(int x, int y)
    {
        set_screen_pos(new gkCoord(x, y));
    }


    /**
     * Returns the position of the component, relative to it's parent.
     */
    public gkCoord get_local_pos()
    {
        return local_pos;
    }

    /**
     * Sets the position of the component, relative to it's parent.
     */
    public void set_local_pos(gkCoord pos)
    {
        local_pos = pos;

        update_pos();
    }

    /**
     * Sets the position of the component, relative to it's parent.
     */
    public void set_local_pos(int x, int y)
    {
        set_local_pos(new gkCoord(x, y));
    }


    /**
     * Returns the client rectangle for this component.  Responsibility
     * for calculating the client rectangle is left up to the gkComponent.
     */
    public gkRect get_client_rect()
    {
        return client_rect;
    }

    /**
     * Calculates the client rectangle from the visible rectangle.  The
     * calling function handles the intersecting it with the parent's
     * visible and client regions.
     */
    public gkRect calc_client_rect(gkRect visible_rect)
    {
        return visible_rect;
    }


    public void update_pos()
    {
        if (parent != null)
        {
            // Order matters: screen_pos first, then the rectangles, then the children, because
            // each child reads this component's fresh client_rect.
            screen_pos = parent.client_rect.get_top_left().plus(local_pos);
        }
        else
        {
            screen_pos = local_pos;
        }
        visible_rect = new gkRect(screen_pos, size);
        // The client rect is taken from the unclipped rectangle, so it keeps its full extent even
        // where the parent hides part of it.
        client_rect = calc_client_rect(visible_rect);

        /* don't allow subcomponents to bleed into the gutters */
        if (parent != null && !visible_outside_parent)
        {
            // Clips to both the parent's visible and client areas, so a child cannot draw over a
            // border.
            visible_rect = visible_rect.intersection(parent.visible_rect.intersection(parent.client_rect));
        }

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);
            child.update_pos();
        }
    }


    /**
     * Returns true if the point lies within this gkComponent's area,
     * not including space taken up buy chidlren.
     */
    public boolean contains(gkCoord pos)
    {
        // Tests against the clipped visible_rect, so the part of a child that its parent hides
        // does not count.
        return visible_rect.contains(pos);
    }

    /**
     * Returns true if the point lies within this gkComponent's area,
     * not including space taken up buy chidlren.
     */
    public boolean contains(int x, int y)
    {
        return contains(new gkCoord(x, y));
    }

    /**
     * Converts a point in screen space to a point is local space.
     */
    public gkCoord screen_to_local(gkCoord screen_point)
    {
        // Relative to this component's own screen_pos, not to the parent's client rect that
        // local_pos uses.
        return screen_point.minus(screen_pos);
    }

    /**
     * Converts a point in local space to a point is screen space.
     */
    public gkCoord local_to_screen(gkCoord local_point)
    {
        return local_point.plus(screen_pos);
    }


    /**
     * Returns the root component in the system.
     */
    public gkComponent get_root()
    {
        gkComponent cmpnt = this;

        while (cmpnt.parent != null)
        {
            cmpnt = cmpnt.parent;
        }

        return cmpnt;
    }


    /**
     * Adds a child component at a specified position in local-space.
     */
    public gkComponent add(gkComponent child, int x, int y)
    {
        add(child, new gkCoord(x, y));

        return this;
    }

    /**
     * Adds a child component at a specified position in local-space.
     */
    public gkComponent add(gkComponent child, gkCoord local_pos)
    {
        // The position is set before attaching, so the first update_pos places the child there.
        child.local_pos = local_pos;

        add(child);

        return this;
    }

    /**
     * Adds a child component.
     */
    public gkComponent add(gkComponent child)
    {
        // parent must be set before update_pos, which reads parent.client_rect.
        child.parent = this;
        children.add(child);

        child.update_pos();

        return this;
    }

    /**
     * Gets the number of children attached to this component.
     */
    public int num_children()
    {
        return children.size();
    }

    /**
     * Gets the child_idx-th child attached to this component.
     */
    public gkComponent get_child(int child_idx)
    {
        return (gkComponent)children.get(child_idx);
    }

    /**
     * Gets the first child attached to this component (from bottom of
     * list) that contains point (x, y).
     */
    public gkComponent get_child_at(gkCoord pos)
    {
        for (int i=0; i<num_children(); i++)
        {
            // Children are drawn in list order, so when siblings overlap this returns the one
            // underneath.
            if (get_child(i).contains(pos)) return get_child(i);
        }

        return null;
    }

    /**
     * Gets the first child attached to this component (from bottom of
     * list) that contains point (x, y).
     */
    public gkComponent get_child_at(int x, int y)
    {
        return get_child_at(new gkCoord(x, y));
    }

    /**
     * Removes the specified child component.  Returns true on success
     * or false if no such child exists.
     */
    public boolean remove(gkComponent child)
    {
        child.parent = null;
        return children.remove(child);
    }


    /**
     * Adds a spacer to the child list
     */
    public gkComponent add_spacer(int size)
    {
        // A spacer is an empty square component with side size.
        add(new gkComponent(size, size));

        return this;
    }


    /**
     * Set the size of this component to fit all children exactly.
     */
    public gkComponent size_to_contents()
    {
        // Starts from zero, so this can shrink the component. Children at (0,0) 40x10 and (10,20)
        // 30x10 give 40x30.
        double w = 0;
        double h = 0;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent cmpnt = get_child(i);

            double x1 = cmpnt.local_pos.get_x();
            double y1 = cmpnt.local_pos.get_y();

            // don't count the negatively placed controls
            if (x1 < 0) x1 = 0;
            if (y1 < 0) y1 = 0;

            double x2 = x1 + cmpnt.size.get_x();
            double y2 = y1 + cmpnt.size.get_y();

            if (x2 > w) w = x2;
            if (y2 > h) h = y2;
        }

        set_size((int)w, (int)h);

        return this;
    }

    /**
     * Expands a component to fit all children exactly.
     */
    public gkComponent expand_to_contents()
    {
        // Starts from the current size, so this only ever grows the component.
        double w = get_width();
        double h = get_height();

        for (int i=0; i<num_children(); i++)
        {
            gkComponent cmpnt = get_child(i);

            double x1 = cmpnt.local_pos.get_x();
            double y1 = cmpnt.local_pos.get_y();

            // don't count the negatively placed controls
            if (x1 < 0) x1 = 0;
            if (y1 < 0) y1 = 0;

            double x2 = x1 + cmpnt.size.get_x();
            double y2 = y1 + cmpnt.size.get_y();

            if (x2 > w) w = x2;
            if (y2 > h) h = y2;
        }

        set_size((int)w, (int)h);

        return this;
    }


    /**
     * Draws this component and all child components.
     */
    public void draw()
    {
        if (!visible) return;

        // A fully clipped component draws nothing, not even its children.
        if (visible_rect.has_zero_size()) return;

        /* child components can't appear outside the
           visible area of their parents */
        gkRect saved_clip = gk.gfx.set_clip(visible_rect);

        draw_bg();

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.draw();
        }

        // The foreground is drawn after the children, so it appears on top of them.
        draw_fg();

        // Restores the parent's clip for the next sibling and the parent's draw_fg; any return
        // added between the set and this restore would leave the clip set.
        gk.gfx.set_clip(saved_clip);
    }


    public boolean grab_mouse_focus()
    {
        // Taking the focus never steals it: it succeeds only when the focus is free or already
        // held by this component.
        if (mouse_focus == this)
        {
            return true;
        }
        else if (mouse_focus != null)
        {
            return false;
        }

        mouse_focus = this;

        return true;
    }

    public boolean has_mouse_focus()
    {
        return (mouse_focus == this);
    }

    public boolean mouse_focus_available()
    {
        return (mouse_focus == null || mouse_focus == this);
    }

    public void release_mouse_focus()
    {
        if (mouse_focus == this)
        {
            mouse_focus = null;
        }
    }


    public boolean grab_keyboard_focus()
    {
        if (keyboard_focus == this)
        {
            return true;
        }
        else if (keyboard_focus != null)
        {
            return false;
        }

        keyboard_focus = this;

        return true;
    }

    public boolean has_keyboard_focus()
    {
        return (keyboard_focus == this);
    }

    public boolean keyboard_focus_available()
    {
        return (keyboard_focus == null || keyboard_focus == this);
    }

    public void release_keyboard_focus()
    {
        if (keyboard_focus == this)
        {
            keyboard_focus = null;
        }
    }

    /** A child that holds the focus can not be reached once this component is hidden or inactive. */
    private void release_descendant_focus()
    {
        // Walks up from the focus holder; if this component is the holder or one of its ancestors,
        // the focus is cleared.
        for (gkComponent c = mouse_focus; c != null; c = c.parent) if (c == this) mouse_focus = null;
        for (gkComponent c = keyboard_focus; c != null; c = c.parent) if (c == this) keyboard_focus = null;
    }


    // Keyboard events

    public void key_pressed(gkInput.Event ev)
    {
        if (!active || !visible) return;

        // Key events reach every child regardless of position; each child decides whether to
        // react.
        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.key_pressed(ev);
        }
    }

    public void key_released(gkInput.Event ev)
    {
        if (!active || !visible) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.key_released(ev);
        }
    }

    public void key_typed(gkInput.Event ev)
    {
        if (!active || !visible) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.key_typed(ev);
        }
    }


    // Mouse events

    public void mouse_pressed(gkInput.Event ev)
    {
        if (!active || !visible) return;

        // Mouse events also go to every child; children filter by their own rectangles and the
        // mouse focus.
        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.mouse_pressed(ev);
        }
    }

    public void mouse_released(gkInput.Event ev)
    {
        if (!active || !visible) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.mouse_released(ev);
        }
    }

    public void mouse_clicked(gkInput.Event ev)
    {
        if (!active || !visible) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.mouse_clicked(ev);
        }
    }

    public void mouse_moved(gkInput.Event ev)
    {
        if (!active || !visible) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.mouse_moved(ev);
        }
    }


    // Mouse drag events

    public void mouse_drag_start(gkInput.Event ev)
    {
        if (!active || !visible) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.mouse_drag_start(ev);
        }
    }

    public void mouse_drag(gkInput.Event ev)
    {
        if (!active || !visible) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.mouse_drag(ev);
        }
    }

    public void mouse_drag_end(gkInput.Event ev)
    {
        if (!active || !visible) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.mouse_drag_end(ev);
        }
    }


    // Window events

    public void window_focus_gained(gkInput.Event ev)
    {
        if (!active || !visible) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.window_focus_gained(ev);
        }
    }

    public void window_focus_lost(gkInput.Event ev)
    {
        if (!active || !visible) return;

        for (int i=0; i<num_children(); i++)
        {
            gkComponent child = get_child(i);

            child.window_focus_lost(ev);
        }
    }

} // class gkComponent
