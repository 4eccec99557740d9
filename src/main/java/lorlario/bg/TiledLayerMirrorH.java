package lorlario.bg;

import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.objects.IntCoord;

/**
 * Draws another layer's tiles flipped vertically about reflectionAxis, using the source layer's
 * tile source, scroll speed and offset.
 */
public class TiledLayerMirrorH extends TiledLayer{
	TiledLayer sourceLayer;
	
	//the absolute level Y at which the reflection occurs.
	// it is the Y above which this layer will be drawn, mirrored.
	int reflectionAxis;
	
	/**
	 * 
	 * @param sourceLayer The layer to mirror.
	 * @param reflectionAxis Level Y at which the mirroring occurs.
	 */
	public TiledLayerMirrorH(TiledLayer sourceLayer, int reflectionAxis) {
		super(sourceLayer.parentBackground, sourceLayer.tileSource, sourceLayer.scrollSpeed, sourceLayer.offset);
		
		this.sourceLayer = sourceLayer;
		this.reflectionAxis = reflectionAxis;
	}
	
	public void redraw(double cameraX, double cameraY) {
		IntCoord rangeX = getVisibleRange(cameraX,tileSource.getTileSize().get_x(),parentBackground.getLevelInfo().getDisplayWidth(),scrollSpeed.get_x(),offset.get_x());
		// Camera Y is mirrored about the axis and raised one display height before the lookup. For
		// example, axis 496, cameraY 100 and height 600 give 292.
		IntCoord rangeY = getVisibleRange(reflectionAxis - (cameraY-reflectionAxis) - parentBackground.getLevelInfo().getDisplayHeight(),tileSource.getTileSize().get_y(),parentBackground.getLevelInfo().getDisplayHeight(),scrollSpeed.get_y(),offset.get_y());
		
		for(int iY = rangeY.get_x(); iY <= rangeY.get_y();iY++ ) {
			for(int iX = rangeX.get_x(); iX <= rangeX.get_y();iX++ ) {
				gkImage image = tileSource.getTileAt(iY,iX);
				if (image != null) {
					// The source layer draws these same image objects, so the flip is undone right
					// after drawing.
					image.set_vflip(true);
					gkCoord coords = computeScreenPositionMirrorH(cameraX,cameraY,iY,iX);
					// Adds back the tile height that computeScreenPositionMirrorH subtracted.
					image.draw(coords.get_x(), coords.get_y() + tileSource.getTileSize().get_y());
					image.set_vflip(false);
				}
			}
		}
	}
	
	public gkCoord computeScreenPositionMirrorH(double cameraX, double cameraY,int iY, int iX) {
		//subtract camera
		double dX = - cameraX*scrollSpeed.get_x();
		double dY = - cameraY*scrollSpeed.get_y();
		//translate to object position
		dX = dX + iX * tileSource.getTileSize().get_x() + offset.get_x();
		dY = dY + iY * tileSource.getTileSize().get_y() + offset.get_y();
		
		//FLIP!!
		dY = reflectionAxis - (dY - reflectionAxis) - tileSource.getTileSize().get_y();
		
		return new gkCoord(dX,dY);
	}

}
