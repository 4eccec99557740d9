/*
 * Draws the title menu: four text buttons in a column 36 pixels apart, each as wide as its label.
 * The button handle slides from x -200 to 20, and the 416-wide character picture slides from x 800
 * to 384, both over 30 frames; slideOut() reverses the two slides. Each click stores the next
 * state and then slides everything out.
 */
package lorlario.gui;

import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.ProfileManager;
import lorlario.gui.widgets.TitleClicker;
import lorlario.scenes.LevelSelectScene;
import lorlario.scenes.cinemas.CinemaScene;

import pwgk.gkFont;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

public class MainMenuGUI extends SlidingGUI
{
	private TitleClicker playGame, changePlayer, exit, options;
	/**
	 * Starts just off the right edge at x = 800.
	 */
	private VisRectangle humans = new VisRectangle( 800, 184, 416, 416 );
	// characters to slide in with the GUI

	public MainMenuGUI()
	{
		humans.set_image( MGraphicsManager.titleHumans );

		guiHandle = new VisRectangle( -200, 418, 300, 300 );
		handleSlider = new SlideBehavior2d( guiHandle, null );

		int x = 0;
		int rowHeight = 36;
		gkFont normalFont = MGraphicsManager.normalFont;
		// create and position the four buttons
		playGame = new TitleClicker( this, normalFont.get_width( MStrings.START ),
			MStrings.START );
		lockAndLoadTL( playGame, x, 0 * rowHeight );

		changePlayer = new TitleClicker( this, normalFont.get_width( MStrings.PROFILES ),
			MStrings.PROFILES );
		lockAndLoadTL( changePlayer, x, 1 * rowHeight );

		options = new TitleClicker( this, normalFont.get_width( MStrings.OPTIONS ),
			MStrings.OPTIONS );
		lockAndLoadTL( options, x, 2 * rowHeight );

		exit = new TitleClicker( this, normalFont.get_width( MStrings.EXIT ),
			MStrings.EXIT );
		lockAndLoadTL( exit, x, 3 * rowHeight );
		transitionIn();
	}

	public void transitionIn()
	{
		state = TRANSITION_IN;

		slideIn();
		script.enqueue( handleSlider );
	}

	public void slideIn()
	{
		handleSlider.set_new_slide( 20, 418, 30 );
		behaviors.add( new SlideBehavior2d( humans, null,
				800 - humans.get_width(), humans.get_y(), 30 ), false );
	}

	public void slideOut()
	{
		handleSlider.set_new_slide( -200, 418, 30 );
		behaviors.add( new SlideBehavior2d( humans, null,
				800, humans.get_y(), 30 ), false );
	}

	public void redraw()
	{
		widgetList.redraw_all();
		drawText();
		// Drawn after the widgets and text, so the characters appear on top of them.
		humans.drawMe( true );

		script.redraw();
		behaviors.redraw();
	}

	public void transitionOut()
	{
		super.transitionOut();
	}

	public void click( Object clicked )
	{
		if ( clicked == playGame )
		{
			// Only a profile at world 1, level 1 goes to cinema scene 1; any other profile goes
			// straight to level select.
			if ( ProfileManager.getCurrProfile().world == 1 && ProfileManager.getCurrProfile().level == 1 )
			{
				nextState = new CinemaScene( false, 1 );
			}
			else
			{
				nextState = new LevelSelectScene();
			}
		}
		else if ( clicked == changePlayer )
		{
			nextState = new PlayerSelectGUI();
		}
		else if ( clicked == options )
		{
			nextState = new OptionsGUI( OptionsGUI.FROM_MAIN_MENU );
		}
		else if ( clicked == exit )
		{
			nextState = new ExitGUI();
		}

		transitionOut();
	}
}
