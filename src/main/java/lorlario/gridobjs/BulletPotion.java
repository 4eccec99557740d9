/*
 * Using the item starts a timed power-up: a BulletEffect is attached to each monkey in the object
 * list, the profile's bulletActive flag is raised, and the power-up music plays. When the
 * 1200-tick timer ends, the effect restores the music, clears the flag and its bullet effects, and
 * deactivates itself.
 */
package lorlario.gridobjs;

import lorlario.GameObjectList;
import lorlario.GameWorld;
import lorlario.MSoundManager;
import lorlario.ProfileManager;
import lorlario.ppbehaviors.BulletEffect;

import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.TimerListener;
import selrivan.objects.ActionList;
import selrivan.objects.Effect;

public class BulletPotion extends MGridObject implements MGridObject.Item
{
	/**
	 * The effect's timer and every BulletEffect are built with this count, so the monkeys' bullets
	 * and the power-up span the same number of ticks.
	 */
	public static final int totalTime = 1200;

	public BulletPotion() {
		type = BULLET_ITEM;
	}

	public void update()
	{
	}

	public void useItem()
	{
		GameWorld.addEffect(new BulletItemAction());
	}

	public void gridCollision(MGameObject otherObj)
	{
	}

	public static class BulletItemAction extends Effect implements TimerListener
	{
		private TimerBehavior timer = new TimerBehavior(this, totalTime);
		private FireStarter fireCommand;
		private ActionList flameList;

		public BulletItemAction()
		{
			timer.set_active(true);
			ProfileManager.getCurrProfile().bulletActive = true;
			flameList = new ActionList();
			fireCommand = new FireStarter(flameList);
			// The list is filled with one effect per monkey found at the moment of use; monkeys
			// added later get none.
			objMan.executeCommand(fireCommand);
			MSoundManager.switchMusic(MSoundManager.powerup);
		}

		// draws the bullet effects of all monkeys
		public void redraw() {
			flameList.redraw();
		}

		public void update() {
			flameList.update();
			timer.update();
		}

		public void timerDone(Object which) {
			// switch back to the world song unless the magnet is still active
			if (!ProfileManager.getCurrProfile().magnetActive)
				MSoundManager.switchMusic(MSoundManager.worldSongs[ProfileManager.getCurrProfile().currWorld - 1]);
			ProfileManager.getCurrProfile().bulletActive = false;
			flameList.clear();
			eventCallback();
			set_active(false);
		}




	}

	public static class FireStarter implements GameObjectList.ListCommand
	{
		private ActionList bulletList;

		public FireStarter(ActionList list) {
			bulletList = list;
		}

		// if a Monkey is found, start up a
		// BulletEffect for it!
		public void execute(MGameObject obj) {
			if (obj.getType() == MONKEY_TYPE) {
				Monkey monk = (Monkey) obj;
				bulletList.add(new BulletEffect(monk, totalTime));
			}
		}
	}
}
