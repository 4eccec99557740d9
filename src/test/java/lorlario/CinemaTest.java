/*
 * Plays the frontier level 1-3 from the map and completes it, which leads to cinema 2. The cinema
 * then runs through its lines unskipped until the level select map returns.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import lorlario.gui.LevelSelectGUI;
import lorlario.gui.TutorialGUI;
import lorlario.scenes.LevelSelectScene;
import lorlario.scenes.cinemas.CinemaScene;
import selrivan.objects.SceneManager;

class CinemaTest
{
    @Test
    void cinemaTwoPlaysItsLinesAfterLevelOneThreeAndEndsOnTheMap() throws Exception
    {
        Game.bootAt(1, 3);
        Game.playFromMap(1, 3);
        Game.press(Game.panel(TutorialGUI.TUT_COMBO.class), "okay");   // the frontier level's tutorial
        // Completing 1-3 with a score of 68 on the frontier is the pass that leads to cinema 2.
        Game.completeLevel(68);
        Game.untilScene(CinemaScene.class, 6000);
        Object cinema = Game.field(SceneManager.getCurrScene(), "currCinema");
        assertEquals("Cinema2", cinema.getClass().getSimpleName());
        assertEquals(8, ((String[]) Game.field(cinema, "dialogueStrings")).length);   // the lines of cinema2str.txt
        // No skip is pressed, so the cinema plays out in full. The wait is bounded at 8000 frames,
        // and the assertion after it fails if the cinema scene is still current then.
        for (int frame = 0; frame < 8000 && SceneManager.getCurrScene() instanceof CinemaScene; frame++)
            Game.step(1);
        assertEquals(LevelSelectScene.class, SceneManager.getCurrScene().getClass());
        // Waits for the map panel itself to come up on top, failing if it never does.
        Game.panel(LevelSelectGUI.class);
    }
}
