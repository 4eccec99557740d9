/*
 * Builds the haunted-water scene for a Background. The constructor loads every tile sheet from the
 * haunted resource folder into arrays, each registered in one gkImage.Group. build() turns each
 * array into a layer, and unload() releases the group. Most strips use the same chain:
 * getTilesToFit sizes a RandomTiles from the first tile's width, the display and level widths and
 * a per-strip factor, then a TiledLayer places it at a fixed y, and several strips get a
 * TiledLayerMirrorH copy at 496. The river instead cycles frames through InfiniteCyclingTile into
 * a TiledHPerspLayer.
 */
package lorlario.bg.builder;

import lorlario.bg.Background;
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

public class BGHauntedWaterBuilder extends BackgroundBuilder
{
	/**
	 * Each array holds the tiles cut from one bitmap. build() reads element 0's width from every
	 * array except riverImages, so those arrays must not be empty.
	 */
	gkImage[]		farbgImages;
	
	gkImage[]		fernsImages;
	gkImage[]		fgImages;
	gkImage[]		foliageImages;
	gkImage[]		lightImages;
	gkImage[]		mbgImages;
	gkImage[]		rocksImages;
	gkImage[]		trunksImages;
	gkImage[]		vinesImages;
	
	/**
	 * These are the only images loaded with plain loadTiles and set to overexpose. They feed the
	 * cycling perspective layer rather than a RandomTiles.
	 */
	gkImage[]		riverImages;
	
	gkImage.Group	allImages; // just simplificates work
	
	
	public BGHauntedWaterBuilder(Background bg)
	{
		super(bg);
		// load() runs inside the constructor, so every image field is filled before build() can be
		// called, and building a builder loads all images at once.
		this.load();
	}
	
	
	// Here we load all needed images to memory.
	public void load()
	{
		String bgRRes = RES_BASE_PATH + "/bg/haunted/";
		
		// A new group is made on each load. Every array below is added to it, which lets unload()
		// release all ten image sets in one call.
		allImages = new gkImage.Group();
		
		
		
		
		// The two numbers are the grid arguments for the helper. They are 1,1 for most sheets, 4,1
		// for mbg and trunks, and 2,1 for vines.
		farbgImages = ImageHelper.loadTilesSubpixelComposite(
						new gkBitmap(bgRRes + "haunted_farbg.jpg"),
						1,1 );
		
		allImages.add(farbgImages);
		
		
		fernsImages = ImageHelper.loadTilesSubpixelComposite(
						new gkBitmap(bgRRes + "haunted_ferns.png"),
						1,1 );
		allImages.add(fernsImages);
		
		
		fgImages = ImageHelper.loadTilesSubpixelComposite(
						new gkBitmap(bgRRes + "haunted_fg.png"),
						1,1 );
		allImages.add(fgImages);
		
		
		foliageImages = ImageHelper.loadTilesSubpixelComposite(
							new gkBitmap(bgRRes + "haunted_foliage.png"),
							1,1 );
		allImages.add(foliageImages);
		
		
		lightImages = ImageHelper.loadTilesSubpixelComposite(
						new gkBitmap(bgRRes + "haunted_light.png"),
						1,1 );
		allImages.add(lightImages);
		
		
		mbgImages = ImageHelper.loadTilesSubpixelComposite(
						new gkBitmap(bgRRes + "haunted_mbg.png"),
						4,1 );
		allImages.add(mbgImages);
		
		
		rocksImages = ImageHelper.loadTilesSubpixelComposite(
						new gkBitmap(bgRRes + "haunted_rocks.png"),
						1,1 );
		allImages.add(rocksImages);
		
		
		trunksImages = ImageHelper.loadTilesSubpixelComposite(
						new gkBitmap(bgRRes + "haunted_trunks.png"),
						4, 1 );
		allImages.add(trunksImages);
		
		
		vinesImages = ImageHelper.loadTilesSubpixelComposite(
						new gkBitmap(bgRRes + "haunted_vines.png"),
						2,1 );
		allImages.add(vinesImages);
		
		
		riverImages = ImageHelper.loadTiles(
						new gkBitmap(bgRRes + "haunted_river.jpg"),
						4,4 );
		// Overexpose is applied to every river tile before the array joins the group. No other
		// image set in this builder gets it.
		for (int i=0; i<riverImages.length; i++)
			riverImages[i].set_overexpose();
		allImages.add(riverImages);
	}
	
	
	public void unload()
	{
		// Releases everything that load() registered with allImages.
		allImages.unload();
	}
	
	
	
	public void build()
	{
		//----------------------------------------------------------------------- farbg
		double farbg_p = 0.2;
		// The factor 0.2 is passed both here and as the x of the layer's first gkCoord. The
		// trailing 0 is the same in every getTilesToFit call in these builders.
		int farbg_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	farbgImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),  
			   	farbg_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		// The last argument, 1, is the same for every RandomTiles in these builders.
		RandomTiles farbgRT = 
			  new RandomTiles(
			   	farbgImages,
		   		farbg_tilesToFit,
			   	1 );
			   	
		TiledLayer farbgTL =
			   new TiledLayer(
			   	parentBG,
			   	farbgRT,
			   	new gkCoord(farbg_p, 0),
			   	new gkCoord(0, 240) );
		
		// Each mirror here (farbg, mbg, ferns, trunks, rocks) uses 496, the same value as the
		// river layer's y, so moving the river means changing six numbers.
		TiledLayerMirrorH farbgMTL = new TiledLayerMirrorH(farbgTL, 496); 
		
		
		
		//----------------------------------------------------------------------- mbg
		double mbg_p = 0.25;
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
			   	
		TiledLayer mbgTL =
			   new TiledLayer(
			   	parentBG,
			   	mbgRT,
			   	new gkCoord(mbg_p, 0),
			   	new gkCoord(0, 240) );
		
		TiledLayerMirrorH mbgMTL = new TiledLayerMirrorH(mbgTL, 496);
		
		
		
		//----------------------------------------------------------------------- light
				double light_p = 0.4;
		// light, vines, foliage and fg get no mirror copy, so each appears only once in the layer
		// list.
		int light_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	lightImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),  
			   	light_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles lightRT = 
			  new RandomTiles(
			   	lightImages,
			   	light_tilesToFit,
			   	1 );
			   	
		TiledLayer lightTL =
			   new TiledLayer(
			   	parentBG,
			   	lightRT,
			   	new gkCoord(light_p, 0),
			   	new gkCoord(0, 240) );
		
		
		//----------------------------------------------------------------------- ferns
		double ferns_p = 0.3;
		// The ferns use 0.3, below light's 0.4, yet ferns are added after light, so the factors do
		// not rise in the order the layers are registered.
		int ferns_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	fernsImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),  
			   	ferns_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles fernsRT = 
			  new RandomTiles(
			   	fernsImages,
			   	ferns_tilesToFit,
			   	1 );
			   	
		TiledLayer fernsTL =
			   new TiledLayer(
			   	parentBG,
			   	fernsRT,
			   	new gkCoord(ferns_p, 0),
			   	new gkCoord(0, 368) );
		
		TiledLayerMirrorH fernsMTL = new TiledLayerMirrorH(fernsTL, 496);
		
		
		//----------------------------------------------------------------------- trunks
		double trunks_p = 0.7;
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
		// makeEmptyTiles runs on the source before trunksTL wraps it. The vines do the same with
		// 0.8, and the other haunted strips skip it.
		trunksRT.makeEmptyTiles(0.5);
		
			   	
		TiledLayer trunksTL =
			   new TiledLayer(
			   	parentBG,
			   	trunksRT,
			   	new gkCoord(trunks_p, 0),
			   	new gkCoord(0, 240) );
		
		TiledLayerMirrorH trunksMTL = new TiledLayerMirrorH(trunksTL, 496);
		
		
		//----------------------------------------------------------------------- rocks
		double rocks_p = 0.75;
		int rocks_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	rocksImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),  
			   	rocks_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles rocksRT = 
			  new RandomTiles(
			   	rocksImages,
			   	rocks_tilesToFit,
			   	1 );
			   	
		// The rocks sit at y 432, lower than the 240 shared by the farbg, mbg, light, trunks and
		// vines layers.
		TiledLayer rocksTL =
			   new TiledLayer(
			   	parentBG,
			   	rocksRT,
			   	new gkCoord(rocks_p, 0),
			   	new gkCoord(0, 432) );
		
		TiledLayerMirrorH rocksMTL = new TiledLayerMirrorH(rocksTL, 496);
		
		
		//----------------------------------------------------------------------- vines
		double vines_p = 0.85;
		int vines_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	vinesImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),  
			   	vines_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles vinesRT = 
			  new RandomTiles(
			   	vinesImages,
			   	vines_tilesToFit,
			   	1 );
		vinesRT.makeEmptyTiles(0.8);
		
			   	
		TiledLayer vinesTL =
			   new TiledLayer(
			   	parentBG,
			   	vinesRT,
			   	new gkCoord(vines_p, 0),
			   	new gkCoord(0, 240) );
		
		//----------------------------------------------------------------------- foliage
		double foliage_p = 1.0;
		int foliage_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	foliageImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),  
			   	foliage_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles foliageRT = 
			  new RandomTiles(
			   	foliageImages,
		   		foliage_tilesToFit,
			   	1 );
			   	
		// The foliage uses factor 1.0 and y 0, the topmost placement in this builder.
		TiledLayer foliageTL =
			   new TiledLayer(
			   	parentBG,
			   	foliageRT,
			   	new gkCoord(foliage_p, 0),
			   	new gkCoord(0, 0) );
		
		
		//----------------------------------------------------------------------- river (hperspective)
		double river_p = 0.75;
								
		// The river frames come from the 4,4 sheet, and 7 is the cycling argument. The shore waves
		// pass 10 here.
		InfiniteCyclingTile riverICT = new InfiniteCyclingTile(riverImages, 7);
		
		// The layer is placed at y 496 with 104 next: 496 + 104 = 600, the same sum reached by the
		// shores river (448 + 152) and the waves (512 + 88).
		TiledHPerspLayer riverTHL = new TiledHPerspLayer(
										parentBG,
										riverICT,
										new gkCoord(river_p, 0),
										new gkCoord(0, 496),
										104,
										1,
										2 );
		
		
		//----------------------------------------------------------------------- fg
		double fg_p = 2.5;
		// fg uses 2.5, the only factor above 1.0 in this builder, and sits lowest at y 536.
		int fg_tilesToFit =
			  TiledLayer.getTilesToFit(
			   	fgImages[0].width,
			   	parentBG.getLevelInfo().getDisplayWidth(),  
			   	fg_p, 
			   	parentBG.getLevelInfo().getLevelWidth(),
			   	0 );
			   	
		RandomTiles fgRT = 
			  new RandomTiles(
			   	fgImages,
			   	fg_tilesToFit,
			   	1 );
			   	
		TiledLayer fgTL =
			   new TiledLayer(
			   	parentBG,
			   	fgRT,
			   	new gkCoord(fg_p, 0),
			   	new gkCoord(0, 536) );
		
		
		// Layers are registered in exactly this sequence. Marker 1001 comes before the backdrop
		// strips, 1002 and 1003 between foliage and river, 1004 and 1005 between river and fg, and
		// 1006 ends the list. BGShoresWaterBuilder uses the same ids at the same boundaries.
		parentBG.addLayer( new MarkerLayer( 1001 ));
		parentBG.addLayer( farbgTL );
		// Each mirror is added directly after the layer it copies.
		parentBG.addLayer( farbgMTL );
		parentBG.addLayer( mbgTL );
		parentBG.addLayer( mbgMTL );
		parentBG.addLayer( lightTL );
		parentBG.addLayer( fernsTL );
		parentBG.addLayer( fernsMTL );
		parentBG.addLayer( trunksTL );
		parentBG.addLayer( trunksMTL );
		parentBG.addLayer( rocksTL );
		parentBG.addLayer( rocksMTL );
		parentBG.addLayer( vinesTL );
		parentBG.addLayer( foliageTL );
		parentBG.addLayer( new MarkerLayer( 1002 ));
		parentBG.addLayer( new MarkerLayer( 1003 ));
		parentBG.addLayer( riverTHL );
		parentBG.addLayer( new MarkerLayer( 1004 ));
		parentBG.addLayer( new MarkerLayer( 1005 ));
		parentBG.addLayer( fgTL );
		parentBG.addLayer( new MarkerLayer( 1006 ));
					
	}
}
