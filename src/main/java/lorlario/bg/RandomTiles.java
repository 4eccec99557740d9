/*
 * Builds a fixed rows-by-cols map of random image indices once, at construction, and serves the
 * matching image for each tile. makeEmptyTiles can later blank some tiles, which then draw
 * nothing.
 */
package lorlario.bg;

import pwgk.gkCoord;
import pwgk.gkImage;
import pwgk.gkMath;

public class RandomTiles implements TileSource
{
	protected gkImage[] images;
	protected int[][] tileMap; //tiles
	protected gkCoord tileSize;
	
	public RandomTiles(gkImage[] img,int cols,int rows)
	{
		int rand;
		
		images=img;
		tileMap=new int[rows][cols];
		
		for(int y=0;y<tileMap.length;y++)
		{
			for(int x=0;x<tileMap[0].length;x++)
			{
				if(x>0)
				{
					if(images.length>2) // avoid repeating the tile to the left
					{
						// Picks again until the value differs from the left neighbour; with two or
						// fewer images this loop is skipped, so repeats can occur.
						do
						{
							rand=gkMath.random(0,images.length-1);
						}
						while(rand==tileMap[y][x-1]);
						tileMap[y][x]=rand;
					}
					else
					{
						tileMap[y][x]=gkMath.random(0,images.length-1);
					}
				}
				else
				{
					tileMap[y][x]=gkMath.random(0,images.length-1);
				}
			}
		}
		// Tile size comes from the first image alone, so every image is taken to share it.
		tileSize=new gkCoord(images[0].width,images[0].height);
	}
	
	public void makeEmptyTiles(double fraction)
	{
		for(int y=0;y<tileMap.length;y++)
		{
			for(int x=0;x<tileMap[0].length;x++)
			{
				if(gkMath.random(0.0,1.0)<fraction)
				{
					// -1 falls outside the image range, so getTileAt returns null and the layer
					// skips that tile.
					tileMap[y][x]=-1;
				}
			}
		}
	}
	
	public gkImage getTileAt(int row,int col)
	{
		if(row>=0 && col>=0 && row<tileMap.length && col<tileMap[0].length)
		{
			int tileNum=tileMap[row][col];
			if(tileNum>=0 && tileNum<images.length)
			{
				return images[tileMap[row][col]];
			}
			else //supposed to do nothing on -1
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}
	
	public gkCoord getTileSize()
	{
		return tileSize;
	}
	
	public void update()
	{
		//do nothing
	}
}
