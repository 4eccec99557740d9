/*
 * Opens the in-play menu of level 1-1 again and again, trying each of its buttons. Resume lets the
 * camera move on, options returns to the menu, and restart builds a new PlayScene. Levels leads to
 * the map, and quit leads to the title menu.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.InPlayGUI;
import lorlario.gui.InPlayMenu;
import lorlario.gui.OptionsGUI;
import lorlario.scenes.LevelSelectScene;
import lorlario.scenes.MenuScene;
import lorlario.scenes.PlayScene;
import selrivan.objects.Scene;
import selrivan.objects.SceneManager;

class InPlayMenuTest
{
    /**
     * Waits for the HUD, presses its menu button and returns the menu once it has slid in. Every
     * button check starts from here.
     */
    static InPlayMenu openMenu() throws Exception
    {
        InPlayGUI hud = Game.waitFor(InPlayGUI.class, 300);
        Game.step(60);   // once the level has wiped in
        Game.press(hud, "menu");
        return Game.panel(InPlayMenu.class);
    }

    static void waitForScene(Class<? extends Scene> scene)
    {
        Game.untilScene(scene, 6000);
    }

    @Test
    void resumeRestartOptionsLevelsAndQuit() throws Exception
    {
        Game.bootAt(1, 2);
        Game.playFromMap(1, 1);
        InPlayMenu menu = openMenu();
        // The camera advances by itself during play without any input. An unchanged camera X after
        // 30 frames therefore shows play is paused, and a larger one after resume shows it runs
        // again.
        double camera = GameWorld.getInstance().getCameraX();
        Game.step(30);
        assertEquals(camera, GameWorld.getInstance().getCameraX());   // the game waits under the menu
        Game.press(menu, "resume");
        Game.waitFor(InPlayGUI.class, 200);
        Game.step(30);
        assertTrue(GameWorld.getInstance().getCameraX() > camera);

        Game.press(openMenu(), "options");
        Game.press(Game.panel(OptionsGUI.class), "okay");
        Scene level = SceneManager.getCurrScene();
        Game.press(Game.panel(InPlayMenu.class), "restart");
        waitForScene(PlayScene.class);
        // The old level is itself a PlayScene, so waitForScene passes at once. This loop waits up
        // to 300 frames for a different scene object to take its place.
        for (int frame = 0; frame < 300 && SceneManager.getCurrScene() == level; frame++)
            Game.step(1);
        assertNotSame(level, SceneManager.getCurrScene());

        Game.press(openMenu(), "levels");
        waitForScene(LevelSelectScene.class);
        // The map reached through levels is used to reopen 1-1, so that quit is tested from a
        // freshly started level.
        Game.chooseOnMap(Game.map(), 1, 1);
        Game.press(openMenu(), "quit");
        waitForScene(MenuScene.class);
    }
}
