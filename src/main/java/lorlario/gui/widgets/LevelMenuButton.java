package lorlario.gui.widgets;

import lorlario.MGraphicsManager;

import pwgk.gkCoord;

import selrivan.behaviors.ButtonBehavior;
import selrivan.behaviors.interfaces.ClickListener;

/** 
 * This button has an image background and text that highlights when the
 * mouse hovers over it.
 */
public class LevelMenuButton extends MButton
{

	private boolean hovering;
	public LevelMenuButton(ClickListener listener, double width, String txt)
	{
		super(listener, txt);	
		spacialObj.set_width(width);
		// The first image is passed again as the third.
		setImages(
				MGraphicsManager.levelMenuButtonImgs.get(0),
				MGraphicsManager.levelMenuButtonImgs.get(1),
				MGraphicsManager.levelMenuButtonImgs.get(0));
	}

	public void redraw()
	{
		spacialObj.drawMe(true);
		drawToppings();
	}
	
	public void drawToppings()
	{		
		if(buttonBehavior.isHovering())
		{
			// Tints the shared font only while hovering. The end of this method restores opaque
			// white for other widgets.
			MGraphicsManager.normalFont.set_color(0xFFFFFF80);
		}

		gkCoord center;
		// Text sits 3 pixels below the top center, and 3 more while pressed.
		center = new gkCoord(spacialObj.getTopCenter().get_x(), 
				spacialObj.getTopCenter().get_y() + 3);

		// Shift the text down while the button is pressed
		if(buttonBehavior.get_state() == ButtonBehavior.STATE_DOWN)
		{
			center.get_mutator().add(0, 3);
		}

		MGraphicsManager.normalFont.set_scale(.8);
		MGraphicsManager.normalFont.draw_center(text, center);		
		// The font is shared, so scale and color are put back after drawing.
		MGraphicsManager.normalFont.set_scale(1);
		MGraphicsManager.normalFont.set_color(0xFFFFFFFF);
	}

}
