/*
 * Vertical variant of FollowXBehavior. The gap is taken on y, with the camera y added to the
 * target. While outside maxDistance, the follower steps a fixed maxSpeed per frame, and the
 * proportional velocity the parent computes is not used.
 */
package lorlario.ppbehaviors;

import lorlario.GameWorld;

import selrivan.behaviors.interfaces.Object2d;

public class FollowYBehavior extends FollowXBehavior{

	public FollowYBehavior(Object2d followerIn, Object2d targetIn){
		super(followerIn, targetIn);		
	}
	
	public FollowYBehavior(Object2d followerIn, Object2d targetIn, double maxDistIn, double followOffIn){
		super(followerIn, targetIn, maxDistIn, followOffIn);		
	}
	
	//******************************************************************************************
	
	//using maxspeed for going up, soo don't set it to Integer.Max_Value!
	protected void move(){
		if(this.distance > this.maxDistance)
			this.follower.set_y(this.follower.get_y() + this.maxSpeed * this.dSign);
	}
	
	protected void stop(){
		// Places the follower exactly maxDistance from the target's camera-adjusted y, on the side
		// given by dSign.
		this.follower.set_y(this.target.get_y() + GameWorld.getInstance().getCameraY() - this.followOffset - (this.maxDistance * this.dSign));
	}
	
	//******************************************************************************************
	
	public double calcDistance(){
		return this.target.get_y() + GameWorld.getInstance().getCameraY() - this.follower.get_y() - this.followOffset;

	}
	
}
