/*
 * Scrolls the text of credits.txt from a fixed start point by scrollSpeed each frame, and ends
 * itself after a 3600-frame timer no matter how far the text has moved.
 */
package lorlario.ppbehaviors;

import lorlario.MConstants;
import lorlario.MGraphicsManager;

import pwgk.gkFont;

import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.TimerListener;
import selrivan.objects.Effect;
import selrivan.objects.IOManager;
import selrivan.objects.VisRectangle;

public class Credits extends Effect implements TimerListener {

	private String creditText;
	private gkFont font;
	private VisRectangle txtHandle;
	
	private TimerBehavior timer;
	
	private double scrollSpeed;
	private double textScale = 0.8;
	
	/********************************************************/
	
	public Credits(double scroll){
		this.scrollSpeed = scroll;
		this.font = MGraphicsManager.normalFont;
		
		this.creditText = IOManager.readFileAsString(MConstants.DATA_RES + "credits.txt");
		
		// A 1 by 1 rectangle used only as an anchor point; the text is drawn at its coordinates
		// with draw_center.
		this.txtHandle = new VisRectangle(400.0, 600.0, 1.0, 1.0);

		this.timer = new TimerBehavior(this, 3600);
	}
	
	/********************************************************/
	
	public void redraw(){
		// normalFont is a shared static font, so the scale is put back to 1.0 after drawing;
		// otherwise later text using it would stay at 0.8.
		this.font.set_scale(this.textScale);
		this.font.draw_center(this.creditText, this.txtHandle.get_coords());
		this.font.set_scale(1.0);
	}
	
	/********************************************************/
	
	public void update(){
		this.txtHandle.add_y(this.scrollSpeed);
		this.timer.update();
	}
	
	/********************************************************/
	
	public void timerDone(Object obj ){
		this.set_active(false);
		this.eventCallback();
	}
}
