package pwgk.gui;

import pwgk.gkCoord;

/**Abstract base for GUI panels which add alignment to the sub-component layout
operation performed by <code>do_layout()</code>.  These panels are statically
sized, unlike <code>gkComponent</code> the <code>size</code> field must be 
valid for the represented data.
<p>Subclasses should override <code>do_layout()</code> rather than override the
<code>add()</code> method.
*/
public class gkPanel extends gkComponent {

    /**
     * Alignment defaults to -1, which the layouts in this package treat as left or top. Only 0
     * (centre) and 1 (right or bottom) are special values.
     */
    protected byte h_align = -1;
    protected byte v_align = -1;
    
/** Construct a panel having a fixed size, which is generally a rectangular 
toolbar-like organization of GUI components in an interface.
*/
    public gkPanel(int x, int y) {
        this(new gkCoord(x,y));
    }
    
    public gkPanel(gkCoord size) {
        super(size);
    }


/** Return the horizontal value passed to set_h_align().
*/
    public int get_h_align () {
        return h_align;
    }
    
/** Return the vertical value passed to set_v_align().
*/
    public int get_v_align () {
        return v_align;
    }

/** Set the horizontal alignment of this panel -- the alignment of its children,
not the panel itself.
*/
    public void set_h_align (int align) {
        // The value is cast to a byte, so ints outside -128..127 wrap around.
        h_align = (byte) align;
        do_layout();
    }

/** Set the vertical alignment of this panel.
*/
    public void set_v_align (int align) {
        v_align = (byte) align;
        do_layout();
    }


/** Add the given gkComponent to this component.  Automatically calls 
do_layout() so that children are never outside the panel's width or height.
*/
    public gkComponent add(gkComponent comp) {
        // Every add relays out the whole panel, so adding n children runs do_layout() n times.
        super.add(comp);
        do_layout();
        return this;
    }
    

/** Set the component's size, correctly distributing the new size to the
children.
*/
    public void set_size (int x, int y) {
        set_size(new gkCoord(x,y));
    }

/** Set the component's size and calls do_layout(). 
*/

    public void set_size (gkCoord c) {
        // The size is stored before the layout runs, so do_layout() sees the new width and height.
        super.set_size(c);
        do_layout();
    }


/** Stub method to layout subcomponents, usually using the width and height of
this component and the h_align / v_align values.  Subclasses should override to
perform resizing and repositioning operations when the panel needs to update.
If the component will be completely managed externally, it is reasonable to
override this with a blank method.
@see gkHBox
*/
    public void do_layout () { }

}
