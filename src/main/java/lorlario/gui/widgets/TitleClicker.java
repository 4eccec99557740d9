/*
 * Title-menu entry that fades a glow in while hovered and out when the pointer leaves. handleHover
 * runs on each update after the fader; it starts a fade of the spatial object's alpha toward 255
 * or 0 with a fade time of 20 and records the new state. done_fading advances the state and stops
 * the fader. redraw applies that alpha to the shared glow pattern, then draws the image and the
 * text.
 */
package lorlario.gui.widgets;

import lorlario.MGraphicsManager;

import pwgk.gkCoord;

import selrivan.behaviors.FadeBehavior;
import selrivan.behaviors.interfaces.ClickListener;
import selrivan.behaviors.interfaces.FadeListener;

public class TitleClicker extends MClicker implements FadeListener{

	
	
	private FadeBehavior fader;
	private static final int fadeTime = 20;
	
	private static final int NO_GLOW = 0;
	private static final int FADING_IN = 1;
	private static final int FADED_IN = 2;
	private static final int FADING_OUT = 3;
	
	/**
	 * NO_GLOW and FADED_IN are the resting states. A fade can reverse midway because handleHover
	 * also reacts during FADING_IN and FADING_OUT.
	 */
	private int state = NO_GLOW;
	
	public TitleClicker(ClickListener listener, double width, String text) {
		super(listener, 0, 0, width, 35, text);	
			
		spacialObj.set_alpha(0);
		fader = new FadeBehavior(spacialObj, this);
		
		
	}

	public void update() {
		super.update();
		
		fader.update();
		
		handleHover();
		
		
	}
	
	public void redraw() {
		 WidgetPatterns.titleGlowPattern.setAlpha(spacialObj.get_alpha());
		 WidgetPatterns.titleGlowPattern.draw((int)spacialObj.get_x(), (int)spacialObj.get_y() -8, (int)spacialObj.get_width(), 0);
		
		if (spacialObj.get_image() != null)
			spacialObj.drawMeRect(true);
		
		drawText();
	}
	
	public void done_fading(Object source){
		if (state == FADING_IN){
			state = FADED_IN;
		}
		else if (state == FADING_OUT){
			state = NO_GLOW;
		}
		fader.set_active(false);
	}
	
	private void handleHover(){
		if (isHovering() && (state == NO_GLOW || state == FADING_OUT)){
			fader.set_fade(255, fadeTime);
			state = FADING_IN;
		}
		else if (!isHovering() && (state == FADED_IN || state == FADING_IN)){
			fader.set_fade(0, fadeTime);
			state = FADING_OUT;
		}
	}
	
	public void drawText(){
		if (text != null){
			
			gkCoord pt = new gkCoord(spacialObj.get_coords());
			
			MGraphicsManager.normalFont.draw(text, pt);
		}
	}
}
