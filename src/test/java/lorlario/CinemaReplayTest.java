/*
 * Replays an already unlocked cinema from the map's menu and checks that skipping it leads back to
 * the level select scene.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import lorlario.gui.CinemaGUI;
import lorlario.gui.LevelMenu;
import lorlario.gui.StoryMenu;
import lorlario.scenes.LevelSelectScene;
import lorlario.scenes.cinemas.CinemaScene;
import selrivan.objects.SceneManager;

class CinemaReplayTest
{
    @Test
    void anUnlockedCinemaReplaysFromTheMapMenuAndSkipLeavesIt() throws Exception
    {
        // With the frontier at 1-5, the second story button (index 1) is expected to open cinema
        // number 2.
        Game.bootAt(1, 5);
        Game.press(Game.openMap(), "menu");
        Game.press(Game.panel(LevelMenu.class), "cinemaMenu");
        Game.press(Game.panel(StoryMenu.class), "storyButtons", 1);
        Game.untilScene(CinemaScene.class, 6000);
        assertEquals(2, Game.field(SceneManager.getCurrScene(), "cinemaNum"));
        Game.press(Game.panel(CinemaGUI.class), "skip");
        // Skipping does not end the cinema within the click, so the test steps up to 6000 frames
        // until the scene changes, then checks which scene followed.
        Game.until(() -> !(SceneManager.getCurrScene() instanceof CinemaScene), 6000);
        assertEquals(LevelSelectScene.class, SceneManager.getCurrScene().getClass());
    }
}
