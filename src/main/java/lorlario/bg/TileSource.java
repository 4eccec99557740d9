/*
 * Supplies the image for each tile row and column, the tile size, and a per-frame update hook.
 */
package lorlario.bg;

import pwgk.gkCoord;
import pwgk.gkImage;

public interface TileSource
{
	public gkImage getTileAt(int row,int col);
	public gkCoord getTileSize();
	public void update();
}
