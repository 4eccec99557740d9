/*
 * Makes a follower's x track a target's x at a fixed offset. On each active update, follower x
 * becomes target x minus followOffset; e.g. target 300, offset 50 gives 250. The two-argument
 * constructor starts the behavior inactive, while the four-argument constructor and
 * setFollowBehavior set the values and switch it on.
 */
package lorlario;

import selrivan.behaviors.Behavior;
import selrivan.behaviors.interfaces.Object2d;

public class FollowCloseBehavior
extends Behavior
{
    
    protected Object2d follower = null;
    protected Object2d target = null;
    
    protected double maxDistance = 0.0;
    protected double followOffset = 0.0;
    protected double distance = 0.0;
    /**
     * Defaults to Double.MAX_VALUE, which places no cap.
     */
    protected double maxSpeed = Double.MAX_VALUE;
    protected double velocity = 0.0;
    protected double accel = -1.0;
    protected int dSign = 1;       // the direction associated with x.
    
    
    public FollowCloseBehavior(Object2d follower, Object2d target) {
        behavior_init();
        // Inactive until setFollowBehavior is called, so update changes nothing before then.
        set_active(false);
        
        this.follower = follower;
        this.target = target;
    }
    
    public FollowCloseBehavior(Object2d follower, Object2d target, double maxDistance, double followOffset)
    {
        behavior_init();
        set_active(true);
        
        this.follower = follower;
        this.target = target;
        this.maxDistance = maxDistance;
        this.followOffset = followOffset;
    }
    
    public void setFollowBehavior(double maxDistance, double followOffset) {
        this.followOffset = followOffset;
        this.maxDistance = maxDistance;
        set_active(true);
    }
    
    /**
     * The position is set outright each frame, with no easing, so the follower stays exactly at
     * the offset.
     */
    public void update() {
        if(!active) {
            return;
        }
        
        // set the follow
        follower.set_x(target.get_x()-followOffset);
    }
    
    
    
}
