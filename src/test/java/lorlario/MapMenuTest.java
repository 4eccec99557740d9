/*
 * With the frontier at 1-5, opens the map's menu and uses its buttons in turn: resume back to the
 * map, options and back, the cinema list, and quit to the title menu.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import lorlario.gui.LevelMenu;
import lorlario.gui.OptionsGUI;
import lorlario.gui.StoryMenu;
import lorlario.scenes.MenuScene;
import selrivan.objects.SceneManager;

class MapMenuTest
{
    @Test
    void resumeOptionsCinemasAndQuitToTheTitle() throws Exception
    {
        Game.bootAt(1, 5);
        Game.press(Game.openMap(), "menu");
        Game.press(Game.panel(LevelMenu.class), "resume");
        Game.press(Game.map(), "menu");
        Game.press(Game.panel(LevelMenu.class), "options");
        Game.press(Game.panel(OptionsGUI.class), "okay");
        // After OptionsGUI's OK the level menu is on top again, so the cinema list opens from it
        // without reopening the menu.
        Game.press(Game.panel(LevelMenu.class), "cinemaMenu");
        StoryMenu cinemas = Game.panel(StoryMenu.class);
        assertEquals(2, ((Object[]) Game.field(cinemas, "storyButtons")).length);   // cinemas 1 and 2 by 1-5
        Game.press(cinemas, "okay");
        // OK on the cinema list also returns to the level menu, where quit leads to the title
        // scene.
        Game.press(Game.panel(LevelMenu.class), "quit");
        Game.untilScene(MenuScene.class, 6000);
    }
}
