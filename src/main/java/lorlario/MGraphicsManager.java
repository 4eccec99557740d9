/*
 * Loads the game's textures and fonts from the resource directory into public static fields that
 * the rest of the program reads directly. loadAtInit loads assets used across the whole run
 * (cursor, fonts, screen wipes, potions, ribbons, particle sprites) without registering them in
 * any group. Each scene loader (title, play, shop, level select, cinemas) builds its images and
 * adds them to the gkImage.Group the caller passes in. Most sprite sheets are cut by
 * ImageHelper.loadTiles and the tiles are then picked by index row by row, so a sheet's layout and
 * the indices used here must change together. Every loader overwrites the fields it sets, and
 * swapLoadedImage is the only method here that removes and unloads an earlier image.
 */
package lorlario;

import lorlario.gui.widgets.WidgetPatterns;

import pwgk.gkBitmap;
import pwgk.gkFont;
import pwgk.gkImage;

import selrivan.objects.AlphaComposite;
import selrivan.objects.ImageHelper;

public class MGraphicsManager {
	
	//data folder names and file extensions
	private static String baseDir = MConstants.RES_DIRECTORY;
	/**
	 * Paths are formed by plain string concatenation with no separator added, so guiDir is
	 * RES_DIRECTORY followed directly by "gui/", and each loader appends a file name plus one of
	 * the two extensions below.
	 */
	private static String guiDir = baseDir+"gui/",
		overworldDir = baseDir+"overworld/",
		commonDir = baseDir+"common/";
	/**
	 * Each loader fixes the extension per asset; addBigCinemaImg is the one place that picks
	 * between the two from the name.
	 */
	private static String jpgExt = ".jpg",
		pngExt = ".png";
	
	//full paths of the background images
	private static String levelSelString = overworldDir + "level_select_island_main"+jpgExt;
	/**
	 * Read by loadShopScene for the shop background.
	 */
	public static String shopBGString = guiDir + "shop_bg"+jpgExt;
	
	/**
	 * All static image fields start as null and stay null until the loader that sets them has run:
	 * CURSOR comes from loadAtInit, COLUMN from loadPlayScene, and the title images and arrows
	 * from loadTitleScene.
	 */
	public static gkImage CURSOR,
		COLUMN,
		
		titleHumans, upArrow, downArrow;
	/**
	 * Built in loadTitleScene from title_logo.png; unlike the other title images, it is not added
	 * to the caller's group.
	 */
	public static AlphaComposite titleLogo;
	
	/**
	 * Set by loadPlayScene as the icon for the fruit counter.
	 */
	public static gkImage fruitCollectedIcon;
	
	/**
	 * Three tiles cut from a sheet one column wide and three rows tall.
	 */
	public static gkImage.Group tutorialButtonImgs;
	
	////generic entity graphics
	
	//monkey sprites
	public static gkImage gibbonHurtFall, gibbonHang, gibbonLaunch;
	/**
	 * Filled by loadPlayScene; walking has 12 frames from a 6x2 sheet, jumping and climbing 8
	 * each, shaking and stun 4 each, swimming 6.
	 */
	public static gkImage.Group gibbonImages, gibbonWalking, gibbonJumping,
		gibbonClimbing, gibbonShaking, gibbonStunImgs, gibbonSwimImgs;
	
	/**
	 * Eight frames, each marked with set_overexpose when loaded.
	 */
	public static gkImage.Group bulletFlameImgs;
	
	/**
	 * Not loaded from files of their own: they are the first frames of walkingMan and walkingGirl.
	 */
	public static gkImage man, girl;
	/**
	 * Five frames each, from sheets bag1 to bag3.
	 */
	public static gkImage.Group bag1Imgs, bag2Imgs, bag3Imgs;
	
	//player sprites
	public static gkImage.Group walkingMan,
		walkingGirl,
		throwingMan,
		throwingGirl;	
	
	//level entity imgs
	public static gkImage raft;
	
	//fruit graphics
	public static gkImage banana,
		apple,
		grape,
		orange,
		pineapple,
		pear,
		watermellon,
		coconut;
	
	//interactable sprites
	public static gkImage vineBase,
		vineMid,
		vineEnd,
		foliage_solo,
		foliage_left,
		foliage_right,
		foliage_mid,
		pullBar,
		pivotBlock,
		pulley,
		pivotDoorMid,
		pivotDoorEnd,
		doorRope,
		doorKnob;
	
	////monsters
	public static gkImage.Group batImages, ghostImages;
	//chameleon animation groups
	public static gkImage.Group chameleonImages,
		chamBiteImgs,
		chamBiteBack,
		chamIdleImgs,
		chamPullImgs,
		chamPullBack;
	
	/**
	 * Two base frames, plus eight flame frames that are each marked with set_overexpose.
	 */
	public static gkImage.Group torchBaseImgs, flameImgs;
	
	/**
	 * Eight frames, each marked with set_overexpose.
	 */
	public static gkImage.Group splashImages;
	
	//effects
	public static gkImage fruitGet;
	/**
	 * Four tiles from the splatter sheet.
	 */
	public static gkImage.Group fruitSplat;
	
	/**
	 * The shop and level-select loaders share background, so it holds whichever of the two ran
	 * last.
	 */
	public static gkImage background,
		coin;
	/**
	 * Eight frames from the coin_get sheet.
	 */
	public static gkImage.Group coinSpinImgs;
		
	/**
	 * Eight frames from the hurricane sheet.
	 */
	public static gkImage.Group hurricaneImgs;
	
	/**
	 * Eight frames from a jpg sheet, each marked with set_overexpose.
	 */
	public static gkImage.Group morphImgs;
	
	/**
	 * Twenty-four tiles from the 4x6 sparks sheet.
	 */
	public static gkImage.Group magnetImgs;
	
	//masks
	public static gkImage.Group maskStartTurn, maskGlowImgs, maskFinishTurn;
	/**
	 * Taken from the first frame of maskStartTurn rather than from its own file.
	 */
	public static gkImage launcherWest;
	
	/**
	 * Three frames from the bell sheet.
	 */
	public static gkImage.Group bellImgs;
	
	/**
	 * Loaded in loadAtInit; only wipeCircle and wipeDiamond get set_handle(5), the four
	 * directional wipes keep their default handle.
	 */
	public static gkImage wipeCircle,
		wipeDiamond,
		wipeUp,
		wipeDown,
		wipeLeft,
		wipeRight;
	
	//the three fonts used in the game
	public static gkFont comicFont,
		normalFont,
		comboFont;
				
	/////shop
	public static gkImage shopTabPart;
	/**
	 * Both are loaded by loadShopScene as single images.
	 */
	public static gkImage happyKeeper, shopkeeperBlink;
	public static gkImage.Group shopButtonImgs;
	/**
	 * Each colour has two frames taken from the two rows of the potions sheet, except emptyPotion,
	 * which has one.
	 */
	public static gkImage.Group emptyPotion,
		yellowPotion,
		lavenderPotion,
		bluePotion,
		greenPotion,
		redPotion;
	
	/**
	 * Rebuilt from the upgrades sheet by both loadShopScene and loadLevelScene, so they reflect
	 * whichever of the two ran last.
	 */
	public static gkImage.Group bagUpgradeImgs,
		hyperUpgradeImgs,
		monkeyUpgradeImgs;
	
	/////level select ui graphics
	public static gkImage levelSelBanner,
		levelLockedIcon,
		levelShadowIcon,		
		shopIcon,
		shopShadow,
		levelSelectBanner,
		flagSelection;
	/**
	 * boyIcon and girlIcon hold four frames each from the two rows of char_select; flagImgs holds
	 * all 20 tiles of a 4x5 sheet.
	 */
	public static gkImage.Group boyIcon, girlIcon, flagImgs;
	/**
	 * levelIconImgs holds 40 tiles (8x5); levelMenuButtonImgs is built by both loadPlayScene and
	 * loadLevelScene.
	 */
	public static gkImage.Group levelIconImgs, levelMenuButtonImgs;

	/**
	 * Two tiles from the ribbons sheet, side by side.
	 */
	public static gkImage.Group ribbonImgs;
	public static gkImage goldRibbon;
	
	////particle effects
	public static gkImage vfx_smoke_small,
		vfx_generic_spark;

	/**
	 * Four frames, each marked with set_overexpose and given handle 5.
	 */
	public static gkImage[] vfx_fruitget_sparkle;
	/**
	 * Indexed as [row][column] of a sheet with five rows of four tiles.
	 */
	public static gkImage[][] vfx_leaf_shake;
	/**
	 * Four frames, each marked with set_overexpose and given handle 5.
	 */
	public static gkImage[] vfx_mask_sparks;
	public static gkImage vfx_star,
		vfx_drop,
		vfx_dust,
		vfx_ray,
		vfx_splat_drop;
	
	//intro
	public static gkImage c1_humans_close,
		c1_humans_far,
		c1_clouds_l1,
		c1_clouds_l2,
		c1_clouds_l3,
		c1_lightning,
		monkey1Face,
		monkey1N,
		monkey2Face,
		monkey2N,
		c1_plane_big,
		c1_plane_small,
		c1_prop_dmg,
		c1_small_puff,
		c1_mountain_bg,
		c1_lightning_bg1,
		c1_lightning_bg2;
	
	//cinema 2
	public static gkImage throneRoomB1,
		monkeyVillageB2,
		jungleTreesB3,
		jungleClearingB4,
		witchHutB5,
		heiroglyphicsB6,
		lifeboatsOceanB7,
		oceanB8,
		outsideVolcanoB9,
		insideVolcanoB10,
		lavaPoolB11,
		volcanoEruptingB12,
		protectorSurpriseB13,
		protectorAngryB14,
		protectorZapB15,
		protectorFireB16,
		darkfellowTombB17,
		tombCraterB18,
		protectorHappyB19,
		baragaGuardsF1,
		shadeF2,
		fruitPileF3,
		herosMonkeysF4,
		witchF5,
		protectorSilhouetteF6,
		monkeyKingF7,
		burningPileF8,
		gorillaGuardsF9,
		shadeBurnF10,
		tombstoneBurnF11,
		protectorEatingF12;
	//portraits
	public static gkImage baragaFace,
		shadeFace,
		witchFace,
		darkfellowFace,
		man1Face,
		man2Face,
		monkeyKingFace,
		gorillaFace,
		protectorWink;
	
	/**
	 * Cinema 1 animations: rain has four frames, the puffs three separate files, and each
	 * propeller two frames.
	 */
	public static gkImage.Group rain_imgs,
		puff_imgs,
		c1_prop_front,
		c1_prop_back;
	
	/**
	 * Loads the assets kept for the whole run. None of them go into a group, so scene groups never
	 * include them. It also calls WidgetPatterns.loadStandardPatterns partway through, after the
	 * wipes and before the potions.
	 */
	public static void loadAtInit()
	{		
		CURSOR = new gkImage(baseDir+"cursor"+pngExt);
		
		/*
		 * NOTE: font image must be laid out in a very specific way to render correctly
		 * see included font texture png files
		 */
		normalFont = new gkFont(baseDir+"lithospro30_texture"+pngExt, true, true);
		// The three fonts are built from texture images; comicFont is the only one given an
		// explicit scale afterwards.
		comicFont = new gkFont(baseDir+"steelcitycomic48"+pngExt, true, true);		
		// Beyond the two flags the other fonts use, comboFont takes two more arguments: the number
		// 120 and a string made of "x" followed by the ten digits.
		comboFont =
			new gkFont(	baseDir+"combofont"+pngExt,
				true,
				true,
				120,
				"x0123456789");

		comicFont.set_scale(1.0);
		
		wipeCircle = new gkImage(baseDir+"wipeCircle"+pngExt);
		wipeDiamond = new gkImage(baseDir+"wipeDiamond"+pngExt);
		wipeUp = new gkImage(baseDir+"wipeUp"+pngExt);
		wipeDown = new gkImage(baseDir+"wipeDown"+pngExt);
		wipeLeft = new gkImage(baseDir+"wipeLeft"+pngExt);
		wipeRight = new gkImage(baseDir+"wipeRight"+pngExt);		
		// Only these two wipes get handle 5 here; the directional wipes keep their default handle.
		wipeCircle.set_handle(5);
		wipeDiamond.set_handle(5);
		
		WidgetPatterns.loadStandardPatterns();
		
		//potion sheet: empty, red, green, blue, yellow, lavender on the first row, second frames below
		int tilesX = 6;
		// The sheet is 6 tiles wide and 2 rows tall, so tile c of the first row is at index c and
		// its second-row frame is at c + tilesX; for yellow that is indices 4 and 10.
		gkImage[] potionImgs = ImageHelper.loadTiles(new gkBitmap(baseDir+"potions"+pngExt),tilesX,2);
		emptyPotion = new gkImage.Group();
		// The empty potion gets only its first-row tile, at index 0.
		emptyPotion.add(potionImgs[0]); 
		
		yellowPotion = new gkImage.Group();
		yellowPotion.add(potionImgs[4]);
		yellowPotion.add(potionImgs[4+tilesX]);
		
		lavenderPotion = new gkImage.Group();
		lavenderPotion.add(potionImgs[5]);
		lavenderPotion.add(potionImgs[5+tilesX]);
		
		bluePotion = new gkImage.Group();
		bluePotion.add(potionImgs[3]);
		bluePotion.add(potionImgs[3+tilesX]);
		
		greenPotion = new gkImage.Group();
		greenPotion.add(potionImgs[2]); 
		greenPotion.add(potionImgs[2+tilesX]);

		redPotion = new gkImage.Group();
        // Red is column 1, giving indices 1 and 7.
        redPotion.add(potionImgs[1]);
        redPotion.add(potionImgs[1+tilesX]);
		
        gkBitmap ribbonsBit = new gkBitmap(overworldDir+"ribbons"+pngExt);
        ribbonImgs = new gkImage.Group();
        // The sheet is cut two wide and one tall, and both tiles go into ribbonImgs in sheet
        // order.
        ribbonImgs.add(ImageHelper.loadTiles(ribbonsBit, 2, 1));
        
        goldRibbon = new gkImage(overworldDir+"gold_ribbon"+pngExt);
        coin = new gkImage(baseDir+"coin_ui"+pngExt);
		
		////level fx
		vfx_smoke_small = new gkImage(baseDir+"vfx/smoke_small"+pngExt);
		// Particle sprites mostly use handle 5; the exceptions are vfx_ray, which uses 4, and
		// vfx_splat_drop, which sets its handle with two coordinates.
		vfx_smoke_small.set_handle(5);
		vfx_generic_spark = new gkImage(baseDir+"vfx/generic_spark"+pngExt);
		// The spark is marked with set_overexpose before its handle is set, as the sparkle and
		// mask-spark frames are.
		vfx_generic_spark.set_overexpose();
		vfx_generic_spark.set_handle(5);
		
		// A strip of four tiles; the loop below gives each frame the same two settings as
		// vfx_generic_spark.
		vfx_fruitget_sparkle = ImageHelper.loadTiles(new gkBitmap(baseDir+"vfx/fruitget_sparkle"+pngExt),4,1);		
		for(int i=0; i<vfx_fruitget_sparkle.length; i++)
		{
			vfx_fruitget_sparkle[i].set_overexpose();
			vfx_fruitget_sparkle[i].set_handle(5);
		}
		
		// The sheet is 4 columns by 5 rows, giving 20 tiles in row order, and every tile gets
		// handle 5 before it is regrouped.
		gkImage[] shakeLeaves = ImageHelper.loadTiles(new gkBitmap(baseDir+"vfx/leaf_shake"+pngExt),4,5);
		for(int i=0; i<shakeLeaves.length; i++)
			shakeLeaves[i].set_handle(5);
		
		vfx_leaf_shake = new gkImage[5][4];
		for(int i=0; i<5; i++)
			for(int j=0; j<4; j++)
			{
				// Maps row-major tiles into the 2D array; for example vfx_leaf_shake[2][1]
				// receives shakeLeaves[2*4+1], which is shakeLeaves[9].
				vfx_leaf_shake[i][j] = shakeLeaves[(i*4)+j];
			}
		
		// Same layout and settings as the fruit-get sparkle: four tiles, each marked with
		// set_overexpose and given handle 5.
		vfx_mask_sparks = ImageHelper.loadTiles(new gkBitmap(baseDir+"vfx/mask_sparks"+pngExt),4,1);		
		for(int i=0; i<vfx_mask_sparks.length; i++)
		{
			vfx_mask_sparks[i].set_overexpose();
			vfx_mask_sparks[i].set_handle(5);
		}
		
		vfx_star = new gkImage(baseDir+"vfx/star"+pngExt);
		vfx_star.set_handle(5);
		
		vfx_drop = new gkImage(baseDir+"vfx/drop"+pngExt);
		vfx_drop.set_handle(5);
		
		vfx_dust = new gkImage(baseDir+"vfx/dust"+pngExt);
		vfx_dust.set_handle(5);
		
		vfx_ray = new gkImage(baseDir+"vfx/ray"+pngExt);
		// The ray is the only sprite here given handle 4.
		vfx_ray.set_handle(4);
		vfx_ray.set_overexpose();
		
		vfx_splat_drop = new gkImage(baseDir+"vfx/splat_drop"+pngExt);
		// Uses the two-argument form of set_handle with 24.0 and 16.0 instead of a single handle
		// number.
		vfx_splat_drop.set_handle(24.0,16.0);
	}
	
	/**
	 * Loads the title screen's arrows and character art into the caller's group; titleLogo is an
	 * AlphaComposite kept outside the group.
	 */
	public static void loadTitleScene(gkImage.Group group)
	{
		titleLogo = new AlphaComposite(baseDir+"title_logo"+pngExt);
		
		// A 2x1 sheet: tile 0 becomes upArrow and tile 1 becomes downArrow.
		gkImage[] tempVec = ImageHelper.loadTiles(new gkBitmap(guiDir+"profile_arrows"+pngExt), 2, 1);
		upArrow = tempVec[0];
		downArrow = tempVec[1];
		
		group.add(upArrow);
		group.add(downArrow);
		
		// Built through gkImage.Composite and converted with to_image, the same way the
		// backgrounds and big cinema images in this class are built.
		titleHumans = new gkImage.Composite(baseDir+"title_humans"+pngExt).to_image();
		
		group.add(titleHumans);
	}
	
	/**
	 * Loads everything a level needs into the caller's group. The world number picks a per-world
	 * folder for foliage, vines, raft, pulley, trap door and trap pivot; every other image comes
	 * from the base, gui or common folders and is the same for every world.
	 */
	public static void loadPlayScene(gkImage.Group group, int world)
	{
		// For world 3 this gives SPECIFIC_WORLD_DIR followed by "3/".
		String worldDir = MConstants.SPECIFIC_WORLD_DIR+world+"/";
		
		gkBitmap imageSheetTemp;
		
		gkImage[] tempVec;
		
		//tutorial button
		imageSheetTemp = new gkBitmap(guiDir+"tutorial_button"+pngExt);
		tutorialButtonImgs = new gkImage.Group();
		// One column by three rows, giving three button frames.
		tutorialButtonImgs.add(ImageHelper.loadTiles(imageSheetTemp, 1, 3));
		group.add(tutorialButtonImgs);
			
		COLUMN = new gkImage(baseDir+"column_select"+pngExt);
		// COLUMN has its texture coordinates centered before it is added to the group.
		ImageHelper.centerTexCoords(COLUMN);
		
		group.add(COLUMN);
		
		// The same sheet is cut again in loadLevelScene, which replaces this group.
		imageSheetTemp = new gkBitmap(overworldDir+"level_select_menu_button"+pngExt);
		levelMenuButtonImgs = new gkImage.Group();
		levelMenuButtonImgs.add(ImageHelper.loadTiles(imageSheetTemp, 1, 2));
		group.add(levelMenuButtonImgs);
		
		imageSheetTemp = new gkBitmap(baseDir+"splatter"+pngExt);
		fruitSplat = new gkImage.Group();
		fruitSplat.add(ImageHelper.loadTiles(imageSheetTemp, 4, 1));
		group.add(fruitSplat);
		
		//base sprite -  foliage
		tempVec = ImageHelper.loadTiles(new gkBitmap(worldDir+"foliage"+pngExt),4,1);
		//center all but the first texture
		for(int i=1; i<tempVec.length; i++) ImageHelper.centerTexCoords(tempVec[i]);
		
		// The tiles go in sheet order solo, left, mid, right, which is not the order in which the
		// fields are declared.
		foliage_solo = tempVec[0];
		foliage_left = tempVec[1];
		foliage_mid = tempVec[2];
		foliage_right = tempVec[3];
		
		// Adds the whole tile array at once rather than wrapping it in a named group.
		group.add(tempVec);
		
		//monkey sprites
		imageSheetTemp = new gkBitmap(baseDir+"monkey_walk"+pngExt);
		gibbonWalking = new gkImage.Group();
		// A 6x2 sheet gives twelve walking frames.
		gibbonWalking.add(ImageHelper.loadTiles(imageSheetTemp, 6, 2));
		//walking frames are point filtered
		for(int i=0; i<gibbonWalking.size(); i++) gibbonWalking.get(i).set_point_filter(true);
		group.add(gibbonWalking);
		
		imageSheetTemp = new gkBitmap(baseDir+"monkey_jump"+pngExt);
		gibbonJumping = new gkImage.Group();
		gibbonJumping.add(ImageHelper.loadTiles(imageSheetTemp, 4, 2));
		group.add(gibbonJumping);
		
		imageSheetTemp = new gkBitmap(baseDir+"monkey_climb"+pngExt);
		gibbonClimbing = new gkImage.Group();
		gibbonClimbing.add(ImageHelper.loadTiles(imageSheetTemp, 4, 2));
		group.add(gibbonClimbing);
		
		imageSheetTemp = new gkBitmap(baseDir+"monkey_shake"+pngExt);
		gibbonShaking = new gkImage.Group();
		gibbonShaking.add(ImageHelper.loadTiles(imageSheetTemp, 4, 1));
		group.add(gibbonShaking);
		
		imageSheetTemp = new gkBitmap(baseDir+"monkey_swim"+pngExt);
		gibbonSwimImgs = new gkImage.Group();
		gibbonSwimImgs.add(ImageHelper.loadTiles(imageSheetTemp, 6, 1));
		group.add(gibbonSwimImgs);
		
		//bullet effects
		imageSheetTemp = new gkBitmap(baseDir+"bullet_flame"+jpgExt);
		bulletFlameImgs = new gkImage.Group();
		bulletFlameImgs.add(ImageHelper.loadTiles(imageSheetTemp, 4, 2));
		for(int i=0; i<bulletFlameImgs.size(); i++) bulletFlameImgs.get(i).set_overexpose();
		group.add(bulletFlameImgs);
		
		//monkey stunned animation
	   	imageSheetTemp = new gkBitmap(baseDir+"monkey_stunned"+pngExt);
		// Four stunned frames from a single strip.
		gibbonStunImgs = new gkImage.Group();
		gibbonStunImgs.add(ImageHelper.loadTiles(imageSheetTemp, 4, 1));
		group.add(gibbonStunImgs);
		
		//single-frame monkey sprites
		gibbonHang = new gkImage(baseDir+"monkey_hang"+pngExt);
		group.add(gibbonHang);
		
		gibbonLaunch = new gkImage(baseDir+"monkey_launch"+pngExt);
		group.add(gibbonLaunch);
		
		gibbonHurtFall = new gkImage(baseDir+"monkey_hurt"+pngExt);
		group.add(gibbonHurtFall);
		
		imageSheetTemp = new gkBitmap(baseDir+"boy_walk"+pngExt);
		walkingMan = new gkImage.Group();
		// The boy and girl walking sheets are 8x2, giving sixteen frames each; the throwing sheets
		// give five frames each.
		walkingMan.add(ImageHelper.loadTiles(imageSheetTemp, 8, 2));
		group.add(walkingMan);
		
		imageSheetTemp = new gkBitmap(baseDir+"girl_walk"+pngExt);
		walkingGirl = new gkImage.Group();
		walkingGirl.add(ImageHelper.loadTiles(imageSheetTemp, 8, 2));
		group.add(walkingGirl);
		
		imageSheetTemp = new gkBitmap(baseDir+"boy_throw"+pngExt);
		throwingMan = new gkImage.Group();
		throwingMan.add(ImageHelper.loadTiles(imageSheetTemp, 5, 1));
		group.add(throwingMan);
		
		imageSheetTemp = new gkBitmap(baseDir+"girl_throw"+pngExt);
		throwingGirl = new gkImage.Group();
		throwingGirl.add(ImageHelper.loadTiles(imageSheetTemp, 5, 1));
		group.add(throwingGirl);
		
		// These take the first walking frame; they are not added to the group separately because
		// walkingMan and walkingGirl are already in it.
		man = walkingMan.get(0);
		girl = walkingGirl.get(0);
		
		imageSheetTemp = new gkBitmap(baseDir+"bag1"+pngExt);
		bag1Imgs = new gkImage.Group();
		// The three bag sheets share one layout of five tiles in a single row.
		bag1Imgs.add(ImageHelper.loadTiles(imageSheetTemp, 5, 1));
				
		group.add(bag1Imgs);
		
		imageSheetTemp = new gkBitmap(baseDir+"bag2"+pngExt);
		bag2Imgs = new gkImage.Group();
		bag2Imgs.add(ImageHelper.loadTiles(imageSheetTemp, 5, 1));
				
		group.add(bag2Imgs);
		
		imageSheetTemp = new gkBitmap(baseDir+"bag3"+pngExt);
		bag3Imgs = new gkImage.Group();
		bag3Imgs.add(ImageHelper.loadTiles(imageSheetTemp, 5, 1));
				
		group.add(bag3Imgs);
		
		//level imgs
		raft = new gkImage(worldDir+"raft"+pngExt);
		group.add(raft);
		
		imageSheetTemp = new gkBitmap(baseDir+"splash"+pngExt);
		splashImages = new gkImage.Group();
		// Eight frames, each marked with set_overexpose.
		splashImages.add(ImageHelper.loadTiles(imageSheetTemp, 4, 2));
		for(int i=0; i<splashImages.size(); i++) splashImages.get(i).set_overexpose();
		group.add(splashImages);
		
		imageSheetTemp = new gkBitmap(baseDir+"coin_get"+pngExt);
		coinSpinImgs = new gkImage.Group();
		coinSpinImgs.add(ImageHelper.loadTiles(imageSheetTemp, 4, 2));
		group.add(coinSpinImgs);
		
		////level objects
		//fruits
		imageSheetTemp = new gkBitmap(baseDir+"fruit"+pngExt);
		gkImage.Group fruitGroup = new gkImage.Group();
		// Eight fruits in one row; the index of each tile decides which fruit field it fills.
		fruitGroup.add(ImageHelper.loadTiles(imageSheetTemp, 8, 1));
		group.add(fruitGroup);
		
		//set up shortcuts for indiv. fruits to save repeated group lookup
		banana = fruitGroup.get(0);
		apple = fruitGroup.get(1);
		grape = fruitGroup.get(2);
		orange = fruitGroup.get(3);	
		pineapple = fruitGroup.get(4);	
		// Index 5 is watermellon and index 6 is pear, the reverse of the order in which those
		// fields are declared.
		watermellon = fruitGroup.get(5);
		pear = fruitGroup.get(6);
		coconut = fruitGroup.get(7);
		
		imageSheetTemp = new gkBitmap(worldDir+"vines"+pngExt);
		gkImage.Group vineGroup = new gkImage.Group();
		// One column by three rows, taken in sheet order as base, middle and end.
		vineGroup.add(ImageHelper.loadTiles(imageSheetTemp, 1, 3));
		group.add(vineGroup);
		
		vineBase = vineGroup.get(0);
		vineMid = vineGroup.get(1);
		vineEnd = vineGroup.get(2);
		
		// The pull bar and rope come from the common folder, while the pulley, door tiles and
		// pivot come from the world folder.
		pullBar = new gkImage(commonDir+"rope_knot2"+pngExt);
	   	group.add(pullBar);
		
	   	pulley = new gkImage(worldDir+"trap_pulley"+pngExt);
		group.add(pulley);
		
		// The trap-door strip is assigned from right to left: tile 2 becomes pivotBlock, tile 1
		// pivotDoorMid and tile 0 pivotDoorEnd. Each is flipped horizontally and centered before
		// it is added to the group.
		tempVec = ImageHelper.loadTiles(new gkBitmap(worldDir+"trap_door"+pngExt), 3, 1);
		pivotBlock = tempVec[2];
		pivotBlock.set_hflip(true);
		ImageHelper.centerTexCoords(pivotBlock);
		group.add(pivotBlock);
		
		pivotDoorMid = tempVec[1];
		pivotDoorMid.set_hflip(true);
		ImageHelper.centerTexCoords(pivotDoorMid);
		group.add(pivotDoorMid);
		
		pivotDoorEnd = tempVec[0];
		pivotDoorEnd.set_hflip(true);
		ImageHelper.centerTexCoords(pivotDoorEnd);
		group.add(pivotDoorEnd);
		
		doorRope = new gkImage(commonDir+"rope"+pngExt);
		group.add(doorRope);
			 
		doorKnob = new gkImage(worldDir+"trap_pivot"+pngExt);
		group.add(doorKnob);
		
		//mask monkey graphic
		imageSheetTemp = new gkBitmap(commonDir+"mask"+pngExt);
		maskStartTurn = new gkImage.Group();
		// Six mask frames from a single strip.
		maskStartTurn.add(ImageHelper.loadTiles(imageSheetTemp, 6, 1));
		group.add(maskStartTurn);
		
		maskFinishTurn = new gkImage.Group();
		// Holds frames 4 down to 0 of maskStartTurn, five frames in all, so the last tile (index
		// 5) is not part of it. It is not added to the group because its frames come from
		// maskStartTurn, which is.
		for(int i=4; i>=0; i--)
		{
			maskFinishTurn.add(maskStartTurn.get(i));
		}
		
		//west-facing launcher uses the first mask frame
		launcherWest = maskStartTurn.get(0);
		
		imageSheetTemp = new gkBitmap(commonDir+"maskglow"+jpgExt);
		maskGlowImgs = new gkImage.Group();
		maskGlowImgs.add(ImageHelper.loadTiles(imageSheetTemp, 4, 4));
		// The bound of 16 matches the 4x4 grid cut above, so the loop must change if the sheet's
		// grid changes.
		for(int i=0; i<16; i++)
			maskGlowImgs.get(i).set_overexpose();
		group.add(maskGlowImgs);
		
		//monsters
		imageSheetTemp = new gkBitmap(baseDir+"ghost"+pngExt);
		ghostImages = new gkImage.Group();
		ghostImages.add(ImageHelper.loadTiles(imageSheetTemp, 4, 1));
		// The four ghost frames are each marked with set_overexpose.
		for(int i=0; i<ghostImages.size(); i++) ghostImages.get(i).set_overexpose();
		group.add(ghostImages);
		
		imageSheetTemp = new gkBitmap(baseDir+"chameleon"+pngExt);
		chameleonImages = new gkImage.Group();
		// A 4x3 sheet gives 12 tiles: row 0 (indices 0 to 3) is idle, row 1 (4 to 7) is bite and
		// row 2 (8 to 11) is pull.
		chameleonImages.add(ImageHelper.loadTiles(imageSheetTemp, 4, 3));
		group.add(chameleonImages);
		//setup chamel animations groups by copying indivs. from full img list - chameleon has 3 animations
		chamIdleImgs = new gkImage.Group();
		chamBiteImgs = new gkImage.Group();
		chamBiteBack = new gkImage.Group();
		chamPullImgs = new gkImage.Group();
		chamPullBack = new gkImage.Group();
		for(int i=0; i<4; i++)
		{
			chamIdleImgs.add(chameleonImages.get(i));
			chamBiteImgs.add(chameleonImages.get(i+4));
			chamPullImgs.add(chameleonImages.get(i+8));
		}
		//reversed bite and pull animations
		for(int i=chamBiteImgs.size()-1; i>=0; i--)
		{
			chamPullBack.add(chamPullImgs.get(i));
			chamBiteBack.add(chamBiteImgs.get(i));
		}
		
		imageSheetTemp = new gkBitmap(baseDir+"bat"+pngExt);
		batImages = new gkImage.Group();
		batImages.add(ImageHelper.loadTiles(imageSheetTemp, 4, 2));
		group.add(batImages);
		
		imageSheetTemp = new gkBitmap(baseDir+"torchbase"+pngExt);
		torchBaseImgs = new gkImage.Group();
		// Two torch-base frames.
		torchBaseImgs.add(ImageHelper.loadTiles(imageSheetTemp, 2, 1));
		group.add(torchBaseImgs);
		
		imageSheetTemp = new gkBitmap(baseDir+"torchflame"+jpgExt);
		flameImgs = new gkImage.Group();
		// Eight flame frames from a jpg sheet, each marked with set_overexpose.
		flameImgs.add(ImageHelper.loadTiles(imageSheetTemp, 4, 2));
		for(int i=0; i<flameImgs.size(); i++) flameImgs.get(i).set_overexpose();
		group.add(flameImgs);
			
		imageSheetTemp = new gkBitmap(baseDir+"bell"+pngExt);
		bellImgs = new gkImage.Group();
		// Three bell frames in one row.
		bellImgs.add(ImageHelper.loadTiles(imageSheetTemp, 3, 1));
		group.add(bellImgs);
		
		//effects
		imageSheetTemp = new gkBitmap(baseDir+"hurricane"+pngExt);
		hurricaneImgs = new gkImage.Group();
		hurricaneImgs.add(ImageHelper.loadTiles(imageSheetTemp, 4, 2));
		group.add(hurricaneImgs);
		
		imageSheetTemp = new gkBitmap(baseDir+"morph"+jpgExt);
		morphImgs = new gkImage.Group();
		// Eight frames from a jpg sheet, each marked with set_overexpose.
		morphImgs.add(ImageHelper.loadTiles(imageSheetTemp, 4, 2));
		for(int i=0; i<morphImgs.size(); i++) morphImgs.get(i).set_overexpose();
		group.add(morphImgs);
		
		imageSheetTemp = new gkBitmap(baseDir+"sparks"+pngExt);
		magnetImgs = new gkImage.Group();
		// Twenty-four tiles (4x6), each marked with set_overexpose before being added as one
		// group.
		gkImage[] imgVec = ImageHelper.loadTiles(imageSheetTemp, 4, 6);
		for(int i=0; i<imgVec.length; i++)
			imgVec[i].set_overexpose();
		magnetImgs.add(imgVec);		
		group.add(magnetImgs);
		
		//icon for fruit counter
		fruitCollectedIcon = new gkImage(baseDir+"fruit_count_icon"+pngExt);
		group.add(fruitCollectedIcon);
	}
	
	/**
	 * Loads the shop screen into the caller's group; it overwrites background and the three
	 * upgrade groups that loadLevelScene also sets.
	 */
	public static void loadShopScene(gkImage.Group group)
	{		
		background = new gkImage.Composite(shopBGString).to_image();
		group.add(background);
		
		gkBitmap imgSheetTemp = new gkBitmap(guiDir+"shop_buttons"+pngExt);
		shopButtonImgs = new gkImage.Group();
		// Two button frames stacked in one column.
		shopButtonImgs.add(ImageHelper.loadTiles(imgSheetTemp, 1, 2));
		group.add(shopButtonImgs);
			
		shopTabPart = new gkImage.Composite(guiDir+"shop_upgrades_tab"+jpgExt).to_image();
		group.add(shopTabPart);
		
		shopkeeperBlink = new gkImage(guiDir+"shopkeeper_blink"+pngExt);
		group.add(shopkeeperBlink);
			
		// The sheet is 3 columns by 2 rows: column 0 is bag, column 1 hyper and column 2 monkey,
		// and adding 3 picks the second-row frame of the same column.
		gkImage[] tempVec = ImageHelper.loadTiles(new gkBitmap(baseDir+"upgrades"+pngExt), 3, 2);
		hyperUpgradeImgs = new gkImage.Group();
		hyperUpgradeImgs.add(tempVec[1]);
		hyperUpgradeImgs.add(tempVec[1+3]);
		group.add(hyperUpgradeImgs);
		
		monkeyUpgradeImgs = new gkImage.Group();
		monkeyUpgradeImgs.add(tempVec[2]);
		monkeyUpgradeImgs.add(tempVec[2+3]);
		group.add(monkeyUpgradeImgs);
		
		bagUpgradeImgs = new gkImage.Group();
		bagUpgradeImgs.add(tempVec[0]);
		bagUpgradeImgs.add(tempVec[0+3]);
		group.add(bagUpgradeImgs);
		
		happyKeeper = new gkImage(guiDir+"shopkeeper_happy"+pngExt);
		group.add(happyKeeper);
	}
	
	/**
	 * Loads the level-select screen. It reads the current profile's world to choose the
	 * background, so a current profile must exist when it is called. Its upgrade and menu-button
	 * groups replace those built by the shop and play loaders.
	 */
	public static void loadLevelScene(gkImage.Group group)
	{
		//background changes depending on world
		if(ProfileManager.getCurrProfile().world <= 4)
		{
			//use img file defined in common string and load that
			background = new gkImage.Composite(levelSelString).to_image();
		}
		else
		{
			background = new gkImage.Composite(overworldDir+"level_select_island_volcano"+jpgExt).to_image();
		}
		group.add(background);
		
		levelLockedIcon = new gkImage(overworldDir+"level_icon_unopen"+jpgExt);
		group.add(levelLockedIcon);
		
		levelShadowIcon = new gkImage(overworldDir+"level_icon_shadow"+pngExt);
		group.add(levelShadowIcon);
		
		shopIcon = new gkImage(overworldDir+"level_select_shop_icon"+pngExt);
		group.add(shopIcon);
		
		shopShadow = new gkImage(overworldDir+"level_select_shop_shadow"+pngExt);
		group.add(shopShadow);
		
		levelSelectBanner = new gkImage.Composite(overworldDir+"level_select_banner"+pngExt).to_image();
		group.add(levelSelectBanner);
			
		flagSelection = new gkImage(overworldDir+"level_select_flag_selector"+pngExt);
		group.add(flagSelection);
			
		gkBitmap imgSheetTemp = new gkBitmap(overworldDir+"level_select_flags"+pngExt);
		flagImgs = new gkImage.Group();
		// Twenty flag tiles from a 4x5 sheet.
		flagImgs.add(ImageHelper.loadTiles(imgSheetTemp, 4, 5));
		group.add(flagImgs);
			
		imgSheetTemp = new gkBitmap(overworldDir+"level_select_icons"+jpgExt);
		levelIconImgs = new gkImage.Group();
		// Forty level icons from an 8x5 jpg sheet.
		levelIconImgs.add(ImageHelper.loadTiles(imgSheetTemp, 8, 5));
		group.add(levelIconImgs);
			
		imgSheetTemp = new gkBitmap(overworldDir+"level_select_menu_button"+pngExt);
		levelMenuButtonImgs = new gkImage.Group();
		levelMenuButtonImgs.add(ImageHelper.loadTiles(imgSheetTemp, 1, 2));
		group.add(levelMenuButtonImgs);
			
		// The sheet is 4x2: the first row becomes boyIcon and the second girlIcon, so girlIcon's
		// first frame is charSelect[4].
		gkImage[] charSelect = ImageHelper.loadTiles(new gkBitmap(overworldDir+"char_select"+pngExt),4,2);
		boyIcon = new gkImage.Group();
		girlIcon = new gkImage.Group();
		for(int i=0; i<4; i++)
		{
			boyIcon.add(charSelect[i]);
			girlIcon.add(charSelect[i+4]);
		}
		group.add(boyIcon);
		group.add(girlIcon);
		
		// The same upgrade cutting as in loadShopScene: index c is the first frame of a column and
		// c+3 its second.
		gkImage[] tempVec = ImageHelper.loadTiles(new gkBitmap(baseDir+"upgrades"+pngExt), 3, 2);
		hyperUpgradeImgs = new gkImage.Group();
		hyperUpgradeImgs.add(tempVec[1]);
		hyperUpgradeImgs.add(tempVec[1+3]);
		group.add(hyperUpgradeImgs);
		
		monkeyUpgradeImgs = new gkImage.Group();
		monkeyUpgradeImgs.add(tempVec[2]);
		monkeyUpgradeImgs.add(tempVec[2+3]);
		group.add(monkeyUpgradeImgs);
		
		bagUpgradeImgs = new gkImage.Group();
		bagUpgradeImgs.add(tempVec[0]);
		bagUpgradeImgs.add(tempVec[0+3]);
		group.add(bagUpgradeImgs);
	}
	
	/**
	 * Unlike the later cinemas, cinema 1 loads from CINEMA_1_DIRECTORY and builds its paths
	 * directly instead of going through addBigCinemaImg or addPortrait. The monkey faces it sets
	 * here are reassigned by several later cinema loaders, which load them from CINEMAS_DIRECTORY.
	 */
	public static void loadCinema1(gkImage.Group group)
	{
		gkImage tempImg;
		gkBitmap imgSheetTemp;
		String cinema1Dir = MConstants.CINEMA_1_DIRECTORY;
		
		{
			c1_humans_close = new gkImage.Composite(cinema1Dir+"beached_humans_close"+jpgExt).to_image();
			group.add(c1_humans_close);
			
			c1_humans_far = new gkImage.Composite(cinema1Dir+"beached_humans_wide"+jpgExt).to_image();
			group.add(c1_humans_far);
			
			c1_clouds_l1 = new gkImage.Composite(cinema1Dir+"clouds_layer1"+pngExt).to_image();
			group.add(c1_clouds_l1);
			
			c1_clouds_l2 = new gkImage.Composite(cinema1Dir+"clouds_layer2"+pngExt).to_image();
			group.add(c1_clouds_l2);
			
			c1_clouds_l3 = new gkImage.Composite(cinema1Dir+"clouds_layer3"+pngExt).to_image();
			group.add(c1_clouds_l3);
			
			c1_lightning = new gkImage(cinema1Dir+"lightning"+pngExt);
			group.add(c1_lightning);
			
			monkey1Face = new gkImage(cinema1Dir+"monkey1"+pngExt);
			group.add(monkey1Face);
			
			monkey2Face = new gkImage(cinema1Dir+"monkey2"+pngExt);
			group.add(monkey2Face);
			
			c1_plane_big = new gkImage.Composite(cinema1Dir+"plane_big"+pngExt).to_image();
			group.add(c1_plane_big);
			
			c1_plane_small = new gkImage.Composite(cinema1Dir+"plane_small"+pngExt).to_image();
			group.add(c1_plane_small);
			
			//loading propellors
			imgSheetTemp = new gkBitmap(cinema1Dir+"prop_l"+pngExt);
			c1_prop_front = new gkImage.Group();
			// The front and back propellers each have two frames in one row.
			c1_prop_front.add(ImageHelper.loadTiles(imgSheetTemp, 2, 1));
			group.add(c1_prop_front);
			
			imgSheetTemp  = new gkBitmap(cinema1Dir+"prop_r"+pngExt);
			c1_prop_back  = new gkImage.Group();
			c1_prop_back.add(ImageHelper.loadTiles(imgSheetTemp, 2, 1));
			group.add(c1_prop_back);
			
			c1_prop_dmg = new gkImage(cinema1Dir+"prop_l_damaged"+pngExt);
			group.add(c1_prop_dmg);
			
			c1_small_puff = new gkImage(cinema1Dir+"small_puff"+pngExt);
			group.add(c1_small_puff);
		
			c1_mountain_bg = new gkImage.Composite(cinema1Dir+"storm_island_normal"+jpgExt).to_image();
			group.add(c1_mountain_bg);
			
			c1_lightning_bg1 = new gkImage.Composite(cinema1Dir+"storm_island_lightning1"+jpgExt).to_image();
			group.add(c1_lightning_bg1);
			
			c1_lightning_bg2 = new gkImage.Composite(cinema1Dir+"storm_island_lightning2"+jpgExt).to_image();
			group.add(c1_lightning_bg2);			
		}
		
		//rain
	   	imgSheetTemp = new gkBitmap(cinema1Dir+"rain"+jpgExt);
	   	rain_imgs = new gkImage.Group();
	   	rain_imgs.add(ImageHelper.loadTiles(imgSheetTemp, 2, 2));
	   	for(int i=0; i<4; i++)
	   		rain_imgs.get(i).set_overexpose();
		group.add(rain_imgs);
		
	   	puff_imgs = new gkImage.Group();
		// Loads smoke_puff_1.png through smoke_puff_3.png as separate files, in that order.
		for(int i=1; i<=3; i++)
		{
			tempImg = new gkImage(cinema1Dir+"smoke_puff_"+i+pngExt);
			puff_imgs.add(tempImg);
		}	
		group.add(puff_imgs);
	}
	
	/**
	 * Each later cinema loader calls addBigCinemaImg for backgrounds and foregrounds and
	 * addPortrait for faces. An image already loaded by an earlier cinema is loaded again as a new
	 * image, which replaces the field.
	 */
	public static void loadCinema2(gkImage.Group group)
	{
		throneRoomB1 = addBigCinemaImg("b1", group);
		baragaGuardsF1 = addBigCinemaImg("f1", group);
		shadeF2 = addBigCinemaImg("f2", group);
		baragaFace = addPortrait("baraga.png", group);
		shadeFace = addPortrait("shade.png", group);
	}
	
	/**
	 * jungleTreesB3 and gorillaGuardsF9 are also loaded by loadCinema7, and jungleClearingB4 by
	 * loadCinema5.
	 */
	public static void loadCinema3(gkImage.Group group)
	{
		monkeyVillageB2 = addBigCinemaImg("b2",group);
		fruitPileF3 = addBigCinemaImg("f3",group);
		jungleTreesB3 = addBigCinemaImg("b3",group);
		gorillaGuardsF9 = addBigCinemaImg("f9",group);
		herosMonkeysF4 = addBigCinemaImg("f4",group);
		jungleClearingB4 = addBigCinemaImg("b4",group);
		//portraits
		monkey1Face = addPortrait("monkey1.png",group);
		monkey2Face = addPortrait("monkey2.png",group);
		baragaFace = addPortrait("baraga.png",group);
	}
	
	public static void loadCinema4(gkImage.Group group)
	{
		// Adds the neutral monkey portraits alongside the usual faces, as loadCinema6 and
		// loadCinema7 also do.
		witchHutB5 = addBigCinemaImg("b5",group);
		witchF5 = addBigCinemaImg("f5",group);
		monkey1Face = addPortrait("monkey1.png",group);
		monkey2Face = addPortrait("monkey2.png",group);
		monkey1N = addPortrait("monkey1neutral.png",group);
		monkey2N = addPortrait("monkey2neutral.png",group);
		witchFace = addPortrait("witch.png",group); 
	}

	public static void loadCinema5(gkImage.Group group)
	{
		heiroglyphicsB6 = addBigCinemaImg("b6",group);
		lifeboatsOceanB7 = addBigCinemaImg("b7",group);
		oceanB8 = addBigCinemaImg("b8",group);
		protectorSilhouetteF6 = addBigCinemaImg("f6",group);
		// jungleClearingB4 is loaded here again even though loadCinema3 also sets it.
		jungleClearingB4 = addBigCinemaImg("b4",group);
		monkeyKingF7 = addBigCinemaImg("f7", group);
		
		//portraits
		monkey1Face = addPortrait("monkey1.png", group);
		monkey2Face = addPortrait("monkey2.png", group);
		darkfellowFace = addPortrait("darkfellow.png", group);
		man1Face = addPortrait("man1.png", group);
		man2Face = addPortrait("man2.png", group);
		monkeyKingFace = addPortrait("primateking.png", group);
	}
	
	public static void loadCinema6(gkImage.Group group)
	{
		outsideVolcanoB9 = addBigCinemaImg("b9",group);
		burningPileF8 = addBigCinemaImg("f8",group);
		monkey1Face = addPortrait("monkey1.png",group);
		monkey2Face = addPortrait("monkey2.png",group);
		monkey1N = addPortrait("monkey1neutral.png",group);
		monkey2N = addPortrait("monkey2neutral.png",group);
	}
	
	public static void loadCinema7(gkImage.Group group)
	{
		jungleTreesB3 = addBigCinemaImg("b3", group);
		gorillaGuardsF9 = addBigCinemaImg("f9", group);
		baragaGuardsF1 = addBigCinemaImg("f1", group);
		shadeF2 = addBigCinemaImg("f2", group);
		
		monkey1Face = addPortrait("monkey1.png", group);
		monkey2Face = addPortrait("monkey2.png", group);
		monkey1N = addPortrait("monkey1neutral.png", group);
		monkey2N = addPortrait("monkey2neutral.png", group);
		baragaFace = addPortrait("baraga.png", group);
		gorillaFace = addPortrait("gorillaguard.png", group);
		shadeFace = addPortrait("shade.png", group);
		// The only portrait with a jpg name; addPortrait uses whatever extension the name carries.
		protectorWink = addPortrait("protector_wink.jpg", group);
	}
	
	//backgrounds ("b..") are jpg, foregrounds png
	public static gkImage addBigCinemaImg(String name, gkImage.Group group)
	{
		gkImage tempImg;
		// The extension depends only on the first character: "b1" gives CINEMAS_DIRECTORY +
		// "b1.jpg" and "f1" gives "f1.png". An empty name makes charAt(0) throw
		// StringIndexOutOfBoundsException.
		String ext = (name.charAt(0)=='b') ? jpgExt : pngExt;
		
		// Built through gkImage.Composite, registered in the group, and then returned so the
		// caller can keep it in a field.
		tempImg = new gkImage.Composite(MConstants.CINEMAS_DIRECTORY+name+ext).to_image();
		group.add(tempImg);
		return tempImg;
	}
	
	/**
	 * Replaces one big cinema image with another in the same group and returns the new one; a null
	 * purgeImg simply loads the new image.
	 */
	public static gkImage swapLoadedImage(gkImage purgeImg, String newImgName, gkImage.Group group)
	{
		if(purgeImg != null)
		{
			// The old image is taken out of the group before it is unloaded, so the group no
			// longer holds it once it is unloaded.
			group.remove(purgeImg);
			purgeImg.unload();
		}
		return addBigCinemaImg(newImgName, group);
	}
	
	//loads a portrait by file name from the cinema2 folder
	public static gkImage addPortrait(String name, gkImage.Group group)
	{
		// The name must include its extension, since nothing is appended; "baraga.png" loads
		// CINEMAS_DIRECTORY + "baraga.png".
		gkImage tempImg = new gkImage(MConstants.CINEMAS_DIRECTORY+name);
		group.add(tempImg);
		return tempImg;
	}
}
