/*
 * Drives a monkey's jump with gravity in its facing direction, and checks only while falling
 * whether it lands on the raft box or drops below standing height. Landing deactivates the
 * behavior and notifies the JumpListener. Dropping below adds a SplashEffect and changes the
 * monkey's state to 9.
 */
package lorlario.ppbehaviors;

import lorlario.GameWorld;
import lorlario.SplashEffect;
import lorlario.gridobjs.Monkey;

import pwgk.gkMath;

import selrivan.behaviors.Behavior;
import selrivan.behaviors.BehaviorMethods;
import selrivan.behaviors.MagnetBehavior;
import selrivan.behaviors.MotionBehavior;

public class JumpOntoBoat extends Behavior{

	private MotionBehavior motion;
	private MagnetBehavior magnet;
	
	private Monkey monkey;
	private JumpListener jumpListener;
	
	//***************************************************************
	
	public JumpOntoBoat(Monkey monkeyIn, MotionBehavior motionIn, JumpListener jumpListIn){
		this.monkey = monkeyIn;
		this.motion = motionIn;
		this.jumpListener = jumpListIn;
		
		this.set_active(false);
	}

	public void start(){
		this.set_active(true);
		this.motion.reset();
		this.motion.set_active(true);
		
		Monkey.applyGravity(this.motion);
		
		//for jumping up onto the boat
		this.motion.setVelY(-3.0);
		
		//get the correct direction
		int dir = this.monkey.getFacing() == 2 ? 1 : -1;
		// Each jump gets a random sideways speed between 2.5 and 5; facing 2 gives positive x, and
		// any other facing gives negative x.
		double random = gkMath.random(2.5, 5.0);
		this.motion.setVelX(random * dir);
	}
	
	//***************************************************************
	
	public void update(){
		//do the motion
		this.motion.update();
		
		//check if we landed on the boat or plopped into the water
		this.checkDone();
		
	}
	
	private void checkDone(){
		//check if we fell onto the boat
		if(this.motion.getVelY() > 0.0 
				&& BehaviorMethods.checkRectCollision(monkey.getVisRect(), GameWorld.getInstance().getObjMan().getRaftBox())){
			
			// Both checks require velY > 0, so the rising part of the jump can pass through the
			// raft box without ending it.
			this.set_active(false);
			this.eventCallback();
			
			if(this.jumpListener != null){
				this.jumpListener.jumpDone();
			}
			
			return;
		}
		//check if we fell off
		else if(this.motion.getVelY() > 0.0 && this.monkey.get_y() > this.monkey.calcStandingY()){
			// The splash appears at the monkey's position at the moment it goes below
			// calcStandingY.
			GameWorld.addEffect(new SplashEffect(this.monkey.get_x(), this.monkey.get_y()));
			this.monkey.changeState(9);
		}
		
	}
	
	//***************************************************************
	
	public interface JumpListener{
		
		public void jumpDone();
		
	}
	
	
}
