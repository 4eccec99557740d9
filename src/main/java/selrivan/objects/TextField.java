/*
 * Wraps a toolkit text field in its own window. The window is placed at the widget's position
 * offset by (8,12) and takes keyboard focus on construction. redraw draws the widget's box first,
 * then the window, so the field appears on top.
 */
package selrivan.objects;

import pwgk.gkFont;
import pwgk.gui.gkTextField;
import pwgk.gui.gkWindow;

public class TextField extends Widget
{
    protected gkTextField textField;
    protected gkWindow window = new gkWindow();
    
    public TextField(GUI g, int x, int y, gkFont font, int maxTextLength, int fwidth, int fheight)
    {
	super(g, x, y, fwidth, fheight);
	// The window is 12 pixels narrower than the widget, and the field matches that width.
	window.open(x, y, fwidth-12, fheight);
    
	textField = new gkTextField(fwidth-12, fheight, maxTextLength);
	window.add(textField);
	textField.set_font(font);
	window.set_screen_pos((int)Math.floor(spacialObj.get_x())+8, (int)Math.floor(spacialObj.get_y())+12);
	textField.grab_keyboard_focus();
    }
    

    public void redraw()
    {
	drawTextBox();
	window.draw();
    }
    
    public void update()
    {
	window.update();
    }
    
    public void drawTextBox()
    {
	spacialObj.drawMeRect(true);
    }
    
    public String getText()
    {
	return textField.get_text();
    }
 
    public void setText(String text)
    {
	textField.set_text(text);
    }
    
    public void release_keyboard()
    {
    	textField.release_keyboard_focus();
    }
    
    /**
     * Must be called after moving the widget; otherwise the window stays at its old screen
     * position.
     */
    public void updateWindowPosition()
    {
    	window.set_screen_pos((int)Math.floor(spacialObj.get_x())+8, (int)Math.floor(spacialObj.get_y())+12);
    }
 
}
