package lorlario.gui;

import lorlario.MStrings;
import lorlario.gui.widgets.MButton;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

/**
 * ShopMoreMoney
 * 
 * A simple GUI that informs the player that they have insufficent funds to
 * purchase an item, as the item costs more than the player has coins. 
 *
 */
public class ShopMoreMoney extends SlidingGUI {
	
	private MButton okay;
	
	public ShopMoreMoney() {
		guiHandle = new VisRectangle(-400, 200, 250, 150);
		centerHandleByHeight();
		
		heading = MStrings.NEED_MORE_MONEY;
		// The heading is fitted to the narrow panel at 0.9 scale.
		headingScale = 0.9;
		fitHeadingToPanel(headingScale);
		
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		okay = new MButton(this, MStrings.OK);
		lockAndLoadTC(okay, guiHandle.get_width()/2, getBottomButtonY(okay));
		
		
		transitionIn();
	}
	
	
	public void redraw() {
		drawPanelAtHandle();
		drawNormals();
	}
	
	/**
	 * Okay is the only widget, so any click closes the notice without opening another gui.
	 */
	public void click(Object o) {
		nextState = null;
		transitionOut();
	}
}
