package lorlario.gui.widgets;

import lorlario.GameWorld;
import lorlario.MConstants;
import lorlario.MGraphicsManager;

import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.behaviors.FlipBehavior;
import selrivan.behaviors.PointLockBehavior;
import selrivan.behaviors.ScaleBehavior;
import selrivan.behaviors.interfaces.ClickListener;
import selrivan.behaviors.interfaces.ScaleListener;
import selrivan.objects.VisRectangle;

/**
 * The level icon is the square displayed on the level menu, which shows
 * the ribbons and zooms up when the mouse hovers over it.  It supports
 * clicking to start the level.
 */
public class LevelIcon extends MClicker implements ScaleListener
{

	public static double startWidth = 64;
	public static double startHeight = 64;	
	public static double ribbonWidth = 24;
	public static double ribbonHeight = 48;
	/**
	 * On hover the icon grows to 64 × 1.22 ≈ 78 pixels over scaleTime.
	 */
	public static double scaleValue = 1.22;
	public static double scaleTime = 10;
	
	private ScaleBehavior scaler;
	
	/**
	 * Hover scaling states. doneScaling moves SCALING_UP to SCALED_UP and SCALING_DOWN to
	 * NO_SCALE.
	 */
	private static final int NO_SCALE = 0;
	private static final int SCALING_UP = 1;
	private static final int SCALED_UP = 2;
	private static final int SCALING_DOWN = 3;
	private int state = NO_SCALE;
	
	private int worldShown;
	private int levelShown;
	
	private boolean locked = false;
	
	private VisRectangle shadow;
	private VisRectangle ribbon;
	private FlipBehavior iconFlipper;
	private FlipBehavior ribbonFlipper;
	private PointLockBehavior ribbonLock;
	

	public LevelIcon(ClickListener listener, int worldNum, int levelNum)
	{		
		super(listener, 0, 0, 128, 128, null);
		// Handle sits at the middle of the 128x128 box.
		spacialObj.set_handle(new gkCoord(64, 64));
		spacialObj.set_width(startWidth);
		spacialObj.set_height(startHeight);

		this.scaler = new ScaleBehavior(this, spacialObj);
		
		shadow = new VisRectangle(0, 0, 128, 128);
		shadow.set_handleCenter();
		shadow.set_width(startWidth);
		shadow.set_height(startHeight);
		shadow.set_image(MGraphicsManager.levelShadowIcon);
		
		ribbon = new VisRectangle(0, 0, ribbonWidth, ribbonHeight);
		ribbon.set_handle(new gkCoord(-38, 78));
		
		// Offsets are taken once here, from the 64-pixel start size, giving 32 by 32.
		ribbonLock = new PointLockBehavior(ribbon, spacialObj, spacialObj.get_width() / 2, spacialObj.get_height() / 2);
		

		iconFlipper = new FlipBehavior(spacialObj);
		ribbonFlipper = new FlipBehavior(ribbon);		
		
		// Load in completion stats
		setWorldLevel(worldNum, levelNum, null, true);
	}

	public void update()
	{
		super.update();
		iconFlipper.update();
		ribbonFlipper.update();
		// Let flip animation transfer control
		if (!iconFlipper.get_active())  {
			handleHover();
			scaler.update();
			// The ribbon keeps the icon's proportion. At 78 pixels it is about 24 × 1.22 ≈ 29
			// wide.
			ribbon.set_width(ribbonWidth * spacialObj.get_width() / startWidth);
			ribbon.set_height(ribbonHeight * spacialObj.get_height() / startHeight);
		}
	}
	
	public void redraw()
	{
		// Shadow and ribbon are moved to follow the icon before anything is drawn. The shadow goes
		// first so the icon covers it, and the ribbon goes last so it sits on top.
		updateMyShadow();
		ribbonLock.update();
		drawShadow();
		if (spacialObj.get_image() != null) {
			spacialObj.drawMeRect(false, 32, 32);
		}
		drawText();
		drawRibbon();
	}
	
	public void setWorldLevel(int worldShown, int levelShown, gkImage nextImage, boolean instant)
	{
		// Remember what level we're talking about
		this.worldShown = worldShown;
		this.levelShown = levelShown;
		
		// Disable ribbons for title level
		if (this.worldShown == this.levelShown && this.levelShown == -1) {
			ribbon.set_image(null);
			return;
		}
		
		// Increment values for use with completion calcs which are based
		//  on one-based numbering (title page is zero) whereas the data
		//  array is zero-based
		this.worldShown++;
		this.levelShown++;

		int completion = GameWorld.calcLevelCompletion(this.worldShown, this.levelShown);

		gkImage ribbonImage = null;

		// Completion 2 shows the first ribbon, or the gold one if the level
		// was won for gold; completion 1 shows the second ribbon.
		if(completion == MConstants.BLUE_VALUE)
		{
			ribbonImage = (MGraphicsManager.ribbonImgs.get(0));
			if(GameWorld.gotGold(this.worldShown, this.levelShown))
				ribbonImage = MGraphicsManager.goldRibbon;
		}
		else if(completion == MConstants.RED_VALUE)
		{
			ribbonImage = (MGraphicsManager.ribbonImgs.get(1));
		}

		// The instant path ignores nextImage. Otherwise the icon and ribbon both flip, with a
		// pause of 30.
		if (instant) {
			ribbon.set_image(ribbonImage);
		} else {
			// Set the images so that it changes
			iconFlipper.setFlip(nextImage, startWidth, 30);
			ribbonFlipper.setFlip(ribbonImage, ribbonWidth, 30);
		}
	}
	
	public void drawRibbon()
	{
		if (ribbon.get_image() != null) {
			ribbon.drawMeRect(false);
		}
	}
	
	public void setShopShadow()
	{		
		shadow.set_image(MGraphicsManager.shopShadow);
	}
	
	public void updateMyShadow()
	{
		// The shadow sits 6 pixels right of and below the icon, at the same size.
		shadow.set_x(spacialObj.get_x() + 6);
		shadow.set_y(spacialObj.get_y() + 6);				
		shadow.set_width(spacialObj.get_width());
		shadow.set_height(spacialObj.get_height());
	}

	// Draw the shadow image at the same coordinates as the icon
	private void drawShadow()
	{
		shadow.drawMeRect(false, 32, 32);
	}
	
	// Scale up while hovered, back to normal size when the mouse leaves
	private void handleHover()
    {
		// Locking only stops growing. A locked icon still shrinks back when the mouse leaves.
		// Either direction can restart partway through a scale.
		if (isHovering() && !locked && (state == NO_SCALE || state == SCALING_DOWN)) {
			scaler.setScale(startWidth * scaleValue, startHeight * scaleValue, scaleTime);
			state = SCALING_UP;	
		} else if (!isHovering() && (state == SCALED_UP || state == SCALING_UP)) {
			scaler.setScale(startWidth, startHeight, scaleTime);
			state = SCALING_DOWN;	
		}    	
    }
	
	// Remember what state we're now in since we just finished scaling
	public void doneScaling(Object notifier) {
		if (state == SCALING_UP) {
			state = SCALED_UP;
		} else if (state == SCALING_DOWN) {
			state = NO_SCALE;
		}
		// Scaling stays off until the next setScale.
		scaler.set_active(false);
	}
	
	public void setLocked(boolean locked)
	{
		this.locked = locked; 
	}

	public void startFlip(gkImage icon, int pauseTime) {
		iconFlipper.setFlip(icon, startWidth, pauseTime);		
	}
	
	public VisRectangle getRibbonRect() {
		return ribbon;
	}
	
}
