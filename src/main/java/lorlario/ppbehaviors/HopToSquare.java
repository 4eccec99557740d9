/*
 * Moves a grid object along a gravity arc to a target grid square over a set number of frames,
 * then snaps it onto that square and reports arrival. setTarget picks the launch velocities from
 * the screen distance and the row change. update steps the motion and the timer, and timerDone
 * fixes the final position and calls the listener.
 */
package lorlario.ppbehaviors;

import lorlario.GameWorld;
import lorlario.gridobjs.MGameObject;

import selrivan.behaviors.Behavior;
import selrivan.behaviors.MotionBehavior;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.TimerListener;

public class HopToSquare extends Behavior implements TimerListener{

	private MotionBehavior motion = null;
	private GotoSquareListener listener = null;
	private MGameObject gridObj = null;
	
	private TimerBehavior timer;
	
	private int targetGridX = 0;
	private int targetGridY = 0;
	
	private double xVel = 0.0;
	private double yVel = 0.0;
	
	private double extraLeapY = 24.0;
	
	//************************************************************
	
	public HopToSquare(MGameObject gridObjIn, GotoSquareListener lisIn){
		this.listener = lisIn;
		this.gridObj = gridObjIn;
		this.motion = new MotionBehavior(this.gridObj);
		
		// No duration is set here and the behavior is inactive; setTarget must be called before
		// update does anything.
		this.timer = new TimerBehavior(this);
		this.set_active(false);
	}
	
	public HopToSquare(MGameObject gridObjIn, GotoSquareListener lisIn, int gridX, int gridY, double time){
		this.listener = lisIn;
		this.gridObj = gridObjIn;
		this.motion = new MotionBehavior(this.gridObj);
		
		this.timer = new TimerBehavior(this, (int)time);
		
		this.setTarget(gridX, gridY, time);
	}
	
	
	
	public void setTarget(int gridX, int gridY, double time){
		this.targetGridX = gridX;
		this.targetGridY = gridY;
		
		//my original grid y to figure shit out with
		int mY = this.gridObj.calcMyGridY();
		
		//distance x away
		double dx = GameWorld.getInstance().getLevel().calcScreenX(this.targetGridX) - this.gridObj.get_x();
		double dy = GameWorld.getInstance().getLevel().calcScreenY(this.targetGridY) - this.gridObj.get_y();
		
		// Horizontal speed is constant, so dx / time covers the whole distance by the time the
		// timer ends.
		this.xVel = dx/time;
		this.yVel = 0.0;
		
		//same row
		if(mY == targetGridY){
			// Chosen so that, ignoring frame stepping, the y offset after time/2 frames at 0.2
			// acceleration equals dy - extraLeapY. Example: time 20 and dy 0 give (0 - 24 - 10) /
			// 10 = -3.4.
			this.yVel = (dy - extraLeapY - 0.1 * Math.pow(time/2.0, 2.0))/(time/2.0);
		} else if(mY > targetGridY){
			// A target row above uses a fixed upward speed of -4.8, whatever dy is.
			this.yVel = -6.0 * 4.0/5.0;
		} else {//landing one block below
			this.yVel = -1.6;
		}
		
		this.motion.setAcceleration(0.0, 0.2);
		this.motion.setVelX(this.xVel);
		this.motion.setVelY(this.yVel);
		
		this.motion.set_active(true);
		
		this.set_active(true);
		// The timer length drops any fraction of time, while xVel used the full value.
		this.timer.setTimer((int)time);
	}
		

	//************************************************************
	
	public void update(){
		if(!this.get_active()) return;
		
		this.motion.update();
		this.timer.update();
	}
	
	//************************************************************

	public void timerDone(Object obj) {
		this.motion.set_active(false);
		this.timer.set_active(false);
		this.set_active(false);
		
		// The arc need not end exactly on the square, so the object is snapped to the target
		// square's screen position.
		this.gridObj.set_x(GameWorld.getInstance().getLevel().calcScreenX(this.targetGridX));
		this.gridObj.set_y(GameWorld.getInstance().getLevel().calcScreenY(this.targetGridY));
		
		eventCallback();
		
		if(this.listener != null){
			// This call comes after eventCallback, once the object is already snapped into place.
			this.listener.ArrivedAtSquare(this);
		}		
	}
	
	//************************************************************
		
	public double getXVel(){
		return this.motion.getVelX();
	}

	public double getYVel(){
		return this.motion.getVelY();
	}
	
	public void setListener(GotoSquareListener listener){
		this.listener = listener;
	}
}
