package lorlario.gui.widgets;

import pwgk.gk;
import pwgk.gkBitmap;
import pwgk.gkImage;

import selrivan.objects.ImageHelper;

/**
 * Adds a pointer to the WindowPattern class so dialogs with
 * arrows pointing down or up (such as word balloons) can
 * be created.  The locations of the pixels for the points
 * must be given in order to properly leave a space in the
 * dialog pattern for the points.
 */
public class PointerWindowPattern extends WindowPattern
{	
	// The arrows pointing up or down must draw outside the
	// border of the dialog.  These variables help handle
	// how far above the window they are placed
	gkImage pointerDown;
	gkImage pointerUp;
	
	// Offset of pointer from the point of the arrow
	int pointDownOffsetX;
	int pointDownOffsetY;
	int pointUpOffsetX;		
	int pointUpOffsetY;
	
	public static final int POINTER_NONE = 0;
	public static final int POINTER_DOWN = 1;
	public static final int POINTER_UP = 2;
	
	
	/**
	 * Creates and loads graphics for a Dialog window pattern.
	 * 
	 * @param baseImg The image containing all the elements of the pattern.
	 * @param pointDownImg The image containing the pointer pointing down.
	 * @param pointUpImg The image containing the pointer pointing up.
	 * @param leftPatternWidth The number of pixels of the baseImg that form the left column, so we know where the center tile starts.
	 * @param topPatternHeight The number of pixels of the baseImg that form the top row, so we know where the middle tile starts.
	 * @param rightPatternWidth The width of the right column of flexible tiles.
	 * @param bottomPatternHeight The height of the bottom row of flexible tiles.
	 * @param pointDownOffsetX How far the center of the arrows point is horizontally from the leftmost edge of the pointer image.
	 * @param pointDownOffsetY How far the center of the arrows point is vertically from the bottommost edge of the pointer image.	 
	 * @param pointUpOffsetX How far the center of the arrows point is horizontally from the leftmost edge of the pointer image.
	 * @param pointUpOffsetY How far the center of the arrows point is vertically from the bottommost edge of the pointer image.
	 */
	public PointerWindowPattern(gkBitmap baseImg, gkBitmap pointDownImg, gkBitmap pointUpImg, 
			int leftPatternWidth, int topPatternHeight, int rightPatternWidth, int bottomPatternHeight,
			int pointDownOffsetX, int pointDownOffsetY,
			int pointUpOffsetX, int pointUpOffsetY)
	{
		super(baseImg, leftPatternWidth, topPatternHeight, rightPatternWidth, bottomPatternHeight);
		pointerDown = new gkImage(pointDownImg);
		pointerUp = new gkImage(pointUpImg);
		ImageHelper.centerTexCoords(pointerDown);
		ImageHelper.centerTexCoords(pointerUp);
		this.pointDownOffsetX = pointDownOffsetX;
		this.pointDownOffsetY = pointDownOffsetY;
		this.pointUpOffsetX = pointUpOffsetX;		
		this.pointUpOffsetY = pointUpOffsetY;
	}	
		
	/**
	 * pointerX is the x coordinate where the arrow tip should land. pointerState takes the
	 * POINTER_ constants.
	 */
	public void draw(int x, int y, int width, int height, int pointerState, int pointerX)
	{
		super.draw(x, y, width, height);
		// Calcuate number of middle area tiles and scale
		int mainTileW = patternGfx[4].width;
		int mainTileH = patternGfx[4].height;
		// Number of whole tiles (truncated)
		int tileCountW = width / mainTileW;
		int tileCountH = height / mainTileH;
		// Example: width 100 and tile 30 give 3 tiles with 10/30 ≈ 0.33 left over. That is over
		// the threshold, so 4 tiles are used and the scale is 100/120 ≈ 0.83.
		double downscaleW = (double)(width % mainTileW) / (double)mainTileW;
		double downscaleH = (double)(height % mainTileH) / (double)mainTileH;
		// Tile one more (then downscale it) if the overhang is past the threshold
		if (downscaleW > downscaleThreshold) {
			++tileCountW;
		}
		if (downscaleH > downscaleThreshold) {
			++tileCountH;
		}		
		// Calculate needed scale of center area
		double scaleW = (double)width / (double)(tileCountW * mainTileW);
		double scaleH = (double)height / (double)(tileCountH * mainTileH);
		// Determine need for an arrow, and its position
		double arrowUpPosY = (float)y - (float)patternGfx[0].height * scaleH;
		double arrowDownPosY = (float)y + height + patternGfx[6].height * scaleH;
		// Handle drawing the correct arrow
		switch(pointerState) {
		case POINTER_NONE:
			break;
		case POINTER_DOWN:
			// Only the arrow height is scaled, so the tip offset is scaled vertically and left
			// unscaled horizontally.
			pointerDown.draw_scale(pointerX - pointDownOffsetX, 
					arrowDownPosY  - (scaleH * pointDownOffsetY), 
					1.0, scaleH);
			break;
		case POINTER_UP:
			pointerUp.draw_scale(pointerX - pointUpOffsetX, 
					arrowUpPosY - (scaleH * pointUpOffsetY),
					1.0, scaleH);
			break;
		default:			
			// An unknown state is only traced. The window itself has already been drawn.
			gk.trace("PointerWindowPattern.draw(): Undefined pointer state");			
		}
	}	
	
	public void unload()
	{
		// The base pieces are released first, then the two pointer images this class owns.
		super.unload();
		pointerUp.unload();
		pointerDown.unload();
	}	

}
