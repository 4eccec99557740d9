/*
 * Builds the water variant of the volcano background from the same volcano image folder: a sky
 * image, two perspective cloud layers, tiled middle and tree layers, an animated river, and sparse
 * foreground rocks. The sky, middle and tree layers also get mirrored copies about 480. The
 * constructor calls load, which fills the image fields and one group that unload releases. build
 * sizes tiled layers from the parent level info and adds everything between marker layers 1001 and
 * 1006.
 */
package lorlario.bg.builder;

import lorlario.bg.Background;
import lorlario.bg.ImageLayer;
import lorlario.bg.ImageLayerMirrorH;
import lorlario.bg.InfiniteCyclingTile;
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

public class BGVolcanoWaterBuilder extends BackgroundBuilder {

	gkImage farbgImage;
	gkImage backCloudImage;
	gkImage frontCloudImage;
	gkImage[] mbgImages;
	gkImage[] treeImages;
	gkImage[] fgImages;
	gkImage[] riverImages;

	/**
	 * Every image from load, including all river frames, goes here so that unload can free them at
	 * once.
	 */
	gkImage.Group allImages;

	public BGVolcanoWaterBuilder(Background bg) {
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
		gkBitmap bmp = new gkBitmap(path + "volcano_mbg.png");
		// Here the middle image is loaded as a tile array, where the normal volcano builder keeps
		// it as a single image.
		mbgImages = ImageHelper.loadTilesSubpixelComposite(bmp,1,1);
		allImages.add(mbgImages);

		// trees
		bmp = new gkBitmap(path + "volcano_tree.png");
		treeImages = ImageHelper.loadTilesSubpixelComposite(bmp, 1,1);
		allImages.add(treeImages);

		// even more front rocks :)
		bmp = new gkBitmap(path + "volcano_fgrock.png");
		fgImages = ImageHelper.loadTilesSubpixelComposite(bmp, 2,1);
		allImages.add(fgImages);

		// water
		bmp = new gkBitmap(path + "volcano_river.jpg");
		// The river bitmap is cut with the 4 by 4 arguments, and every resulting frame becomes
		// part of the river animation.
		riverImages = ImageHelper.loadTiles(bmp,4,4);
		// set_overexpose is applied to each frame before the array joins the group, so no frame
		// plays without it.
		for (int i = 0; i < riverImages.length; i++) {
			riverImages[i].set_overexpose();
		}
		allImages.add(riverImages);
	}

	public void unload()
	{
		allImages.unload();
	}

	public void build()
	{
		// sky bg
		ImageLayer bfi = new ImageLayer(this.parentBG, farbgImage, new gkCoord(800, 320), new gkCoord(0, 192));
		// Every mirror in this builder uses 480, where the title builder uses 384.
		ImageLayerMirrorH bfiMirror = new ImageLayerMirrorH(bfi, 480);

		// back clouds
		double sp = 0.03;
		InfiniteSingleTile singlecloud = new InfiniteSingleTile(backCloudImage);
		TiledHPerspLayer bhpl = new TiledHPerspLayer(this.parentBG, singlecloud, new gkCoord(sp,0), new gkCoord(0,256),-(52+144), 1,4);

		// front clouds
		sp = 0.15;
		InfiniteSingleTile singlecloudF = new InfiniteSingleTile(frontCloudImage);
		// The front clouds use -(56+144), while the back clouds above use -(52+144).
		TiledHPerspLayer fhpl = new TiledHPerspLayer(this.parentBG, singlecloudF, new gkCoord(sp,0), new gkCoord(0,196),-(56+144), 1,4);

		// background image layer
		sp = 1;
		int t = TiledLayer.getTilesToFit(mbgImages[0].width,parentBG.getLevelInfo().getDisplayWidth(),sp,parentBG.getLevelInfo().getLevelWidth(),0); 
		RandomTiles tiles = new RandomTiles(mbgImages, t, 1 );
		TiledLayer bmia = new TiledLayer(this.parentBG, tiles, new gkCoord(sp,0), new gkCoord(0,416));
		// The mirror wraps bmia, so both draw the same random tile layout.
		TiledLayerMirrorH bmiaMirror = new TiledLayerMirrorH(bmia, 480);
		
		// background tile layer
		sp = 1;
		t = TiledLayer.getTilesToFit(treeImages[0].width,parentBG.getLevelInfo().getDisplayWidth(),sp,parentBG.getLevelInfo().getLevelWidth(),0); 
		tiles = new RandomTiles(treeImages, t,1 );
		TiledLayer bmi2 = new TiledLayer(this.parentBG, tiles, new gkCoord(sp,0), new gkCoord(0,0));
		TiledLayerMirrorH bmi2Mirror = new TiledLayerMirrorH(bmi2, 480);

		// river layer
		sp = 1;
		// The river frames cycle with a value of 7 and no ping-pong, so they wrap from the last
		// frame to the first.
		InfiniteCyclingTile lavatile = new InfiniteCyclingTile(riverImages, 7);
		TiledHPerspLayer lavaPerspLayer = new TiledHPerspLayer(this.parentBG, lavatile, new gkCoord(sp,0), new gkCoord(0,480),152, 1,2.5);
		
		// front rocks
		sp = 3;
		t = TiledLayer.getTilesToFit(fgImages[0].width,parentBG.getLevelInfo().getDisplayWidth(),sp,parentBG.getLevelInfo().getLevelWidth(),0); 
		tiles = new RandomTiles(fgImages, t, 1 );
		// makeEmptyTiles(0.8) runs after the layout is made and thins the rock row to leave gaps.
		tiles.makeEmptyTiles(0.8);
		TiledLayer lavarocks = new TiledLayer(this.parentBG, tiles, new gkCoord(sp,0), new gkCoord(0,352));
		
		// add marker layers & real layers
		parentBG.addLayer( new MarkerLayer(1001) );
		parentBG.addLayer( bfi );
		parentBG.addLayer( bfiMirror );
		parentBG.addLayer( bhpl );
		parentBG.addLayer( fhpl );
		parentBG.addLayer( bmi2 );
		parentBG.addLayer( bmi2Mirror );
		parentBG.addLayer( bmiaMirror );
		parentBG.addLayer( new MarkerLayer(1002) );
		parentBG.addLayer( new MarkerLayer(1003) );
		parentBG.addLayer( bmia );
		parentBG.addLayer( lavaPerspLayer );
		parentBG.addLayer( new MarkerLayer(1004) );
		parentBG.addLayer( new MarkerLayer(1005) );
		parentBG.addLayer( lavarocks );
		parentBG.addLayer( new MarkerLayer(1006) );
	}

}
