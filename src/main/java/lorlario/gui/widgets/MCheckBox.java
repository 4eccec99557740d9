/*
 * Draws a checkbox with the shared lava checkbox pattern and a text label to its right, sizing the
 * hit area to one pattern cell.
 */
package lorlario.gui.widgets;

import lorlario.MGraphicsManager;

import pwgk.gkCoord;

import selrivan.behaviors.interfaces.ClickListener;
import selrivan.objects.CheckBox;

public class MCheckBox extends CheckBox
{

	private String text;
	
	public MCheckBox(ClickListener gui, String txt)
	{
		super(gui, 0, 0, WidgetPatterns.lavaCheckboxPattern.getHitWidth(), WidgetPatterns.lavaCheckboxPattern.getHitHeight());
		text = txt;
	}
	
	public void redraw()
	{
		WidgetPatterns.lavaCheckboxPattern.draw(spacialObj.get_x(), spacialObj.get_y(), calcDrawState());
		drawText();
	}
	
	private void drawText()
	{
		// The label starts 8 pixels past the box's right edge and 6 pixels above its top.
		MGraphicsManager.normalFont.draw(text, new gkCoord(spacialObj.get_x() + spacialObj.get_width() + 8, spacialObj.get_y() - 6));		
	}
	
	private int calcDrawState()
	{		
		// Maps the checked and hover flags onto the four pattern states; hovering picks the over
		// variant of either state.
		if(!getChecked() && !clickBehavior.get_hovering())
			return CheckboxPattern.CHECKBOX_STATE_EMPTY;
		else if(getChecked() && !clickBehavior.get_hovering())
			return CheckboxPattern.CHECKBOX_STATE_CHECKED;
		else if(!getChecked() && clickBehavior.get_hovering())
			return CheckboxPattern.CHECKBOX_STATE_EMPTY_OVER;
		else
			return CheckboxPattern.CHECKBOX_STATE_CHECKED_OVER;
	}
}
