/*
 * Tab-style clicker whose drawText centres its label at the tab's top centre plus a fixed offset
 * given at construction; redraw defers entirely to the base class.
 */
package lorlario.gui.widgets;

import lorlario.MGraphicsManager;

import pwgk.gkCoord;

import selrivan.behaviors.interfaces.ClickListener;
import selrivan.objects.SceneManager;

public class ShopTab extends MClicker {

	private double textOffsetX;
	private double textOffsetY;
	
	public ShopTab(ClickListener listener, double width, double height, double textOffsetX, double textOffsetY, String text) {
		super(listener, width, height, text);
		
		this.textOffsetX = textOffsetX;
		this.textOffsetY = textOffsetY;
	}

	public void redraw() {
		super.redraw();
		
	}
	
	public void drawText(){
		if (text != null){
			
			gkCoord pt = new gkCoord(spacialObj.getTopCenter().get_x() + textOffsetX, spacialObj.getTopCenter().get_y() + textOffsetY);
			
			// The hover colour applies only while the scene manager's GUI stack holds exactly one
			// entry. Colour and scale are reset after drawing because the font is shared.
			if (clickBehavior.get_hovering() && SceneManager.getInstance().getGuiStack().getSize() == 1){
				MGraphicsManager.normalFont.set_color(0xFFFFFF80);
			}
			
			MGraphicsManager.normalFont.set_scale(textScale);
			MGraphicsManager.normalFont.draw_center(text, pt);
			
			MGraphicsManager.normalFont.set_color(0xFFFFFFFF);
			MGraphicsManager.normalFont.set_scale(1.0);
		}
	}

}
