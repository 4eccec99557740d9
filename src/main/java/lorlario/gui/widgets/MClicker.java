package lorlario.gui.widgets;

import lorlario.MGraphicsManager;

import pwgk.gkCoord;

import selrivan.behaviors.interfaces.ClickListener;
import selrivan.objects.Clicker;

public class MClicker extends Clicker
{	
	/**
	 * The text we write letters with on some parts of the GUI
	 */
	protected String text;
	
	/**
	 * The scale that we draw the text with
	 */
	protected double textScale = 1;
	
	public MClicker(ClickListener listener, double width, double height, String text)
	{
		super(listener, 0, 0, width, height);
		this.text = text;
	}
	
	public MClicker(ClickListener listener, double x, double y, double width, double height, String text)
	{
		super(listener, x, y, width, height);
		this.text = text;
	}
	
	public void redraw()
	{
		// Without an image, only the text is drawn.
		if(spacialObj.get_image() != null)
			spacialObj.drawMeRect(true);
		drawText();
	}
	
	public void drawText()
	{
		gkCoord center;
		if(text != null)
		{
			center = new gkCoord(spacialObj.getTopCenter());			
			MGraphicsManager.normalFont.set_scale(textScale);
			MGraphicsManager.normalFont.draw_center(text, center);
			// The font is shared, so the scale goes back to 1 for other widgets.
			MGraphicsManager.normalFont.set_scale(1);
		}
	}

	/**
	 * Allows you to change the text of this clicker 
	 * @param text The string to use as the text
	 */
	public void setText(String text)
	{
		this.text = text;
	}
	
	/**
	 * Allows you to change the text scale of this clicker 
	 * @param textScale The scale to use as the text.
	 */
	public void setTextScale(double textScale)
	{
		this.textScale = textScale;
	}
	
}
