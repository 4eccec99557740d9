/*
 * Loads the title-screen images as soon as the builder is constructed and, when build is called,
 * turns them into scrolling and mirrored layers on the parent background. load puts every image
 * into one group so unload can release them with a single call. build reads the display and level
 * widths from the parent's level info to size the tiled layers, then adds all layers and numbered
 * marker layers to parentBG in a fixed order. build relies on the fields that load sets.
 */
package lorlario.bg.builder;

import lorlario.bg.Background;
import lorlario.bg.ImageLayer;
import lorlario.bg.ImageLayerMirrorH;
import lorlario.bg.InfiniteSingleTile;
import lorlario.bg.MarkerLayer;
import lorlario.bg.RandomTiles;
import lorlario.bg.TiledHPerspLayer;
import lorlario.bg.TiledLayer;
import lorlario.bg.TiledLayerMirrorH;

import pwgk.gkBitmap;
import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.objects.ImageHelper;
import selrivan.objects.SubpixelComposite;

public class BGTitleBuilder extends BackgroundBuilder {

	gkImage islandImage;
	gkImage cloudsImage;
	gkImage[] horizonImages;
	gkImage[] oceanImages;
	gkImage waveImage;

	/**
	 * Each image loaded in load is added here; unload only covers what this group holds.
	 */
	gkImage.Group allImages;

	public BGTitleBuilder(Background bg) {
		super(bg);

		// Running load here means the image fields are set before build reads their widths.
		load();
	}

	public void load()
	{
		String path = RES_BASE_PATH + "/bg/title/";
		allImages = new gkImage.Group();

		// horizon
		gkBitmap bmp = new gkBitmap(path + "title_horizon.png");
		// build uses only element 0's width to size the horizon layer, but hands the whole array
		// to RandomTiles.
		horizonImages = ImageHelper.loadTilesSubpixelComposite(bmp,1,1);
		allImages.add(horizonImages);

		// clouds scroller
		cloudsImage = new SubpixelComposite(path + "title_clouds.jpg").to_image();
		allImages.add(cloudsImage);

		// island
		gkImage.Composite is = new gkImage.Composite(path + "title_island.png");
		islandImage = is.to_image();
		allImages.add(islandImage);

		// ocean
		oceanImages = new gkImage[1];
		oceanImages[0] = new gkImage(path + "title_ocean.jpg");
		oceanImages[0].set_alpha(192);
		allImages.add(oceanImages);
		waveImage = new gkImage(path + "title_waves.jpg");
		waveImage.set_overexpose();
		allImages.add(waveImage);
	}

	public void unload()
	{
		allImages.unload();
	}

	public void build()
	{
		// clouds
		double sp = 0.05;
		// The returned count t is the number of tiles RandomTiles lays out; it depends on the
		// cloud width, the display and level widths and the scroll factor sp.
		int t = TiledLayer.getTilesToFit(cloudsImage.width,parentBG.getLevelInfo().getDisplayWidth(),sp,parentBG.getLevelInfo().getLevelWidth(),0); 
		RandomTiles tiles = new RandomTiles(new gkImage[] { cloudsImage } , t, 1 );
		TiledLayer bci = new TiledLayer(this.parentBG, tiles, new gkCoord(sp,0), new gkCoord(0,0));
		// 384 is also the second coordinate of the ocean layer below, and the island mirror uses
		// the same value.
		TiledLayerMirrorH bciMirror = new TiledLayerMirrorH(bci,384);

		// island
		ImageLayer islandLayer = new ImageLayer(this.parentBG, islandImage, new gkCoord(384,64), new gkCoord(64,320));	
		ImageLayerMirrorH islandLayerMirror = new ImageLayerMirrorH(islandLayer, 384);

		// ocean
		t = TiledLayer.getTilesToFit(oceanImages[0].width,parentBG.getLevelInfo().getDisplayWidth(),sp,parentBG.getLevelInfo().getLevelWidth(),0); 
		tiles = new RandomTiles(oceanImages, t,1 );
		TiledLayer oceanLayer = new TiledLayer(this.parentBG, tiles, new gkCoord(0,0), new gkCoord(0,384));

		
		// waves
		sp = 0.1;
		// The waves use a single repeating tile, so no tile count is computed for them.
		InfiniteSingleTile singlewave = new InfiniteSingleTile(waveImage);
		TiledHPerspLayer waveLayer = new TiledHPerspLayer(this.parentBG, singlewave, new gkCoord(sp,0), new gkCoord(0,416), 184, 0.5, 10);

		// horizon
		sp = 0;
		t = TiledLayer.getTilesToFit(horizonImages[0].width,parentBG.getLevelInfo().getDisplayWidth(),sp,parentBG.getLevelInfo().getLevelWidth(),0); 
		tiles = new RandomTiles(horizonImages, t,1 );
		TiledLayer horizonLayer = new TiledLayer(this.parentBG, tiles, new gkCoord(0,0), new gkCoord(0,376));

		// add marker layers & real layers
		parentBG.addLayer( new MarkerLayer(1001) );
		parentBG.addLayer(bci);
		parentBG.addLayer(bciMirror);
		parentBG.addLayer(islandLayer);
		parentBG.addLayer(islandLayerMirror);
		parentBG.addLayer( new MarkerLayer(1002) );
		parentBG.addLayer( new MarkerLayer(1003) );
		parentBG.addLayer(oceanLayer);
		parentBG.addLayer(waveLayer);
		parentBG.addLayer(horizonLayer);
		parentBG.addLayer( new MarkerLayer(1004) );
		parentBG.addLayer( new MarkerLayer(1005) );
		parentBG.addLayer( new MarkerLayer(1006) );
	}

}
