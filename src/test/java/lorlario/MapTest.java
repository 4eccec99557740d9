/*
 * Checks that the world map shows flags only for unlocked worlds and that a locked level pane
 * leaves the map on top. It then checks that switching to the first world, picking its fifth pane
 * and the girl, and pressing play loads p1-5.txt into the play scene with a matching grid width.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import lorlario.gui.LevelConfirmGUI;
import lorlario.gui.LevelSelectGUI;
import lorlario.gui.MainMenuGUI;
import lorlario.scenes.PlayScene;
import selrivan.objects.SceneManager;
import selrivan.objects.Widget;

class MapTest
{
    @Test
    void flagsAndUnlockedIconsChooseTheLevelThatPlayLoads() throws Exception
    {
        Game.bootAt(2, 3);
        LevelSelectGUI map = Game.openMap();
        Widget[] flags = (Widget[]) Game.field(map, "flags");
        assertEquals(2, flags.length);   // only the unlocked worlds
        Game.press(map, "levelPanes", 4);            // 2-5 is locked
        // Thirty frames give a pressed pane time to open a panel, so LevelSelectGUI still being on
        // top shows that none opened.
        Game.step(30);
        assertTrue(Game.top() instanceof LevelSelectGUI);

        Game.press(flags[0]);
        // Index 4 is the fifth pane, and it now belongs to the world chosen by flags[0].
        Game.press(map, "levelPanes", 4);            // 1-5
        LevelConfirmGUI confirm = Game.panel(LevelConfirmGUI.class);
        Game.press(confirm, "girlSelect");
        assertFalse(ProfileManager.getCurrProfile().boySelected);
        Game.press(confirm, "play");
        Game.untilScene(PlayScene.class, 6000);
        assertEquals("p1-5.txt", GameWorld.getLvlFilename());
        String firstLine = Files.readAllLines(Paths.get("data/res/lorlario/levels/p1-5.txt")).get(0);
        // Comparing against the file's first line means each character of a level row must become
        // one grid column.
        assertEquals(firstLine.length(), GameWorld.getInstance().getObjMan().getGridWidth());
    }
}
