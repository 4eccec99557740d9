package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import lorlario.gridobjs.Monkey;
import lorlario.gridobjs.MonkeyState;
import lorlario.gridobjs.PivotDoor;
import lorlario.scenes.PlayScene;
import pwgk.gkHost;
import selrivan.objects.SceneManager;

/** Thrown monkeys meet a bat, a launcher and a pull bar in levels 2-4 and 3-3. */
class LevelObjectsTest
{
    /** Scrolls the column on screen, throws the next monkey at it and returns the monkey's state a few frames on. */
    static Class<?> throwAt(int column, int frames) throws Exception
    {
        gkHost.post(gkHost.PRESS, 1, 0);
        // Scrolls until the column is within 400 pixels of the camera's left edge, with columns 48
        // pixels wide.
        Game.until(() -> GameWorld.getInstance().getCameraX() > column * 48 - 400, 5000);
        gkHost.post(gkHost.RELEASE, 1, 0);
        // The monkey at the head of the queue is the one the click throws; it is kept to read its
        // state afterwards.
        Monkey monkey = (Monkey) Game.field(Game.field(Game.field(GameWorld.getInstance().getObjMan(), "throwQueue"), "head"), "data");
        Game.click((int) (column * 48 + 24 - GameWorld.getInstance().getCameraX()), 300);
        Game.step(frames);
        return Game.field(monkey, "state").getClass();
    }

    @Test
    void batsStunLaunchersPropelAndPullBarsOpenTheirDoor() throws Exception
    {
        // Frontier 5-8 unlocks every level, so 2-4 and 3-3 can both be played.
        Game.bootAt(5, 8);
        Game.playFromMap(2, 4);
        assertEquals(MonkeyState.Stunned.class, throwAt(29, 20));
        assertEquals(MonkeyState.Propel.class, throwAt(41, 0));

        ProfileManager.getCurrProfile().currLevel = 3;
        ProfileManager.getCurrProfile().currWorld = 3;
        // Switches straight to 3-3 without the map; the new scene reads the current world and
        // level.
        SceneManager.advanceScene(new PlayScene());
        Game.step(200);
        // The door that the monkey pulling at column 50 opens.
        PivotDoor door = (PivotDoor) GameWorld.getInstance().getObjMan().getGridSquare(46, 3);
        assertFalse(door.isOpen());
        assertEquals(MonkeyState.Pulling.class, throwAt(50, 0));
        Game.until(door::isOpen, 300);

        Monkey monkey = (Monkey) Game.field(Game.field(Game.field(GameWorld.getInstance().getObjMan(), "throwQueue"), "head"), "data");
        // Forced into the air state, the monkey meets the door directly.
        monkey.changeState(MonkeyState.AERIAL_STATE);
        ((MonkeyState) Game.field(monkey, "state")).gridCollision(door);   // in the air, a door drops the monkey
        assertEquals(MonkeyState.DirectFall.class, Game.field(monkey, "state").getClass());
    }
}
