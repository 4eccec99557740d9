/*
 * Confirms a shop purchase in a small sliding panel that is stacked over the shop and shows the
 * item's icon. OK charges for the item through `buyMe`, plays a bell and sets the shop keeper to
 * the happy state. Either button then closes the panel without starting a new state, which
 * uncovers the shop again.
 */
package lorlario.gui;

import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.MStrings;
import lorlario.gui.widgets.MButton;
import lorlario.gui.widgets.ShopButton;
import lorlario.scenes.ShopScene;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

/**
 * ShopConfirmBuy
 * 
 * The gui that appears when you've selected to buy an item and need to 
 * confirm your purchase.
 *
 */
public class ShopConfirmBuy extends SlidingGUI {
	
	private MButton okay, cancel;
	private ShopButton shopItemRef;
	
	public ShopConfirmBuy(ShopButton shopItemRef) {
		heading = MStrings.ARE_YOU_SURE;
		guiHandle = new VisRectangle(-400, 200, 350, 250);
		centerHandleByHeight();
		
		fitHeadingToPanel(1.0);
		
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		this.shopItemRef = shopItemRef;
		
		okay = new MButton(this, MStrings.OK);
		cancel = new MButton(this, MStrings.CANCEL);
		
		setWidthsToMax(new MButton[] {okay, cancel}, MGraphicsManager.normalFont,0.8, 32);
		
		
		lockAndLoadTC(okay, calcLeftButtonX(okay, 8), getBottomButtonY(okay));
		lockAndLoadTC(cancel, calcRightButtonX(cancel, 8), getBottomButtonY(cancel));
		
		
		transitionIn();
	}
	
	public void redraw() {
		drawPanelAtHandle();
		drawNormals();
		
		// The icon is placed 28 pixels left of the panel's center and 115 above its bottom edge,
		// above the buttons.
		shopItemRef.getIconGraphic().draw(guiHandle.get_x() + 0.5*guiHandle.get_width() - 28, guiHandle.get_y() + guiHandle.get_height() - 115);
		
	}
	
	public void click (Object o) {
		if (o == okay) {
			shopItemRef.buyMe();
			MSoundManager.playSoundFX(MSoundManager.bell, 1.0);
			((ShopScene) SceneManager.getCurrScene()).setHappyKeeper();
		}
		
		// A null next state closes only this stacked panel, so the shop underneath stays open.
		// Both OK and Cancel reach this line.
		nextState = null;
		transitionOut();
	}
	
}
