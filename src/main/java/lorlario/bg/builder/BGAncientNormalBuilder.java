/*
 * Builds the layer stack for the non-water variant of the ancient background. The constructor
 * calls load(), which fills one array per tile sheet and puts every image into one shared group.
 * build() turns each array into a scrolling layer and registers the layers with parentBG, and
 * unload() frees the group. build() reads the first image's width from each array, so it depends
 * on load() having already run, which the constructor guarantees. Every layer is given a
 * horizontal scroll speed and a zero vertical speed, plus a fixed vertical offset.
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

public class BGAncientNormalBuilder extends BackgroundBuilder {
	
	/**
	 * Each array holds the tiles cut from one sheet; build() reads element 0's width from it, so
	 * an empty array would make build() throw.
	 */
	gkImage[] farBGImages; //far background
	gkImage[] fgFrontImages; //front foreground
	gkImage[] fgBackImages; //"far", i.e. back foreground
	gkImage[] foliageImages; //foliage
	gkImage[] mbgImages; //middle background
	
	gkImage[] riverbanksImages; //riverbanks
	gkImage[] trunksImages; //trunks
	
	gkImage groundImage; //ground

	/**
	 * Every image and array created in load() is added here so that unload() can release them with
	 * one call; a new asset must be added too or unload() will not reach it.
	 */
	gkImage.Group allImages;
	

	public BGAncientNormalBuilder(Background parentBG) {
		super(parentBG);
		load();
	}
	
	/**
	 * Sheets are cut by loadTilesSubpixelComposite with the two counts given per sheet (2,1 for
	 * the back foreground, 4,1 for middle background and trunks, 1,1 otherwise); the ground is one
	 * gkImage rather than a tile array.
	 */
	void load() {
		String path = RES_BASE_PATH + "/bg/ancient/";
		
		allImages = new gkImage.Group();
		
		farBGImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(path+"ancient_farbg.jpg"),1,1);
		allImages.add(farBGImages);
		fgFrontImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(path+"ancient_fg_front.png"),1,1);
		allImages.add(fgFrontImages);
		fgBackImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(path+"ancient_fg_back_alt.png"),2,1);
		allImages.add(fgBackImages);
		foliageImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(path+"ancient_foliage.png"),1,1);
		allImages.add(foliageImages);
		mbgImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(path+"ancient_mbg.png"),4,1);
		allImages.add(mbgImages);
		
		riverbanksImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(path+"ancient_rocks.png"),1,1);
		allImages.add(riverbanksImages);
		trunksImages = ImageHelper.loadTilesSubpixelComposite(new gkBitmap(path+"ancient_trunks.png"),4,1);
		allImages.add(trunksImages);

		
		groundImage = new gkImage(path+"ancient_ground.jpg");
		allImages.add(groundImage);
	}
	
	/**
	 * Releases everything in allImages, which covers all eight images and arrays that load()
	 * creates.
	 */
	public void unload() {
		allImages.unload();
	}
	
	/**
	 * Creates one layer per asset group, then adds them to parentBG in an order that differs from
	 * creation: the ground tl5 goes in before the riverbanks tl4, and the front foreground tl7 is
	 * added last, after the foliage tl8.
	 */
	public void build() {
		
		//far background, sky
		double farBGScrollSpeed = 0.2;
		int numFarBGTiles = TiledLayer.getTilesToFit(farBGImages[0].width, parentBG.getLevelInfo().getDisplayWidth(), farBGScrollSpeed, parentBG.getLevelInfo().getLevelWidth(),0.0);
		RandomTiles rndFarBG = new RandomTiles(farBGImages,numFarBGTiles,1);
		TiledLayer tl1 = new TiledLayer(parentBG,rndFarBG,new gkCoord(farBGScrollSpeed,0),new gkCoord(0,240));
		
		//middle background
		double mbgScrollSpeed = 0.4;
		int numMBgTiles = TiledLayer.getTilesToFit(mbgImages[0].width, parentBG.getLevelInfo().getDisplayWidth(), mbgScrollSpeed, parentBG.getLevelInfo().getLevelWidth(),0.0);
		RandomTiles rndMBG = new RandomTiles(mbgImages,numMBgTiles,1);
		TiledLayer tl2 = new TiledLayer(parentBG,rndMBG,new gkCoord(mbgScrollSpeed,0),new gkCoord(0,320));
		
		//trunks
		double trunksScrollSpeed = 0.7;
		int numTrunksTiles = TiledLayer.getTilesToFit(trunksImages[0].width, parentBG.getLevelInfo().getDisplayWidth(), trunksScrollSpeed, parentBG.getLevelInfo().getLevelWidth(),0.0);
		RandomTiles rndTrunks = new RandomTiles(trunksImages,numTrunksTiles,1);
		// Trunks, back foreground (0.7) and front foreground (0.9) are the only layers given a
		// makeEmptyTiles call; the other RandomTiles keep whatever fill they were constructed
		// with.
		rndTrunks.makeEmptyTiles(.3 /*30%*/);
		TiledLayer tl3 = new TiledLayer(parentBG,rndTrunks,new gkCoord(trunksScrollSpeed,0),new gkCoord(0,240));
		
		//riverBanks
		double riverbanksScrollSpeed = 0.75;
		int numRiverbanksTiles = TiledLayer.getTilesToFit(riverbanksImages[0].width, parentBG.getLevelInfo().getDisplayWidth(), riverbanksScrollSpeed, parentBG.getLevelInfo().getLevelWidth(),0.0);
		RandomTiles rndRiverbanks = new RandomTiles(riverbanksImages,numRiverbanksTiles,1);
		TiledLayer tl4 = new TiledLayer(parentBG,rndRiverbanks,new gkCoord(riverbanksScrollSpeed,0),new gkCoord(0,448));
		
		//ground
		double groundScrollSpeed = 0.75;
		
		InfiniteSingleTile sit = new InfiniteSingleTile(groundImage);
		// The ground repeats one image instead of using RandomTiles, so no tile count is computed
		// for it; groundScrollSpeed is passed both in the speed coordinate and again as a later
		// argument, and equals the riverbanks speed of 0.75.
		TiledHPerspLayer tl5 = new TiledHPerspLayer(parentBG,sit,new gkCoord(groundScrollSpeed,0),new gkCoord(0,512),104,groundScrollSpeed,2.5);
		
		//foreground back
		double fgBackspeed = 1;
		int numFgBackTiles = TiledLayer.getTilesToFit(fgBackImages[0].width, parentBG.getLevelInfo().getDisplayWidth(), fgBackspeed, parentBG.getLevelInfo().getLevelWidth(),0.0);
		RandomTiles rndFgBack = new RandomTiles(fgBackImages,numFgBackTiles,1);
		rndFgBack.makeEmptyTiles(.7);
		TiledLayer tl6 = new TiledLayer(parentBG,rndFgBack,new gkCoord(fgBackspeed,0),new gkCoord(0,448));

		// The front foreground has the only speed above 1 and the largest vertical offset (520),
		// and asks for 0.9 of its tiles to be empty.
		double fgFrontspeed = 2.1;
		int numFgFrontTiles = TiledLayer.getTilesToFit(fgFrontImages[0].width, parentBG.getLevelInfo().getDisplayWidth(), fgFrontspeed, parentBG.getLevelInfo().getLevelWidth(),0.0);
		RandomTiles rndFgFront = new RandomTiles(fgFrontImages,numFgFrontTiles,1);
		rndFgFront.makeEmptyTiles(.9);
		TiledLayer tl7 = new TiledLayer(parentBG,rndFgFront,new gkCoord(fgFrontspeed,0),new gkCoord(0,520));
		
		double foliageSpeed = 1;
		int numFoliageTiles = TiledLayer.getTilesToFit(foliageImages[0].width, parentBG.getLevelInfo().getDisplayWidth(), foliageSpeed, parentBG.getLevelInfo().getLevelWidth(),0.0);
		RandomTiles rndFoliage = new RandomTiles(foliageImages,numFoliageTiles,1);
		TiledLayer tl8 = new TiledLayer(parentBG,rndFoliage,new gkCoord(foliageSpeed,0),new gkCoord(0,0));
		
		// Markers 1003 to 1006 use the same numbers as the water builder, which adds 1001 and 1002
		// around its reflection layers.
		parentBG.addLayer(new MarkerLayer(1003));
		parentBG.addLayer(tl1);
		parentBG.addLayer(tl2);
		parentBG.addLayer(tl3);
		parentBG.addLayer(tl5);
		parentBG.addLayer(tl4);
		parentBG.addLayer(tl6);
		parentBG.addLayer(tl8);
		parentBG.addLayer(new MarkerLayer(1004));
		parentBG.addLayer(new MarkerLayer(1005));
		parentBG.addLayer(tl7);
		parentBG.addLayer(new MarkerLayer(1006));
		
	}

	
	
}
