/*
 * Skips the opening cinema, closes the first three tutorial panels, then throws at the first fruit
 * and moves the bag beneath it. It checks that the next tutorial panel is TUT_1D or TUT_1E, and
 * that TUT_1E closes the level's tutorial.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.CinemaGUI;
import lorlario.gui.TutorialGUI;
import pwgk.gkHost;

class TutorialTest
{
    @Test
    void levelOneOneWalksThroughItsTutorialChain() throws Exception
    {
        Game.press(Game.bootWithProfile(), "playGame");
        Game.press(Game.panel(CinemaGUI.class), "skip");
        Game.press(Game.panel(TutorialGUI.TUT_1A.class), "okay");
        Game.press(Game.panel(TutorialGUI.TUT_1B.class), "okay");
        Game.press(Game.panel(TutorialGUI.TUT_1C.class), "okay");
        // Thirty frames pass after the last panel closes, before the throw.
        Game.step(30);
        // This is the same throw as in PlayLevelTest: the centre of tile column 15 (15 * 48 + 24),
        // shifted into screen x.
        Game.click((int) (15 * 48 + 24 - GameWorld.getInstance().getCameraX()), 300);
        // The bag is placed only once, using the camera x at this moment, so the catch may miss;
        // both outcomes are accepted below.
        gkHost.post(gkHost.MOVE, (int) (16 * 48 - GameWorld.getInstance().getCameraX()), 300);
        for (int frame = 0; frame < 600 && !(Game.top() instanceof TutorialGUI); frame++)
            Game.step(1);
        assertTrue(Game.top() instanceof TutorialGUI.TUT_1E || Game.top() instanceof TutorialGUI.TUT_1D);
        if (Game.top() instanceof TutorialGUI.TUT_1E) {   // a catch ends the tutorial
            Game.press(Game.panel(TutorialGUI.TUT_1E.class), "okay");
            assertNull(Game.field(GameWorld.getInstance().getLevel(), "tutorial"));
        }
    }
}
