/*
 * Completes 5-8 with the frontier there and checks that the save records the win. It then lets
 * cinema 7 and its credits run to the title menu with no trace message. Finally it runs a separate
 * Credits object alone to show that it switches itself off.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.ppbehaviors.Credits;
import lorlario.scenes.MenuScene;
import lorlario.scenes.cinemas.CinemaScene;
import pwgk.gk;
import selrivan.objects.SceneManager;

class CreditsTest
{
    @Test
    void theLastLevelPlaysCinemaSevenWithTheCreditsAndEndsAtTheTitle() throws Exception
    {
        Game.bootAt(5, 8);
        Game.playFromMap(5, 8);
        Game.completeLevel(66);
        // The save is read right after LevelComplete's OK, so the win must already be written by
        // then.
        assertTrue(Game.read("0.sav").contains("won = true"));
        Game.untilScene(CinemaScene.class, 6000);
        assertEquals(7, Game.field(SceneManager.getCurrScene(), "cinemaNum"));
        // 20000 frames bound the wait for the cinema and the credits to finish together.
        for (int frame = 0; frame < 20000 && SceneManager.getCurrScene() instanceof CinemaScene; frame++)
            Game.step(1);
        assertEquals(MenuScene.class, SceneManager.getCurrScene().getClass());
        assertEquals(0, gk.trace_messages.size(), () -> gk.trace_messages.toString());   // credits.txt and every line were read

        Credits credits = new Credits(-0.5);   // on their own, the credits end after a minute
        // 3600 updates are called directly, with no engine frames stepped, so only the Credits
        // object's own update decides when it stops being active.
        for (int frame = 0; frame < 3600; frame++)
            credits.update();
        assertFalse(credits.get_active());
    }
}
