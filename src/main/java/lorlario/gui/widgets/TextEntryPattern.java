package lorlario.gui.widgets;

import pwgk.gk;
import pwgk.gkBitmap;
import pwgk.gkImage;

/**
 * A three-slice pattern: a left end centerX wide, a centre tile centerWidth wide that is tiled,
 * and the rest of the bitmap as the right end.
 */
public class TextEntryPattern {
	
	gkImage[] patternGfx;
	int centerX;
	int centerWidth;

	
	/**
	 * The threshold for how small to let the leftover portion of a tiled
	 * object be before you downscale it. Recommended value: .1 or less.
	 */
	public double downscaleThreshold = .1f;
	
	/**
	 * Creates a text entry pattern from a ready-made bitmap.
	 * 
	 * @param bmp
	 */
	public TextEntryPattern(gkBitmap bmp, int centerX, int centerWidth){
		this.centerX = centerX;
		this.centerWidth = centerWidth;
		loadGraphics(bmp);
	}
	
	protected void loadGraphics(gkBitmap bmp){
		// On a null bitmap patternGfx stays null, so draw and unload must not be called.
		if (bmp == null){
			gk.trace("unable to load textentry");
			return;
		}
		
		patternGfx = new gkImage[3];
		
		int h = bmp.height;
		
		//left end, center tile, right end
		patternGfx[0] = new gkImage (new gkBitmap(bmp, 0, 0, centerX, h));
		patternGfx[1] = new gkImage (new gkBitmap(bmp, centerX, 0, centerWidth, h));
		patternGfx[2] = new gkImage (new gkBitmap(bmp, centerX + centerWidth, 0, bmp.width - (centerX + centerWidth), h));

	}
	
	protected void unload(){
		for (int i = 0; i < patternGfx.length; i++){
			patternGfx[i].unload();
		}
	}
	
	
	public void draw(double x, double y, double width){
    
    double tileWidth = patternGfx[1].width;
    // Example with a 64-wide tile: width 100 gives 1 tile with a leftover of 36/64 > .1, so 2
    // tiles at scale 100/128. Width 130 gives 2 tiles stretched to 130/128. The tile count is
    // never below 1.
    int numTiles = (int)width / (int)tileWidth;
    if (((width % tileWidth) / tileWidth) > downscaleThreshold || numTiles == 0)
        numTiles++;
    
    double scaleX = width / (numTiles * tileWidth);
    
    
    for (int i = 0; i < numTiles; i++)
        patternGfx[1].draw_scale(x+(tileWidth*scaleX*i), y, scaleX, 1);
    
    //non scaled,ends
    patternGfx[0].draw(x-patternGfx[0].width, y);
    patternGfx[2].draw(x+(tileWidth*numTiles*scaleX), y);
}
}
