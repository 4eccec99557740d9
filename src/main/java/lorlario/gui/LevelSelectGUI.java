/*
 * Runs the level-select screen: a banner at the top with the selected world's name, flags on a
 * map, one for each world reached, and a bottom strip of eight level icons plus shop and menu
 * buttons. selectedFlag is the 0-based world shown. Switching flags reassigns all eight icons,
 * locking levels beyond the profile's progress in its latest world. On entry the bottom bar slides
 * up from y 600 to 464 and the banner drops from -200 to 0. A newly unlocked level flips from the
 * locked image to its own. The menu and a chosen level open overlay GUIs through
 * SceneManager.pushGUI, and the shop leaves the screen.
 */
package lorlario.gui;

import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.Wipe;
import lorlario.gui.widgets.FlagWidget;
import lorlario.gui.widgets.LevelIcon;
import lorlario.gui.widgets.LevelMenuButton;
import lorlario.scenes.ShopScene;

import pwgk.gkCoord;
import pwgk.gkFont;
import pwgk.gkImage;

import selrivan.behaviors.FlipBehavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.SceneManager;
import selrivan.objects.UIState;
import selrivan.objects.VisRectangle;

public class LevelSelectGUI extends SlidingGUI
{
	private LevelIcon shop;
	private LevelMenuButton menu;

	private VisRectangle banner;
	private SlideBehavior2d bannerSlider;
	
	private LevelIcon[] levelPanes;
	/**
	 * Map positions of the world flags, indexed by 0-based world; five positions are defined.
	 */
	public static gkCoord[] flagCoords =
	{
		new gkCoord( 143, 240 ),
		new gkCoord( 292, 285 ),
		new gkCoord( 476, 335 ),
		new gkCoord( 585, 251 ),
		new gkCoord( 530, 167 )
	};
	private FlagWidget[] flags;
	private int selectedFlag = 0;
	/**
	 * The selection marker is drawn 10 pixels left of and 40 pixels below the selected flag's
	 * point.
	 */
	private gkCoord selectorOffset = new gkCoord( -10, 40 );

	public static final int flipTime = 30;

	private PlayerProfile prof = ProfileManager.getCurrProfile();

	public LevelSelectGUI()
	{
		// prof.world is 1-based, so the screen opens on the profile's latest world.
		selectedFlag = prof.world - 1;

		guiHandle = new VisRectangle( 0, 600, 800, 200 );
		handleSlider = new SlideBehavior2d( guiHandle, null, 0, 464, 60 );

		banner = new VisRectangle( 0, -200, 800, 200 );
		banner.set_image( MGraphicsManager.levelSelectBanner );

		shop = new LevelIcon( this, -1, -1 );
		shop.setImage( MGraphicsManager.shopIcon );
		shop.setShopShadow();
		lockAndLoadTL( shop, 688, 0 );

		menu = new LevelMenuButton( this, 128, MStrings.MENU );
		lockAndLoadTL( menu, 619, 70 );

		levelPanes = new LevelIcon[8];

		for ( int i = 0; i < 8; i ++ )
		{
			levelPanes[i] = new LevelIcon( this, selectedFlag, i );
			lockAndLoadTL( levelPanes[i], 48 + 80 * i, 0 );
		}
		// Sets images only; the icons were already built for the selected world above.
		switchLevelIcons( true );
		// This runs after switchLevelIcons, so it overrides the level's own image with the locked
		// one; transitionIn() then flips it open.
		if ( prof.unlockLevel )
		{
			levelPanes[prof.level - 1].setImage( MGraphicsManager.levelLockedIcon );
		}
		// One flag for each world reached, so the selected flag is always the last one created.
		flags = new FlagWidget[prof.world];

		for ( int i = 0; i < prof.world; i++ )
		{
			flags[i] = new FlagWidget( this, flagCoords[i].get_x(), flagCoords[i].get_y(), i );
			// Flag i uses every fourth entry of flagImgs, starting at index 0.
			flags[i].setImage( MGraphicsManager.flagImgs.get( i * 4 ) );
			widgetList.addWidget( flags[i] );
		}

		flags[selectedFlag].setSelected( true );

		transitionIn();
	}

	public void transitionIn()
	{
		state = TRANSITION_IN;

		slideIn();
		script.enqueue( handleSlider );

		bannerSlider = new SlideBehavior2d( banner, null, 0, 0, 60 );
		behaviors.add( bannerSlider );

		// a newly unlocked level flips from the locked icon to its own
		if ( prof.unlockLevel )
		{
			// Cleared before the flip is queued, so the unlock animation plays only once.
			prof.unlockLevel = false;
			script.enqueue( new FlipBehavior( levelPanes[prof.level - 1].getVisRect(),
				MGraphicsManager.levelIconImgs.get( 8 * selectedFlag + ( prof.level - 1 ) ), flipTime ) );
		}
	}

	public void slideIn()
	{
		handleSlider.set_new_slide( 0, 464, 60 );
	}

	public void slideOut()
	{
		handleSlider.set_new_slide( 0, 600, 60 );
	}

	public void transitionOut()
	{
		state = TRANSITION_OUT;

		slideOut();

		// With no next state, or with another GUI next, the handle slide is enqueued. With a scene
		// next, a black wipe is enqueued instead and the handle slide runs as a plain behavior.
		// The banner rises to -200 in all three cases.
		if ( nextState == null )
		{
			script.enqueue( handleSlider );
			bannerSlider.set_new_slide( 0, -200, 60 );
			behaviors.add( bannerSlider );
		}
		else if ( nextState.getType() == UIState.StateType.SCENE_TYPE )
		{
			script.enqueue( new Wipe( 0xFF000000, MConstants.WIPE_TIME, true, 0 ) );
			behaviors.add( handleSlider );
			bannerSlider.set_new_slide( 0, -200, 60 );
			behaviors.add( bannerSlider );
		}
		else
		{
			script.enqueue( handleSlider );
			bannerSlider.set_new_slide( 0, -200, 60 );
			behaviors.add( bannerSlider );
		}
	}

	public void redraw()
	{
		drawBgItems();
		widgetList.redraw_all();
		drawShopStr();
		drawSelector();

		script.redraw();
		behaviors.redraw();
	}

	private void drawShopStr()
	{
		// Label scale follows the shop icon's size: a 64-wide icon gives 0.8. The label is placed
		// 38 pixels right of the menu button's centre and 32 pixels above its top.
		MGraphicsManager.normalFont.set_scale( 0.8 * ( shop.getVisRect().get_width() / 64 ) );
		MGraphicsManager.normalFont.draw_center( MStrings.SHOP,
				(int)menu.getVisRect().getCenter().get_x() + 38, (int)menu.getVisRect().get_y() - 32 );
		MGraphicsManager.normalFont.set_scale( 1 );
	}

	private void drawBgItems()
	{
		banner.drawMe( true );

		gkFont normalFont = MGraphicsManager.normalFont;
		normalFont.set_scale( 1.25 );
		normalFont.draw_center( MStrings.LEVEL_NAMES[selectedFlag],
					(int)banner.getTopCenter().get_x(), (int)banner.getTopCenter().get_y() + 24 );
		normalFont.set_scale( 1 );
	}	

	private void drawSelector()
	{
		MGraphicsManager.flagSelection.draw( flagCoords[selectedFlag].get_x() + selectorOffset.get_x(),
			flagCoords[selectedFlag].get_y() + selectorOffset.get_y() );
	}

	public void click( Object clicked )
	{
		// Worked out before the branches; it is -1 for anything that is not an unlocked level
		// icon.
		int checkLevelIcon = checkLevelIcon( clicked );

		if ( clicked == shop )
		{
			nextState = new ShopScene();
			transitionOut();
		}
		else if ( clicked == menu )
		{
			nextState = new LevelMenu();
			// The menu and the level confirmation are pushed as overlays, with no transitionOut(),
			// so this screen stays behind them.
			SceneManager.pushGUI( (SlidingGUI)nextState );
		}
		else if ( checkLevelIcon != -1 )
		{
			// Passes the 0-based world and level; LevelConfirmGUI converts them to 1-based numbers
			// for the profile.
			nextState = new LevelConfirmGUI( selectedFlag, checkLevelIcon, levelPanes[checkLevelIcon] );
			SceneManager.pushGUI( (SlidingGUI)nextState );
		}
		else if ( checkFlagClicked( clicked ) )
		{
		}
	}

	private boolean checkFlagClicked( Object clicked )
	{
		for ( int i = 0; i < flags.length; i++ )
		{
			if ( clicked == flags[i] )
			{
				// Clicking the already selected flag still returns true, but changes nothing.
				if ( selectedFlag != i )
				{
					flags[selectedFlag].setSelected( false );
					selectedFlag = i;
					flags[selectedFlag].setSelected( true );
					switchLevelIcons( false );
				}
				return true;
			}
		}
		return false;
	}

	public void switchLevelIcons( boolean setImages )
	{
		gkImage levelLockedIcon;
		for ( int i = 0; i < 8; i++ )
		{
			// Only the profile's latest world locks levels: at world 2, level 3, flag index 1
			// locks icons 3 to 7 (levels 4 to 8), and earlier worlds are fully open.
			if ( selectedFlag + 1 == prof.world  && i + 1 > prof.level )
			{
				levelPanes[i].setLocked( true );
				levelLockedIcon = MGraphicsManager.levelLockedIcon;
			}
			else
			{
				levelPanes[i].setLocked( false );
				levelLockedIcon = MGraphicsManager.levelIconImgs.get( 8 * selectedFlag + i );
			}
			// At construction only the images are set; when switching worlds, each icon is
			// reassigned to the new world and level as well.
			if ( setImages )
				levelPanes[i].setImage( levelLockedIcon );
			else
				levelPanes[i].setWorldLevel( selectedFlag, i, levelLockedIcon, false );
		}
	}

	public int checkLevelIcon( Object clicked )
	{
		for ( int i = 0; i < levelPanes.length; i++ )
			if ( clicked == levelPanes[i] )
				if ( selectedFlag + 1 == prof.world && i + 1 > prof.level )
					return -1;
				else
					return i;

		return -1;
	}
}
