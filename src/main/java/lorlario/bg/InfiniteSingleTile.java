/*
 * Returns one image for every row and column, sized by that image, so a tiled layer repeats it
 * endlessly.
 */
package lorlario.bg;

import pwgk.gkCoord;
import pwgk.gkImage;

public class InfiniteSingleTile implements TileSource
{
	gkImage tileImage;
	
	public InfiniteSingleTile(gkImage image)
	{
		tileImage=image;
	}
	
	public gkImage getTileAt(int row,int col)
	{
		return tileImage;
	}
	
	public gkCoord getTileSize()
	{
		return new gkCoord(tileImage.width,tileImage.height);
	}
	
	public void update()
	{
		
	}
}
