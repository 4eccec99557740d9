/*
 * Shows a spinning coin that pops upward, falls under the monkey's gravity settings, and ends
 * itself once it drops back below where it started.
 */
package lorlario.ppbehaviors;

import lorlario.GameWorld;
import lorlario.MGraphicsManager;
import lorlario.gridobjs.Monkey;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.MotionBehavior;
import selrivan.behaviors.interfaces.TimerListener;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

public class CoinGetEffect extends Effect implements TimerListener, Drawable {
	
	private VisRectangle coin;
	private MotionBehavior motion;
	private AnimationBehavior spinner;
	
	private double startY;
	
	//direction flying
	public static final int UP = 0;
	/**
	 * These are values for the dir constructor argument; UP, or any value other than LEFT or
	 * RIGHT, gives no sideways velocity.
	 */
	public static final int RIGHT = 2;
	public static final int LEFT = 1;

	//***************************************************************

	public CoinGetEffect(double x, double y, int dir){
		this.coin = new VisRectangle(x, y, 32.0, 32.0);
		// This is one pixel below the start, so the coin must fall back past its start before the
		// end test in update fires.
		this.startY = coin.get_y() + 1.0;
		
		this.motion = new MotionBehavior(coin);
		Monkey.applyGravity(this.motion);
		this.motion.setVelY(-6.0);
		
		if(dir == RIGHT){
			this.motion.setVelX(1.0);
		} else if(dir == LEFT) {
			this.motion.setVelX(-1.0);
		}
		
		this.spinner = new AnimationBehavior(this.coin, MGraphicsManager.coinSpinImgs, 8);
		this.spinner.setRepeating(true);
	}
	
	//***************************************************************
	
	public void redraw(){
		GameWorld.drawInWorld(this);
	}
	
	public void drawMe(double xOff, double yOff) {
		this.coin.drawMe(true, xOff, yOff);
	}
	
	//***************************************************************
	
	public void update(){
		// The test runs before this frame's motion, so the coin is deactivated one frame after it
		// crosses startY, and motion and spinner still update on that frame.
		if(this.coin.get_y() > this.startY){
			this.set_active(false);
			this.eventCallback();
		}
		
		this.motion.update();
		this.spinner.update();
	}
	
	/**
	 * Ends the effect the same way as falling past startY does.
	 */
	public void timerDone(Object timer){
		this.set_active(false);
		this.eventCallback();
	}
}
