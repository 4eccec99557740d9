package lorlario.gui.widgets;

import lorlario.MGraphicsManager;

import selrivan.objects.GUI;
import selrivan.objects.TextField;

public class MTextField extends TextField
{

	public MTextField(GUI gui, int width, int height)
	{
		// Uses the shared normal font.
		super(gui, 0, 0, MGraphicsManager.normalFont, width, height, 48);
	}

	public void drawTextBox()
	{
		// Int cast the coords before drawing so there is no
		// round off error.  This makes it look pixel sharp.
		WidgetPatterns.lavaTextEntryPattern.draw(
				(int)Math.floor(spacialObj.get_x()), 
				(int)Math.floor(spacialObj.get_y()), 
				(int)Math.floor(spacialObj.get_width()));
	}

}
