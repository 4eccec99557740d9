/*
 * Builds the player's sprite and a carried bag from the current profile, then each frame moves the
 * bag toward the mouse's level-space x and places the player beside it. The walk and throw
 * animations share the player's rectangle, so changeState switches both off before enabling the
 * one the new state needs. startThrow begins a throw, and the throw animation's completion
 * callback, doneAnimating, returns the player to walking. A shadow or water reflection is
 * refreshed into a separate rectangle every update.
 */
package lorlario.gridobjs;

import lorlario.FollowCloseBehavior;
import lorlario.GameWorld;
import lorlario.MGraphicsManager;
import lorlario.ProfileManager;

import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.WalkBehavior;
import selrivan.behaviors.interfaces.AnimationListener;
import selrivan.behaviors.interfaces.Object2d;
import selrivan.behaviors.interfaces.Rectangular;
import selrivan.objects.MouseInformation;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

public class Player extends MGridObject implements MGameObject, AnimationListener {

	/**
	 * Its x is driven by followMouse, and its handle sits at the top centre, so its x is the
	 * middle of the bag.
	 */
	private VisRectangle bagDrawer=null;
	/**
	 * Returned by getCollisionBox and re-centred under the bag on every update.
	 */
	private VisRectangle bagCollision=null;
	private Raft raft=null;
	/**
	 * Receives the shadow or reflection each update, and is drawn first in drawMe so it sits
	 * beneath the bag and player.
	 */
	private VisRectangle playerOpposite=null;
	
	//behaviors
	private gkImage idle;
	private WalkBehavior walker;
	private FollowCloseBehavior followMouse=null;
	private AnimationBehavior throwAnimation=null;
	private AnimationBehavior bagAnimation;
	
	//state machine
	public static final int WALK_STATE=0;
	public static final int THROW_STATE=1;

	//bag attributes based on upgrades
	public static final double BAG_BASE_WIDTH=64;
	public static final double BAG_PLUS_WIDTH=20;//size increment per bag upgrade
	
	
	private int facing=MonkeyState.RIGHT;
	private int state=WALK_STATE;
	
	public Player() {
		super();
		int []anim;
		type=PLAYER_TYPE;
		
		anim=new int[] {2,2,2,2,20};
		if(ProfileManager.getCurrProfile().boySelected) {
			visRect=new VisRectangle(400,400,128,128);
			idle=MGraphicsManager.man;
			walker=new WalkBehavior(visRect, MGraphicsManager.walkingMan,6);
			throwAnimation=new AnimationBehavior(visRect, MGraphicsManager.throwingMan,anim);
			throwAnimation.setListener(this);
		} else {
			visRect=new VisRectangle(400,400,128,128);
			idle=MGraphicsManager.girl;
			walker=new WalkBehavior(visRect,MGraphicsManager.walkingGirl,6);
			throwAnimation=new AnimationBehavior(visRect,MGraphicsManager.throwingGirl,anim);
			throwAnimation.setListener(this);
		}
		visRect.set_image(idle);
		
		playerOpposite=new VisRectangle(get_x(), get_y(), get_width(), get_height());
		
		int numUpgr=ProfileManager.getCurrProfile().bagUpgrades;
		
		// Width grows with bag upgrades: with two upgrades the box is 64 + 2*20 = 104 wide and 80
		// tall.
		bagCollision=new VisRectangle(400,visRect.get_y(),BAG_BASE_WIDTH+BAG_PLUS_WIDTH*numUpgr,80);
		
		gkImage.Group dawg=null;
		// Upgrade counts 0 to 2 each pick their own bag image group, and the bag rectangle takes
		// the size of that group's first image.
		if(numUpgr==0) {
			dawg=MGraphicsManager.bag1Imgs;
		} else if(numUpgr==1) {
			dawg=MGraphicsManager.bag2Imgs;
		} else if(numUpgr==2) {
			dawg=MGraphicsManager.bag3Imgs;
		}
		bagDrawer=new VisRectangle(400,visRect.get_y(),dawg.get(0).width,dawg.get(0).height);
		bagDrawer.set_handle(new gkCoord(bagDrawer.get_width()*0.5,0));
		bagAnimation=new AnimationBehavior(bagDrawer,dawg,4);
		bagDrawer.set_image(dawg.get(4));//have it show the static frame
		bagAnimation.setRepeating(false);//make sure the bag plays the animation only once
		bagAnimation.set_active(false);
		
		// The bag chases FollowTarget, whose x is the mouse position in level space.
		followMouse=new FollowCloseBehavior(bagDrawer, new FollowTarget(), 5, 0);
		
		walker.startWalk();
		throwAnimation.set_active(false);
		state=0;
	}
	
	public void update() {
		//walker update
		if(!level.isWaterLevel()) {
			walker.update();
		}
		throwAnimation.update();
		followMouse.update();
		//the player stands beside the bag, on the side depending on scroll direction
		int xOff=level.getScrollDirSign()==1.0 ? -100:-22;
		visRect.set_x(bagDrawer.get_x()+xOff);
		// The player's y is set before the bag's, because the bag is placed 30 pixels below the
		// player's top.
		visRect.set_y(calcStandingY());
		bagDrawer.set_y(visRect.get_y()+30);
		// Subtracting half the width centres the box on the bag's middle x. A 104-wide box under a
		// bag at 500 spans 448 to 552.
		bagCollision.set_x(bagDrawer.get_x()-0.5*bagCollision.get_width());
		bagCollision.set_y(bagDrawer.get_y());
		bagAnimation.update();
		
		// Water levels get a reflection and others get a shadow, written into the same rectangle.
		if(level.isWaterLevel()) {
			updateReflection(playerOpposite);
		} else {
			updateShadow(playerOpposite);
		}
	}
	
	public void drawMe(double ox, double oy) {
		playerOpposite.drawMeRect(false, ox, oy);
		bagDrawer.drawMe(false, ox, oy);
		visRect.drawMe(false, ox, oy);
	}
	
	public void startThrow() {
		changeState(THROW_STATE);
	}
	
	private void endThrow() {
		changeState(WALK_STATE);
	}

	/**
	 * Only the throw animation registers this Player as its listener, and reaching its end
	 * switches back to walking.
	 */
	public void doneAnimating(Object animated) {
		if(animated==throwAnimation) {
			endThrow();
		}
	}

	public void fruitGet() {
		bagAnimation.resetAnimation();
	}

	public void changeState(int typ) {
		// Both behaviours are switched off first because they drive the same visRect, and only the
		// one for the new state may run.
		walker.set_active(false);
		throwAnimation.set_active(false);
		switch(typ) {
			case WALK_STATE:
				// Walking uses a zero handle, while throwing uses (0,32).
				visRect.set_handle(new gkCoord(0,0));
				if(!level.isWaterLevel()) {
					walker.startWalk();
				} else {
					walker.set_active(false);
					visRect.set_image(idle);
				}
				break;
			case THROW_STATE:
				throwAnimation.resetAnimation();
				visRect.set_handle(new gkCoord(0,32));
				break;
			default:
				// An unknown state is only traced, and it is still stored in state below.
				SceneManager.traceError("Player.changeState(): state change to "+ typ+" not found.");
		}
		
		state=typ;
	}
	
	public void gridCollision(MGameObject block) {
	}
	
	/**
	 * Returns the x-value that the grapple should be thrown from
	 */
	public double getThrowingX() {
		// The throw starts a quarter of the way across: with x=400 and width 128 it starts at 432.
		return get_x()+0.25*get_width();
	}
	
	/**
	 * Depending on the direction given, change the direction that
	 * the player is facing.
	 * @param d the direction to change to
	 */
	public void changeDirection(int d) {
		// A repeated direction returns early. Any value other than LEFT or RIGHT is stored in
		// facing but changes neither the flip nor the walk direction.
		if(facing==d) {
			return;
		}
		this.facing=d;
		
		if(d==MonkeyState.LEFT) {
			visRect.set_hFlip(true);
			walker.changeDir(false);
		} else if(d==MonkeyState.RIGHT) {
			visRect.set_hFlip(false);
			walker.changeDir(true);
		}
	}
	
	/**
	 * Get the rectangle that needs to land on the raft to prevent falling
	 * @return the rectangle that the Player needs to land on
	 */
	public Rectangular getRaftBox() {
		return raft.visRect;
	}

	public void setRaft(Raft r) {
		raft=r;
	}
	
	public Rectangular getCollisionBox() {
		return this.bagCollision;
	}
	
	public double getThrowingY() {
		return get_y();
	}
	
	public int getFacing() {
		return facing;
	}

	public int getState() {
		return state;
	}
	
	/**
	 * A class which will track the
	 * mouse through the range of level scroll space.
	 */
	private static class FollowTarget implements Object2d {
		public double get_x() {
			// Adding the camera x turns the screen mouse x into a level x. The returned y has no
			// lasting effect, since update overwrites the bag's y.
			return MouseInformation.mouseX+GameWorld.getInstance().getCameraX();
		}
		public double get_y() {
			return 0.0;
		}
		public void set_x(double f) {}
		public void set_y(double f) {}

	}
}
