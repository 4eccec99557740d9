/*
 * Shows the panel after a failed level, stating the fruit collected and the number needed to pass.
 * Two equal-width buttons sit side by side at the bottom, and any click slides the panel out. Try
 * Again leads to a new PlayScene, and Levels leads to the level-select scene.
 */
package lorlario.gui;

import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.gui.widgets.MButton;
import lorlario.scenes.LevelSelectScene;
import lorlario.scenes.PlayScene;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

public class LevelFail extends SlidingGUI
{
	private MButton tryAgain, chooseAnother;

	public LevelFail()
	{
		guiHandle = new VisRectangle( -400, 200, 300, 300 );
		centerHandleByHeight();
		handleSlider = new SlideBehavior2d( guiHandle, null );

		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		// The pass mark is truncated toward zero: a fraction of 0.75 of a 30-fruit total gives
		// 22.5, which becomes 22.
		int passMark = (int)(MConstants.PASS_PERCENT*MConstants.FRUIT_TOTALS[currProfile.currWorld - 1][currProfile.currLevel - 1]);
		heading = "You collected " + currProfile.currScore + " fruit. You must collect " + passMark + " to pass. " + MStrings.LEVEL_FAIL_4 + " " + MStrings.LEVEL_FAIL_5;
		headingScale = 0.65;
		fitHeadingToPanel( headingScale );

		tryAgain = new MButton( this, MStrings.TRY_AGAIN );
		chooseAnother = new MButton( this, MStrings.LEVELS );
		setWidthsToMax( new MButton[] { tryAgain, chooseAnother },
					MGraphicsManager.normalFont, 0.8, 32 );
		lockAndLoadTC( tryAgain, calcLeftButtonX( tryAgain, 8 ), getBottomButtonY( tryAgain ) );
		lockAndLoadTC( chooseAnother, calcRightButtonX( chooseAnother, 8 ), getBottomButtonY( chooseAnother ) );
		transitionIn();
	}

	public void redraw()
	{
		drawPanelAtHandle();
		drawNormals();
	}

	public void click( Object clicked )
	{
		// Whichever branch runs, transitionOut() follows, so every click closes the panel.
		if ( clicked == tryAgain )
		{
			nextState = new PlayScene();
		}
		else if ( clicked == chooseAnother )
			nextState = new LevelSelectScene();

		transitionOut();
	}
}
