/*
 * A sliding results dialog shown when a level is finished, built from the current profile's world,
 * level, score and top combo. The constructor builds a multi-line heading: fruit collected out of
 * the level total, the next ribbon target, and a notice when an upgrade was unlocked. It also
 * picks the ribbon image from the completion grade. update keeps the ribbon pinned to the moving
 * panel, and transitionIn switches to the win music. A click goes to a cinema if one was unlocked,
 * and to level select otherwise.
 */
package lorlario.gui;

import lorlario.GameWorld;
import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.MStrings;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.gui.widgets.MButton;
import lorlario.scenes.LevelSelectScene;
import lorlario.scenes.cinemas.CinemaScene;

import pwgk.gkImage;

import selrivan.behaviors.PointLockBehavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

public class LevelComplete extends SlidingGUI
{
	private MButton okay;
	private VisRectangle ribbon;
	private PointLockBehavior ribbonLock;
	private PlayerProfile prof;
	private int passType;
	private int cinemaNum = -1;
	
	public LevelComplete(int cinemaNum)
	{
		this.cinemaNum = cinemaNum;
		prof = ProfileManager.getCurrProfile();
		passType = GameWorld.calcLevelCompletion(prof.currWorld, prof.currLevel);
		guiHandle = new VisRectangle(-400, 200, 400, 350);
		centerHandleByHeight();
		
		headingScale = 0.7;
		heading = MStrings.LEVEL + " " + ProfileManager.getCurrProfile().currLevel + " " + MStrings.COMPLETE;
		heading += "\n \n" + MStrings.FRUIT_COLLECTED + ": " + prof.currScore + " / " +
			MConstants.FRUIT_TOTALS[prof.currWorld - 1][prof.currLevel - 1];
		
		int totalFruit = MConstants.FRUIT_TOTALS[prof.currWorld - 1][prof.currLevel - 1];
		// The targets are truncated by the int cast. For example, a total of 25 with a fraction of
		// 0.5 gives 12.
		int neededForRed = (int) (totalFruit * MConstants.RIBBON_PERCENT);
		int neededForBlue = (int) (totalFruit * MConstants.GOLD_PERCENT);
		gkImage ribbonImg = null;
		
		// A plain pass shows the red target and no ribbon. Red shows the blue target and
		// ribbonImgs entry 1. Blue shows entry 0, or the gold ribbon when gold was earned. Any
		// other grade leaves the image null, and redraw then draws no ribbon.
		if(passType == MConstants.PASS_VALUE)
		{
			heading += "\nNeeded for Red Ribbon: " + neededForRed;
		}
		else if(passType == MConstants.RED_VALUE)
		{
			heading += "\nNeeded for Blue Ribbon: " + neededForBlue;
			ribbonImg = MGraphicsManager.ribbonImgs.get(1);
		}
		else if(passType == MConstants.BLUE_VALUE)
		{
			ribbonImg = MGraphicsManager.ribbonImgs.get(0);
			if(GameWorld.gotGold(prof.currWorld, prof.currLevel))
				ribbonImg = MGraphicsManager.goldRibbon;
		}
		
		heading += "\n" + MStrings.TOP_COMBO + " " + prof.topCombo;
		
		if(ProfileManager.getCurrProfile().unlockUpgrade)
		{
			// The unlock notice is wrapped to the panel width minus 12, at the same scale as the
			// heading. For blue, an extra blank line is added first, since that grade adds no
			// target line.
			String wrapMe = MStrings.forceStringWidth(MGraphicsManager.normalFont,
												   MStrings.UNLOCK_UPGRADE,
												   (int) guiHandle.get_width() - 12,
												   headingScale);
			if(passType == MConstants.BLUE_VALUE)
				heading += "\n ";
			
			heading += "\n" + wrapMe;
		}
		
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		okay = new MButton(this, MStrings.OK);
		lockAndLoadTC(okay, guiHandle.get_width()/2, getBottomButtonY(okay));
		
		ribbon = new VisRectangle(0, 0, 32, 64);
		// The ribbon is centred horizontally on the panel and placed 85 pixels above the OK
		// button's top. The lock is refreshed on every update, so the ribbon follows the panel as
		// it slides.
		ribbonLock = new PointLockBehavior(	ribbon, guiHandle,
											(0.5 * guiHandle.get_width()) - 0.5 * ribbon.get_width(),
											getBottomButtonY(okay) - 85);

		ribbon.set_image(ribbonImg);
		
		// The flag is cleared once the notice has been built into the heading, so the next
		// completion does not show it again.
		ProfileManager.getCurrProfile().unlockUpgrade = false;

		transitionIn();
	}
	
	public void update()
	{
		updateNormals();
		ribbonLock.update();
	}
	
	public void redraw()
	{
		drawPanelAtHandle();
		drawNormals();
		if(ribbon.get_image() != null)
		{
			ribbon.drawMeRect(false);
		}
	}
	
	public void transitionIn()
	{
		super.transitionIn();
		MSoundManager.switchMusic(MSoundManager.levelWin);	
	}
	
	public void click(Object o)
	{
		// The only widget here is OK, so any click ends the dialog. The cinema flag is cleared
		// before the cinema scene is created, so that cinema plays only once.
		if(ProfileManager.getCurrProfile().unlockCinema)
		{
			ProfileManager.getCurrProfile().unlockCinema = false;
			nextState = new CinemaScene(false, cinemaNum);
		}
		else
		{
			nextState = new LevelSelectScene();
		}
		
		transitionOut();
	}
}
