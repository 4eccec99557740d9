/*
 * An abstract UI element with rectangular bounds and a parent listener, to which each click is
 * forwarded. Subclasses supply update and redraw.
 */
package selrivan.objects;

import pwgk.gkCoord;
import pwgk.gkFont;

import selrivan.behaviors.interfaces.ClickListener;

public abstract class Widget implements ClickListener
{
	protected ClickListener parentGUI;
	public VisRectangle spacialObj;

	public Widget(ClickListener parentGUI, double x, double y, double width, double height)
	{
		spacialObj = new VisRectangle(x,y,width,height);
		this.parentGUI = parentGUI;
	}



	public void click(Object i)
	{
		// Passes this rather than the argument, so the parent learns which widget was clicked.
		parentGUI.click(this);
	}

	public abstract void update();
	public abstract void redraw();


	/**
	 * Shrinks only text that is too wide. A 200-wide string with maxWidth 100 gives scale 0.5,
	 * while an 80-wide string gives 1.25, which is ignored. Afterwards the scale is set back to 1,
	 * whatever it was before.
	 */
	public static void drawScaledTextCenter(gkFont font, String text, gkCoord bc, double maxWidth)
	{
		double normalWidth = font.get_width(text);
		double scale = maxWidth/normalWidth;
		if (scale < 1) {font.set_scale(scale);}
		font.draw_center(text, bc);
		font.set_scale(1);
	}


	public VisRectangle getVisRect() {return spacialObj;}
	public gkCoord getCoords() {return spacialObj.get_coords();}
	public gkCoord getDimensions() {return spacialObj.get_dimensions();}

}
