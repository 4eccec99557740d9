/*
 * Loads each of the forty levels, 1-1 to 5-8, as PlayScene does. For each one it counts the
 * distinct grid objects of type 3 against MConstants.FRUIT_TOTALS. It then rewrites the first
 * character of the last grid row of p1-1.txt to a vertical bar and checks that the square loads as
 * type 4.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import lorlario.gridobjs.MGameObject;
import lorlario.scenes.PlayScene;
import pwgk.gk;

class LevelFilesTest
{
    @Test
    void everyLevelLoadsAsPlaySceneLoadsItWithItsFruitTotal() throws Exception
    {
        Game.boot();
        ProfileManager.addProfile("Lev");
        PlayerProfile profile = ProfileManager.getCurrProfile();
        profile.world = 5;   // past every level: no tutorial adds its fruit
        profile.level = 8;
        for (int world = 1; world <= 5; world++)
            for (int level = 1; level <= 8; level++) {
                // currWorld and currLevel choose the level file to load, while world and level
                // above only set the frontier.
                profile.currWorld = world;
                profile.currLevel = level;
                // Each level gets a new PlayScene, loaded graphics first and then data, and is
                // unloaded before the next. The GameWorld grid therefore holds one level at a
                // time.
                PlayScene scene = new PlayScene();
                scene.load_graphics();
                scene.load_data();
                ObjmanInf objects = GameWorld.getInstance().getObjMan();
                // A set counts each object once, even when the same object fills several grid
                // squares.
                HashSet<MGameObject> fruit = new HashSet<MGameObject>();
                for (int x = 0; x < objects.getGridWidth(); x++)
                    for (int y = 0; y < objects.getGridHeight(); y++)
                        if (objects.getGridSquare(x, y) != null && objects.getGridSquare(x, y).getType() == 3)
                            fruit.add(objects.getGridSquare(x, y));
                assertEquals(MConstants.FRUIT_TOTALS[world - 1][level - 1], fruit.size(), "p" + world + "-" + level);
                scene.unload();
            }
        // Any trace message logged while loading the forty levels fails the test, and the messages
        // are listed.
        assertEquals(0, gk.trace_messages.size(), () -> gk.trace_messages.toString());

        Path file = Paths.get("data/res/lorlario/levels/p1-1.txt");   // a vine on the last row
        List<String> rows = Files.readAllLines(file);
        int last = 0;
        // Grid rows share the first row's length. The loop stops before the first line of another
        // length, so last ends as the index of the final grid row. For example, with 12 equal rows
        // followed by a shorter line, last becomes 11.
        while (rows.get(last + 1).length() == rows.get(0).length())
            last++;
        // Only the row's first character is replaced. The row's length and the rest of its squares
        // stay as they were.
        rows.set(last, "|" + rows.get(last).substring(1));
        Files.write(file, rows);
        profile.currWorld = profile.currLevel = 1;
        PlayScene scene = new PlayScene();
        scene.load_graphics();
        scene.load_data();
        // Column 0 of that row must now hold an object of type 4.
        assertEquals(4, GameWorld.getInstance().getObjMan().getGridSquare(0, last).getType());
    }
}
