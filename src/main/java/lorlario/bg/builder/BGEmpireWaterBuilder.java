/*
 * Builds the river variant of the empire background from the same empire sheets, plus animated
 * river frames and a river color image, all loaded into one group in the constructor. build()
 * follows most back layers with a horizontal mirror copy built from that layer at 448, the y
 * position where the river color and river layers start. The river comes next, then the real shrub
 * layer, which was built earlier for its mirror, then the foreground strip. Markers 1001 to 1006
 * are added in rising order between these groups.
 */
package lorlario.bg.builder;

import lorlario.bg.Background;
import lorlario.bg.ImageLayer;
import lorlario.bg.ImageLayerMirrorH;
import lorlario.bg.InfiniteCyclingTile;
import lorlario.bg.MarkerLayer;
import lorlario.bg.RandomTiles;
import lorlario.bg.TiledHPerspLayer;
import lorlario.bg.TiledLayer;
import lorlario.bg.TiledLayerMirrorH;

import pwgk.gkBitmap;
import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.objects.ImageHelper;

public class BGEmpireWaterBuilder
extends	BackgroundBuilder
{
	//Images
	gkImage	fbgImage;
	gkImage[]	mbgImages;
	gkImage[]	trunkImages;
	gkImage[]	foliageImages;
	gkImage[]	shrubImages;
	gkImage[]	fgImages;
	/**
	 * River frames come from plain loadTiles rather than the subpixel composite helper, and each
	 * frame is overexposed in load.
	 */
	gkImage[]	riverImages;
	gkImage		rivercolorImage;

	//Image group
	gkImage.Group	allImages;

	public BGEmpireWaterBuilder(Background parent)
	{
		super(parent);
		load();
	}

	void load()
	{
		String base_path = RES_BASE_PATH+"/bg/empire/";

		allImages = new gkImage.Group();

		fbgImage = new gkImage.Composite(base_path+"empire_fbg.jpg").to_image();
		allImages.add(fbgImage);

		mbgImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"empire_mbg.png"),4,1);
		allImages.add(mbgImages);

		trunkImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"empire_trunks.png"),4,1);
		allImages.add(trunkImages);

		foliageImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"empire_foliage.png"),1,1);
		allImages.add(foliageImages);

		shrubImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"empire_shrubs.png"),4,1);
		allImages.add(shrubImages);

		fgImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(base_path+"empire_fg.png"),2,1);
		allImages.add(fgImages);

		riverImages = ImageHelper.loadTiles(new gkBitmap(base_path+"empire_river.jpg"),4,4);
		// The loop covers the whole array, whatever number of frames loadTiles returns, before the
		// array joins the group.
		for(int i=0; i<riverImages.length; i++)	//Overexpose the river frames
			riverImages[i].set_overexpose();
		allImages.add(riverImages);

		rivercolorImage = new gkImage(base_path+"empire_rivercolor.png");
		allImages.add(rivercolorImage);
	}

	public void unload()
	{
		allImages.unload();
	}

	public void build()
	{
		parentBG.addLayer(new MarkerLayer(1001));

		ImageLayer fbg_layer = new ImageLayer(parentBG, fbgImage, new gkCoord(1024,224), new gkCoord(0,192));
		parentBG.addLayer(fbg_layer);

		// A mirror takes the layer it copies, so the source must exist first. Its 448 matches the
		// river's start y.
		ImageLayerMirrorH fbg_mirror_layer = new ImageLayerMirrorH(fbg_layer, 448);
		parentBG.addLayer(fbg_mirror_layer);

		double	mbg_speed = 0.3;
			int	mbg_tiles = TiledLayer.getTilesToFit(
			mbgImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			mbg_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles mbg_tiles_obj = new RandomTiles(mbgImages, mbg_tiles, 1);
		TiledLayer mbg_layer = new TiledLayer(parentBG, mbg_tiles_obj, new gkCoord(mbg_speed,0), new gkCoord(0,192));
		parentBG.addLayer(mbg_layer);

		// Mirrored right after its source is added, in the same way as the still image above.
		TiledLayerMirrorH mbg_mirror_layer = new TiledLayerMirrorH(mbg_layer, 448);
		parentBG.addLayer(mbg_mirror_layer);

		double	trunk_speed = 0.7;
		int	trunk_tiles = TiledLayer.getTilesToFit(
			trunkImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			trunk_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles trunk_tiles_obj = new RandomTiles(trunkImages, trunk_tiles, 1);
		// Only the trunks and the foreground strip call makeEmptyTiles, with 0.5 and 0.8 as in the
		// normal empire builder.
		trunk_tiles_obj.makeEmptyTiles(0.5);
		TiledLayer trunk_layer = new TiledLayer(parentBG, trunk_tiles_obj, new gkCoord(trunk_speed,0), new gkCoord(0,192));
		parentBG.addLayer(trunk_layer);

		TiledLayerMirrorH trunk_mirror_layer = new TiledLayerMirrorH(trunk_layer, 448);
		parentBG.addLayer(trunk_mirror_layer);

		double	foliage_speed = 1.0f;
			int	foliage_tiles = TiledLayer.getTilesToFit(
			foliageImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			foliage_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles foliage_tiles_obj = new RandomTiles(foliageImages, foliage_tiles, 1);
		TiledLayer foliage_layer = new TiledLayer(parentBG, foliage_tiles_obj, new gkCoord(foliage_speed,0), new gkCoord(0,0));
		// Foliage, at y 0, is the only back layer that gets no mirror copy.
		parentBG.addLayer(foliage_layer);

		double	shrub_speed = 0.75f;
			int	shrub_tiles = TiledLayer.getTilesToFit(
			shrubImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			shrub_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles shrub_tiles_obj = new RandomTiles(shrubImages, shrub_tiles, 1);
		// This layer is built here but kept out of the parent until the river is in place.
		TiledLayer shrub_layer = new TiledLayer(parentBG, shrub_tiles_obj, new gkCoord(shrub_speed,0), new gkCoord(0,352));

		//Only the mirrored shrubs go here; the shrubs themselves are added after the river
		TiledLayerMirrorH shrub_mirror_layer = new TiledLayerMirrorH(shrub_layer, 448);
		parentBG.addLayer(shrub_mirror_layer);

		parentBG.addLayer(new MarkerLayer(1002));
		parentBG.addLayer(new MarkerLayer(1003));

		// The 152 in this gkCoord matches the 152 passed to the river layer, and both start at y
		// 448.
		ImageLayer rivercolor_layer = new ImageLayer(parentBG, rivercolorImage, new gkCoord(800,152), new gkCoord(0,448));
		parentBG.addLayer(rivercolor_layer);

		double	river_speed = 0.75f;
		// The cycling tile takes the whole overexposed frame array.
		InfiniteCyclingTile river_tiles_obj = new InfiniteCyclingTile(riverImages, 7);
		// The last two arguments are 1 and 2.5 here, against 0.75 and 1/0.75 for the ground top in
		// the normal empire builder.
		TiledHPerspLayer river_layer = new TiledHPerspLayer(parentBG, river_tiles_obj, new gkCoord(river_speed,0), new gkCoord(0,448), 152, 1, 2.5);
		parentBG.addLayer(river_layer);

		// This is the same shrub_layer object the mirror was built from, added to the parent only
		// now, after the river.
		parentBG.addLayer(shrub_layer);

		parentBG.addLayer(new MarkerLayer(1004));
		// As in the normal builder, 1004 and 1005 sit back to back before the foreground strip.
		parentBG.addLayer(new MarkerLayer(1005));

		double	fg_speed = 2.1;
		int	fg_tiles = TiledLayer.getTilesToFit(
			fgImages[0].width,
			parentBG.getLevelInfo().getDisplayWidth(),
			fg_speed,
			parentBG.getLevelInfo().getLevelWidth(),
			0);
		RandomTiles fg_tiles_obj = new RandomTiles(fgImages, fg_tiles, 1);
		// Called before the tiles object goes into the foreground layer, exactly as in the normal
		// empire builder.
		fg_tiles_obj.makeEmptyTiles(0.8);
		TiledLayer fg_layer = new TiledLayer(parentBG, fg_tiles_obj, new gkCoord(fg_speed,0), new gkCoord(0,472));
		parentBG.addLayer(fg_layer);

		// Closing marker, the last layer added.
		parentBG.addLayer(new MarkerLayer(1006));
	}
}
