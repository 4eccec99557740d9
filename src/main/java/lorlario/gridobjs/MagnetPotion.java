/*
 * MagnetPotion is a grid item of type MAGNET_ITEM whose useItem adds a MagnetItemAction to the
 * world. That action sets the profile's magnetActive flag, switches to the power-up music and runs
 * a SpawnSparkEffect placed on the player's collision box until its 1200-tick timer ends; then it
 * restores the world music and clears the flag. SpawnSparkEffect owns a list of Spark effects and
 * a repeating timer that keeps adding sparks, and each Spark deactivates itself after one
 * animation pass. MagnetCommand, applied to each object in a list, pulls loose on-screen fruit
 * toward the player.
 */
package lorlario.gridobjs;

import lorlario.GameObjectList;
import lorlario.GameWorld;
import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.ObjectManager;
import lorlario.ProfileManager;
import lorlario.ppbehaviors.Drawable;

import pwgk.gkMath;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.MagnetBehavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.AnimationListener;
import selrivan.behaviors.interfaces.Object2d;
import selrivan.behaviors.interfaces.TimerListener;
import selrivan.objects.ActionList;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

/**
 * MagnetPotion- an Item that magnets all the fruit towards the player.
 */
public class MagnetPotion extends MGridObject implements MGridObject.Item {

    public MagnetPotion() {
        type = MAGNET_ITEM;
    }

    /**
     * Update is called every frame; the potion does nothing here.
     */
    public void update() {
    }

    public static class MagnetCommand implements GameObjectList.ListCommand {

        public void execute(MGameObject obj) {
            // Only fruit that is visible and has no grid cell set is pulled; the FRUIT_TYPE check
            // makes the cast to Fruit below valid, and grid-placed fruit is left where it is.
            if (obj.isOnScreen() && obj.getType() == MGridObject.FRUIT_TYPE && !obj.isOnGrid()) {
                Fruit fruit = (Fruit) obj;
                // The fruit's own motion is switched off before the MagnetBehavior is added, so
                // only the magnet moves it.
                fruit.motionB.set_active(false);
                GameWorld.addEffect(new MagnetBehavior(fruit,
                        ((ObjectManager) MGridObject.getObjMan()).getPlayer().getCollisionBox(), 0.2, 20));
            }
        }
    }

    public void useItem() {
        GameWorld.addEffect(new MagnetPotion.MagnetItemAction());
    }

    public static class SpawnSparkEffect extends Effect implements TimerListener {

        private TimerBehavior spawnTimer;
        private ActionList sparkList;
        private Object2d target;
        private double xOff;
        private double yOff;

        public SpawnSparkEffect(Object2d toStick, double xOffset, double yOffset) {
            target = toStick;
            xOff = xOffset;
            yOff = yOffset;

            // The first interval is short (random between 2 and 5), so a second spark follows soon
            // after the first; timerDone then uses longer intervals.
            int timing = gkMath.random(2, 5);
            spawnTimer = new TimerBehavior(this, timing);
            spawnTimer.set_active(true);
            spawnTimer.setRepeat(true);

            sparkList = new ActionList();
            // The first spark uses the offsets given by the caller; later sparks get random
            // offsets between -24 and 24.
            sparkList.add(new Spark(target, xOff, yOff));
        }

        public void redraw() {
            sparkList.redraw();
        }

        public void update() {
            sparkList.update();
            // Sparks are updated before the timer, so a spark added in timerDone is first updated
            // on the next frame.
            spawnTimer.update();
        }

        /**
         * Each expiry replaces the timer with a new one lasting between 15 and 30 and adds one
         * spark near the target's current position.
         */
        public void timerDone(Object sender) {
            int timing = gkMath.random(15, 30);
            spawnTimer = new TimerBehavior(this, timing);
            sparkList.add(new Spark(target, gkMath.random(-24, 24), gkMath.random(-24, 24)));
        }
    }

    public static class Spark extends Effect implements Drawable, AnimationListener {

        private VisRectangle spark;
        private AnimationBehavior animation;
        private SlideBehavior2d slider;
        private static int sparkTypes = 5;

        public Spark(Object2d target, double xOff, double yOff) {
            spark = new VisRectangle(
                    target.get_x() + xOff,
                    target.get_y() + yOff,
                    64.0, 64.0);

            animation = new AnimationBehavior(spark,
                    MGraphicsManager.magnetImgs, gkMath.random(1, 3));

            animation.setListener(this);
            // Non-repeating, so doneAnimating fires once after a single pass through the magnet
            // images.
            animation.setRepeating(false);
        }

        public void redraw() {
            GameWorld.drawInWorld(this);
        }

        public void update() {
            animation.update();
        }

        private int getRandType() {
            return gkMath.random(0, Spark.sparkTypes);
        }

        public void drawMe(double x, double y) {
            spark.drawMeRect(true, x, y);
        }

        public void doneAnimating(Object sender) {
            // Deactivating and then calling eventCallback ends this spark after its one animation.
            this.set_active(false);
            eventCallback();
        }
    }

    /**
     * An item that creates a magnetizing effect for a limited amount of time.
     */
    public static class MagnetItemAction extends Effect implements TimerListener {

        /**
         * Total lifetime of the magnet effect; timerDone ends it.
         */
        private TimerBehavior totalTimer = new TimerBehavior(this, 1200);
        private SpawnSparkEffect manSparks;

        public MagnetItemAction() {
            totalTimer.set_active(true);

            // The flag is raised when the effect is built and lowered only in timerDone.
            ProfileManager.getCurrProfile().magnetActive = true;
            manSparks = new SpawnSparkEffect(
                    MGridObject.getObjMan().getPlayer().getCollisionBox(), 24, 24);

            MSoundManager.switchMusic(MSoundManager.powerup);
        }

        public void redraw() {
            manSparks.redraw();
        }

        public void update() {
            totalTimer.update();
            manSparks.update();
        }

        public void timerDone(Object sender) {
            // magnet time is over: restore the world music unless another powerup still plays
            if (!ProfileManager.getCurrProfile().bulletActive) {
                // currWorld counts from 1, so world 1 picks worldSongs[0].
                MSoundManager.switchMusic(
                        MSoundManager.worldSongs[ProfileManager.getCurrProfile().currWorld - 1]);
            }
            ProfileManager.getCurrProfile().magnetActive = false;
            this.eventCallback();
            this.set_active(false);
        }

    }

    /**
     * Collisions on the grid have no effect on the potion.
     */
    public void gridCollision(MGameObject obj) {
    }
}
