/*
 * Loads the empire forest sheets into one image group when the builder is constructed. build()
 * then adds layers to the parent background in a fixed order: marker, still image, four tiled
 * layers, two perspective ground layers, markers, and the foreground strip. Each scrolling tiled
 * layer gets its tile count from TiledLayer.getTilesToFit, called with that layer's own speed.
 * unload() only calls unload on the group, so load must have run before either build or unload is
 * used.
 */
package lorlario.bg.builder;

import lorlario.bg.Background;
import lorlario.bg.ImageLayer;
import lorlario.bg.InfiniteSingleTile;
import lorlario.bg.MarkerLayer;
import lorlario.bg.RandomTiles;
import lorlario.bg.TiledHPerspLayer;
import lorlario.bg.TiledLayer;

import pwgk.gkBitmap;
import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.objects.ImageHelper;

public class BGEmpireNormalBuilder
extends	BackgroundBuilder
{
	//Images
	gkImage	fbgImage;
	/**
	 * Each array holds the tiles cut from one sheet. build reads element 0's width, so each sheet
	 * must yield at least one tile.
	 */
	gkImage[]	mbgImages;
	gkImage[]	trunkImages;
	gkImage[]	foliageImages;
	gkImage		groundTopImage;
	gkImage		groundBottomImage;
	gkImage[]	shrubImages;
	gkImage[]	fgImages;

	//Image group
	gkImage.Group	allImages;

	public BGEmpireNormalBuilder(Background parent)
	{
		super(parent);
		// Loading here means the arrays are filled before any caller can reach build.
		load();
	}

	void load()
	{
		String base_path = RES_BASE_PATH+"/bg/empire/";

		// Each image is added to this group right after it loads. unload goes only through the
		// group, so an image left out of it is not covered by unload.
		allImages = new gkImage.Group();

		fbgImage = new gkImage.Composite(base_path+"empire_fbg.jpg").to_image();
		allImages.add(fbgImage);

		mbgImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"empire_mbg.png"),4,1);
		allImages.add(mbgImages);

		trunkImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"empire_trunks.png"),4,1);
		allImages.add(trunkImages);

		foliageImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"empire_foliage.png"),1,1);
		allImages.add(foliageImages);

		groundTopImage = new gkImage(base_path+"empire_groundtop.png");
		allImages.add(groundTopImage);

		groundBottomImage = new gkImage(base_path+"empire_groundbottom.png");
		allImages.add(groundBottomImage);

		shrubImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"empire_shrubs.png"),4,1);
		allImages.add(shrubImages);

		fgImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"empire_fg.png"),2,1);
		allImages.add(fgImages);
	}

	public void unload()
	{
		allImages.unload();
	}

	public void build()
	{
		// Marker numbers here run from 1003 to 1006; 1001 and 1002 are added only by the water
		// builder.
		parentBG.addLayer(new MarkerLayer(1003));

		ImageLayer fbg_layer = new ImageLayer(parentBG, fbgImage, new gkCoord(1024,224), new gkCoord(0,192));
		parentBG.addLayer(fbg_layer);

		double	mbg_speed = 0.3;
		// The same speed variable feeds both this count and the layer's gkCoord below, so a speed
		// change only needs to be made in one place.
		int	mbg_tiles = TiledLayer.getTilesToFit(
			mbgImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			mbg_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles mbg_tiles_obj = new RandomTiles(mbgImages, mbg_tiles, 1);
		TiledLayer mbg_layer = new TiledLayer(parentBG, mbg_tiles_obj, new gkCoord(mbg_speed,0), new gkCoord(0,192));
		parentBG.addLayer(mbg_layer);

		double	trunk_speed = 0.7;
		int	trunk_tiles = TiledLayer.getTilesToFit(
			trunkImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			trunk_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles trunk_tiles_obj = new RandomTiles(trunkImages, trunk_tiles, 1);
		// Called on the tiles object before it is wrapped in its layer: 0.5 for the trunks here,
		// 0.8 for the foreground strip.
		trunk_tiles_obj.makeEmptyTiles(0.5);
		TiledLayer trunk_layer = new TiledLayer(parentBG, trunk_tiles_obj, new gkCoord(trunk_speed,0), new gkCoord(0,192));
		parentBG.addLayer(trunk_layer);

		// 1.0f is a float literal widened to double. 1.0 and 0.75 are exact in both types, so the
		// widening changes no value.
		double	foliage_speed = 1.0f;
		int	foliage_tiles = TiledLayer.getTilesToFit(
			foliageImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			foliage_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles foliage_tiles_obj = new RandomTiles(foliageImages, foliage_tiles, 1);
		// Foliage alone starts at y 0; every other tiled layer here starts at y 192 or more.
		TiledLayer foliage_layer = new TiledLayer(parentBG, foliage_tiles_obj, new gkCoord(foliage_speed,0), new gkCoord(0,0));
		parentBG.addLayer(foliage_layer);

		double	ground_top_speed = 0.75f;
		InfiniteSingleTile ground_top_tiles_obj = new InfiniteSingleTile(groundTopImage);
		// The last two arguments are 0.75 and 1/0.75, about 1.333, whose product is 1. The layer
		// starts at y 448, and 448 plus the 64 before them gives 512, where the bottom ground
		// layer starts.
		TiledHPerspLayer ground_top_layer = new TiledHPerspLayer(parentBG, ground_top_tiles_obj, new gkCoord(ground_top_speed,0), new gkCoord(0,448), 64, ground_top_speed, 1/ground_top_speed);
		parentBG.addLayer(ground_top_layer);

		double	ground_bottom_speed = 1.0f;
		InfiniteSingleTile ground_bottom_tiles_obj = new InfiniteSingleTile(groundBottomImage);
		// Here the pair is 1.0 and 2, and 512 plus 88 gives 600.
		TiledHPerspLayer ground_bottom_layer = new TiledHPerspLayer(parentBG, ground_bottom_tiles_obj, new gkCoord(ground_bottom_speed,0), new gkCoord(0,512), 88, ground_bottom_speed, 2);
		parentBG.addLayer(ground_bottom_layer);

		double	shrub_speed = 0.75f;
		int	shrub_tiles = TiledLayer.getTilesToFit(
			shrubImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			shrub_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles shrub_tiles_obj = new RandomTiles(shrubImages, shrub_tiles, 1);
		// The shrubs are added after both ground layers and start at y 352, above the ground's
		// 448.
		TiledLayer shrub_layer = new TiledLayer(parentBG, shrub_tiles_obj, new gkCoord(shrub_speed,0), new gkCoord(0,352));
		parentBG.addLayer(shrub_layer);

		// Two markers back to back separate the shrub layer from the foreground strip.
		parentBG.addLayer(new MarkerLayer(1004));
		parentBG.addLayer(new MarkerLayer(1005));

		// 2.1 is the only speed above 1 in this builder.
		double	fg_speed = 2.1;
		int	fg_tiles = TiledLayer.getTilesToFit(
			fgImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			fg_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles fg_tiles_obj = new RandomTiles(fgImages, fg_tiles, 1);
		fg_tiles_obj.makeEmptyTiles(0.8);
		TiledLayer fg_layer = new TiledLayer(parentBG, fg_tiles_obj, new gkCoord(fg_speed,0), new gkCoord(0,472));
		parentBG.addLayer(fg_layer);

		parentBG.addLayer(new MarkerLayer(1006));
	}
}
