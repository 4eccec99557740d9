package lorlario.gui.widgets;

import lorlario.MGraphicsManager;
import lorlario.MSoundManager;

import pwgk.gkCoord;

import selrivan.behaviors.ButtonBehavior;
import selrivan.behaviors.interfaces.ClickListener;
import selrivan.objects.Button;

/**
 * A class for a Button that plays a sound and 
 * has a nice lava sprite as a background.  The 
 * lava sprite is scalable.
 *
 */
public class MButton extends Button
{
	protected String text = null;
	private int type = 0;
	public static final int SMALL_BUTTON = 0;
    public static final int MED_BUTTON = 1;
    public static final int LARGE_BUTTON = 2;

    private ButtonPattern pattern;
	private double fontScale;

	public MButton(ClickListener listener, String text)
	{
		// Defaults to the small pattern, with its hit height as the button height.
		super(listener, 0, 0, 128, (WidgetPatterns.smallLavaButtonPattern.getHitHeight()));		
		setButtonSize(SMALL_BUTTON);
		this.text = text;
	}

	public MButton(ClickListener listener, double width, double height, String text)
	{
		// This constructor sets no pattern, so setButtonSize must run before the first redraw.
		super(listener, 0, 0, width, height);		
		this.text = text;		
	}

	public MButton(ClickListener listener, double width, int type, String text)
	{
		// The 128 height is replaced by the pattern's hit height in setButtonSize.
		super(listener, 0, 0, width, 128);		
		setButtonSize(type);
		this.text = text;
	}

	public void redraw()
	{
		// Int cast the coords before drawing so there is no
		// round off error.  This makes it look pixel sharp.
		pattern.draw(
				(int)Math.floor(spacialObj.get_x()), 
				(int)Math.floor(spacialObj.get_y()), 
				(int)Math.floor(spacialObj.get_width()),
				buttonBehavior.get_state());
		drawToppings();
	}
	
	public void click(Object obj)
	{
		parentGUI.click(this);
		// The sound plays after the listener has handled the click.
		MSoundManager.playSoundFX(MSoundManager.buttonDown, 1);
	}

	public void drawToppings()
	{
		if(text == null)
			return;
		
		gkCoord center;
		// Shift the text down while the button is pressed
		if(buttonBehavior.get_state() == ButtonBehavior.STATE_DOWN)
		{
			center = new gkCoord(spacialObj.getTopCenter());
			center.get_mutator().add(0, 3);
		}
		else
			center = new gkCoord(spacialObj.getTopCenter());

		MGraphicsManager.normalFont.set_scale(.8);
		MGraphicsManager.normalFont.draw_center(text, center);
		// The font is shared, so its scale is reset after drawing.
		MGraphicsManager.normalFont.set_scale(1);
	}

	public void setButtonSize(int sizeType)
    {
		switch (sizeType) {
		case SMALL_BUTTON:
			pattern = WidgetPatterns.smallLavaButtonPattern;
			break;
		case MED_BUTTON:
			pattern = WidgetPatterns.mediumLavaButtonPattern;
			break;
		case LARGE_BUTTON:
			pattern = WidgetPatterns.largeLavaButtonPattern;
			break;
		// sizeType must be one of the three constants. Any other value keeps the current pattern.
		default:
			break;
		}
		// Button height always follows the chosen pattern's hit height.
		spacialObj.set_height(pattern.getHitHeight());
    }
	
	public String getText() 
	{
		return text;
	}

	
}
