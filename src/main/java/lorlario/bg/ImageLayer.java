/*
 * Draws one image as a parallax layer whose scroll follows how far the camera has moved across the
 * level.
 */
package lorlario.bg;

import lorlario.LevelInfo;

import pwgk.gkCoord;
import pwgk.gkImage;

public class ImageLayer extends ScrollingLayer
{
	protected gkImage image;
	protected gkCoord size;
	protected gkCoord offset;
	
	public ImageLayer(Background parent,gkImage img,gkCoord theSize, gkCoord theOffset)
	{
		super(parent);
		image=img;
		size=theSize;
		offset=theOffset;
	}
	
	public void update()
	{
	}
	
	public void redraw(double camX,double camY)
	{
		LevelInfo levelInfo=parentBackground.getLevelInfo();
		// The camera becomes a 0..1 fraction of the level's scrollable range, and that fraction
		// picks how far to shift the image's extra size. Level 2000 wide, display 800 and camX 600
		// give 0.5, so a 1200-wide image starts 200 pixels left of its offset. A dimension no
		// larger than the display stays at 0.
		double xStartPercent=0, yStartPercent=0;
		
		if(levelInfo.getLevelWidth()>levelInfo.getDisplayWidth())
		{
			xStartPercent=camX/(double)(levelInfo.getLevelWidth()-levelInfo.getDisplayWidth());
		}
		
		if(levelInfo.getLevelHeight()>levelInfo.getDisplayHeight())
		{
			yStartPercent=camY/(double)(levelInfo.getLevelHeight()-levelInfo.getDisplayHeight());
		}
		
		double xStartPixel, yStartPixel;
		
		xStartPixel=0;
		yStartPixel=0;
		
		if(size.get_x()>levelInfo.getDisplayWidth())
		{
			xStartPixel=xStartPercent*(double)(size.get_x()-levelInfo.getDisplayWidth());
		}
		
		if(size.get_y()>levelInfo.getDisplayHeight())
		{
			yStartPixel=yStartPercent*(double)(size.get_y()-levelInfo.getDisplayHeight());
		}
		
		image.draw(-xStartPixel+offset.get_x(),-yStartPixel+offset.get_y(),size.get_x(),size.get_y());
	}
}
