/*
 * Loads ten haunted forest sheets into one image group when the builder is constructed. build()
 * then adds nine scrolling tiled layers and one perspective ground layer to the parent background
 * in a fixed order, with marker layers 1003 to 1006 around them. Each tiled layer's count comes
 * from TiledLayer.getTilesToFit with that layer's own speed. Each RandomTiles takes a whole
 * sheet's tile array, so load must have filled every array before build runs.
 */
package lorlario.bg.builder;

import lorlario.bg.Background;
import lorlario.bg.InfiniteSingleTile;
import lorlario.bg.MarkerLayer;
import lorlario.bg.RandomTiles;
import lorlario.bg.TiledHPerspLayer;
import lorlario.bg.TiledLayer;

import pwgk.gkBitmap;
import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.objects.ImageHelper;

public class BGHauntedNormalBuilder
extends	BackgroundBuilder
{
	//Images
	gkImage[]	farbgImages;
	gkImage[]	fernsImages;
	gkImage[]	fgImages;
	gkImage[]	foliageImages;
	gkImage		groundImage;
	gkImage[]	lightImages;
	gkImage[]	mbgImages;
	gkImage[]	rocksImages;
	gkImage[]	trunksImages;
	gkImage[]	vinesImages;

	//Image group
	gkImage.Group	allImages;


	/**
	 * The constructor calls load, so a built object already holds every image.
	 */
	public BGHauntedNormalBuilder(Background parent)
	{
		super(parent);
		load();
	}

	/**
	 * Unlike the empire builders, load is public here. Each call replaces allImages with a new
	 * group and reassigns every array.
	 */
	public void load()
	{
		String base_path = RES_BASE_PATH+"/bg/haunted/";

		allImages = new gkImage.Group();

		// Only the ground is loaded as a single gkImage; every other sheet goes through
		// loadTilesSubpixelComposite. build reads element 0 of each array, so each must yield at
		// least one tile.
		farbgImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"haunted_farbg.jpg") ,1,1);
		allImages.add(farbgImages);

		fernsImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"haunted_ferns.png") ,1,1);
		allImages.add(fernsImages);

		fgImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"haunted_fg.png") ,1,1);
		allImages.add(fgImages);

		foliageImages = ImageHelper.loadTilesSubpixelComposite( new gkBitmap(base_path+"haunted_foliage.png") ,1,1);
		allImages.add(foliageImages);

		groundImage = new gkImage(base_path+"haunted_ground.jpg");
		allImages.add(groundImage);

		lightImages = ImageHelper.loadTilesSubpixelComposite( new gkBitmap(base_path+"haunted_light.png") ,1,1);
		allImages.add(lightImages);

		mbgImages = ImageHelper.loadTilesSubpixelComposite( new gkBitmap(base_path+"haunted_mbg.png") ,4,1);
		allImages.add(mbgImages);

		rocksImages = ImageHelper.loadTilesSubpixelComposite( new gkBitmap(base_path+"haunted_rocks.png") ,1,1);
		allImages.add(rocksImages);

		trunksImages = ImageHelper.loadTilesSubpixelComposite( new gkBitmap(base_path+"haunted_trunks.png") ,4,1);
		allImages.add(trunksImages);

		vinesImages = ImageHelper.loadTilesSubpixelComposite( new gkBitmap(base_path+"haunted_vines.png") ,2,1);
		allImages.add(vinesImages);
	}

	public void unload()
	{
		allImages.unload();
	}

	public void build()
	{
		// Opening marker; this builder, like the normal empire one, has no 1001 or 1002.
		parentBG.addLayer(new MarkerLayer(1003));

		// Speeds are not in the order the layers are added: farbg 0.2, mbg 0.25, light 0.4, then
		// ferns 0.3.
		double	farbg_speed = 0.2;
			int	farbg_tiles = TiledLayer.getTilesToFit(
			farbgImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			farbg_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles farbg_tiles_obj = new RandomTiles(farbgImages, farbg_tiles, 1);
		TiledLayer farbg_layer = new TiledLayer(parentBG, farbg_tiles_obj, new gkCoord(farbg_speed,0), new gkCoord(0,240));
		parentBG.addLayer(farbg_layer);

		// 0.25f is exact as a double, so the float literal changes nothing.
		double	mbg_speed = 0.25f;
			int	mbg_tiles = TiledLayer.getTilesToFit(
			mbgImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			mbg_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles mbg_tiles_obj = new RandomTiles(mbgImages, mbg_tiles, 1);
		TiledLayer mbg_layer = new TiledLayer(parentBG, mbg_tiles_obj, new gkCoord(mbg_speed,0), new gkCoord(0,240));
		parentBG.addLayer(mbg_layer);

		double	light_speed = 0.4;
			int	light_tiles = TiledLayer.getTilesToFit(
			lightImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			light_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles light_tiles_obj = new RandomTiles(lightImages, light_tiles, 1);
		TiledLayer light_layer = new TiledLayer(parentBG, light_tiles_obj, new gkCoord(light_speed,0), new gkCoord(0,240));
		parentBG.addLayer(light_layer);

		double	ferns_speed = 0.3;
			int	ferns_tiles = TiledLayer.getTilesToFit(
			fernsImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			ferns_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles ferns_tiles_obj = new RandomTiles(fernsImages, ferns_tiles, 1);
		// Ferns start at y 368, lower than the 240 shared by the far background, middle background
		// and light layers.
		TiledLayer ferns_layer = new TiledLayer(parentBG, ferns_tiles_obj, new gkCoord(ferns_speed,0), new gkCoord(0,368));
		parentBG.addLayer(ferns_layer);

		double	trunks_speed = 0.7;
			int	trunks_tiles = TiledLayer.getTilesToFit(
			trunksImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			trunks_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles trunks_tiles_obj = new RandomTiles(trunksImages, trunks_tiles, 1);
		// Trunks call makeEmptyTiles with 0.5 and vines with 0.8; no other tiles object in this
		// builder calls it.
		trunks_tiles_obj.makeEmptyTiles(0.5);
		TiledLayer trunks_layer = new TiledLayer(parentBG, trunks_tiles_obj, new gkCoord(trunks_speed,0), new gkCoord(0,240));
		parentBG.addLayer(trunks_layer);

		double	rocks_speed = 0.75f;
			int	rocks_tiles = TiledLayer.getTilesToFit(
			rocksImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			rocks_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles rocks_tiles_obj = new RandomTiles(rocksImages, rocks_tiles, 1);
		// Rocks start at y 432, between the ferns' 368 and the ground's 496.
		TiledLayer rocks_layer = new TiledLayer(parentBG, rocks_tiles_obj, new gkCoord(rocks_speed,0), new gkCoord(0,432));
		parentBG.addLayer(rocks_layer);

		double	vines_speed = 0.85;
			int	vines_tiles = TiledLayer.getTilesToFit(
			vinesImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			vines_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles vines_tiles_obj = new RandomTiles(vinesImages, vines_tiles, 1);
		vines_tiles_obj.makeEmptyTiles(0.8);
		TiledLayer vines_layer = new TiledLayer(parentBG, vines_tiles_obj, new gkCoord(vines_speed,0), new gkCoord(0,240));
		parentBG.addLayer(vines_layer);

		double	foliage_speed = 1.0f;
			int	foliage_tiles = TiledLayer.getTilesToFit(
			foliageImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			foliage_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles foliage_tiles_obj = new RandomTiles(foliageImages, foliage_tiles, 1);
		// Foliage alone starts at y 0, as in the empire builders.
		TiledLayer foliage_layer = new TiledLayer(parentBG, foliage_tiles_obj, new gkCoord(foliage_speed,0), new gkCoord(0,0));
		parentBG.addLayer(foliage_layer);

		double	ground_speed = 0.75f;
		InfiniteSingleTile ground_tiles_obj = new InfiniteSingleTile(groundImage);
		// Starts at y 496; 496 plus 104 gives 600, the same sum as the empire bottom ground layer.
		// The last two arguments are 0.75 and 2.5.
		TiledHPerspLayer ground_layer = new TiledHPerspLayer(parentBG, ground_tiles_obj, new gkCoord(ground_speed,0), new gkCoord(0,496), 104, ground_speed, 2.5);
		parentBG.addLayer(ground_layer);

		// Two markers back to back separate the ground from the foreground strip.
		parentBG.addLayer(new MarkerLayer(1004));
		parentBG.addLayer(new MarkerLayer(1005));

		// 2.5f is exact as a double. This is the fastest layer, and unlike the empire foreground
		// it gets no makeEmptyTiles call.
		double	fg_speed = 2.5f;
			int	fg_tiles = TiledLayer.getTilesToFit(
			fgImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			fg_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles fg_tiles_obj = new RandomTiles(fgImages, fg_tiles, 1);
		// y 536 is the lowest start of any layer in this builder.
		TiledLayer fg_layer = new TiledLayer(parentBG, fg_tiles_obj, new gkCoord(fg_speed,0), new gkCoord(0,536));
		parentBG.addLayer(fg_layer);

		// Closing marker, the last layer added.
		parentBG.addLayer(new MarkerLayer(1006));
	}
}
