package lorlario.gridobjs;

import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.ProfileManager;
import lorlario.ppbehaviors.FollowXBehavior;
import lorlario.ppbehaviors.HopToSquare;
import lorlario.ppbehaviors.PullBarBehavior;
import lorlario.ppbehaviors.ShakeFruit;
import lorlario.ppbehaviors.SlideToSquare;

import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.MotionBehavior;
import selrivan.behaviors.WalkBehavior;
import selrivan.behaviors.interfaces.Object2d;
import selrivan.objects.ActionList;
import selrivan.objects.ActionQueue;
import selrivan.objects.IntCoord;
import selrivan.objects.MouseInformation;
import selrivan.objects.VisRectangle;

/** Monkeys walk under control of the player or make their own decisions
  * They can be grabbed and thrown by the player
  */
public class Monkey extends MGridObject implements MGameObject.CanThrow, PullBarBehavior.CanHang {

  //length of hop to adjacent square in timesteps
  public static int HOP_DURATION = 30;
  //timesteps to climb one pixel
  public static int CLIMB_SPEED = 32;
  //number of 'animation' timesteps to wait after sliding
  public static int SLIDE_DURATION = 8;
  
  //number of updates stunned
  public static int STUN_TIME = 90;
  /**
   * Default only. changeHyperConstants resets it to 15 - hyperMonkeys * 4 when a monkey is built.
   */
  public static int SHAKE_FRAMES = 15;
  
  /**
   * Default only. changeHyperConstants resets it to 1.5 + hyperMonkeys * 0.5 for every monkey,
   * since the field is static.
   */
  public static double WALK_SPEED = 1.5;
  //monkey attempts to follow player at this horizontal velocity
  public static double FOLLOW_MAX_SPEED = 15.0;
  //monkey threshold closest velocity (between 0 and 1, scale of max speed) to player
  public static double FOLLOW_BASE_SPEED = 0.065;
  //monkey velocity when coming out of item
  public static double PROPELL_SPEED = 5.0;
  //monkey vertical swim speed (horizontal is identical to walk speed)
  public static double SWIM_SPEED = 1.0; 

  //front facing handles for all the animations
  public static final gkCoord walkHandleF = new gkCoord(22, 0),
                              climbHandleF = new gkCoord(11, 10),
                              shakeHandleF = new gkCoord(21,20),
                              jumpHandleF = new gkCoord(32,32),
                              swimHandleF = new gkCoord(0, -33); 

  //handles used for current facing
  public gkCoord currWalkHandle = walkHandleF,
                 currClimbHandle = climbHandleF,
                 currShakeHandle = shakeHandleF,
                 currJumpHandle = jumpHandleF,
                 currSwimHandle = swimHandleF;

  //handles for facing back
  private static gkCoord walkHandleB,
                          climbHandleB,
                          shakeHandleB,
                          jumpHandleB,
                          swimHandleB;

  //motion stuff
  private MotionBehavior physMotion;	
  private WalkBehavior walkAnimation;
  private AnimationBehavior stunAnimation,
                            swimAnimation,
                            //for throwing and 1st half of jump
                            jumpAnimation,
                            //2nd half of jump
                            fallAnimation,
                            shakeAnimation,
                            climbAnimation,
                            hopAnimation;
  private FollowXBehavior followMotion;
    //for moving ontop of a gridsquare
  private SlideToSquare squareSlider;
    //for jumping to next gridsquare
  private HopToSquare squareHopper;
    //for jumping to next gridsquare
  private ActionList hopList;
    //shake fruit
  private ShakeFruit shaker;
    //for script during slideToSquare and such
  private ActionQueue actionScript;
    //for attaching to items
  private MGameObject reference;

  private VisRectangle myOpposite;

  private MonkeyState state;
  
  //1 == left, 2 == right.  Default right.
  private int facing = MonkeyState.RIGHT;  

  /** Creates a monkey */
  public Monkey(){
    super();
    type = MONKEY_TYPE;

    visRect = new VisRectangle(400.0,600.0, 48.0, 48.0);
    // Starting y is replaced by the standing height, so the 600.0 above never takes effect.
    visRect.set_y(calcStandingY());
    visRect.set_image(MGraphicsManager.gibbonWalking.get(0));

    // Motion moves visRect directly, so visRect must exist before this line.
    physMotion = new MotionBehavior(visRect);

    //set up handles
    walkHandleB = new gkCoord(MGraphicsManager.gibbonWalking.get(0).width - 
                        walkHandleF.get_x() - get_width(), walkHandleF.get_y());
    // Back-facing handles mirror the front ones across the first frame: x = frame width - front x
    // - monkey width. For example, a 96-pixel frame and a width of 48 give 96 - 22 - 48 = 26 for
    // walking. These fields are static, so every new monkey rewrites the values all monkeys share.
    climbHandleB = new gkCoord(MGraphicsManager.gibbonClimbing.get(0).width - 
                        climbHandleF.get_x() - get_width(), climbHandleF.get_y());
    shakeHandleB = new gkCoord(MGraphicsManager.gibbonShaking.get(0).width - 
                        shakeHandleF.get_x() - get_width(), shakeHandleF.get_y());
    jumpHandleB = new gkCoord(MGraphicsManager.gibbonJumping.get(0).width - 
                        jumpHandleF.get_x() - get_width(), jumpHandleF.get_y());
    swimHandleB = new gkCoord(MGraphicsManager.gibbonSwimImgs.get(0).width - 
                        swimHandleF.get_x() - get_width(), swimHandleF.get_y());

    //set up animations
    walkAnimation = new WalkBehavior(visRect, 
      MGraphicsManager.gibbonWalking, 4.0);

    stunAnimation = new AnimationBehavior(visRect,
      MGraphicsManager.gibbonStunImgs, 10);
  
    swimAnimation = new AnimationBehavior(visRect,
      MGraphicsManager.gibbonSwimImgs, 8); 
     
    climbAnimation = new AnimationBehavior(visRect, 
      MGraphicsManager.gibbonClimbing, 8);

    shakeAnimation = new AnimationBehavior(visRect,
      MGraphicsManager.gibbonShaking, 8);

    //set up the jump animation from the first four images
    gkImage.Group jimgs = new gkImage.Group();
    // Jump plays frames 0-3 and fall plays frames 4-7, so gibbonJumping must hold at least eight
    // frames.
    for (int i = 0; i < 4; i++) jimgs.add(MGraphicsManager.gibbonJumping.get(i));
    jumpAnimation = new AnimationBehavior(visRect, jimgs, 8);
    // Plays once rather than looping, so the last frame holds until another animation starts.
    jumpAnimation.setRepeating(false);

    //set up fall animation
    gkImage.Group fimgs = new gkImage.Group();
    for (int i = 4; i < 8; i++) fimgs.add(MGraphicsManager.gibbonJumping.get(i));
    fallAnimation = new AnimationBehavior(visRect, fimgs, 8);
    fallAnimation.setRepeating(false);

    //set up follow motion
    followMotion = new FollowXBehavior(visRect, MouseInformation.getInstance(), 
      MGraphicsManager.gibbonWalking.get(0).width / 2.0, visRect.get_width() * 0.5);
    followMotion.setMaxSpeed(FOLLOW_MAX_SPEED, FOLLOW_BASE_SPEED);

    //set up hop animation from the second and last frame of jump animation
    gkImage.Group himgs = new gkImage.Group();
    // Hop reuses jump frames 1 and 7, with a nine-step delay each.
    himgs.add(MGraphicsManager.gibbonJumping.get(1));
    himgs.add(MGraphicsManager.gibbonJumping.get(7));
    hopAnimation = new AnimationBehavior(visRect, himgs, 9);
    hopAnimation.setRepeating(false);

    //for scripting actions
    actionScript = new ActionQueue(null);

    //for timing hop sequence
    hopList = new ActionList();
  
    //for hopping and sliding to next square
    squareHopper = new HopToSquare(this, null);
    // Unlike the hopper, which gets the monkey itself, the slider moves only the visRect.
    squareSlider = new SlideToSquare(visRect, null);
    
    //for shaking fruit
    shaker = new ShakeFruit(visRect, null);
    //monkey shadows
    myOpposite = new VisRectangle(get_x(), get_y(), get_width(), get_height());

    // Gives the shadow a valid position before the first update.
    updateShadow(myOpposite);
    // Must run after the swim, climb and shake animations exist, because it calls setAnimation on
    // them.
    changeHyperConstants();

    // Built last, so MonkeyState sees a fully set-up monkey.
    state = new MonkeyState(this);
  }

  public void update (){
  
    // State logic moves the monkey first. The camera clamp, shadow and grid coordinates below then
    // all use the final position.
    state.update();

    //keep monkey onscreen
    updateOnCamera();

    if (level.isWaterLevel()) {
      updateReflection(myOpposite);
    } else {
      updateShadow(myOpposite);
    }
    
    // Grid position is recomputed every update from the pixel position.
    virtualGX = calcMyGridX();
    virtualGY = calcMyGridY();
  }

  public void drawMe(double mcx, double mcy) {
    // Shadow or reflection is drawn first so the monkey appears on top of it.
    myOpposite.drawMeRect(false, mcx, mcy);//draw background version first
    visRect.drawMe(false, mcx, mcy);
  }

  /** If the monkey has moved off the sides of the camera, puts it back just
    * inside the camera edge and changes its state
    */
  private void updateOnCamera() {
    //check if onscreen
    if (!isOffSides()) return;
      //put monkey at least some pixels onscreen
      if (visRect.get_x() < level.getCameraX()) {
        // Leaves the right edge 2 pixels inside the camera: x = cameraX - width + 2.
        visRect.set_x(level.getCameraX() - visRect.get_width() + 2.0);
      } else {
        // Leaves the left edge 2 pixels inside the right side of the camera.
        visRect.set_x(level.getCameraX() + MConstants.SCREEN_WIDTH - 2.0);
      }
      visRect.set_y(calcStandingY());
        
      // On water levels a monkey that is not already following swims back instead.
      if (level.isWaterLevel() && !(state instanceof MonkeyState.Following)) {  
        changeState(MonkeyState.SWIMMING_STATE);
      } else {
        // Queued for throwing only when it first switches to following, not on every update while
        // it stays off screen.
        if (!(state instanceof MonkeyState.Following))
          objMan.addToThrowQueue(this);
        changeState(MonkeyState.FOLLOW_STATE);
      }

  }

  /** Called when the Monkey is thrown
    * initiates jumping animation and sound effects.
    */
  public void throwMe(double throwX, double throwY) {
    // A thrown monkey faces the same way as the player.
    changeDirection(objMan.getPlayer().getFacing());
    startJumpAnim();
    MSoundManager.playRandomThrow();
    // The profile's bulletActive flag chooses between a bullet throw and a normal aerial throw.
    if (!ProfileManager.getCurrProfile().bulletActive) {
        changeState(MonkeyState.AERIAL_STATE);
    } else {
        changeState(MonkeyState.BULLET_STATE);
    }
    visRect.set_x(throwX);
    visRect.set_y(throwY);
    // Launch is purely vertical at THROW_VEL; horizontal speed starts at zero.
    physMotion.setVelX(0.0);
    physMotion.setVelY(MConstants.THROW_VEL);
  }
  
  /** Called once per grid collision */
  public void gridCollision(MGameObject object){
    // Collisions with the attached object and with off-screen objects are ignored.
    if (object != reference && object.isOnScreen()) {
      state.gridCollision(object);
    }
  }
  
  public void applyGravity(){
    getPhysMotion().setAcceleration(0.0, MConstants.GRAVITY, MConstants.TERMINAL_VEL, MConstants.TERMINAL_VEL);
    // Unlike the static overload, this also stops horizontal movement.
    physMotion.setVelX(0.0);
  }

  public static void applyGravity(MotionBehavior monkeyMotion) {
    monkeyMotion.setAcceleration(0.0, MConstants.GRAVITY, 
	MConstants.TERMINAL_VEL, MConstants.TERMINAL_VEL);
  }
  
  /**
   * Values other than LEFT and RIGHT store the facing but leave the flip and handles unchanged.
   * The new handles reach visRect only when the next start*Anim call runs.
   */
  public void changeDirection(int dir) {
    facing = dir;
    if (facing == MonkeyState.LEFT) {
      visRect.set_hFlip(true);
      currWalkHandle = walkHandleB;
      currClimbHandle = climbHandleB;
      currShakeHandle = shakeHandleB;
      currJumpHandle = jumpHandleB;
      currSwimHandle = swimHandleB;
    } else if (facing == MonkeyState.RIGHT) {
      visRect.set_hFlip(false);
      currWalkHandle = walkHandleF;
      currClimbHandle = climbHandleF;
      currShakeHandle = shakeHandleF;
      currJumpHandle = jumpHandleF;
      currSwimHandle = swimHandleF;
    }
  }

  public void changeDirection() {
    // Any facing other than LEFT becomes LEFT.
    changeDirection((facing == MonkeyState.LEFT) ? 
                     MonkeyState.RIGHT: MonkeyState.LEFT);
  } 
  
  /** Returns true if visRect is completely off the sides of the camera */
  private boolean isOffSides() {
    // True only when the whole rectangle is outside; a partly visible monkey counts as on screen.
    if (visRect.get_x() + visRect.get_width() < level.getCameraX() || 
        visRect.get_x() > level.getCameraX() + MConstants.SCREEN_WIDTH) {
      return true;
    }
    return false;
  }


  public void startWalkAnim() {
    walkAnimation.startWalk();
    visRect.set_handle(currWalkHandle);
  }

  public void startClimbAnim() {
    climbAnimation.resetAnimation();
    visRect.set_handle(currClimbHandle);
  }

  public void startShakeAnim() {
    shakeAnimation.resetAnimation();
    visRect.set_handle(currShakeHandle);
  }

  public void startJumpAnim() {
    jumpAnimation.resetAnimation();
    visRect.set_handle(currJumpHandle);
  }

  public void startSwimAnim() {
    swimAnimation.resetAnimation();
    visRect.set_handle(currSwimHandle);
  }

  public void startFallAnim() {
    fallAnimation.resetAnimation();
    visRect.set_handle(currJumpHandle);
  }

  public void startHopAnim() {
    hopAnimation.resetAnimation();
    // Same as the jump handle but 16 pixels lower. A new coord is built on each call.
    visRect.set_handle(new gkCoord(currJumpHandle.get_x(), currJumpHandle.get_y() + 16));
  }

  /** Sets the image of the monkey to be launch */
  public void setLaunchImage() {
    visRect.set_image(MGraphicsManager.gibbonLaunch);
    visRect.set_handle(new gkCoord(0, 16));
  }

  /** Sets the image of the monkey to be hurt and falling */
  public void setHurtFallImage() {
    visRect.set_image(MGraphicsManager.gibbonHurtFall);
    visRect.set_handle(new gkCoord(0,0));
  }

  /** Sets the image of the monkey to be hang */
  public void setHangImage() {
    visRect.set_image(MGraphicsManager.gibbonHang);
    visRect.set_handle(new gkCoord(0,0));
  }
  
  public void setStunAnimation() {
    stunAnimation.resetAnimation();
    visRect.set_handle(new gkCoord(0,0));
  }

  /** Returns a hopList. */
  public ActionList generateHopList() {
    // One hopList is reused, so each call clears the list returned by the previous call.
    hopList.clear();
    startHopAnim();
    hopList.add(hopAnimation, false);
    hopList.add(squareHopper, true);
    return hopList;
  }

  public void changeHyperConstants(){
    //resets all the constants for "hyper monkeys"
    int hm = ProfileManager.getCurrProfile().hyperMonkeys;
    // Hyper level scales everything. For example, hyperMonkeys = 1 gives stun 70, walk 2.0, propel
    // 7.0, swim 3.0, swim frames 12, climb 26, climb frames 6, shake 11, shake frames 6. The
    // delays given to the swim, climb and shake animations in the constructor are always
    // overwritten here; swim becomes 15 even at level 0.
    STUN_TIME = 90 - hm * 20;
    WALK_SPEED = 1.5 + hm * 0.5;
    PROPELL_SPEED = 5.0 + hm * 2.0;
    SWIM_SPEED = 1.0 + hm * 2.0;
    swimAnimation.setAnimation(15 - hm * 3);
    CLIMB_SPEED = 32 - hm * 6;
    climbAnimation.setAnimation(8 - hm * 2);
    SHAKE_FRAMES = 15 - hm * 4;
    shakeAnimation.setAnimation(8 - hm * 2);
  } 

  //====== accessors ===============
  public IntCoord getVGridCoords(){return new IntCoord(virtualGX, virtualGY);}
  public MotionBehavior getPhysMotion(){return physMotion;}
  public WalkBehavior getWalkAnimation(){return walkAnimation;}
  public AnimationBehavior getStunAnimation(){return stunAnimation;}
  public AnimationBehavior getSwimAnimation(){return swimAnimation;}
  public AnimationBehavior getJumpAnimation(){return jumpAnimation;}
  public AnimationBehavior getFallAnimation(){return fallAnimation;}
  public AnimationBehavior getClimbAnimation(){return climbAnimation;}
  public AnimationBehavior getShakeAnimation(){return shakeAnimation;}
  public AnimationBehavior getHopAnimation(){return hopAnimation;}
  public FollowXBehavior getFollowMotion(){return followMotion;}
  public SlideToSquare getSquareSlider(){return squareSlider;}
  public HopToSquare getSquareHopper(){return squareHopper;}
  public ShakeFruit getShaker(){return shaker;}
  public ActionQueue getActionScript(){return actionScript;}

  public MGameObject getReference(){return reference;}
  public void setReference(MGameObject ref){reference = ref;}

  public int getFacing(){return facing;}
  /**
   * Unlike changeDirection, this does not update the flip or the handles.
   */
  public void setFacing(int f){facing = f;}

  public void changeState(int newState) {
	// MonkeyState.changeState returns the state object that handles all later updates.
	state = state.changeState(newState);
  }

  /** Called when hanging is complete. */
  public void hangComplete(Object hanger) {
    // The hanger argument is not used.
    state.donePulling();
  }

  /** So monkey knows where to follow */
  public void setTarget(Object2d target) {
      followMotion.setTarget(target);
  } 
  
}
