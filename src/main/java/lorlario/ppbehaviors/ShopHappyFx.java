/*
 * Shows the happy shopkeeper image at a fixed rectangle for a 90-frame timer, then fires the
 * effect callback and deactivates.
 */
package lorlario.ppbehaviors;

import lorlario.MGraphicsManager;

import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.TimerListener;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

public class ShopHappyFx extends Effect implements TimerListener{

	private VisRectangle happyFace;
	
	private TimerBehavior timer;

	//*********************************************************************************
	
	public ShopHappyFx(){
		this.happyFace = new VisRectangle(6.0 * 24.0, 6.0 * 24.0 + 16.0, 3.0 * 24.0, 3.0 * 24.0 + 8.0);
		this.happyFace.set_image(MGraphicsManager.happyKeeper);
		
		this.timer = new TimerBehavior(this, 3 * 30);
	}
	
	//*********************************************************************************
	
	public void redraw(){
		// Drawn directly, not through GameWorld.drawInWorld as the Drawable effects are.
		this.happyFace.drawMe(true);
	}
	
	//*********************************************************************************
	
	public void update(){
		this.timer.update();
	}
	
	//*********************************************************************************

	public void timerDone(Object timerObj){

		// eventCallback runs before deactivation, the reverse of the other effects here.
		this.eventCallback();
		this.set_active(false);
	}
	
}
