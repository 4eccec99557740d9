package selrivan.objects;

/**
 * A mutable pair of integer coordinates (grid squares, world/level pairs),
 * equal to another IntCoord holding the same values.
 */
public class IntCoord
{
    private int x;
    private int y;

    public IntCoord(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int get_x()
    {
        return x;
    }

    public int get_y()
    {
        return y;
    }

    public void set_x(int x)
    {
        this.x = x;
    }

    public void set_y(int y)
    {
        this.y = y;
    }

    public boolean equals(Object other)
    {
        if (!(other instanceof IntCoord))
            return false;
        IntCoord coord = (IntCoord) other;
        return x == coord.x && y == coord.y;
    }

    public int hashCode()
    {
        return 31 * x + y;
    }
}
