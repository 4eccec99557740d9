package pwgk.gui;

import java.util.Vector;

import pwgk.gkBitmap;
import pwgk.gkCoord;
import pwgk.gkImage;
import pwgk.gkInput;

/**A checkbox that is placed in its own radio group on creation.  Multiple radio
buttons may be linked together, behaving as a single radio button by allowing
only one of the set to be checked.
<p>This implementation is very similar to {@link gkCheckBox gkCheckBox}.
@see gkCheckBox
*/

public class gkRadioButton extends gkCheckBox {
    protected Group group;

/** Constructor called externally.  Automatically places this object in its own
radio group, unless external links are established.
*/
    public gkRadioButton (gkCoord size) {
        super(size);
        // Every button starts in a one-member group, so group is never null and get_selected()
        // works for a lone button.
        group = new Group();
        group.add(this);
    }


/** Constructor called externally.
*/
    public gkRadioButton (String caption, boolean initial) {
        super(caption,initial);
        group = new Group();
        group.add(this);
    }

/** Constructor called externally.
*/
    public gkRadioButton (gkImage src, boolean initial) {
        super(src,initial);
        group = new Group();
        group.add(this);
    }

/** Constructor called externally.
*/
    public gkRadioButton (gkBitmap src, boolean initial) {
        super(src,initial);
        group = new Group();
        group.add(this);
    }

/** Constructor called externally.
*/
    public gkRadioButton (	gkImage unpress, gkImage press, gkImage hover,
                            gkImage unpress_checked, gkImage press_checked, 
                            gkImage hover_checked, boolean initial) {
        super(	unpress, press, hover, 
                unpress_checked, press_checked, hover_checked, initial);
        group = new Group();
        group.add(this);
    }


/** Create a bidirectional link with another radio button, ensuring that they
act as a single radio button -- enabling only one of them at a time.
*/
    public void link (gkRadioButton other) {
        // If both sides already have a selection, this button gives up its selection, so the
        // merged group keeps at most one selected.
        if(selected) {
            if(other.group.get_selected() != null) {
                selected = false;
                on_deselect();
            }
        }
    // this also adds the other's group to the existing one.
        group.add(other.group);
        // Every member, including those from the other group, is pointed at this one shared Group
        // object.
        for(int i=0; i < group.num_buttons(); i++)
            group.get_button(i).group = group;
    }
    
/** Separate this radio button from other radio buttons.  Normally this is not
too useful, but it may be necessary to resolve problems with radio button 
sorting systems.
*/
    public void unlink () {
        // Only this button leaves the shared group. Its selected state is kept and the other
        // members stay linked.
        group.remove(this);
        group = new Group();
        group.add(this);
    }
    

    public void set_selected (boolean selected) {
        // Setting the current state again does nothing, so callbacks fire only on a change.
        // Selecting here fires on_deselect on the previously selected member but no on_select on
        // this one.
        if(this.selected && selected) return;
        if(!this.selected && !selected) return;
        if(!selected) {
            this.selected = false;
            on_deselect();
        }
        else {
        // this button takes focus instead, after deselecting any group members
            gkRadioButton rb = group.get_selected();
            if(rb != null) {
                rb.selected = false;
                rb.on_deselect();
            }
        }
        this.selected = selected;
    }


    public void mouse_clicked (gkInput.Event event) {
        // Only mouse button 0 is handled. The click counts only if it is released over the button
        // while this button still holds mouse focus.
        if(event.mouse_button != 0) return;
        if(		visible_rect.contains(event.mouse_x, event.mouse_y)
                &&	has_mouse_focus()) 
        {
            release_mouse_focus();
            pressed = false;
            
        // deselect any other button in the group
            gkRadioButton rb = group.get_selected();
            // If this button was already selected it is found here, so it receives on_deselect and
            // then on_select again.
            if(rb != null) {
                rb.selected = false;
                rb.on_deselect();
            }
        // this radio button now takes over the selection
            selected = true;
            on_select();
        }
        else {
            release_mouse_focus();
            pressed = false;
        }
    }
    
    

    /**A linked array of radio buttons, figuring out which button is selected
    by iterating over them.
    */
    public static class Group {
        protected Vector buttons;
        
        public Group ()
        { 
            buttons = new Vector(); 
        }
        
        public void add (gkRadioButton rb) {
            // Duplicates are ignored, so merging groups that share members leaves each button in
            // the list once.
            if(buttons.contains(rb)) return;
            buttons.add(rb);
        }
        
        public void add (Group other_group) {
            for(int i=0; i < other_group.buttons.size(); i++)
                add( (gkRadioButton) other_group.buttons.get(i));		
        }
        
        public void remove (gkRadioButton rb) {
            buttons.remove(rb);
        }
        
        public int num_buttons ()
        { return buttons.size(); }

        public gkRadioButton get_button (int index)
        { return (gkRadioButton) buttons.get(index); }
        
        
    // by iterating over buttons, find the selected component in the group;
    //  null if none is selected
        public gkRadioButton get_selected() {
            // Buttons are checked in insertion order, so the first selected member wins if several
            // are selected.
            for(int i=0; i < buttons.size(); i++) {
                gkRadioButton rb = get_button(i);
                if(rb.is_selected()) return rb;
            }
            return null;
        }
    }
}
