/*
 * Splits a bitmap into tiles of at most 256x256 pixels. Each tile's texture coordinates are
 * centred through ImageHelper, and the tile is drawn into the composite at its own offset.
 */
package selrivan.objects;

import pwgk.gkBitmap;
import pwgk.gkImage;

public class SubpixelComposite extends gkImage.Composite
{
	public SubpixelComposite(int w, int h)
	{
		super(w, h);
	}

	public SubpixelComposite(String path)
	{
		super(path);
	}

	public SubpixelComposite(gkBitmap bitmap)
	{
		super(bitmap);
	}
	
	public void break_apart(gkBitmap bmp)
	{
		int u, v;
		int rem_w, rem_h;
		gkImage tile;
		gkBitmap tile_bmp;
		
		width = bmp.width;
		height = bmp.height;
		
		for (v = 0; v < bmp.height; v += 256) {
			for (u = 0; u < bmp.width; u += 256)
			{
				// Edge tiles take whatever remains. For example, width 600 yields tiles at u=0,
				// 256 and 512 with widths 256, 256 and 88.
				rem_w = bmp.width - u;
				rem_h = bmp.height - v;
				if (rem_w > 256) rem_w = 256;
				if (rem_h > 256) rem_h = 256;
				
				tile_bmp = new gkBitmap(bmp, u, v, rem_w, rem_h);
				tile = new gkImage(tile_bmp);
				
				ImageHelper.centerTexCoords(tile);
				draw(tile, u, v);
			}
		}
	}
}
