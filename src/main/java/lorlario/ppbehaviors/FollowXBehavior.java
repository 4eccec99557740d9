/*
 * Moves a follower sideways toward a target each frame. Its speed is proportional to how far the
 * gap exceeds maxDistance and is capped at maxSpeed. The gap is measured to target x minus
 * followOffset, and inside the allowed band the follower stands still.
 */
package lorlario.ppbehaviors;

import selrivan.behaviors.Behavior;
import selrivan.behaviors.interfaces.Object2d;

public class FollowXBehavior extends Behavior{
	
	protected Object2d follower = null;
	protected Object2d target = null;
	
	protected double maxDistance = 0.0;
	protected double followOffset = 0.0;
	protected double distance = 0.0;
	
	protected double maxSpeed = Double.MAX_VALUE;
	protected double velocity = 0.0;
	protected double oldVel = 0.0;
	/**
	 * This is zero by default, so the follower never moves until setMaxSpeed gives it a nonzero
	 * value.
	 */
	protected double baseVel = 0.0;//speed at which the follower speeds to catch up
	
	protected int dSign = 1;
	
	//*****************************************************************************************
	
	public FollowXBehavior(Object2d followerIn, Object2d targetIn){
		this.behavior_init();
		// Created inactive; setFollowBehavior supplies the distance and offset and switches it on.
		this.set_active(false);
		
		this.follower = followerIn;
		this.target = targetIn;
	}
	
	public FollowXBehavior(Object2d followerIn, Object2d targetIn, double maxDistIn, double followOffIn){
		this.behavior_init();
		this.set_active(true);
		
		this.follower = followerIn;
		this.target = targetIn;
		this.maxDistance = maxDistIn;
		this.followOffset = followOffIn;
	}
	
	//*****************************************************************************************
	
	public void setFollowBehavior(double dist, double off){
		this.followOffset = off;
		this.maxDistance = dist;
		
		this.set_active(true);
	}
	
	//*****************************************************************************************
	
	public void setTarget(Object2d newTarget){
		this.target = newTarget;
	}
	
	public void setMaxSpeed(double maxV, double baseV){
		this.maxSpeed = maxV;
		this.baseVel = baseV;
	}
	
	
	public void setMaxDistance(double maxDistIn){
		this.maxDistance = maxDistIn;
	}
	
	public void setOffset(double off){
		this.followOffset = off;
	}
	
	//*****************************************************************************************
	
	public void update(){
		if(!this.get_active()) return;
		
		this.distance = this.calcDistance();
		
		//calc the velocity according to the distance away from ideal
		this.dSign = (this.distance > 0.0 ? 1 : -1);
		
		// distance and dSign are kept in fields because FollowYBehavior.move reads them after this
		// update.
		this.distance = Math.abs(this.distance);//make it positive
		
		// Worked case: target x 200, follower x 100 and offset 20 give distance 80. With
		// maxDistance 50, dEx is 30. A baseVel of 0.1 makes velocity 3, and a maxSpeed of 2 clamps
		// it to 2.
		double dEx = this.distance - this.maxDistance;
		
		if(dEx > 0.0){
			this.velocity = this.baseVel * dEx * this.dSign;
			
			if(Math.abs(velocity) > this.maxSpeed){
				this.velocity = this.maxSpeed * this.dSign;
			}
		} else { //inside max distance;
			this.velocity = 0.0;
		}
		
		this.move();
	}
	
	/**
	 * Overridden by FollowYBehavior, which moves on y instead of x.
	 */
	protected void move(){
		this.follower.set_x(this.follower.get_x() + this.velocity);
	}
	
	//*****************************************************************************************
	
	public double calcDistance(){
		return this.target.get_x() - this.follower.get_x() - this.followOffset;
		
	}
	
}
