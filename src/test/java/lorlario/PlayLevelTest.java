/*
 * Starts a level from the map and checks several things in turn. The player follows the mouse.
 * Clicking a fruit takes a monkey from the throw queue, and catching the fruit scores and brings
 * the monkey back. Holding the right button scrolls the camera faster. Ringing the bell ends the
 * level on a complete or fail panel.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.LevelComplete;
import lorlario.gui.LevelFail;
import pwgk.gk;
import pwgk.gkHost;

class PlayLevelTest
{
    @Test
    void throwCatchScrollAndRingTheBell() throws Exception
    {
        Game.bootAt(1, 2);
        Game.playFromMap(1, 1);
        ObjmanInf objects = GameWorld.getInstance().getObjMan();
        PlayerProfile profile = ProfileManager.getCurrProfile();

        gkHost.post(gkHost.MOVE, 100, 300);
        Game.step(30);
        // Positions are taken relative to the camera, so any scrolling during the 30 frames does
        // not count as player movement.
        double left = objects.getPlayer().get_x() - GameWorld.getInstance().getCameraX();
        gkHost.post(gkHost.MOVE, 500, 300);
        Game.step(30);
        // The mouse moved from x 100 to x 500, so the player's screen x must grow by 400, within
        // 1.
        assertEquals(400, objects.getPlayer().get_x() - GameWorld.getInstance().getCameraX() - left, 1);   // the player follows the mouse

        ThrowQueue queue = (ThrowQueue) Game.field(objects, "throwQueue");
        int monkeys = queue.getSize();
        // Tiles are 48 pixels wide: 15 * 48 + 24 = 744 is the centre of column 15 in world x,
        // turned into screen x by subtracting the camera.
        Game.click((int) (15 * 48 + 24 - GameWorld.getInstance().getCameraX()), 300);   // the first fruit
        assertEquals(monkeys - 1, queue.getSize());
        // The loop stops after 600 frames at most, or sooner once a score exists and the queue is
        // full again.
        for (int frame = 0; frame < 600 && (profile.currScore == 0 || queue.getSize() < monkeys); frame++) {
            // The bag position is posted again each frame because the camera keeps moving; 16 * 48
            // = 768 is the left edge of column 16 in world x.
            gkHost.post(gkHost.MOVE, (int) (16 * 48 - GameWorld.getInstance().getCameraX()), 300);   // the bag under the fruit
            Game.step(1);
        }
        assertTrue(profile.currScore > 0);
        assertEquals(monkeys, queue.getSize());   // the monkey came back
        assertEquals(0, gk.trace_messages.size(), () -> gk.trace_messages.toString());   // the caught fruit's effect drew cleanly

        double camera = GameWorld.getInstance().getCameraX();
        Game.step(30);
        double slow = GameWorld.getInstance().getCameraX() - camera;
        // PRESS with a of 1 is the right button, as button() maps BUTTON3 to 1; no RELEASE
        // follows, so it stays held for the next sample.
        gkHost.post(gkHost.PRESS, 1, 0);
        Game.step(90);
        camera = GameWorld.getInstance().getCameraX();
        // Both camera samples span 30 frames, so their distances compare directly.
        Game.step(30);
        assertTrue(GameWorld.getInstance().getCameraX() - camera > slow);   // the right button scrolls faster

        Game.ringBell();
        // Either end panel is given up to 300 frames to appear.
        for (int frame = 0; frame < 300 && !(Game.top() instanceof LevelComplete || Game.top() instanceof LevelFail); frame++)
            Game.step(1);
        assertTrue(Game.top() instanceof LevelComplete || Game.top() instanceof LevelFail);
    }
}
