package lorlario;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import pwgk.gkHost;
import lorlario.gui.LevelComplete;
import lorlario.gui.LevelConfirmGUI;
import lorlario.gui.LevelSelectGUI;
import lorlario.gui.MainMenuGUI;
import lorlario.gui.PlayerSelectGUI;
import lorlario.gui.SlidingGUI;
import lorlario.scenes.PlayScene;
import selrivan.objects.GUI;
import selrivan.objects.SceneManager;
import selrivan.objects.Widget;

/**
 * Drives the game as the engine stand-in does, headless: a fresh scratch copy of the text data
 * in the working directory, frames stepped one by one, clicks and keys queued as the window queues them.
 */
public class Game
{
    /**
     * Where the game reads and writes profiles in the working directory; read resolves file names
     * against it.
     */
    public static final Path PROFILES = Paths.get("data/res/lorlario/profiles");

    /** Boots LorlaRio on a scratch copy of the data. */
    public static void boot() throws Exception
    {
        scratchData();
        gkHost.start("lorlario.LorlaRio", true);
    }

    /** Copies the text data (strings, cinemas, credits, levels, profiles) into the working directory. */
    public static void scratchData() throws IOException
    {
        Path from = Paths.get(System.getProperty("data.dir"), "res/lorlario"), to = Paths.get("data/res/lorlario");
        // Removes the previous scratch copy so no profile or edited level leaks into the next
        // test.
        if (Files.exists(to))
            try (Stream<Path> old = Files.walk(to)) {
                // Reverse order visits each file before its directory, so every directory is empty
                // when deleted.
                old.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                // Every directory is recreated, even empty ones; only .txt and .sav files are
                // copied.
                if (Files.isDirectory(p))
                    Files.createDirectories(target);
                else if (p.toString().matches(".*\\.(txt|sav)$"))
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    public static void step(int frames)
    {
        // Stops early once the game has quit, so steps after an exit do nothing.
        for (int i = 0; i < frames && !gkHost.quit; i++)
            gkHost.step();
    }

    /** Steps until the condition holds, failing after the given frames. */
    public static void until(BooleanSupplier condition, int frames)
    {
        // The condition is checked before each frame, so one that already holds costs no frame.
        for (int i = 0; i < frames && !condition.getAsBoolean(); i++)
            step(1);
        assertTrue(condition.getAsBoolean(), "not reached in " + frames + " frames");
    }

    public static void untilScene(Class<?> scene, int frames)
    {
        until(() -> scene.isInstance(SceneManager.getCurrScene()), frames);
    }

    /** Steps until the top GUI is of the given class, failing after the given frames; returns it. */
    public static <T> T waitFor(Class<T> gui, int frames)
    {
        until(() -> gui.isInstance(top()), frames);
        return gui.cast(top());
    }

    public static GUI top()
    {
        // Null when no GUI is on the stack, so instanceof checks on it simply fail.
        return SceneManager.getInstance().getGuiStack().getSize() == 0 ? null : SceneManager.getInstance().getGuiStack().peek();
    }

    /** A left click: move, press and release, each in its own update, then a few frames. */
    public static void click(int x, int y)
    {
        gkHost.post(gkHost.MOVE, x, y);
        step(1);
        gkHost.post(gkHost.PRESS, 0, 0);
        step(1);
        gkHost.post(gkHost.RELEASE, 0, 0);
        // Three frames let the click take effect before the caller looks at the result.
        step(3);
    }

    /** Types a plain lower-case word and digits, key by key, through gkConstants' scan codes. */
    public static void type(String text)
    {
        for (char c : text.toCharArray()) {
            // Searches the scan-code table for the character; one not in the lower-case table runs
            // past its end and throws.
            int dik = 0;
            while (pwgk.gkConstants.Keys.raw_to_ascii_lc[dik] != c)
                dik++;
            key(dik);
        }
    }

    public static void key(int dik)
    {
        gkHost.post(gkHost.KEY_PRESS, dik, 0);
        step(1);
        gkHost.post(gkHost.KEY_RELEASE, dik, 0);
        step(1);
    }

    /** A left click at the middle of a widget that a GUI keeps in the named field. */
    public static void press(Object gui, String field) throws ReflectiveOperationException
    {
        press((Widget) field(gui, field));
    }

    /** A left click on one widget of an array that a GUI keeps in the named field. */
    public static void press(Object gui, String field, int index) throws ReflectiveOperationException
    {
        press(((Widget[]) field(gui, field))[index]);
    }

    public static void press(Widget widget)
    {
        click((int) widget.getVisRect().getCenter().get_x(), (int) widget.getVisRect().getCenter().get_y());
    }

    public static Object field(Object owner, String name) throws ReflectiveOperationException
    {
        // Walks up the class chain so inherited private fields are found; a field in a subclass
        // hides one of the same name above it.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
            for (java.lang.reflect.Field f : c.getDeclaredFields())
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(owner);
                }
        throw new NoSuchFieldException(name);
    }

    /** Waits for a panel on top and lets it slide in (and its scene wipe in), when it starts reacting. */
    public static <T> T panel(Class<T> gui) throws ReflectiveOperationException
    {
        T panel = waitFor(gui, 2000);
        // A sliding panel gets up to 600 frames to reach ACTIVE; other panels skip the wait. The
        // 60 frames after let the scene's wipe finish.
        for (int frame = 0; frame < 600 && panel instanceof SlidingGUI && !field(panel, "state").equals(SlidingGUI.ACTIVE); frame++)
            step(1);
        step(60);
        return panel;
    }

    /** Boots with the profile "Ann" (ID 0) already saved, to the main menu. */
    public static MainMenuGUI bootWithProfile() throws Exception
    {
        return bootAt(1, 1);
    }

    /** Boots with the profile "Ann" (ID 0) whose frontier is the given world and level, to the main menu. */
    public static MainMenuGUI bootAt(int world, int level) throws Exception
    {
        scratchData();
        // The profile is saved before the game starts, so the boot finds it on disk.
        ProfileManager.addProfile("Ann");
        ProfileManager.getCurrProfile().world = world;
        ProfileManager.getCurrProfile().level = level;
        ProfileManager.writeProfile(ProfileManager.getCurrProfile());
        gkHost.start("lorlario.LorlaRio", true);
        return panel(MainMenuGUI.class);
    }

    /** From the main menu: Start, the world's flag and the level's icon on the map, then Play. */
    public static void playFromMap(int world, int level) throws Exception
    {
        chooseOnMap(openMap(), world, level);
    }

    /** From the main menu, Start to the map. */
    public static LevelSelectGUI openMap() throws Exception
    {
        press(waitFor(MainMenuGUI.class, 100), "playGame");
        return map();
    }

    /** The map panel, once its icons react. */
    public static LevelSelectGUI map() throws Exception
    {
        LevelSelectGUI map = panel(LevelSelectGUI.class);
        step(60);
        return map;
    }

    /** On the map: the world's flag and the level's icon, then Play. */
    public static void chooseOnMap(LevelSelectGUI map, int world, int level) throws Exception
    {
        // Flags and level icons are zero-based arrays, while world and level are one-based.
        press(map, "flags", world - 1);
        press(map, "levelPanes", level - 1);
        press(panel(LevelConfirmGUI.class), "play");
        untilScene(PlayScene.class, 6000);
        step(120);
    }

    /** Holds the right button to scroll to the level's end, then throws a monkey at the bell. */
    public static void ringBell()
    {
        // The right button held scrolls until the level-over check holds; it is released before
        // the throwing click.
        gkHost.post(gkHost.PRESS, 1, 0);
        until(() -> GameWorld.getInstance().checkLevelOver(), 10000);
        gkHost.post(gkHost.RELEASE, 1, 0);
        // The bell sits ten columns from the grid's right edge; columns are 48 pixels wide, so
        // column 90 at camera 4000 is clicked at x 368.
        int bell = GameWorld.getInstance().getObjMan().getGridWidth() - 10;
        click((int) (bell * 48 + 48 - GameWorld.getInstance().getCameraX()), 300);
    }

    /** Rings the bell with the given fruit caught and takes LevelComplete's OK. */
    public static void completeLevel(int score) throws Exception
    {
        ringBell();
        // This score replaces whatever fruit the thrown monkey caught.
        ProfileManager.getCurrProfile().currScore = score;
        press(panel(LevelComplete.class), "okay");
    }

    /** Boots with the profiles Cat (ID 1) and Ann (ID 0) and opens Profiles. */
    public static PlayerSelectGUI profilesOfCatAndAnn() throws Exception
    {
        scratchData();
        ProfileManager.addProfile("Ann");
        // Added second, Cat gets ID 1 and becomes the current profile.
        ProfileManager.addProfile("Cat");
        gkHost.start("lorlario.LorlaRio", true);
        press(panel(MainMenuGUI.class), "changePlayer");
        return panel(PlayerSelectGUI.class);
    }

    public static String read(String name) throws IOException
    {
        return Files.readString(PROFILES.resolve(name));
    }
}
