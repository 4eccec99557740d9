/*
 * Wraps one child component in a one-unit frame. The panel is sized two units larger than the
 * child, and the client rectangle is inset by one on each side so the child sits inside the frame.
 * draw_bg traces highlight lines along the top and left edges and shadow lines along the bottom
 * and right. invert swaps the two colors, and Fill paints its background before the frame is
 * drawn.
 */
package pwgk.gui;

import pwgk.gk;
import pwgk.gkCoord;
import pwgk.gkRect;

/**
 * The gkBorder class makes a border around a GUI component.  It doesn't
 * do any layout.
 */
public class gkBorder extends gkPanel
{
    public static int default_highlight_color = 0xffffffff;
    public static int default_shadow_color = 0xff000000;

    public int highlight_color = default_highlight_color;
    public int shadow_color = default_shadow_color;


    public gkBorder(gkComponent child)
    {
        // One unit per side, so a 50x20 child gives a 52x22 border and the child fits exactly
        // inside the inset client rectangle.
        super(child.get_size().plus(new gkCoord(2.0, 2.0)));

        add(child);
    }

    /**
     * Returns the client rectangle inside the border.
     */
    public gkRect calc_client_rect(gkRect  visible_rect)
    {
        return gkRect.from_corners(visible_rect.get_x1() + 1.0, visible_rect.get_y1() + 1.0,
                                   visible_rect.get_x2() - 1.0, visible_rect.get_y2() - 1.0);
    }


    public void draw_bg()
    {
        draw_border((int)(Math.floor(screen_pos.get_x())), (int)(Math.floor(screen_pos.get_y())),
                    get_width(), get_height());
    }

    public void draw_border(int x, int y, int w, int h)
    {
        int x1 = x;
        int y1 = y;
        // These are the last pixel column and row, not one past them: x=10 with w=52 gives x2=61.
        int x2 = x1 + w - 1;
        int y2 = y1 + h - 1;

        gk.gfx.line(x1, y1, x2, y1, highlight_color);
        gk.gfx.line(x1, y1, x1, y2, highlight_color);

        gk.gfx.line(x2, y1, x2, y2, shadow_color);
        gk.gfx.line(x1, y2, x2, y2, shadow_color);
    }

    /**
     * Swaps the highlight and shadow colors of the border.
     */
    public gkBorder invert()
    {
        int temp = highlight_color;

        highlight_color = shadow_color;
        shadow_color = temp;

        // Returns this so the call can be chained onto the constructor.
        return this;
    }


    static public class Fill extends gkBorder
    {
        public static int default_fill_color = 0xffc0c0c0;

        public int fill_color;
    

        public Fill(gkComponent child)
        {
            super(child);

            fill_color = default_fill_color;
        }

        public Fill(gkComponent child, int fill_color)
        {
            super(child);

            this.fill_color = fill_color;
        }


        public void draw_bg()
        {
            // The fill goes first so the frame lines drawn by super.draw_bg land on top of it.
            gk.gfx.rect_fill(visible_rect, fill_color);

            super.draw_bg();
        }

    } // class Fill

} // class gkBorder
