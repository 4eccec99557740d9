/*
 * Shows the confirmation panel for a level picked on the level-select screen, and records that
 * level in the current profile as 1-based world and level numbers. It copies the clicked icon and
 * its ribbon, then slides the copy into the panel while scaling it to 128 over 40 frames. update()
 * keeps the ribbon aligned and scaled with the icon. Before the panel leaves, transitionOut() pins
 * the icon to the panel so both slide away together. Clicks pick the next state, either a
 * PlayScene or null for cancel, or toggle the boy/girl choice stored in the profile.
 */
package lorlario.gui;

import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.gui.widgets.CharSelect;
import lorlario.gui.widgets.LevelIcon;
import lorlario.gui.widgets.MButton;
import lorlario.scenes.PlayScene;

import selrivan.behaviors.PointLockBehavior;
import selrivan.behaviors.ScaleBehavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

public class LevelConfirmGUI extends SlidingGUI
{
	private MButton play, cancel;
	private CharSelect boySelect, girlSelect;

	/**
	 * Copies of the clicked icon and its ribbon, so the source icon on the level strip stays
	 * unchanged while these grow.
	 */
	private VisRectangle bigIcon, bigRibbon;
	private SlideBehavior2d iconSlider;
	private ScaleBehavior iconScaler;
	/**
	 * Stays null until transitionOut(), so update() only drives it once the panel starts leaving.
	 */
	private PointLockBehavior iconLock;
	/**
	 * Target icon size and slide/scale duration; scaleTime also drives the panel's own slide in
	 * slideIn().
	 */
	private double newScale = 128;
	private int scaleTime = 40;
	private double offset = 64;

	private VisRectangle selection;

	private static int BOY = 0, GIRL = 1;
	private int selected = BOY;

	public LevelConfirmGUI( int world, int level, LevelIcon icon )
	{
		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		// The arguments are 0-based and the profile holds 1-based numbers, so the heading below
		// subtracts 1 again: world 0, level 2 is stored as 1, 3 and reads index [0][2].
		currProfile.currWorld = world + 1;
		currProfile.currLevel = level + 1;

		guiHandle = new VisRectangle( -400, 200, 350, 276 );
		centerHandleByHeight();
		handleSlider = new SlideBehavior2d( guiHandle, null );
		// Builds text such as "12 / 30 " followed by the collected-fruit label, from the saved
		// score and the level's fruit total.
		heading = currProfile.levelScores[currProfile.currWorld - 1][currProfile.currLevel - 1] + " / " +
				MConstants.FRUIT_TOTALS[currProfile.currWorld - 1][currProfile.currLevel - 1] + " " +
				MStrings.FRUIT_COLLECTED;

		headingScale = 0.7;
		fitHeadingToPanel( 1 );

		VisRectangle visRect = icon.getVisRect();
		bigIcon = new VisRectangle( visRect.get_x(), visRect.get_y(),
								visRect.get_width(), visRect.get_height() );
		bigIcon.set_image( visRect.get_image() );
		bigIcon.set_handle( visRect.get_handle() );

		VisRectangle ribbonRect = icon.getRibbonRect();

		bigRibbon = new VisRectangle( bigIcon.get_x(), bigIcon.get_y(),
			ribbonRect.get_width(), ribbonRect.get_height() );
		bigRibbon.set_image( ribbonRect.get_image() );
		bigRibbon.set_handle( ribbonRect.get_handle() );

		iconSlider = new SlideBehavior2d( bigIcon, null );
		iconScaler = new ScaleBehavior( null, bigIcon );

		//buttons
		play = new MButton( this, MStrings.PLAY );
		cancel = new MButton( this, MStrings.CANCEL );
		setWidthsToMax( new MButton[] { play, cancel },
					MGraphicsManager.normalFont, 0.8, 32 );
		lockAndLoadTC( play, calcLeftButtonX( play, 8 ), getBottomButtonY( play ) );
		lockAndLoadTC( cancel, calcRightButtonX( cancel, 8 ), getBottomButtonY( cancel ) );

		boySelect = new CharSelect( this, true );
		lockAndLoadTL( boySelect, 140, 12 );
		girlSelect = new CharSelect( this, false );
		lockAndLoadTL( girlSelect, 240, 12 );

		// The checkbox state starts from the profile so the last chosen character is preselected.
		selected = ( ProfileManager.getCurrProfile().boySelected ? BOY : GIRL );
		boySelect.setChecked( selected == BOY );
		girlSelect.setChecked( selected == GIRL );
		transitionIn();
	}

	public void update()
	{
		updateNormals();
		// keep the ribbon on the icon, scaled with it
		bigRibbon.set_x( bigIcon.get_x() );
		bigRibbon.set_y( bigIcon.get_y() );
		// Ribbon size tracks the icon's growth relative to a 64-pixel icon: at width 128 the
		// ribbon is twice its base width.
		bigRibbon.set_width( LevelIcon.ribbonWidth * bigIcon.get_width() / 64.0 );
		bigRibbon.set_height( LevelIcon.ribbonHeight * bigIcon.get_height() / 64.0 );
		if ( iconLock != null )
			iconLock.update();
	}

	public void slideIn()
	{
		// Centres the 350-wide panel on x = 400: 400 - 175 = 225.
		handleSlider.set_new_slide( 400 - guiHandle.get_width() / 2.0, guiHandle.get_y(), scaleTime );
	}

	public void transitionIn()
	{
		super.transitionIn();
		// Targets a point 56 pixels right of and below the panel's final top-left corner, e.g. x =
		// 225 + 56 = 281.
		iconSlider.set_new_slide( 400 - guiHandle.get_width() / 2.0 + 56,
								guiHandle.get_y() + 56,
								scaleTime );
		iconScaler.setScale( newScale, newScale, scaleTime );
		behaviors.add( iconSlider );
		behaviors.add( iconScaler );
	}

	public void transitionOut()
	{
		// The offset is measured at the moment of the call, so the icon keeps its current position
		// relative to the panel while the handle moves.
		iconLock = new PointLockBehavior( bigIcon, guiHandle,
								bigIcon.get_x() - guiHandle.get_x(),
								bigIcon.get_y() - guiHandle.get_y() );
		iconLock.set_active( true );

		super.transitionOut();
	}

	public void redraw()
	{
		drawPanelAtHandle();
		widgetList.redraw_all();

		bigIcon.drawMeRect( false );
		// The ribbon is drawn only when the source icon supplied an image.
		if ( bigRibbon.get_image() != null )
			bigRibbon.drawMeRect( false );

		drawText();
		script.redraw();
		behaviors.redraw();
	}

	public void drawText()
	{
		if ( heading == null )
			return;
		MGraphicsManager.normalFont.set_scale( headingScale );
		MGraphicsManager.normalFont.draw_center( heading,
							(int)Math.floor( guiHandle.getTopCenter().get_x() ),
							(int)Math.floor( guiHandle.get_y() + 140 ) );
		MGraphicsManager.normalFont.set_scale( 1 );
	}

	public void click( Object clicked )
	{
		if ( clicked == cancel )
		{
			nextState = null;
			transitionOut();
		}
		else if ( clicked == play )
		{
			nextState = new PlayScene();
			transitionOut();
		}
		else if ( clicked == boySelect )
		{
			// Re-clicking the already selected character returns early and leaves the checkboxes
			// and profile untouched; a character click never closes the panel.
			if ( selected == BOY )
				return;
			selected = BOY;
			ProfileManager.getCurrProfile().boySelected = true;
			boySelect.setChecked( true );
			girlSelect.setChecked( false );
		}
		else if ( clicked == girlSelect )
		{
			if ( selected == GIRL )
				return;
			selected = GIRL;
			ProfileManager.getCurrProfile().boySelected = false;
			girlSelect.setChecked( true );
			boySelect.setChecked( false );
		}
	}
}
