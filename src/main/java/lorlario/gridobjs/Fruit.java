/*
 * A grid object that shows one of eight fruit images, falls once picked, and ends either caught by
 * the player or lost on the ground. Each update advances motion and jiggle, redraws a shadow or a
 * water reflection into a second rectangle, checks the player before the ground, then reports its
 * on-screen x to the level. pick() starts the fall under gravity or, in magnet mode, hands the
 * fruit to a MagnetBehavior that pulls it toward the player. gridCollision lets a moving fruit
 * bounce once off a grid object and jiggle a fruit it lands on.
 */
package lorlario.gridobjs;

import lorlario.FruitGet;
import lorlario.GameWorld;
import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.ObjectManager;
import lorlario.ProfileManager;
import lorlario.ppbehaviors.ShakeFruit;
import lorlario.ppbehaviors.ShakeListener;
import lorlario.vfx.ParticleFactory;

import pwgk.gkCoord;

import selrivan.behaviors.BehaviorMethods;
import selrivan.behaviors.MagnetBehavior;
import selrivan.behaviors.MotionBehavior;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

public class Fruit extends MGridObject implements ShakeListener {

private ShakeFruit jiggler = null;
MotionBehavior motionB = null;

	/**
	 * Fruit codes 49 to 56 are kept in value and pick the image in setFruitGraphic;
	 * changeFruitValue updates both together.
	 */
	public static final int BANANA = 49;
	public static final int APPLE = 50;
	public static final int GRAPE = 51;
	public static final int ORANGE = 52;
	public static final int PINEAPPLE = 53;
	public static final int WATERMELLON = 54;
	public static final int PEAR = 55;
	public static final int COCONUT = 56;

	public static final double FRUIT_BOUNCE_VEL = 3;
	/**
	 * Set on the first bounce, and fallingBounce then refuses further bounces, so a fruit bounces
	 * at most once.
	 */
	private boolean bounced = false;

/**
 * Shadow or reflection rectangle, refreshed each update and drawn only while the fruit is off the
 * grid.
 */
private VisRectangle myOpposite;

public Fruit(int type) {

visRect = new VisRectangle(0, 0, 48, 48);
// type holds the category FRUIT_TYPE, while the constructor's fruit code goes into value.
this.type = FRUIT_TYPE;
value = type;

setFruitGraphic(type);

motionB = new MotionBehavior(visRect);
jiggler = new ShakeFruit(visRect, this);

myOpposite = new VisRectangle(get_x(), get_y(), get_width(), get_height());

}

public void setFruitGraphic(int type) {
switch (type) {
	case BANANA:
		visRect.set_image(MGraphicsManager.banana);
		break;
	case APPLE:
		visRect.set_image(MGraphicsManager.apple);
		break;
	case GRAPE:
		visRect.set_image(MGraphicsManager.grape);
		break;
	case ORANGE:
		visRect.set_image(MGraphicsManager.orange);
		break;
	case PINEAPPLE:
		visRect.set_image(MGraphicsManager.pineapple);
		break;
	case WATERMELLON:
		visRect.set_image(MGraphicsManager.watermellon);
		break;
	case PEAR:
		visRect.set_image(MGraphicsManager.pear);
		break;
	case COCONUT:
		visRect.set_image(MGraphicsManager.coconut);
		break;
	default:
		// An unknown code only traces an error and leaves the image as it was.
		SceneManager.traceError("Fruit.setFruitGraphic(): fruit type "+type+" not found.");
	}
}

// ----------------------------------------------//
//                   UPDATE                     //
// ----------------------------------------------//

public void update() {
motionB.update();
jiggler.update();

if(level.isWaterLevel()) { updateReflection(myOpposite); }
else { updateShadow(myOpposite); }


// The ground is checked only if the player missed the fruit, because handlePlayer has already
// deleted a caught fruit and the two outcomes must not both count.
if(!handlePlayer()) { handleGround(); } //handle falling off somewhere

reportCoords();
}

public void drawMe(double offsetX, double offsetY) {
// The shadow is drawn before the fruit so the fruit appears on top of it.
if(!isOnGrid()) { myOpposite.drawMeRect(true, offsetX, offsetY); }
visRect.drawMeRect(true, offsetX, offsetY);
}

public void reportCoords() { //Report the x-coordinate of this fruit to the level
// The reported x is relative to the camera: a fruit at world x 500 with the camera at 300 reports
// 200.
if(isOnScreen(visRect)) { level.reportFruitX(get_x()-level.getCameraX()); }
}

private boolean handlePlayer() { //Returns true if the player is hit
	if (BehaviorMethods.checkRectCollision(objMan.getPlayer().getCollisionBox(), visRect)) {
		
		//Construct and add the FruitGet effect.
		GameWorld.addEffect(new FruitGet(
		ProfileManager.getCurrProfile().currCombo+1,
		visRect.get_x(),
		visRect.get_y())
		);

		GameWorld.addEffect( //Add the burst particle effect.
		ParticleFactory.makeFruitGetBurst(visRect.getCenter())
		);

		level.gotFruit();

		// The combo is read after level.gotFruit(), so any change that call makes is seen here.
		// Combo 13 gives 3 and plays fruitGets[2]; combo 20 gives 0.
		int num = ProfileManager.getCurrProfile().currCombo % 10;
		if(num != 0) {
			MSoundManager.playSoundFX(MSoundManager.fruitGets[num-1], 1);
		} //every tenth combo plays no sound

		deleteThis();
		return true;
	}

return false;

}

private void handleGround() { //General purpose method to catch falling fruit
 // Results 1 and 3 splat with a sound, 2 splashes silently 4 px left of the fruit, and any other
 // value leaves the fruit falling; every handled result counts as a miss.
 int hitResult = checkTouchedGround();

		if (hitResult == 1 || hitResult == 3) {
			level.missedFruit();
			GameWorld.addEffect( 
				ParticleFactory.makeSplat(visRect.getCenter())
			);
			MSoundManager.playSoundFX(MSoundManager.splat, 1);
			deleteThis();
		} else if (hitResult == 2) {
			level.missedFruit();
			GameWorld.addEffect( //Add the splash effect.
				ParticleFactory.makeSplash(new gkCoord(visRect.get_x()-4, visRect.get_y()))
			);

			deleteThis();
		}



} //End of handleGround()

// ---------------------------------------------- //
//                     GRID                       //
// ---------------------------------------------- //

   public void gridCollision(MGameObject obj) {

	   //jiggle any fruits its drop on
	   if (fallingBounce(obj)) {
		   // Sets the vertical velocity to -3 and marks bounced, so later grid collisions cause no
		   // second bounce.
		   motionB.setVelY(-FRUIT_BOUNCE_VEL);
		   bounced = true;

		   // The cast relies on jiggleHitFruit having matched FRUIT_TYPE; a fruit that is no
		   // longer on the grid is not jiggled.
		   if (jiggleHitFruit(obj)) {
			   ((Fruit) obj).startJiggle();
		   }


	   }
   }

	private boolean fallingBounce(MGameObject obj) {
		// A bounce needs motion to be active and no earlier bounce; ghosts never cause one.
		if(!bounced &&  motionB.get_active() && obj.getType() != GHOST_TYPE) {
			return true;
	}

		return false;
	}
	
	private boolean jiggleHitFruit(MGameObject obj) {
		if (obj.isOnGrid() && obj.getType()==FRUIT_TYPE) {
			return true;
		}

		return false;
	}

	// ----------------------------------------------//
	//                   PICKED UP                   //
	// ----------------------------------------------//
   //Checks for magnet mode and begins the movement/removal process.
   public void pick() {

	   // Without a magnet, gravity capped at terminal velocity starts the fall, with pluck
	   // particles. With a magnet, no gravity is set and a MagnetBehavior effect pulls the fruit
	   // toward the player's collision box.
	   if(!ProfileManager.getCurrProfile().magnetActive) {
		  motionB.setAcceleration(0, MConstants.GRAVITY, 0, MConstants.TERMINAL_VEL);
		  GameWorld.addEffect(ParticleFactory.makePluck(visRect.getCenter()));
	   }
	   else {
		   GameWorld.addEffect(new MagnetBehavior(this,
			((ObjectManager) objMan).getPlayer().getCollisionBox(), 0.2, 20) );
	   }
   }

	   // ----------------------------------------------//
	   //                 SHAKE LISTENER                //
	   // ----------------------------------------------//
	   public void doneShaking(Object sender)
	   {
		;
	   }

	public void startJiggle() {
	   jiggler.setShake(this.visRect, 2, 4, 0, 2);
	}

	public void changeFruitValue(int newValue) {
		value = newValue;
		setFruitGraphic(newValue);
	}

	public boolean hasBounced(){
		return bounced;
	}

	} //End of fruit.java
