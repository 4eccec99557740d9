/*
 * OK button sized 80 by 33, using three frames from the tutorial button images. It draws its label
 * centred at the top centre at 0.8 scale, lowered by 3 pixels while pressed.
 */
package lorlario.gui.widgets;

import lorlario.MGraphicsManager;
import lorlario.MStrings;

import pwgk.gkCoord;

import selrivan.behaviors.ButtonBehavior;
import selrivan.behaviors.interfaces.ClickListener;

public class TutorialButton extends MButton {

	public TutorialButton(ClickListener listener ) {
		super(listener, MStrings.OK );
		
		spacialObj.set_width(80);
		spacialObj.set_height(33);
			
		setImages(MGraphicsManager.tutorialButtonImgs.get(0), 
				MGraphicsManager.tutorialButtonImgs.get(2), 
				MGraphicsManager.tutorialButtonImgs.get(1));
	}

	public void redraw() {
		spacialObj.drawMe(false);
		drawToppings();
	}
	
	public void drawToppings(){
		
		// With no label, only the button image is drawn.
		if (text == null)
			return;
	
		gkCoord drawPoint = new gkCoord(spacialObj.getTopCenter());
		
		// pressed state: shift the text down a little
		if (buttonBehavior.get_state() == ButtonBehavior.STATE_DOWN){
			drawPoint.get_mutator().add(0, 3);
		}
	
		
		MGraphicsManager.normalFont.set_scale(.8);		
		MGraphicsManager.normalFont.draw_center(text, drawPoint);
		MGraphicsManager.normalFont.set_scale(1);
	}

}
