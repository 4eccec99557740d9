package lorlario.gui.widgets;

import pwgk.gkBitmap;
import pwgk.gkImage;

/**
 * Creates a pattern for a button of any scalable width. The source image holds
 * one row per button state, stacked vertically; each row is split into a left,
 * a tiled center and a right part.
 * 
 * @see WindowPattern
 * @see CheckboxPattern
 */
public class ButtonPattern
{
	
	public static final int BUTTON_STATE_NORMAL = 0;
	public static final int BUTTON_STATE_OVER = 1;
	public static final int BUTTON_STATE_DOWN = 2;
	public static final int BUTTON_STATE_DISABLED = 3;
		
	/**
	 * Fraction of one center tile that may be left over before another tile is added and every
	 * tile is squeezed to fit. At 0.1, a 3-pixel overhang on a 30-pixel tile is stretched into the
	 * others instead.
	 */
	public double downscaleThreshold = 0.1f;
	
	protected int centerX;
	protected int centerWidth;
	protected int topPadding;
	protected int rightPadding;
	protected int bottomPadding;	
	protected int leftPadding;
	protected int hitHeight;
	
	gkImage[][] patternGfx;
	
	
	public ButtonPattern(gkBitmap baseImg, int centerX, int centerWidth, int topPadding, int rightPadding, int bottomPadding, int leftPadding)
	{
		this.centerX = centerX;
		this.centerWidth = centerWidth;
		this.topPadding = topPadding;
		this.rightPadding = rightPadding;
		this.bottomPadding = bottomPadding;
		this.leftPadding = leftPadding;
		loadGraphics(baseImg);
	}
	
	
	public void unload()
	{
		for (int row = 0; row < patternGfx.length; ++row) {
			for (int col = 0; col < patternGfx[row].length; ++col) {
				patternGfx[row][col].unload();
			}			
		}
	}	
		
	public void draw(int x, int y, int width, int state)
	{
		int centerCount;
		double centerScale;
		// Preliminary position
		double posX = x + (patternGfx[0][0].width - leftPadding);
		double posY = y - topPadding;                                
		// Available horizontal space for center image
		double drawSpace = width - (patternGfx[0][0].width - leftPadding) - (patternGfx[0][2].width - rightPadding);
		double centerImageWidth = patternGfx[0][1].width;
		// Number of times to tile the center image
		if (drawSpace > 0) {
			// Integer division counts whole tiles only. A space narrower than one tile still gets
			// one tile.
			centerCount = (int)drawSpace / (int)centerImageWidth;
			if (centerCount < 1) {
				centerCount = 1;
			}
		} else {
			centerCount = 0;
		}
		// Example: drawSpace 100 and tile 30 give 3 whole tiles with 10 left over. Since 10/30 ≈
		// 0.33 > 0.1, a fourth tile is added.
		if (drawSpace > 0 && (drawSpace % centerImageWidth) / centerImageWidth > downscaleThreshold) {
			centerCount++;
		}		
		// Calculate needed scale of center area
		if (drawSpace > 0) {
			// Scales the tiles so they exactly fill drawSpace. For 100 pixels over 4 × 30, the
			// scale is 100/120 ≈ 0.83. When there is no space, no center is drawn and the caps
			// meet.
			centerScale = drawSpace / (centerCount * centerImageWidth);
		} else {
			centerScale = 1;
		}
		// Center tiled images
		for (int i = 0; i < centerCount; ++i) {
			patternGfx[state][1].draw_scale((float)posX + (float)centerImageWidth * (float)centerScale * i, posY, centerScale, 1);
		}
		// Left and right sides
		patternGfx[state][0].draw(posX - patternGfx[state][0].width, posY);
		patternGfx[state][2].draw(posX + centerImageWidth * centerCount * centerScale, posY);		
	}
	
	
	public int getHitHeight()
	{
		return hitHeight;
	}
	
	
	protected void loadGraphics(gkBitmap baseImg)
	{
		// Do this in order to load each state variation of the pattern
		patternGfx = new gkImage[4][3];
		for (int stateNum = 0; stateNum < patternGfx.length; ++stateNum) {
			// Each state strip is a quarter of the image height. Integer division drops leftover
			// rows, so a 130-pixel sheet gives 32-pixel strips.
			gkBitmap buttonSheet = new gkBitmap(baseImg, 0, stateNum * (baseImg.height / patternGfx.length), baseImg.width, baseImg.height / patternGfx.length);						
			// Button Left
			patternGfx[stateNum][0] = new gkImage(new gkBitmap(buttonSheet, 0, 0, centerX , buttonSheet.height));
			// Button Center
			patternGfx[stateNum][1] = new gkImage(new gkBitmap(buttonSheet, centerX, 0, centerWidth, buttonSheet.height));
			// Button Right
			patternGfx[stateNum][2] = new gkImage(new gkBitmap(buttonSheet, centerX + centerWidth, 0, buttonSheet.width - (centerX + centerWidth), buttonSheet.height));		
		}
		// Height to use as hit-height	
		hitHeight = patternGfx[0][0].height - (topPadding + bottomPadding);
	}
	
	
	public void setAlpha(int alpha)
	{
		for (int stateNum = 0; stateNum < patternGfx.length; ++stateNum) {
			for (int frameNum = 0; frameNum < patternGfx[0].length; ++frameNum) {
				patternGfx[stateNum][frameNum].set_alpha(alpha);
			}
		}
	}
	
}
