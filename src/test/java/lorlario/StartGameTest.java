/*
 * Starts the game on a fresh profile and checks that cinema 1 plays first, that the play scene
 * then loads p1-1.txt, and that the first tutorial panel appears within 600 frames.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import lorlario.gui.TutorialGUI;
import lorlario.scenes.PlayScene;
import lorlario.scenes.cinemas.CinemaScene;
import selrivan.objects.SceneManager;

class StartGameTest
{
    @Test
    void startOnAFreshProfilePlaysCinemaOneThenLevelOneOne() throws Exception
    {
        Game.press(Game.bootWithProfile(), "playGame");
        Game.untilScene(CinemaScene.class, 6000);
        assertEquals(1, Game.field(SceneManager.getCurrScene(), "cinemaNum"));
        // The cinema is not skipped; it has up to 6000 frames to run on its own until the play
        // scene takes over.
        for (int frame = 0; frame < 6000 && !(SceneManager.getCurrScene() instanceof PlayScene); frame++)
            Game.step(1);
        assertEquals("p1-1.txt", GameWorld.getLvlFilename());
        assertNotNull(Game.waitFor(TutorialGUI.TUT_1A.class, 600));
    }
}
