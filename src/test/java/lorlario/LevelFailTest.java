/*
 * Rings the bell in 1-1 with below half the fruit caught. Try-again restarts the same level file.
 * A second failure then takes choose-another to the map, leaving the frontier at level 2.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import lorlario.gui.LevelFail;
import lorlario.scenes.LevelSelectScene;
import lorlario.scenes.PlayScene;
import selrivan.objects.Scene;
import selrivan.objects.SceneManager;

class LevelFailTest
{
    @Test
    void belowHalfTheFruitOffersTryAgainAndChooseAnother() throws Exception
    {
        Game.bootAt(1, 2);
        Game.playFromMap(1, 1);
        Scene level = SceneManager.getCurrScene();
        Game.ringBell();
        Game.press(Game.panel(LevelFail.class), "tryAgain");
        // The failed level is itself a PlayScene, so the condition also requires a different scene
        // object.
        Game.until(() -> SceneManager.getCurrScene() != level && SceneManager.getCurrScene() instanceof PlayScene, 6000);
        assertEquals("p1-1.txt", GameWorld.getLvlFilename());
        Game.step(60);
        Game.ringBell();
        // A new bell is rung after 60 frames, once the restarted level has had time to wipe in.
        Game.press(Game.panel(LevelFail.class), "chooseAnother");
        Game.untilScene(LevelSelectScene.class, 6000);
        assertEquals(2, ProfileManager.getCurrProfile().level);   // the frontier stays
    }
}
