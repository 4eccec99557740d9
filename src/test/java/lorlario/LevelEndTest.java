/*
 * Completes 1-8, the last level of world 1, and checks that the save moves the frontier to 2-1,
 * keeps the coins and stores the score. It then steps through the cinema, the world unlock and the
 * item unlock panels back to the map.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.CinemaGUI;
import lorlario.gui.LevelSelectGUI;
import lorlario.gui.UnlockItem;
import lorlario.gui.UnlockWorld;
import lorlario.scenes.cinemas.CinemaScene;
import selrivan.objects.SceneManager;

class LevelEndTest
{
    @Test
    void theLastLevelOfAWorldCompletedUnlocksTheNextWorldItsItemAndCinema() throws Exception
    {
        Game.bootAt(1, 8);
        Game.playFromMap(1, 8);
        // The five coins gathered in this run must reach the saved coin total, which shows as
        // coins = 5.
        ProfileManager.getCurrProfile().currCoins = 5;
        Game.completeLevel(81);   // every fruit caught
        String saved = Game.read("0.sav");
        assertTrue(saved.contains("world = 2\nlevel = 1\ncoins = 5\n"), saved);
        // Level 1-8's best score is written under the key score07.
        assertTrue(saved.contains("score07 = 81"));

        Game.untilScene(CinemaScene.class, 6000);
        Game.press(Game.panel(CinemaGUI.class), "skip");
        Game.press(Game.panel(UnlockWorld.class), "okay");
        Game.press(Game.panel(UnlockItem.class), "okay");
        Game.panel(LevelSelectGUI.class);
    }
}
