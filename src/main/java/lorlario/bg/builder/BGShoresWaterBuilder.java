/*
 * Builds the shore scene with a river. It uses the same backdrop, mbg, foliage, trunks and
 * undergrowth settings as the plain shore builder, plus a cycling river, a rivercolor image and a
 * near foreground strip. The constructor loads all images into one gkImage.Group, which unload()
 * releases. build() chains getTilesToFit, RandomTiles and TiledLayer per strip, mirrors four of
 * the back layers at 448 (the river's y), and registers everything between markers 1001 and 1006.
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
import selrivan.objects.SubpixelComposite;

public class BGShoresWaterBuilder extends BackgroundBuilder
{
	gkImage			farbgImage;

	gkImage[]		foliageImages;
	gkImage[]		trunksImages;
	gkImage[]		undergrowthImages;
	gkImage[]		mbgImages;
	gkImage[]		fgImages;

	/**
	 * The river frames are set to overexpose in load(). No other image set here gets it.
	 */
	gkImage[]		riverImages;

	/**
	 * This image is placed with the river's own 448 and 152 values.
	 */
	gkImage			rivercolorImage;
	
	gkImage.Group	allImages;
	
	
	public BGShoresWaterBuilder(Background bg)
	{
		super(bg);
		// load() runs in the constructor, so build() always finds all eight image fields filled.
		this.load();
	}
	
	
	
	/**
	 * Package-private, like the shores normal builder's load().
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
		
		
		
		mbgImages = ImageHelper.loadTilesSubpixelComposite(
							new gkBitmap(bgRRes + "shores_mbg.png"),
							4,1 );
		allImages.add(mbgImages);
		
		
		riverImages = ImageHelper.loadTiles(
							new gkBitmap(bgRRes + "shores_river.jpg"),
							4,4 );
		// Overexpose is applied to every river tile before the array joins the group.
		for (int i=0; i<riverImages.length; i++)
			riverImages[i].set_overexpose();
		allImages.add(riverImages);
		
		// The foreground sheet uses grid arguments 2,1, the only non-1,1 grid among the 1,1 and
		// 4,1 sheets of this builder.
		fgImages = ImageHelper.loadTilesSubpixelComposite(
							new gkBitmap(bgRRes + "shores_fg.png"),
							2,1 );
		allImages.add(fgImages);
		
		
		
		rivercolorImage = new gkImage(bgRRes + "shores_rivercolor.png");
		allImages.add(rivercolorImage);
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
		// ImageLayerMirrorH wraps the single-image backdrop, and TiledLayerMirrorH wraps the tiled
		// strips. All four mirrors here use 448, the river's y, so moving the river means updating
		// five values.
		ImageLayerMirrorH farbgMTL = new ImageLayerMirrorH(farbgTL, 448);
				
		//----------------------------------------------------------------------- mbg
		double mbg_p = 0.3;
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
		// makeEmptyTiles(0.5) runs before mbgTL wraps the source, matching the plain shore
		// builder.
		mbgRT.makeEmptyTiles(0.5);
		
			   	
		TiledLayer mbgTL =
			   new TiledLayer(
			   	parentBG,
			   	mbgRT,
			   	new gkCoord(mbg_p, 0),
			   	new gkCoord(0, 240) );
		TiledLayerMirrorH mbgMTL = new TiledLayerMirrorH(mbgTL, 448);
		
				
		//----------------------------------------------------------------------- foliage back
		double foliageBack_p = 0.5;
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
		// Trunks use the same 0.5 empty-tile call and y 80 as the plain shore builder, then gain a
		// mirror at 448.
		trunksRT.makeEmptyTiles(0.5);
			   	
		TiledLayer trunksTL =
			   new TiledLayer(
			   	parentBG,
			   	trunksRT,
			   	new gkCoord(trunks_p, 0),
			   	new gkCoord(0, 80) );
		TiledLayerMirrorH trunksMTL = new TiledLayerMirrorH(trunksTL, 448);
		
		
		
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
		// The undergrowth mirror is the last of the four. The two foliage strips are not mirrored.
		TiledLayerMirrorH undergrowthMTL = new TiledLayerMirrorH(undergrowthTL, 448);
		
		
		
		//-----------------------------------------------------------------------rivercolor
		ImageLayer rivercolorTL = new ImageLayer(
									parentBG,
									rivercolorImage,
									new gkCoord(800, 152),
									new gkCoord(0, 448));
		
		
		
		//----------------------------------------------------------------------- river (hperspective)
		double river_p = 0.75;
								
		// The river frames cycle with argument 7. The rivercolor layer declared just above shares
		// the river's y of 448 and its 152.
		InfiniteCyclingTile riverICT = new InfiniteCyclingTile(riverImages, 7);
		
		// 448 + 152 = 600. The last argument is 2.5, where the haunted river and the shore waves
		// pass 2.
		TiledHPerspLayer riverTHL = new TiledHPerspLayer(
										parentBG,
										riverICT,
										new gkCoord(river_p, 0),
										new gkCoord(0, 448),
										152,
										1, 2.5);
		
		
		//----------------------------------------------------------------------- fg
		double fg_p = 2.5;
		// fg uses 2.5 like the haunted foreground, but sits at y 472 and gets makeEmptyTiles(0.75)
		// before it is wrapped.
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
		fgRT.makeEmptyTiles(0.75);
			   	
		TiledLayer fgTL =
			   new TiledLayer(
			   	parentBG,
			   	fgRT,
			   	new gkCoord(fg_p, 0),
			   	new gkCoord(0, 472) );
		
		
		
		// Markers 1001 to 1006 split the list at the same boundaries as BGHauntedWaterBuilder:
		// back strips, then river, then fg.
		parentBG.addLayer( new MarkerLayer( 1001 ));
		parentBG.addLayer( farbgTL );
		parentBG.addLayer( farbgMTL );
		parentBG.addLayer( mbgTL );
		parentBG.addLayer( mbgMTL );
		parentBG.addLayer( foliageBackTL );
		parentBG.addLayer( trunksTL );
		parentBG.addLayer( trunksMTL );
		parentBG.addLayer( foliageFrontTL );
		parentBG.addLayer( undergrowthTL );
		parentBG.addLayer( undergrowthMTL );
		parentBG.addLayer( new MarkerLayer( 1002 ));
		parentBG.addLayer( new MarkerLayer( 1003 ));
		parentBG.addLayer( riverTHL );
		// rivercolorTL is registered after riverTHL, although it is declared before it in build().
		parentBG.addLayer( rivercolorTL );
		parentBG.addLayer( new MarkerLayer( 1004 ));
		parentBG.addLayer( new MarkerLayer( 1005 ));
		parentBG.addLayer( fgTL );
		parentBG.addLayer( new MarkerLayer( 1006 ));
	}
}
