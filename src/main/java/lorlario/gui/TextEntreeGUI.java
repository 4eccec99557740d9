/*
 * Name-entry panel that creates a player profile from a text field. When entry is required, only
 * OK is shown and success leads to MainMenuGUI; otherwise OK or Cancel close the panel, and a
 * successful add notifies the linked PlayerSelectGUI.
 */
package lorlario.gui;

import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.LorlaRio;
import lorlario.ProfileManager;
import lorlario.gui.widgets.MButton;
import lorlario.gui.widgets.MTextField;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.VisRectangle;

public class TextEntreeGUI extends SlidingGUI{

	private MButton okay, cancel;
	private MTextField textField;
	private PlayerSelectGUI playerSelect = null;
	private boolean requiredEntree = false;
	
	public TextEntreeGUI(boolean requiredEntree){
		this.requiredEntree = requiredEntree;
		
		heading = MStrings.ENTER_NAME;
		guiHandle = new VisRectangle(-400, 200, PlayerSelectGUI.panelWidth, 216);
		centerHandleByHeight();
		handleSlider = new SlideBehavior2d(guiHandle, null);
		
		if (!this.requiredEntree){
			okay = new MButton(this, MStrings.OK);
			cancel = new MButton(this, MStrings.CANCEL);
			 
			MButton[] menuButtons = new MButton[]{okay, cancel};	
			setWidthsToMax(menuButtons, MGraphicsManager.normalFont, 0.8, 32);
							
			// The calc helpers place OK left and Cancel right of center, 2 * horizontalGap apart.
			lockAndLoadTC(okay, calcLeftButtonX(okay, horizontalGap), getBottomButtonY(okay));
			lockAndLoadTC(cancel, calcRightButtonX(cancel, horizontalGap), getBottomButtonY(cancel));
		}
		else{
			okay = new MButton(this, MStrings.OK);
			lockAndLoadTC(okay, guiHandle.get_width()/2.f, getBottomButtonY(okay));
		}
		
		textField = new MTextField(this, 16, (int) guiHandle.get_width()-28);
		lockAndLoadTC(textField, (guiHandle.get_width()/2.f) + 4, 72);
		
		transitionIn();
	}
	public void update(){
		updateNormals();
		// Enter acts as OK only while ACTIVE, so it is ignored during either slide.
		if(LorlaRio.enterPressed && state == ACTIVE)
			click(okay);
		MGraphicsManager.normalFont.set_color(0xFFFFFFFF);
		textField.updateWindowPosition();
	}
	public void redraw(){
		drawPanelAtHandle();
		drawNormals();
	}
	public void click(Object src){
		if (src == okay){
			// An empty name does nothing and the panel stays open.
			if(textField.getText().equals(""))
				return;
			if(requiredEntree){
				ProfileManager.addProfile(textField.getText());
				nextState = new MainMenuGUI();
			}
			else{
				ProfileManager.addProfile(textField.getText());
				if(playerSelect != null)
					playerSelect.notifyOfAdd();
				// A null next state makes resolveGUI pop this panel back to the one beneath it.
				nextState = null;
			}
			transitionOut();
		}
		else if (src == cancel){
			nextState = null;
			transitionOut();
		}
		
	}
	public void setSelectGUI(PlayerSelectGUI playerSelect){
		this.playerSelect = playerSelect;
	}
}
