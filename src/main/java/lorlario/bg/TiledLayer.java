/*
 * Draws a grid of tiles from a TileSource with parallax, scrolling at scrollSpeed times the camera
 * and shifted by offset. redraw asks getVisibleRange which rows and columns the display can show.
 * It draws only those, skipping tiles the source returns as null.
 */
package lorlario.bg;

import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.objects.IntCoord;

public class TiledLayer extends ScrollingLayer
{
	protected gkCoord scrollSpeed;
	protected gkCoord offset;
	protected TileSource tileSource;
	
	public TiledLayer(Background parent,TileSource tiles,gkCoord speed,gkCoord pos)
	{
		super(parent);
		this.tileSource=tiles;
		this.scrollSpeed=speed;
		this.offset=pos;
	}
	
	public void update()
	{
		tileSource.update();
	}
	
	public void redraw(double camX,double camY)
	{
		IntCoord columnRange=getVisibleRange(camX,tileSource.getTileSize().get_x(),parentBackground.getLevelInfo().getDisplayWidth(),scrollSpeed.get_x(),offset.get_x());
		IntCoord rowRange=getVisibleRange(camY,tileSource.getTileSize().get_y(),parentBackground.getLevelInfo().getDisplayHeight(),scrollSpeed.get_y(),offset.get_y());
		for(int row=rowRange.get_x();row<=rowRange.get_y();row++)
		{
			for(int column=columnRange.get_x();column<=columnRange.get_y();column++)
			{
				gkImage img=tileSource.getTileAt(row,column);
				if(img!=null)
				{
					img.draw(computeScreenPosition(camX,camY,row,column));
				}
			}
		}
	}
	
	public gkCoord computeScreenPosition(double camX,double camY,int row,int column)
	{
		// The camera shift is scaled by speed, so speed 0 keeps the layer fixed and 1 moves it
		// with the level.
		double baseX=-camX*scrollSpeed.get_x();
		double baseY=-camY*scrollSpeed.get_y();
		double tileX=baseX+column*tileSource.getTileSize().get_x()+offset.get_x();
		double tileY=baseY+row*tileSource.getTileSize().get_y()+offset.get_y();
		return new gkCoord(tileX,tileY);
	}
	
	public static int getTilesToFit(double tileSize,double displaySize,double scrollSpeed,double levelDimension,double initialOffset)
	{
		IntCoord visibleRange=getVisibleRange(levelDimension-displaySize,tileSize,displaySize,scrollSpeed,initialOffset);
		return visibleRange.get_y()+1; //Y+1 will be the highest tile we'd need for the highest part of the level
	}
	
	public static IntCoord getVisibleRange(double camInLevel,double tileSize,double displaySize,double scrollSpeed,double initialOffset)
	{
		int min=0,max=0;
		
		// Camera 500, speed 0.5, offset 0, tile 64 and display 800 give min floor(250/64)=3 and
		// max 3+1+13=17. The extra 1 covers a partly visible tile at the far edge.
		min=(int)Math.floor((camInLevel*scrollSpeed-initialOffset)/tileSize);
		max=min+1;
		max+=(int)Math.ceil(displaySize/tileSize);
		
		return new IntCoord(min,max);
	}
}
