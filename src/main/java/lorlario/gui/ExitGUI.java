/*
 * A sliding dialog that asks whether to quit, with Exit and Cancel buttons side by side along its
 * bottom edge. Cancel slides the dialog out toward a new main menu. Exit ends the program at once,
 * with no transition.
 */
package lorlario.gui;

import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.LorlaRio;
import lorlario.gui.widgets.MButton;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

public class ExitGUI extends SlidingGUI
{
	private MButton exitGame;
	private MButton cancel;
	
	public ExitGUI()
	{
		heading = MStrings.EXIT_GAME;
		guiHandle = new VisRectangle(-400, 200, 350, 174);
		centerHandleByHeight();
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		exitGame = new MButton(this, MStrings.EXIT);
		cancel = new MButton(this, MStrings.CANCEL);
		
		// The button widths are made equal before placement, because the left and right positions
		// below are worked out from each button's own size.
		setWidthsToMax(new MButton[] { exitGame, cancel }, MGraphicsManager.normalFont,
			0.8, 32);

		lockAndLoadTC(exitGame, calcLeftButtonX(exitGame, 12),
				getBottomButtonY(exitGame));
		lockAndLoadTC(cancel, calcRightButtonX(cancel, 12),
					getBottomButtonY(cancel));
		
		transitionIn();
	}
	
	public void redraw()
	{
		drawPanelAtHandle();
		drawNormals();
	}
	
	public void click(Object o)
	{
		if(o == cancel)
		{
			nextState = new MainMenuGUI();
			transitionOut();
		}
		else if(o == exitGame)
		{
			LorlaRio.exitProgram();
		}
	}

}
