/*
 * Builds the in-level pause menu: four buttons of equal width stacked in one centred column inside
 * a 300x270 panel. Each click stores the next state and then slides the panel out. Resume leaves
 * null as the next state, and the other buttons open the story menu, the options flagged as
 * reached from this menu, or a MenuScene built with false.
 */
package lorlario.gui;

import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.gui.widgets.MButton;
import lorlario.scenes.MenuScene;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

public class LevelMenu extends SlidingGUI
{
	private VisRectangle screenFade;

	private MButton resume, options, cinemaMenu, quit;

	public LevelMenu()
	{
		heading = MStrings.MENU;
		guiHandle = new VisRectangle( -400, 200, 300, 270 );
		centerHandleByHeight();
		handleSlider = new SlideBehavior2d( guiHandle, null );

		// Horizontal centre of the panel (150 for width 300), used as the top-centre anchor of
		// every button.
		double buttonX = guiHandle.get_width() / 2;
		// Row spacing is an inherited static value, read through this class name.
		double smallButtonYGap = LevelMenu.smallButtonYGap;
		double topY = 64;

		resume = new MButton( this, MStrings.RESUME );
		options = new MButton( this, MStrings.OPTIONS );
		cinemaMenu = new MButton( this, MStrings.CINEMAS );
		quit = new MButton( this, MStrings.QUIT );
		setWidthsToMax( new MButton[] { resume, options, cinemaMenu, quit },
			MGraphicsManager.normalFont, 0.8, 32 );
		// Rows start 64 pixels below the panel top, and row k sits k gaps lower.
		lockAndLoadTC( resume, buttonX, 0 * smallButtonYGap + topY );
		lockAndLoadTC( options, buttonX, 1 * smallButtonYGap + topY );
		lockAndLoadTC( cinemaMenu, buttonX, 2 * smallButtonYGap + topY );
		lockAndLoadTC( quit, buttonX, 3 * smallButtonYGap + topY );

		transitionIn();
	}

	public void redraw()
	{
		drawPanelAtHandle();
		drawNormals();
	}

	public void click( Object clicked )
	{
		if ( clicked == resume )
		{
			nextState = null;
		}
		else if ( clicked == cinemaMenu )
		{
			nextState = new StoryMenu();
		}
		else if ( clicked == options )
		{
			nextState = new OptionsGUI( OptionsGUI.FROM_LEVEL_MENU );
		}
		else if ( clicked == quit )
		{
			nextState = new MenuScene( false );
		}
		transitionOut();
	}
}
