package pwgk.gui;

import java.util.Vector;

import pwgk.gk;
import pwgk.gkBitmap;
import pwgk.gkCoord;
import pwgk.gkFont;
import pwgk.gkImage;
import pwgk.gkInput;

/**
 * The gkButton class represents a push button, either created totally in
 * code or from pixmaps.
 */
public class gkButton extends gkComponent
{
    /**
     * The gkButton.Listener interface should be implemented by classes that
     * want to be notified when a button is pushed.
     */
    static public interface Listener
    {
        /**
         * Within gkButton only on_select is fired from mouse handling; gkCheckBox fires
         * on_deselect when it is toggled off.
         */
        public void on_select(gkButton button);

        public void on_deselect(gkButton button);

    } // interface Listener


    protected gkImage img_normal;
    protected gkImage img_highlight;
    protected gkImage img_press;

    protected boolean highlighted;
    protected boolean pressed;

    protected Vector listeners;


    public gkButton(gkCoord size)
    {
        super(size);

        // Every constructor must create the list, since on_select and on_deselect iterate it
        // without a null check.
        listeners = new Vector(1);
    }

    public gkButton(String im_file)
    {
        // Starts at zero size; set_images then sizes the button to one tile.
        super(gkCoord.zero);

        listeners = new Vector(1);

        gkBitmap bmp = new gkBitmap(im_file);
        set_images(bmp);
    }

    public gkButton(int x, int y, String text)
    {
        // Here x and y are the width and height of the button, not a position.
        super(new gkCoord(x, y));

        listeners = new Vector(1);

        this.text = text;
    }

    public gkButton(gkImage im)
    {
        super(gkCoord.zero);

        listeners = new Vector(1);

        set_images(im);
    }

    public gkButton(gkBitmap bmp)
    {
        super(gkCoord.zero);

        listeners = new Vector(1);

        set_images(bmp);
    }

    public gkButton(gkImage im_normal, gkImage im_highlight, gkImage im_press)
    {
        super(new gkCoord(im_normal.width, im_normal.height));

        listeners = new Vector(1);

        this.img_normal    = im_normal;
        this.img_highlight = im_highlight;
        this.img_press     = im_press;
    }

    /**
     * Sets the button images based on a 2D array of images (assuming
     * the buttons are ordered left to right 1st the normal, then
     * highlighted, then pushed).
     */
    public void set_images(gkImage im)
    {
        // The strip is cut into three equal tiles side by side; a 96x32 image gives three 32x32
        // tiles, and the button takes the size of one tile.
        gkImage[] ims = im.split_into_tiles(3, 1);

        img_normal    = ims[0];
        img_highlight = ims[1];
        img_press     = ims[2];

        set_size(img_normal.width, img_normal.height);
    }

    /**
     * Sets the button images based on a 2D array of bitmaps (assuming
     * the buttons are ordered left to right 1st the normal, then
     * highlighted, then pushed).
     */
    public void set_images(gkBitmap bmp)
    {
        // Strips more than 256 wide or tall are split as bitmaps and each tile becomes its own
        // image; smaller strips become one image that is split afterwards.
        if (bmp.width > 256 || bmp.height > 256)
        {
            gkBitmap[] bmps = bmp.split_into_tiles(3, 1);
            gkImage[]  ims = new gkImage[3];

            ims[0] = new gkImage(bmps[0]);
            ims[1] = new gkImage(bmps[1]);
            ims[2] = new gkImage(bmps[2]);

            ims[0].set_point_filter(true);
            ims[1].set_point_filter(true);
            ims[2].set_point_filter(true);

            img_normal     = ims[0];
            img_highlight  = ims[1];
            img_press      = ims[2];

            set_size(img_normal.width, img_normal.height);
        }
        else
        {
            gkImage im = new gkImage(bmp);
            im.set_point_filter(true);

            set_images(im);
        }
    }


    public void draw_bg()
    {
        if (img_normal != null)
        {
            // Pressed takes priority over highlighted.
            if (pressed)
            {
                img_press.draw(get_screen_pos());
            }
            else if (highlighted)
            {
                img_highlight.draw(get_screen_pos());
            }
            else
            {
                img_normal.draw(get_screen_pos());
            }
        }
        else
        {
            // just draw the button from scratch if no images have been loaded
            if (pressed)     gk.gfx.rect_fill(visible_rect, 0xffc0c0c0);
            else if (highlighted) gk.gfx.rect_fill(visible_rect, 0xffa0a0a0);
            else             gk.gfx.rect_fill(visible_rect, 0xff808080);

            int col1, col2;

            if (pressed) { col1 = 0xff000000; col2 = 0xffffffff; }
            else        { col1 = 0xffffffff; col2 = 0xff000000; }

            int x1 = (int)screen_pos.get_x();
            int y1 = (int)screen_pos.get_y();
            // The -1 puts the edge lines on the last pixel row and column inside the button.
            int x2 = (int)(x1 + size.get_x() - 1.0);
            int y2 = (int)(y1 + size.get_y() - 1.0);

            gk.gfx.line(x1, y1, x2, y1, col1);
            gk.gfx.line(x1, y1, x1, y2, col1);

            gk.gfx.line(x2, y1, x2, y2, col2);
            gk.gfx.line(x1, y2, x2, y2, col2);
        }
    }

    public void draw_fg()
    {
        if (text != null)
        {
            gkFont font = get_font();

            // The font object can be shared (components default to gk.sys_font), so this colour
            // stays set on it for later users.
            font.set_color(0xffffffff);

            // x is the horizontal centre passed to draw_center; y centres the text vertically, so
            // a 32-high button with a 12-high font gives an offset of 10.
            int x = (int)screen_pos.get_x() + get_width()/2;
            int y = (int)screen_pos.get_y() + (get_height() - font.get_height())/2;

            if (pressed)
            {
                // Shifting the text one pixel down and right makes it look pushed in.
                x++;
                y++;
            }

            font.draw_center(text, x, y);
        }
    }


    public void mouse_pressed(gkInput.Event ev)
    {
        // Only button 0 counts, only inside the visible area, and only if no other component holds
        // the mouse focus.
        if (ev.mouse_button != 0)                  return;
        if (!visible_rect.contains(ev.mouse_x, ev.mouse_y)) return;
        if (!grab_mouse_focus())                   return;

        pressed = !pressed;
    }

    public void mouse_clicked(gkInput.Event ev)
    {
        if (ev.mouse_button != 0) return;

        // A select needs the release to happen over the button while it still holds the focus
        // taken in mouse_pressed; otherwise the press is cancelled without any listener call.
        if (visible_rect.contains(ev.mouse_x, ev.mouse_y) && has_mouse_focus())
        {
            // mouse must be up within the button and have focus to get select
            release_mouse_focus();

            pressed = false;

            // Focus is released before listeners run, so they find it free.
            on_select();
        }
        else
        {
            // mouse was released outside the button
            release_mouse_focus();
            pressed = false;
        }
    }

    public void mouse_moved(gkInput.Event ev)
    {
        // While another component holds the mouse focus, the highlight keeps its last state.
        if (!mouse_focus_available()) return;

        if (visible_rect.contains(ev.mouse_x, ev.mouse_y))
        {
            highlighted = true;
        }
        else
        {
            highlighted = false;
        }
    }

    public void mouse_drag_start(gkInput.Event ev)
    {
        if (ev.mouse_button != 0) return;

        // Starting a drag gives up the focus, so the following click cannot select the button.
        release_mouse_focus();
        pressed = false;
    }

    /**
     * Adds a button listener to the list.
     * @param listener  The listener to add.
    */
    public void add_button_listener(Listener listener)
    {
        listeners.add(listener);
    }

    /**
     * Removes a button listener from the list.
     * @param listener  The listener to remove.
     */
    public boolean remove_button_listener(Listener listener)
    {
        return listeners.remove(listener);
    }

    public void on_select()
    {
        // Listeners are called in the order they were added.
        for (int i=0; i<listeners.size(); i++)
        {
            Listener listener = (Listener)listeners.get(i);
            listener.on_select(this);
        }
    }

    public void on_deselect()
    {
        for (int i=0; i<listeners.size(); i++)
        {
            Listener listener = (Listener)listeners.get(i);
            listener.on_deselect(this);
        }
    }

} // class gkButton
