/*
 * Using the potion runs BananaCommand over the object list, turning each on-screen fruit whose
 * value is not 49 into value 49 with a morph effect; the command's flag then decides whether the
 * potion was spent.
 */
package lorlario.gridobjs;

import lorlario.GameObjectList;
import lorlario.GameWorld;
import lorlario.ProfileManager;

public class BananaPotion extends MGridObject implements MGridObject.Item
{
	public BananaPotion() {
		type = BANANA_ITEM;
	}

	public void update()
	{
	}

	public void gridCollision(MGameObject otherObj)
	{
	}

	public void useItem()
	{
		BananaCommand cmd = new BananaCommand();
		objMan.executeCommand(cmd);
		// if the potion had no effect on the level,
		// then it goes to the user's stockpile of objects
		if (!cmd.didSomething)
			ProfileManager.getCurrProfile().bananaPotions++;
	}

	public static class BananaCommand implements GameObjectList.ListCommand
	{
		public boolean didSomething = false;

		public void execute(MGameObject obj) {
			if (obj.isOnScreen() && obj.getType() == FRUIT_TYPE) {
				// Fruit already at 49 are skipped, so they neither replay the effect nor count as
				// a change.
				if (obj.getValue() != 49) {
					((Fruit)obj).changeFruitValue(49);
					GameWorld.addEffect(new MorphPotion.MorphEffect(obj.get_x() - 8, obj.get_y() - 8));
					didSomething = true;
				}
			}
		}
	}
}
