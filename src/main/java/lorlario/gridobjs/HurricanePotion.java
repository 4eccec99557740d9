/*
 * An inventory item that, when used, runs a HurricaneCommand over the game objects through objMan.
 * If the command pulled any fruit, a HurricaneEffect is shown locked to the player; otherwise the
 * profile's potion count is incremented.
 */
package lorlario.gridobjs;

import lorlario.GameObjectList;
import lorlario.GameWorld;
import lorlario.MGraphicsManager;
import lorlario.ObjectManager;
import lorlario.ProfileManager;
import lorlario.ppbehaviors.Drawable;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.MagnetBehavior;
import selrivan.behaviors.PointLockBehavior;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.Rectangular;
import selrivan.behaviors.interfaces.TimerListener;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

public class HurricanePotion extends MGridObject implements MGridObject.Item {

	public HurricanePotion() {
	type = HURRICANE_ITEM;
}

public void update() {
;
}

public void useItem() {
	HurricaneCommand cmd= new HurricaneCommand();
	objMan.executeCommand(cmd);
	if(cmd.didSomething) {
		GameWorld.addEffect(new HurricaneEffect(objMan.getPlayer().getCollisionBox()));
	}
	else {
		// Reached when no on-screen fruit was on the grid, so the use had no effect.
		ProfileManager.getCurrProfile().hurricanePotions++;
	}
}

   public void gridCollision(MGameObject obj) { ; }




/** 
  * Pulls every on-screen fruit that is still on the grid toward the player.
  */
public static class HurricaneCommand implements GameObjectList.ListCommand
{

	/**
	 * Starts false for each new command and is set when any fruit is pulled; useItem reads it
	 * after executeCommand returns.
	 */
	public boolean didSomething = false;

	@Override
	public void execute(MGameObject obj) {
		if (obj.isOnScreen() && obj.getType() == FRUIT_TYPE && obj.isOnGrid()) {
			Fruit f = (Fruit)obj;
			// The fruit leaves the grid before the magnet moves it, so the grid no longer holds it
			// while it flies.
			f.removeMeFromGrid();
			GameWorld.addEffect(new MagnetBehavior(f, ((ObjectManager) objMan).getPlayer().getCollisionBox(), 0.2, 20) );
			didSomething = true;
		}
	 
	}

}



/**
 * A 64x128 animated hurricane held near the player by a PointLockBehavior, which deactivates
 * itself after a 120-step timer.
 */
public static class HurricaneEffect extends Effect implements TimerListener,Drawable {
	//this effect stays locked to the player for a fixed time, then finishes

	private VisRectangle hurricane = new VisRectangle(0,0,64,128);
	private AnimationBehavior animator; //macro visrect animator
	private PointLockBehavior lockToPlayer; 
	private TimerBehavior timer;
	
public HurricaneEffect(Rectangular avoidThis) {
	hurricane.set_handleCenter();

	animator = new AnimationBehavior(hurricane,MGraphicsManager.hurricaneImgs,8);
	lockToPlayer = new PointLockBehavior(hurricane,avoidThis,0.5*avoidThis.get_width(),120.0);
	timer = new TimerBehavior(this,120);
	
}

public void redraw() {
	GameWorld.drawInWorld(this);
}

public void update() {
	lockToPlayer.update();
	animator.update();
	
	timer.update();
}

public void timerDone(Object sender) {
	// Deactivates the effect, then eventCallback notifies whatever is waiting on its end.
	set_active(false);
	eventCallback();
}

public void drawMe(double offX, double offY) {
	hurricane.drawMeRect(false, offX, offY);
}

}
}
