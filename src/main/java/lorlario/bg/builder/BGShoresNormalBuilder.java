/*
 * Builds the plain shore scene. The constructor loads the far backdrop, the tile sheets, and the
 * sand and wave images from the shores folder into one gkImage.Group. build() turns them into
 * layers registered between markers 1003 and 1004, and unload() releases the group. The tiled
 * strips use the getTilesToFit, RandomTiles and TiledLayer chain. The sand and waves use
 * TiledHPerspLayer, and the backdrop is a single ImageLayer. No layer here is mirrored.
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

public class BGShoresNormalBuilder extends BackgroundBuilder
{
	/**
	 * farbgImage and sandImage are single images, not tile arrays. farbg goes through
	 * SubpixelComposite, while sand is built directly as a gkImage.
	 */
	gkImage			farbgImage;
	
	gkImage[]		foliageImages;
	gkImage[]		trunksImages;
	gkImage[]		undergrowthImages;
	gkImage			sandImage;
	gkImage[]		waveImages;
	gkImage[]		mbgImages;
	
	/**
	 * All seven image fields are added to this group in load(), so unload() releases them
	 * together.
	 */
	gkImage.Group	allImages;
	
	
	public BGShoresNormalBuilder(Background bg)
	{
		super(bg);
		// load() runs in the constructor, so build() always finds the images already filled.
		this.load();
	}
	
	
	
	/**
	 * Package-private here, unlike the public load() in BGHauntedWaterBuilder.
	 */
	void load()
	{
		String bgRRes = RES_BASE_PATH + "/bg/shores/";
		
		allImages = new gkImage.Group();
		
		
		
		
		farbgImage = new SubpixelComposite(bgRRes + "shores_farbg.jpg").to_image();
		allImages.add(farbgImage);
		
		
		foliageImages = ImageHelper.loadTilesSubpixelComposite(
							new gkBitmap(bgRRes + "shores_foliage.png"),
							1,1 );
		allImages.add(foliageImages);
		
		
		trunksImages = ImageHelper.loadTilesSubpixelComposite(
							new gkBitmap(bgRRes + "shores_trunks.png"),
							4,1 );
		allImages.add(trunksImages);
		
		
		undergrowthImages = ImageHelper.loadTilesSubpixelComposite(
							new gkBitmap(bgRRes + "shores_undergrowth.png"),
							4,1 );
		allImages.add(undergrowthImages);
		
		
		sandImage = new gkImage(bgRRes + "shores_sand.jpg");
		allImages.add(sandImage);
		
		
		
		// The waves are cut with loadTiles at 4,4 like the river sheets, but unlike them they are
		// not set to overexpose.
		waveImages = ImageHelper.loadTiles(
							new gkBitmap(bgRRes + "shores_waves.jpg"),
							4,4 );
		allImages.add(waveImages);
		
		
		mbgImages = ImageHelper.loadTilesSubpixelComposite(
							new gkBitmap(bgRRes + "shores_mbg.png"),
							4,1 );
		allImages.add(mbgImages);
		
	}
	
	
	
	public void unload()
	{
		allImages.unload();
	}
	
	
	public void build()
	{
		//----------------------------------------------------------------------- farbg
		ImageLayer farbgTL = new ImageLayer(
									parentBG,
									farbgImage,
									new gkCoord(800, 240),
									new gkCoord(0, 176));
			   	
				
		//----------------------------------------------------------------------- mbg
		double mbg_p = 0.3;
		// mbg uses factor 0.3 at y 240. Its source gets makeEmptyTiles(0.5) before it is wrapped,
		// the same value used for the trunks.
		int mbg_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	mbgImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),  
			   	mbg_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles mbgRT = 
			  new RandomTiles(
			   	mbgImages,
			   	mbg_tilesToFit,
			   	1 );
		mbgRT.makeEmptyTiles(0.5);
			   	
		TiledLayer mbgTL =
			   new TiledLayer(
			   	parentBG,
			   	mbgRT,
			   	new gkCoord(mbg_p, 0),
			   	new gkCoord(0, 240) );

		
		
		//----------------------------------------------------------------------- foliage back
		double foliageBack_p = 0.5;
		// foliageImages feed two strips: back at 0.5 and y 32, front at 1.0 and y -32. Each strip
		// gets its own tile count and RandomTiles from the same images.
		int foliageBack_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	foliageImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),
			   	foliageBack_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles foliageBackRT = 
			  new RandomTiles(
			   	foliageImages,
			   	foliageBack_tilesToFit,
			   	1 );
			   	
		TiledLayer foliageBackTL =
			   new TiledLayer(
			   	parentBG,
			   	foliageBackRT,
			   	new gkCoord(foliageBack_p, 0),
			   	new gkCoord(0, 32) );
		
		
		
		//----------------------------------------------------------------------- trunks
		double trunks_p = 0.7;
		// The trunks use 0.7 at y 80. makeEmptyTiles runs before the TiledLayer is built, so the
		// layer wraps the changed source.
		int trunks_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	trunksImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),  
			   	trunks_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles trunksRT = 
			  new RandomTiles(
			   	trunksImages,
			   	trunks_tilesToFit,
			   	1 );
		trunksRT.makeEmptyTiles(0.5);
			   	
		TiledLayer trunksTL =
			   new TiledLayer(
			   	parentBG,
			   	trunksRT,
			   	new gkCoord(trunks_p, 0),
			   	new gkCoord(0, 80) );
		
		
		//----------------------------------------------------------------------- foliage front
		double foliageFront_p = 1.0;
		int foliageFront_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	foliageImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),
			   	foliageFront_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles foliageFrontRT = 
			  new RandomTiles(
			   	foliageImages,
			   	foliageFront_tilesToFit,
			   	1 );
			   	
		TiledLayer foliageFrontTL =
			   new TiledLayer(
			   	parentBG,
			   	foliageFrontRT,
			   	new gkCoord(foliageFront_p, 0),
			   	new gkCoord(0, -32) );
		
		
		//----------------------------------------------------------------------- undergrowth
		double undergrowth_p = 0.75;
		// The undergrowth factor 0.75 is reused by the sand, so changing it also changes the
		// sand's placement and both perspective arguments.
		int undergrowth_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	undergrowthImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),
			   	undergrowth_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles undergrowthRT = 
			  new RandomTiles(
			   	undergrowthImages,
			   	undergrowth_tilesToFit,
			   	1 );
			   	
		TiledLayer undergrowthTL =
			   new TiledLayer(
			   	parentBG,
			   	undergrowthRT,
			   	new gkCoord(undergrowth_p, 0),
			   	new gkCoord(0, 320) );
		
		
		
		//----------------------------------------------------------------------- sand
		double sand_p = undergrowth_p;
		
		// sand_p equals undergrowth_p. With 0.75, the layer gets 0.75 and 1.0 / 0.75 ≈ 1.333 as
		// its last two arguments.
		InfiniteSingleTile sandIST = new InfiniteSingleTile(sandImage);
		
		// y 448 plus 64 gives 512, exactly the y where waveTHL starts.
		TiledHPerspLayer sandTHL = new TiledHPerspLayer(
										parentBG,
										sandIST,
										new gkCoord(sand_p, 0),
										new gkCoord(0, 448),
										64,
										sand_p,
										1.0 / sand_p);
		
		
		
		//----------------------------------------------------------------------- waves (hperspective)
		double wave_p = 1.0;
								
		// 10 is the cycling argument here, while the river layers pass 7.
		InfiniteCyclingTile waveICT = new InfiniteCyclingTile(waveImages, 10);
		
		// The waves run from 512 with 88: 512 + 88 = 600, the same sum as the river layers.
		TiledHPerspLayer waveTHL = new TiledHPerspLayer(
										parentBG,
										waveICT,
										new gkCoord(wave_p, 0),
										new gkCoord(0, 512),
										88,
										1,
										2 );
		
		
		
		
		// Only markers 1003 and 1004 appear here, with every layer between them. The water
		// builders also add 1001, 1002, 1005 and 1006.
		parentBG.addLayer( new MarkerLayer( 1003 ));
		parentBG.addLayer( farbgTL );
		parentBG.addLayer( mbgTL );
		parentBG.addLayer( foliageBackTL );
		parentBG.addLayer( trunksTL );
		parentBG.addLayer( foliageFrontTL );
		parentBG.addLayer( undergrowthTL );
		parentBG.addLayer( sandTHL );
		parentBG.addLayer( waveTHL );
		parentBG.addLayer( new MarkerLayer( 1004 ));
	}
}
