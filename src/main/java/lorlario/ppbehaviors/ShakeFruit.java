/*
 * Jiggles one or two objects back and forth by fixed x and y amounts every framesPerShake frames,
 * flipping direction each time. It reports when numShakes moves are done. setShake supplies the
 * second object and the pattern and activates it; update counts frames and makes the moves.
 */
package lorlario.ppbehaviors;

import selrivan.behaviors.Behavior;
import selrivan.behaviors.interfaces.Object2d;

public class ShakeFruit extends Behavior {

	private Object2d shaker1 = null;
	private Object2d shaker2 = null;
	private ShakeListener listener = null;
	
	private int numShakes = 0;
	private int framesPerShake = 0;
	private double xMag = 0.0;
	private double yMag = 0.0;
	
	private int currFrame = 0;
	private int shakeCount = 0;
	private boolean goingUp = false;
	
	
	//***************************************************************************************
	
	public ShakeFruit(Object2d shaker1In, ShakeListener listenerIn){
		this.shaker1 = shaker1In;
		this.listener = listenerIn;
		
		this.set_active(false);
	}
	
	//***************************************************************************************

	public void setShake(Object2d shaker2In, int numShakesIn, int framesPerShakeIn, double xMagIn, double yMagIn){
		this.shaker2 = shaker2In;
		this.numShakes = numShakesIn;
		this.framesPerShake = framesPerShakeIn;
		this.xMag = xMagIn;
		this.yMag = yMagIn;
		
		this.currFrame = 0;
		this.shakeCount = 0;
		this.goingUp = false;
		
		this.set_active(true);
	}
	
	//***************************************************************************************

	public void update(){
		if(!this.get_active()) return;
		
		this.currFrame++;
		
		//shake the fruits
		if(this.currFrame >= this.framesPerShake){
			// goingUp starts false, so the first move is +xMag, +yMag and the next one reverses
			// it.
			int dir = this.goingUp ? -1 : 1;
			
			//set all the shake positions
			if(this.shaker1 != null){
				this.shake(this.shaker1, dir);				
			}		
			if(this.shaker2 != null){
				this.shake(this.shaker2, dir);				
			}		
			
			//change directions
			this.goingUp = !this.goingUp;
			
			//update the shake count
			this.shakeCount++;
			
			//reset frame counter
			this.currFrame = 0;
		}
		
		//if we are done calllback
		if(this.shakeCount >= this.numShakes){
			// Example: numShakes 4, framesPerShake 3 and yMag 2 move y by +2, -2, +2, -2 on frames
			// 3, 6, 9 and 12, ending where it started. An odd count leaves the objects one
			// magnitude off.
			this.shakeCount = 0;
			
			this.set_active(false);
			
			this.eventCallback();
			if(this.listener != null){
				this.listener.doneShaking(this);
			}
		}
		
		
	}
	
	//***************************************************************************************
	
	public void shake(Object2d target, int dir){
		// Adds the magnitude times dir to the current position, so each move is relative to
		// wherever the object is now.
		target.set_x(target.get_x() +(this.xMag * dir));
		target.set_y(target.get_y() +(this.yMag * dir));
	}
	

	//******************************************************************************************
	
	public void setListener(ShakeListener listener){
		this.listener = listener;
	}
}
