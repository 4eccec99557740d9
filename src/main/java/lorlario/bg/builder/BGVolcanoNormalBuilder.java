/*
 * Loads the volcano images when the builder is constructed and, in build, stacks them as the
 * normal volcano background: a fixed sky image, two cloud layers with perspective, a tiled middle
 * layer, an animated lava layer, trees, and sparse foreground rocks. load gathers every image into
 * one group for unload. build sizes each tiled layer from the parent level info's display and
 * level widths and the layer's scroll factor sp. It then adds the layers between marker layers
 * 1003 to 1006.
 */
package lorlario.bg.builder;

import lorlario.bg.Background;
import lorlario.bg.ImageLayer;
import lorlario.bg.InfiniteCyclingTile;
import lorlario.bg.InfiniteSingleTile;
import lorlario.bg.MarkerLayer;
import lorlario.bg.RandomTiles;
import lorlario.bg.TiledHPerspLayer;
import lorlario.bg.TiledLayer;

import pwgk.gkBitmap;
import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.objects.ImageHelper;
import selrivan.objects.SubpixelComposite;

public class BGVolcanoNormalBuilder extends BackgroundBuilder {

	gkImage farbgImage;
	gkImage backCloudImage;
	gkImage frontCloudImage;
	gkImage mbgImage;
	gkImage[] treeImages;
	gkImage[] groundImages;
	gkImage[] fgImages;

	/**
	 * Holds every image from load so that unload frees them together.
	 */
	gkImage.Group allImages;

	public BGVolcanoNormalBuilder(Background bg) {
		super(bg);

		load();
	}

	public void load()
	{
		String path = RES_BASE_PATH + "/bg/volcano/";
		allImages = new gkImage.Group();

		// farbg
		farbgImage = new SubpixelComposite(path + "volcano_farbg.jpg").to_image();
		allImages.add(farbgImage);

		// backcloud
		backCloudImage = new gkImage(path + "volcano_backcloud.png");
		allImages.add(backCloudImage);

		// frontcloud
		frontCloudImage = new gkImage(path + "volcano_frontcloud.png");
		allImages.add(frontCloudImage);

		// mbg
		mbgImage = new gkImage(path + "volcano_mbg.png");
		allImages.add(mbgImage);

		// trees
		gkBitmap bmp = new gkBitmap(path + "volcano_tree.png");
		treeImages = ImageHelper.loadTilesSubpixelComposite(bmp, 1,1);
		allImages.add(treeImages);

		// ground
		bmp = new gkBitmap(path + "volcano_ground.jpg");
		// Unlike the other tiles, these are cut with loadTiles rather than the subpixel variant.
		// build plays the whole array as animation frames for the lava layer.
		groundImages = ImageHelper.loadTiles(bmp, 4,2);
		allImages.add(groundImages);

		// even more front rocks :)
		bmp = new gkBitmap(path + "volcano_fgrock.png");
		// Only fgImages[0].width is used to size the rock layer, so the count is based on the
		// first piece alone.
		fgImages = ImageHelper.loadTilesSubpixelComposite(bmp, 2,1);
		allImages.add(fgImages);
	}

	public void unload()
	{
		allImages.unload();
	}

	public void build()
	{
		// farbg (sky & lava)
		ImageLayer lavaSkybg = new ImageLayer(this.parentBG, farbgImage, new gkCoord(800, 320), new gkCoord(0, 192));

		// back clouds
		double sp = 0.03;
		InfiniteSingleTile singlecloud = new InfiniteSingleTile(backCloudImage);
		// Both cloud layers use the same -(52+144) value and differ only in scroll factor (0.03
		// and 0.15) and y position.
		TiledHPerspLayer bhpl = new TiledHPerspLayer(this.parentBG, singlecloud, new gkCoord(sp,0), new gkCoord(0,256),-(52+144), 1,4);

		// front clouds
		sp = 0.15;
		InfiniteSingleTile singlecloudF = new InfiniteSingleTile(frontCloudImage);
		TiledHPerspLayer fhpl = new TiledHPerspLayer(this.parentBG, singlecloudF, new gkCoord(sp,0), new gkCoord(0,196),-(52+144), 1,4);

		// mbg
		sp = 0.75;
		int t = TiledLayer.getTilesToFit(mbgImage.width,parentBG.getLevelInfo().getDisplayWidth(),sp,parentBG.getLevelInfo().getLevelWidth(),0); 
		// The single middle image is wrapped in a one-element array, so every random tile is the
		// same picture.
		RandomTiles tiles = new RandomTiles(new gkImage[] { mbgImage } , t, 1 );
		TiledLayer bmi = new TiledLayer(this.parentBG, tiles, new gkCoord(sp,0), new gkCoord(0,416));

		// lava layer
		sp = 0.75;
		// The ground frames change every 20 steps of whatever unit InfiniteCyclingTile counts.
		// Ping-pong makes them run forward and then back instead of jumping from the last frame to
		// the first.
		InfiniteCyclingTile lavatile = new InfiniteCyclingTile(groundImages, 20);
		lavatile.setPingPong(true);
		TiledHPerspLayer lavaPerspLayer = new TiledHPerspLayer(this.parentBG, lavatile, new gkCoord(sp,0), new gkCoord(0,480),120, 1,2.5);

		// background tile layer
		sp = 1;
		t = TiledLayer.getTilesToFit(treeImages[0].width,parentBG.getLevelInfo().getDisplayWidth(),sp,parentBG.getLevelInfo().getLevelWidth(),0); 
		tiles = new RandomTiles(treeImages, t, 1 );
		TiledLayer bmi2 = new TiledLayer(this.parentBG, tiles, new gkCoord(sp,0), new gkCoord(0,0));
		
		// front rocks
		sp = 3;
		// A scroll factor of 3 moves the rocks three times as fast as the 1.0 tree layer, which
		// needs more tiles to cover the level.
		t = TiledLayer.getTilesToFit(fgImages[0].width,parentBG.getLevelInfo().getDisplayWidth(),sp,parentBG.getLevelInfo().getLevelWidth(),0); 
		tiles = new RandomTiles(fgImages, t, 1 );
		// 0.8 is passed to makeEmptyTiles after the random layout, so the rock row is thinned to
		// leave gaps.
		tiles.makeEmptyTiles(0.8);
		TiledLayer lavarocks = new TiledLayer(this.parentBG, tiles, new gkCoord(sp,0), new gkCoord(0,352));
		
		// add marker layers & real layers
		parentBG.addLayer( new MarkerLayer(1003) );
		parentBG.addLayer( lavaSkybg );
		parentBG.addLayer( bhpl );
		parentBG.addLayer( fhpl );
		parentBG.addLayer( bmi );
		parentBG.addLayer( lavaPerspLayer );
		parentBG.addLayer( bmi2 );
		parentBG.addLayer( new MarkerLayer(1004) );
		parentBG.addLayer( new MarkerLayer(1005) );
		parentBG.addLayer( lavarocks );
		parentBG.addLayer( new MarkerLayer(1006) );
	}

}
