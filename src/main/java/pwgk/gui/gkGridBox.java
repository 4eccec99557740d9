/*
 * Lays children out on a fixed grid of equal cells, each cell an even share of the box size.
 * Children are recorded in cells indexed [column][row], either in the first empty slot found
 * scanning row by row or in a given slot. do_layout then turns each occupied slot into a local
 * position, aligned within its cell by h_align and v_align.
 */
package pwgk.gui;

import pwgk.gkCoord;

/**
 * The gkGridBox class automatically places components into grid
 * slots.
 */
public class gkGridBox extends gkPanel
{
    protected int cell_width;
    protected int cell_height;
    protected int num_cols;
    protected int num_rows;

    protected gkComponent[][] cells;


    public gkGridBox(int w, int h,
                      int num_cols, int num_rows)
    {
        this(new gkCoord(w, h),
             num_cols, num_rows);
    }

    public gkGridBox(gkCoord   size,
                      int num_cols, int num_rows)
    {
        super(size);

        this.num_cols = num_cols;
        this.num_rows = num_rows;

        // Integer division drops the remainder, so a width of 100 over 3 columns gives 33-wide
        // cells and leaves one unit unused at the right. num_cols and num_rows must be positive,
        // or this throws ArithmeticException.
        cell_width = (int)this.size.get_x() / this.num_cols;
        cell_height = (int)this.size.get_y() / this.num_rows;

        cells = new gkComponent[this.num_cols][this.num_rows];
    }


    /**
     * Adds a new control to the top-left-most empty slot.
     */
    public gkComponent add(gkComponent child)
    {
        // Rows are scanned outermost, so the first row fills left to right before the next one
        // starts; if no slot is empty, the child is not added at all.
        for (int y=0; y<num_rows; y++)
        {
            for (int x=0; x<num_cols; x++)
            {
                if (cells[x][y] == null)
                {
                    add(child, x, y);
                    return this;
                }
            }
        }

        return this;
    }

    /**
     * Adds control at position (x, y).
     */
    public gkComponent add(gkComponent child, int x, int y)
    {
        // Here x and y are cell indices, not the pixel position of the inherited overload, and
        // out-of-range indices throw ArrayIndexOutOfBoundsException. An occupied slot is replaced,
        // and its old child is removed first.
        if (cells[x][y] != null)
        {
            remove(cells[x][y]);
        }

        cells[x][y] = child;

        super.add(child);

        return this;
    }


    public void do_layout()
    {
        for (int gy=0; gy<num_rows; gy++)
        {
            for (int gx=0; gx<num_cols; gx++)
            {
                gkComponent child = cells[gx][gy];

                if (child != null)
                {
                    int w = child.get_width();
                    int h = child.get_height();

                    // Start at the cell's top-left corner; alignment cases 0 and 1 then shift it,
                    // and any other value leaves the child against the left or top edge. With
                    // 33-wide cells and a 20-wide child, centering adds 6 and right alignment adds
                    // 13. A child wider than its cell gets a negative offset.
                    int x = gx*cell_width;
                    int y = gy*cell_height;

                    switch (h_align)
                    {
                        case 0:
                            // centered in the cell
                            x += (cell_width - w)/2;
                            break;
                        case 1:
                            // against the cell's right edge
                            x += cell_width - w;
                            break;
                        default:
                            break;
                    }

                    switch (v_align)
                    {
                        case 0:
                            // centered in the cell
                            y += (cell_height - h)/2;
                            break;
                        case 1:
                            // against the cell's bottom edge
                            y += cell_height - h;
                            break;
                        default:
                            break;
                    }

                    child.set_local_pos(new gkCoord(x, y));
                }
            }
        }
    }


    public int get_cell_width()
    {
        return cell_width;
    }

    public int get_cell_height()
    {
        return cell_height;
    }

    public int get_num_cols()
    {
        return num_cols;
    }

    public int get_num_rows()
    {
        return num_rows;
    }


    public gkComponent get_cell(int cell_x, int cell_y)
    {
        return cells[cell_x][cell_y];
    }

} // class gkGridBox
