/*
 * Draws a single row of tiles as a horizontal strip in perspective. Each tile becomes a quad whose
 * top edge sits at offset.y and whose bottom edge, height pixels lower, is pulled toward the
 * screen centre by perspRatio. Tile width is scaled by scaleFactor, and displayRow picks which row
 * of the tile source is shown.
 */
package lorlario.bg;

import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.objects.IntCoord;

public class TiledHPerspLayer extends TiledLayer
{
	protected int displayRow=0;
	protected double height,scaleFactor,perspRatio;
	
	public TiledHPerspLayer(Background parent,TileSource tiles,gkCoord speed,gkCoord pos,double height, double scaleFactor,double perspRatio)
	{
		super(parent,tiles,speed,pos);
		this.height=height;
		this.scaleFactor=scaleFactor;
		this.perspRatio=perspRatio;
	}
	
	public int getDisplayRow()
	{
		return displayRow;
	}
	
	public void setDisplayRow(int displayRow)
	{
		this.displayRow = displayRow;
	}
	
	public void redraw(double camX,double camY)
	{
		// The offset is multiplied by scroll speed here because this class's computeScreenPosition
		// also scales the offset by speed.
		IntCoord columnRange=getVisibleRange(camX,tileSource.getTileSize().get_x()*scaleFactor,parentBackground.getLevelInfo().getDisplayWidth(),scrollSpeed.get_x(),offset.get_x()*scrollSpeed.get_x());
		for(int column=columnRange.get_x();column<=columnRange.get_y();column++)
		{
			gkImage img=tileSource.getTileAt(displayRow,column);
			gkCoord[] corners=computeQuad(camX,camY,column);
			if(img!=null)
			{
				img.draw(corners[0].get_x(),corners[0].get_y(),corners[1].get_x(),corners[1].get_y(),corners[2].get_x(),corners[2].get_y(),corners[3].get_x(),corners[3].get_y());
			}
		}
	}
	
	protected gkCoord[] computeQuad(double camX,double camY,int column)
	{
		double x=computeScreenPosition(camX,camY,0,column).get_x();
		gkCoord p1=new gkCoord(x+1,offset.get_y());
		gkCoord p2=new gkCoord(x+tileSource.getTileSize().get_x()*scaleFactor+1,offset.get_y());
		double center=parentBackground.getLevelInfo().getDisplayWidth()/2;
		// bottom edge is scaled towards the screen centre
		double farX=(x-center)*perspRatio+center;
		// With an 800-wide display the centre is 400. A tile at x 0 with perspRatio 0.5 gets its
		// bottom-left corner at 200, and its bottom width is halved too.
		gkCoord p4=new gkCoord(farX+1,offset.get_y()+height);
		gkCoord p3=new gkCoord(farX+tileSource.getTileSize().get_x()*scaleFactor*perspRatio+1,offset.get_y()+height);
		// Corners run top-left, top-right, bottom-right, bottom-left, the order redraw passes them
		// to draw.
		return new gkCoord[]{p1,p2,p3,p4};
	}
	
	public gkCoord computeScreenPosition(double camX,double camY,int row,int column)
	{
		double baseX=(-camX+offset.get_x())*scrollSpeed.get_x();
		double baseY=(-camY+offset.get_y())*scrollSpeed.get_y();
		double tileX=baseX+column*tileSource.getTileSize().get_x()*scaleFactor;
		double tileY=baseY+row*tileSource.getTileSize().get_y();
		return new gkCoord(tileX,tileY);
	}
}
