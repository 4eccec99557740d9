package pwgk.gui;

import pwgk.gkBitmap;
import pwgk.gkCoord;
import pwgk.gkImage;
import pwgk.gkInput;

/**
 * The gkCheckBox class represents a push button that has two states.
 * Buttons can be created totally in code or from pixmaps.
 */
public class gkCheckBox extends gkButton
{
    protected gkImage img_selected_normal;
    protected gkImage img_selected_highlight;
    protected gkImage img_selected_press;

    protected boolean selected;


    /**
     * Without images, drawing falls back to gkButton, so the selected state is not shown.
     */
    public gkCheckBox(gkCoord size)
    {
        super(size);
    }

    public gkCheckBox(String im_file, boolean selected)
    {
        // Uses the size constructor, so this class's set_images splits the images once into six
        // tiles.
        super(gkCoord.zero);

        gkBitmap bmp = new gkBitmap(im_file);
        set_images(bmp);

        this.selected = selected;
    }

    public gkCheckBox(gkImage im, boolean selected)
    {
        super(gkCoord.zero);

        set_images(im);

        this.selected = selected;
    }

    public gkCheckBox(gkBitmap bmp, boolean selected)
    {
        super(gkCoord.zero);

        set_images(bmp);

        this.selected = selected;
    }

    public gkCheckBox(gkImage im_normal, gkImage im_highlight, gkImage im_press,
                    gkImage im_selected_normal, gkImage im_selected_highlight, gkImage im_selected_press, boolean selected)
    {
        super(new gkCoord(im_normal.width, im_normal.height));

        this.img_normal           = im_normal;
        this.img_highlight        = im_highlight;
        this.img_press            = im_press;
        this.img_selected_normal  = im_selected_normal;
        this.img_selected_highlight = im_selected_highlight;
        this.img_selected_press   = im_selected_press;

        this.selected = selected;
    }

    /**
     * Sets the button images based on a 2D array of images (assuming
     * the buttons are ordered left to right 1st the normal, then
     * highlighted, then pushed, then selected normal, selected
     * highlighted then selected pushed).
     */
    public void set_images(gkImage im)
    {
        // Six equal tiles side by side; a 192x32 strip gives six 32x32 tiles.
        gkImage[] ims = im.split_into_tiles(6, 1);

        img_normal     = ims[0];
        img_highlight  = ims[1];
        img_press      = ims[2];

        img_selected_normal    = ims[3];
        img_selected_highlight = ims[4];
        img_selected_press     = ims[5];

        set_size(img_normal.width, img_normal.height);
    }

    /**
     * Sets the button images based on a 2D array of bitmaps ordered as normal, 
     * highlight, press, selected-normal, selected-highlighted, selected-pushed.
     */
    public void set_images(gkBitmap bmp)
    {
        // Same 256 threshold as gkButton: larger strips are split as bitmaps before they become
        // images.
        if (bmp.width > 256 || bmp.height > 256)
        {
            gkBitmap[] bmps = bmp.split_into_tiles(6, 1);
            gkImage[]  ims = new gkImage[6];

            ims[0] = new gkImage(bmps[0]);
            ims[1] = new gkImage(bmps[1]);
            ims[2] = new gkImage(bmps[2]);
            ims[3] = new gkImage(bmps[3]);
            ims[4] = new gkImage(bmps[4]);
            ims[5] = new gkImage(bmps[5]);

            ims[0].set_point_filter(true);
            ims[1].set_point_filter(true);
            ims[2].set_point_filter(true);
            ims[3].set_point_filter(true);
            ims[4].set_point_filter(true);
            ims[5].set_point_filter(true);

            img_normal     = ims[0];
            img_highlight  = ims[1];
            img_press      = ims[2];
            
            img_selected_normal    = ims[3];
            img_selected_highlight = ims[4];
            img_selected_press     = ims[5];

            set_size(img_normal.width, img_normal.height);
        }
        else
        {
            gkImage im = new gkImage(bmp);
            im.set_point_filter(true);

            set_images(im);
        }
    }


    public boolean is_selected()
    {
        return selected;
    }

    /**
     * Changing the state here does not notify listeners; only a click fires on_select or
     * on_deselect.
     */
    public void set_selected(boolean selected)
    {
        this.selected = selected;
    }


    public void draw_bg()
    {
        if (img_normal == null) { super.draw_bg(); return; }   // no images: drawn as a plain button
        // selected chooses the image set; within each set, pressed takes priority over
        // highlighted.
        if (selected)
        {
            if (pressed)
            {
                img_selected_press.draw(get_screen_pos());
            }
            else if (highlighted)
            {
                img_selected_highlight.draw(get_screen_pos());
            }
            else
            {
                img_selected_normal.draw(get_screen_pos());
            }
        }
        else
        {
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
    }


    public void mouse_clicked(gkInput.Event ev)
    {
        if (ev.mouse_button != 0) return;

        if (visible_rect.contains(ev.mouse_x, ev.mouse_y) && has_mouse_focus())
        {
            // mouse must be up within the button and have focus to get select
            release_mouse_focus();

            pressed = false;
            // The state is toggled before the listeners are notified, so is_selected already
            // returns the new value inside on_select or on_deselect.
            selected = !selected;

            if (selected)
            {
                on_select();
            }
            else
            {
                on_deselect();
            }
        }
        else
        {
            // mouse was released outside the button
            release_mouse_focus();
            pressed = false;
        }
    }

} // class gkCheckBox
