package lorlario.gui.widgets;

import pwgk.gkBitmap;
import pwgk.gkImage;

/**
 * CheckboxPattern takes in a single image holding the four checkbox states
 * in a 2x2 grid.
 * 
 * @see ButtonPattern
 */
public class CheckboxPattern
{

	/**
	 * These values index patternGfx, so they must follow the grid order: top-left, top-right,
	 * bottom-left, bottom-right.
	 */
	public static final int CHECKBOX_STATE_EMPTY = 0;
	public static final int CHECKBOX_STATE_CHECKED = 1;
	public static final int CHECKBOX_STATE_EMPTY_OVER = 2;
	public static final int CHECKBOX_STATE_CHECKED_OVER = 3;

	gkImage[] patternGfx;

	/**
	 * Creates and loads graphics for a checkbox pattern.
	 * 
	 * @param tileAreas The four Checkbox images to load, packed tightly into an image of 2x2 grids.
	 */
	public CheckboxPattern(gkBitmap tileAreas)
	{
		patternGfx = loadCheckboxPattern(tileAreas);
	}	

	public void draw(double x, double y, int state)
	{
		patternGfx[state].draw(x, y);
	}	

	public int getHitWidth()
	{		
		// Every cell is the same size, so the first cell gives the hit area.
		return patternGfx[0].width;
	}
	
	public int getHitHeight()
	{
		return patternGfx[0].height;
	}
	
	public void unload()
	{
		for (int i = 0; i < patternGfx.length; ++i) {
			patternGfx[i].unload();
		}
	}

	public static gkImage[] loadCheckboxPattern(gkBitmap tileAreas)
	{
		gkImage[] patGraphicsOut = new gkImage[4];		
		// Subimage width and height
		int subW = tileAreas.width / 2;
		int subH = tileAreas.height / 2;
		// Create gkImages from each set of coords
		patGraphicsOut[0] = new gkImage(new gkBitmap(tileAreas, 0, 0, subW, subH));
		patGraphicsOut[1] = new gkImage(new gkBitmap(tileAreas, subW, 0, subW, subH));
		patGraphicsOut[2] = new gkImage(new gkBitmap(tileAreas, 0, subH, subW, subH));
		patGraphicsOut[3] = new gkImage(new gkBitmap(tileAreas, subW, subH, subW, subH));
		return patGraphicsOut;
	}

}
