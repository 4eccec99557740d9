/*
 * Draws an existing image layer again, flipped, as its reflection about a horizontal screen line
 * at reflectionAxis. It reuses the source layer's parent, image, size and offset, works out the
 * same parallax position, then reflects the y coordinate.
 */
package lorlario.bg;

import lorlario.LevelInfo;

import pwgk.gkCoord;

// Vertically mirrored copy of an image layer, for reflection effects

public class ImageLayerMirrorH extends ImageLayer
{
	int reflectionAxis;
	ImageLayer sourceLayer;
	
	public ImageLayerMirrorH(ImageLayer imgLayer,int axis)
	{
		super(imgLayer.parentBackground,imgLayer.image,imgLayer.size,imgLayer.offset);
		reflectionAxis=axis;
		sourceLayer=imgLayer;
	}
	
	public void update()
	{
	}
	
	public void redraw(double camX,double camY)
	{
		// The image object is the one the source layer also draws, so the flip is switched back
		// off after drawing to leave the source unflipped.
		image.set_vflip(true);
		gkCoord screenPos=computeScreenPositionMirrorH(camX,camY);
		image.draw(screenPos.get_x(),screenPos.get_y()+size.get_y());
		image.set_vflip(false);
	}
	
	public gkCoord computeScreenPositionMirrorH(double camX,double camY)
	{
		double xStartPercent=0, yStartPercent=0;
		
		LevelInfo levelInfo=parentBackground.getLevelInfo();
		double xStartPixel, yStartPixel;
		
		xStartPixel=0;
		yStartPixel=0;
		
		if(levelInfo.getLevelWidth()>levelInfo.getDisplayWidth())
		{
			xStartPercent=camX/(double)(levelInfo.getLevelWidth()-levelInfo.getDisplayWidth());
		}
		
		if(levelInfo.getLevelHeight()>levelInfo.getDisplayHeight())
		{
			yStartPercent=camY/(double)(levelInfo.getLevelHeight()-levelInfo.getDisplayHeight());
		}
		
		if(size.get_x()>levelInfo.getDisplayWidth())
		{
			xStartPixel=xStartPercent*(double)(size.get_x()-levelInfo.getDisplayWidth());
		}
		
		if(size.get_y()>levelInfo.getDisplayHeight())
		{
			yStartPixel=yStartPercent*(double)(size.get_y()-levelInfo.getDisplayHeight());
		}
		
		double x=-xStartPixel+offset.get_x();
		double y=-yStartPixel+offset.get_y();
		double mirrorLine=reflectionAxis;
		double dist=(y-mirrorLine);
		// mXY ends as 2*axis - y - height; with axis 300, y 100 and height 50 it is 450, and
		// redraw adds the height back to draw at 500.
		double mXY=mirrorLine-dist;
		mXY-=size.get_y();
		return new gkCoord(x,mXY);
	}
}
