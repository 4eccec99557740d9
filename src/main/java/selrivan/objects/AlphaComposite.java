/*
 * Splits a bitmap into a grid of square tiles, each its own gkImage, and draws them edge to edge
 * as one picture. load builds the grid, setColor and setAlpha apply to every tile, and draw places
 * each tile from a top-left position shifted by the handle, with offsets and sizes scaled.
 */
package selrivan.objects;

import pwgk.gkBitmap;
import pwgk.gkCoord;
import pwgk.gkImage;

/**
 * This class acts as a mutable image, split into tiles of TILE_SIZE that are drawn
 * side by side.  drawCentered() methods are not supplied; the drawing offset is set
 * through the handle.
 */
public class AlphaComposite
{

    /**
     * Public and mutable, and both load and draw read it, so changing it between the two calls
     * misaligns the tiles.
     */
    public static int TILE_SIZE = 128;

    protected gkImage[][] tiles;
    protected int tileWidth;
    protected int tileHeight;
    protected gkCoord handle;

    public AlphaComposite(String bitmapPath)
    {
        load(new gkBitmap(bitmapPath));
        handle = new gkCoord(0.0, 0.0);
    }

    public AlphaComposite(gkBitmap bitmap)
    {
        load(bitmap);
        handle = new gkCoord(0.0, 0.0);
    }

    public void load(gkBitmap bitmap)
    {
        // Ceiling division: a 300-pixel-wide bitmap gives 300/128 = 2, and the remainder of 44
        // adds a third column.
        tileWidth = bitmap.width/TILE_SIZE;
        tileHeight = bitmap.height/TILE_SIZE;
        if( bitmap.width % TILE_SIZE > 0 ) tileWidth++;
        if( bitmap.height % TILE_SIZE > 0 ) tileHeight++;
        tiles = new gkImage[tileHeight][tileWidth];
        for( int h = 0; h < tiles.length; h ++ )
            for( int w = 0; w < tiles[0].length; w ++ )
            {
                // edge tiles are clipped to the remaining bitmap area
                int sourceWidth = TILE_SIZE;
                int sourceHeight = TILE_SIZE;
                // For the last column of that 300-pixel bitmap, w = 2 leaves 300 - 256 = 44
                // pixels, so that tile is 44 wide.
                if( sourceWidth > bitmap.width - (w * TILE_SIZE) )
                    sourceWidth = bitmap.width - (w * TILE_SIZE);
                if( sourceHeight > bitmap.height - (h * TILE_SIZE) )
                    sourceHeight = bitmap.height - (h * TILE_SIZE);
                gkImage image = new gkImage(new gkBitmap(bitmap, w*TILE_SIZE, h*TILE_SIZE, sourceWidth, sourceHeight));
                ImageHelper.centerTexCoords(image);
                tiles[h][w] = image;
            }
    }

    public void unload()
    {
        for( int h = 0; h < tiles.length; h ++ )
            for( int w = 0; w < tiles[0].length; w ++ )
            {
                tiles[h][w].unload();
            }
        // After unloading, the grid is gone, so load must run again before any other method
        // touches the tiles.
        tiles = null;
    }

    public void setColor(int color)
    {
        for( int h = 0; h < tiles.length; h ++ )
            for( int w = 0; w < tiles[0].length; w ++ )
            {
                tiles[h][w].set_color(color);
            }
    }

    public void setAlpha(int alpha)
    {
        for( int h = 0; h < tiles.length; h ++ )
            for( int w = 0; w < tiles[0].length; w ++ )
            {
                tiles[h][w].set_alpha(alpha);
            }
    }

    public void draw(double x, double y)
    {
        draw(x,y,1.0);
    }

    public void draw(double x, double y, double scale)
    {
        draw(x,y,scale, scale);
    }

    public void draw(double x, double y, double scaleX, double scaleY)
    {
        double incX = TILE_SIZE * scaleX;
        double incY = TILE_SIZE * scaleY;
        for( int h = 0; h < tiles.length; h ++ )
            for( int w = 0; w < tiles[0].length; w ++ )
            {
                // Each tile's size comes from its own width and height, so clipped edge tiles are
                // not stretched, while positions step by the full scaled TILE_SIZE.
                tiles[h][w].draw(incX*w+x-handle.get_x()*scaleX,incY*h+y-handle.get_y()*scaleY,
                                 tiles[h][w].width*scaleX, tiles[h][w].height*scaleY);
            }
    }

    /**
     * The coord is kept by reference, so later changes to that object move the drawing too.
     */
    public void set_handle(gkCoord handle)
    {
        this.handle = handle;
    }
}
