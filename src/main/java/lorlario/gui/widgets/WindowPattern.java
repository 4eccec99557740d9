/*
 * Nine-slice window frame. loadWindowPattern cuts a bitmap into a 3 by 3 grid of images stored row
 * by row, and draw tiles the centre piece over an inner area with edge and corner pieces around
 * it. The given x, y and size describe the inner area, so the frame is drawn outside it. The tile
 * count is rounded so that a whole number of scaled tiles fills the area exactly.
 */
package lorlario.gui.widgets;

import pwgk.gk;
import pwgk.gkBitmap;
import pwgk.gkImage;

public class WindowPattern {

	/**
	 * The threshold for how small to let the leftover portion of a tiled
	 * object be before you downscale it. Recommended value: .1 or less.
	 */
	public double downscaleThreshold = .1f;
	
	gkImage[] patternGfx;
	
	/**
	 * Creates a window pattern from a ready-made bitmap.
	 * 
	 * @param bmp
	 */
	public WindowPattern(gkBitmap bmp, int slicex, int slicey, int sliceww, int sliceh){
		
		patternGfx = loadWindowPattern(bmp, slicex, slicey, sliceww, sliceh);
	
	}
	
	
	
	public void unload(){
		for (int i = 0; i < patternGfx.length; i++){
			patternGfx[i].unload();
		}
	}
	
	
	/**
	 * Draws a tiled canvas
	 * 
	 * @param x the left edge of the inner area
	 * @param y the top edge of the inner area
	 */
	public void draw (double x, double y, double totalWidth, double totalHeight){
	
		// The problem is only traced; drawing still proceeds afterwards.
		if (patternGfx == null || patternGfx.length != 9){
			gk.trace("Invalid window array pattern GUIRenderHelper.renderWindow");
		}
	     
	    int tileWidth = patternGfx[4].width;
	    int tileHeight = patternGfx[4].height;

	    // Example: width 300 with a 128-pixel tile gives 2 whole tiles and a leftover of 44/128,
	    // about 0.34, above the 0.1 threshold. That makes 3 tiles scaled by 300/384 = 0.78125.
	    // Width 262 leaves 6/128, about 0.05, so 2 tiles stretch by 262/256.
	    int xTiles = (int)totalWidth / tileWidth;
	    int yTiles = (int)totalHeight / tileHeight;
	    
	    double xLeftoverPercent = (totalWidth % tileWidth) / tileWidth;
	    double yLeftoverPercent = (totalHeight % tileHeight) / tileHeight;
	    if (xLeftoverPercent > downscaleThreshold)
	        xTiles++;
	        
	    if (yLeftoverPercent > downscaleThreshold)
	        yTiles++;
	        
	    
	    
	    double xScale = totalWidth / (xTiles*tileWidth);
	    double yScale = totalHeight / (yTiles*tileHeight);
	    
	    
	    for (int j = 0; j < yTiles; j++)
	    {
	        //body
	        for (int i = 0; i < xTiles; i++)
	        {
	            patternGfx[4].draw_scale((x+(tileWidth*xScale*i)), (y+(tileHeight*yScale*j)), xScale, yScale);        
	        }    
	        
	        
	        
	        // Side pieces sit outside the inner area, one per tile row: the left one starts a
	        // scaled corner width left of x, the right one at x + totalWidth.
	        patternGfx[3].draw_scale(x - patternGfx[0].width*xScale, y+(tileHeight*yScale*j), xScale, yScale);        
	        patternGfx[5].draw_scale(x+totalWidth, y+(tileHeight*yScale*j), xScale, yScale);
	    }
	    
	    //edges - top and bottom
	    for (int i = 0; i < xTiles; i++)
	    {
	        // One top and one bottom edge per tile column: the top edge sits a scaled corner
	        // height above y, the bottom edge at y + totalHeight.
	        patternGfx[1].draw_scale(x+(tileWidth*xScale*i), y-patternGfx[0].height*yScale, xScale, yScale);                
	        patternGfx[7].draw_scale(x+(tileWidth*xScale*i), y+totalHeight, xScale, yScale);          
	    }
	    
	    
	    //corners
	    patternGfx[0].draw_scale(x - patternGfx[0].width*xScale, y - patternGfx[0].height*yScale, xScale, yScale);
	    // Corners use the same scale factors as the tiles, so the frame thickness changes with the
	    // fill scale.
	    patternGfx[2].draw_scale(x + totalWidth, y - patternGfx[0].height*yScale, xScale, yScale);
	    patternGfx[6].draw_scale(x - patternGfx[0].width*xScale, y + totalHeight, xScale, yScale);
	    patternGfx[8].draw_scale(x + totalWidth, y + totalHeight, xScale, yScale);
	}
	    
	public static gkImage[] loadWindowPattern(gkBitmap bmp, int slicex, int slicey, int sliceww, int sliceh){
		int squarew = bmp.width;
	    int squareh = bmp.height;
	    
	    // The right column width and bottom row height are whatever remains of the bitmap; for
	    // example, a 352-wide bitmap with 96 and 128 leaves 128.
	    int slicewh = squarew - (slicex + sliceww);
	    int slicehh = squareh - (slicey + sliceh);
	    
	    gkImage[] result = new gkImage[9];
	    
	    //top bar
	    result[0] = new gkImage(new gkBitmap(bmp, 0, 0, slicex, slicey));
	    result[1] = new gkImage(new gkBitmap(bmp, slicex, 0, sliceww, slicey));
	    result[2] = new gkImage(new gkBitmap(bmp, slicex + sliceww, 0, slicewh, slicey));
	    
	    //middle
	    result[3] = new gkImage(new gkBitmap(bmp, 0, slicey, slicex, sliceh));
	    result[4] = new gkImage(new gkBitmap(bmp, slicex, slicey, sliceww, sliceh));
	    result[5] = new gkImage(new gkBitmap(bmp, slicex + sliceww, slicey, slicewh, sliceh));
	    
	    //bottom
	    result[6] = new gkImage(new gkBitmap(bmp, 0, slicey + sliceh, slicex, slicehh));
	    result[7] = new gkImage(new gkBitmap(bmp, slicex, slicey + sliceh, sliceww, slicehh));
	    result[8] = new gkImage(new gkBitmap(bmp, slicex + sliceww, slicey + sliceh, slicewh, slicehh));
	    
	    return result;
	}
}
