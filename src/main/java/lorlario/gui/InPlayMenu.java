/*
 * The pause menu shown during play, with five stacked buttons: resume, restart, options, level
 * select and quit. A click only sets nextState and then slides the menu out. For resume, nextState
 * is null.
 */
package lorlario.gui;

import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.gui.widgets.MButton;
import lorlario.scenes.LevelSelectScene;
import lorlario.scenes.MenuScene;
import lorlario.scenes.PlayScene;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

public class InPlayMenu extends SlidingGUI
{
	// buttons
	private MButton resume;
	private MButton restart;
	private MButton options;
	private MButton levels;
	private MButton quit;
	
	public InPlayMenu()
	{
		heading = MStrings.MENU;
		guiHandle = new VisRectangle(-400, 200, 300, 320);
		centerHandleByHeight();
		
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		// The buttons are centred on the panel's horizontal middle and stacked downward from y 64,
		// one smallButtonYGap apart. The fifth button sits at 64 plus four gaps.
		double centerX = guiHandle.get_width() / 2;
		double betweenVert = smallButtonYGap;
		
		double currY = 64;
		
		resume = new MButton(this, MStrings.RESUME);
		restart = new MButton(this, MStrings.RESTART);
		options = new MButton(this, MStrings.OPTIONS);
		levels = new MButton(this, MStrings.LEVEL);
		quit = new MButton(this, MStrings.QUIT);
		
		setWidthsToMax(new MButton[] { resume, restart, options, levels, quit },
				MGraphicsManager.normalFont, 0.8, 32);
		
		lockAndLoadTC(resume, centerX, currY + 0 * betweenVert);
		lockAndLoadTC(restart, centerX, currY + 1 * betweenVert);
		lockAndLoadTC(options, centerX, currY + 2 * betweenVert);
		lockAndLoadTC(levels, centerX, currY + 3 * betweenVert);
		lockAndLoadTC(quit, centerX, currY + 4 * betweenVert);
		
		transitionIn();
	}
	
	public void redraw()
	{
		drawPanelAtHandle();
		drawNormals();
	}
	
	public void click(Object o)
	{
		if(o == resume) nextState = null;
		else if(o == restart) 
		{
			nextState = new PlayScene();
		}
		else if(o == options) 
		{
			nextState = new OptionsGUI(OptionsGUI.FROM_GAMEPLAY);
		}
		else if(o == levels) 	nextState = new LevelSelectScene();
		else if(o == quit)		nextState = new MenuScene(false);
		
		// This runs for every click, so a click that matches no button still closes the menu,
		// using whatever nextState already holds.
		transitionOut();
	}

}
