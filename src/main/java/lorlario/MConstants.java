/*
 * Holds the game's fixed settings as static fields that other classes read: screen and tile sizes,
 * motion and scroll tuning, the world and level layout, fruit totals with scoring thresholds,
 * unlock points and resource paths. The path strings are built from RES_DIRECTORY and DATA_RES, so
 * changing either prefix moves every path built on it. Three booleans at the end are not final and
 * act as switchable settings.
 */
package lorlario;

import selrivan.objects.IntCoord;

/**
 * This is a class to contain the game's constants.
 */
public class MConstants {
    public static final int SCREEN_HEIGHT = 600;
    public static final int SCREEN_WIDTH  = 800;

    public static final int SQUARE_SIZE = 48;

    public static final float WIPE_TIME = 0.8f;

    public static final double GRAVITY  = 0.2;
    public static final double THROW_VEL = -13.2;
    public static final double TERMINAL_VEL = 15.0;

    public static final double SCROLL_MIN_SPD   = 0.5;
    public static final double SCROLL_MAX_SPD   = 2.0;
    public static final double SCROLL_MIN_LINE  = 200.0;
    public static final double SCROLL_MAX_LINE  = 600.0;

    public static final double PLAY_MENU_Y = 532.0f;

    public static final double HELPER_SPEED_DFLT = 4;
    public static final int SCROLL_ACCEL_FRAMES = 60;

    public static final int NUM_WORLDS         = 5;
    public static final int LEVELS_PER_WORLD   = 8;
    /**
     * Its values (5,8) equal NUM_WORLDS and LEVELS_PER_WORLD, so changing either count means
     * updating this coordinate as well.
     */
    public static final IntCoord LAST_LEVEL = new IntCoord(5,8);

    /**
     * Five rows of eight entries each, matching NUM_WORLDS and LEVELS_PER_WORLD, so a new world or
     * level needs a new row or column here too.
     */
    public static final int [][] FRUIT_TOTALS = {
        {65,90,68,81,95,65,65,81},
        {67,74,67,76,71,78,59,66},
        {71,72,77,78,52,72,70,72},
        {74,87,79,89,79,85,78,74},
        {149,96,89,121,26,70,200,66}
    };

    /**
     * Fractions of a level's fruit total; for a total of 80 they give 40, 60 and 76. The float
     * literals 0.50f and 0.75f widen to double exactly, so they match 0.5 and 0.75.
     */
    public static final double PASS_PERCENT  = 0.50f;
    public static final double RIBBON_PERCENT  = 0.75f;
    public static final double GOLD_PERCENT = 0.95;

    /**
     * Result codes in ascending order, from a failed level up to the highest result.
     */
    public static final int FAIL_VALUE = -1;
    public static final int PASS_VALUE = 0;
    public static final int RED_VALUE = 1;
    public static final int BLUE_VALUE = 2;
    
    public static final IntCoord UNLOCK_WATER      = new IntCoord(1,2);
    public static final IntCoord UNLOCK_LIGHTNING  = new IntCoord(2,1);
    public static final IntCoord UNLOCK_WIND       = new IntCoord(3,1);
    public static final IntCoord UNLOCK_MORPH      = new IntCoord(4,1);
    public static final IntCoord UNLOCK_FIRE       = new IntCoord(5,1);
    /**
     * Lists the five unlock coordinates in the same order as the fields above.
     */
    public static final IntCoord[] UNLOCK_ITEMS =
        {UNLOCK_WATER,UNLOCK_LIGHTNING,UNLOCK_WIND,UNLOCK_MORPH,UNLOCK_FIRE};
    /**
     * Four of these coordinates, (2,1) through (5,1), match entries in UNLOCK_ITEMS.
     */
    public static final IntCoord[] UNLOCK_CINEMAS =
            { new IntCoord(1,1),new IntCoord(1,4),new IntCoord(2,1),new IntCoord(3,1),
              new IntCoord(4,1),new IntCoord(5,1),new IntCoord(6,2)    };

    public static final String RES_DIRECTORY = "/res/lorlario/";
    public static final String GUI_DIRECTORY = RES_DIRECTORY + "gui/";
    public static final String SOUND_DIRECTORY = RES_DIRECTORY + "sounds/";
    public static final String MUSIC_DIRECTORY = SOUND_DIRECTORY + "music/";
    public static final String OVERWORLD_DIRECTORY = RES_DIRECTORY + "overworld/";
    /**
     * Ends in "world" with no trailing slash, unlike the other directories, so whatever is
     * appended joins the name directly.
     */
    public static final String SPECIFIC_WORLD_DIR = RES_DIRECTORY + "world";
    public static final String COMMON_PLAY_DIR = RES_DIRECTORY + "common/";
    /**
     * Puts "data" before RES_DIRECTORY, giving "data/res/lorlario/". It has no leading slash,
     * unlike RES_DIRECTORY.
     */
    public static final String DATA_RES = "data" + RES_DIRECTORY;
    
    public static final String CINEMA_1_DIRECTORY = RES_DIRECTORY + "cinema1/";
    public static final String CINEMA_1_STRINGS = DATA_RES + "cinema1str.txt";
    public static final String CINEMAS_DIRECTORY = RES_DIRECTORY + "cinema2/";
    
    public static final String PROFILE_DIRECTORY = DATA_RES + "profiles/";
    public static final String PROFILE_NAMES = PROFILE_DIRECTORY + "names.txt";
    public static final String PROFILE_HIGH = PROFILE_DIRECTORY + "highID.sav";

    public static final String LEVEL_DIR = DATA_RES + "levels/";
    public static final String STRINGS_FILE = DATA_RES + "strings.txt";
    
    public static final String LEVEL_FILENAME = LEVEL_DIR + "level.txt";
    /**
     * Not final, so any class can change these settings at run time; all three start as true.
     */
    public static boolean fullscreen = true;
    public static boolean music = true;
    public static boolean soundfx = true;
    
    public MConstants() {
    }

}
