/*
 * Saves and loads player profiles as plain key = value property files and keeps a name-to-ID list
 * of all profiles. LoadProfile reads one profile into a PlayerProfile and makes it current, while
 * profileToString produces the text that writeProfile stores as the profile's ID plus ".sav".
 * addProfile ties the parts together: it takes a fresh ID from the counter file, writes the new
 * profile, puts its name pair at the front of the list and rewrites the names file. The list and
 * the current profile are static state shared by every caller.
 */
package lorlario;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

import selrivan.objects.IOManager;
import selrivan.objects.SceneManager;

public class ProfileManager
{
    /**
     * Holds NamePair entries. It is created lazily by addProfile or loadNames, and loadNames
     * clears and refills it.
     */
    private static LinkedList playerPairs = null;
    private static PlayerProfile currProfile = null;

    private static Properties profileStrings = null;

    private static String NAME="name";
    private static String ID_KEY="ID_KEY";
    private static String WORLD="world";
    private static String LEVEL="level";
    private static String COINS="coins";

    private static String SCORE="score";
    private static String BANANA_POTION="banana";
    private static String MORPH_POTION="morph";
    private static String HURRICANE_POTION="hurricane";
    private static String MAGNET_POTION="magnet";
    private static String BULLET_POTION="bullet";

    private static String EXTRA_MONKEYS="monkeys";
    private static String BAG_UPGRADES="bags";
    private static String HYPER_MONKEYS="hyper";

    private static String SOUND_FX="soundfx";
    private static String FULLSCREEN="fullscreen";
    private static String MUSIC="music";
    private static String BEAT_GAME="won";

    public static String ZERO="0";

    public static PlayerProfile LoadProfile(String filename)
    {
        // A new Properties object is built on each load, so keys from an earlier profile never
        // leak into this one.
        profileStrings = new Properties();

        try (FileInputStream inStream = new FileInputStream(filename))
        {
            profileStrings.load(inStream);
        }
        catch (FileNotFoundException ex)
        {
            SceneManager.traceError("Profile not found.");
            // On failure null is returned and currProfile keeps its previous value; it is only
            // replaced after the file has been read.
            return null;
        } catch (IOException ex)
        {
            SceneManager.traceError("Profile IO error.");
            return null;
        }

        PlayerProfile p = new PlayerProfile();
        currProfile = p;

        p.name = profileStrings.getProperty(NAME, "No Name");
        // A missing key falls back to its default, but a value that is present and not numeric
        // makes parseLong or parseInt throw NumberFormatException.
        p.ID = Long.parseLong(profileStrings.getProperty(ID_KEY, "-1"));
        p.world = Integer.parseInt(profileStrings.getProperty(WORLD, "1"));
        p.level = Integer.parseInt(profileStrings.getProperty(LEVEL, "1"));
        p.coins = Integer.parseInt(profileStrings.getProperty(COINS, ZERO));

        // Scores are stored under "score" followed by the world index and the level index, so s =
        // 2, i = 7 reads the key "score27". Both indices are single digits, so no two keys
        // collide.
        for(int s=0;s<5;s++)
            for(int i=0;i<8;i++)
                p.levelScores[s][i] = Integer.parseInt(profileStrings.getProperty(SCORE+""+s+""+i, ZERO));

        p.bananaPotions = Integer.parseInt(profileStrings.getProperty(BANANA_POTION, ZERO));
        p.morphPotions = Integer.parseInt(profileStrings.getProperty(MORPH_POTION, ZERO));
        p.hurricanePotions = Integer.parseInt(profileStrings.getProperty(HURRICANE_POTION, ZERO));
        p.magnetPotions = Integer.parseInt(profileStrings.getProperty(MAGNET_POTION, ZERO));
        p.bulletPotions = Integer.parseInt(profileStrings.getProperty(BULLET_POTION, ZERO));

        p.extraMonkeys = Integer.parseInt(profileStrings.getProperty(EXTRA_MONKEYS, ZERO));
        p.bagUpgrades = Integer.parseInt(profileStrings.getProperty(BAG_UPGRADES, ZERO));
        p.hyperMonkeys = Integer.parseInt(profileStrings.getProperty(HYPER_MONKEYS, ZERO));

        // Only the exact text "true" gives true. A missing key defaults to "0" and so reads as
        // false.
        p.soundFX = profileStrings.getProperty(SOUND_FX, ZERO).equals("true") ? true : false;
        p.music = profileStrings.getProperty(MUSIC, ZERO).equals("true") ? true : false;
        p.fullscreen = profileStrings.getProperty(FULLSCREEN, ZERO).equals("true") ? true : false;
        p.beatGame = profileStrings.getProperty(BEAT_GAME, ZERO).equals("true") ? true : false;

        return p;
    }

    private static String propString(String key, String value)
    {
        return key + " = " + value + "\n";
    }

    private static String propString(String str, String key, int value)
    {
        return key + " = " + value + "\n";
    }

    private static String propString(String str, String key, long value)
    {
        return key + " = " + value + "\n";
    }

    private static String propString(String str, String key, boolean b)
    {
        return key + " = " + b + "\n";
    }

    /**
     * Each line has the form "key = value", which Properties.load splits at the '=' and trims, so
     * LoadProfile reads this text back. The keys and the 5-by-8 score loop must match
     * LoadProfile's.
     */
    public static String profileToString(PlayerProfile p)
    {
        String toreturn = "";

        //Write the player's name.
        toreturn += propString(NAME, p.name);

        //Write the player's ID number.
        toreturn += propString(toreturn, ID_KEY, p.ID);

        //Write the player's world.
        toreturn += propString(toreturn, WORLD, p.world);

        //Write the player's level.
        toreturn += propString(toreturn, LEVEL, p.level);

        //Write the player's coins.
        toreturn += propString(toreturn, COINS, p.coins);

        //Write the player's high scores of all levels.
        for(int s=0;s<5;s++)
            for(int i=0; i < 8; i++)
                toreturn += SCORE+""+s+""+i+" = " + p.levelScores[s][i] + "\n";

        //Write the number of banana potions.
        toreturn += propString(toreturn, BANANA_POTION, p.bananaPotions);

        //Write the number of morph potions.
        toreturn += propString(toreturn, MORPH_POTION, p.morphPotions);

        //Write the number of hurricane potions.
        toreturn += propString(toreturn, HURRICANE_POTION, p.hurricanePotions);

        //Write the number of magnet potions.
        toreturn += propString(toreturn, MAGNET_POTION, p.magnetPotions);

        //Write the number of bullet potions.
        toreturn += propString(toreturn, BULLET_POTION, p.bulletPotions);

        //Write the number of extra monkeys.
        toreturn += propString(toreturn, EXTRA_MONKEYS, p.extraMonkeys);

        //Write the number of bag upgrades.
        toreturn += propString(toreturn, BAG_UPGRADES, p.bagUpgrades);

        //Write the number of hyper monkeys.
        toreturn += propString(toreturn, HYPER_MONKEYS, p.hyperMonkeys);

        //Write the soundfx boolean.
        toreturn += propString(toreturn, SOUND_FX, p.soundFX);

        //Write the music option.
        toreturn += propString(toreturn, MUSIC, p.music);

        //Write the fullscreen boolean.
        toreturn += propString(toreturn, FULLSCREEN, p.fullscreen);

        //Write the beat game boolean.
        toreturn += propString(toreturn, BEAT_GAME, p.beatGame);

        return toreturn;
    }

    public static void addProfile(String name)
    {
        if( playerPairs == null )
            playerPairs = new LinkedList();

        currProfile = new PlayerProfile();
        currProfile.name = name;
        currProfile.ID = useNextID();

        ProfileManager.writeProfile(currProfile);
        playerPairs.addFirst(new NamePair(currProfile.name, currProfile.ID));
        writeProfilePairs(MConstants.PROFILE_NAMES, playerPairs);
    }

    /**
     * Writes each pair as two lines, name then ID. The last trailing newline is dropped, and
     * Math.max keeps an empty list as an empty string instead of calling substring with -1.
     */
    private static void writeProfilePairs( String filename, LinkedList names )
    {
        String toreturn = "";
        for(Iterator i = names.iterator();i.hasNext();)
        {
            NamePair p = (NamePair)i.next();
            toreturn += p.name + '\n';
            toreturn += p.ID + "\n";
        }
        
        IOManager.writeToFile(filename, toreturn.substring(0, Math.max(toreturn.length() - 1, 0)));
    }

    public static void writeProfile(PlayerProfile p)
    {
        IOManager.writeToFile(MConstants.PROFILE_DIRECTORY+p.ID+".sav", profileToString(p));
    }

    public static LinkedList loadNames(String filename)
    {
        LinkedList temp = IOManager.readFile(filename);
        if(playerPairs == null) playerPairs = new LinkedList();
        playerPairs.clear();

        for(Iterator i = temp.iterator();i.hasNext();)
        {
            // Reads entries two at a time, a name and then its ID, which matches the layout
            // writeProfilePairs produces. An odd number of entries makes the second next() throw
            // NoSuchElementException.
            NamePair n = new NamePair((String)i.next(), Long.parseLong((String)i.next()));
            playerPairs.add(n);
        }
        return playerPairs;
    }

    public static PlayerProfile getCurrProfile()
    {
        return currProfile;
    }

    public static void writeNames(String filename, LinkedList names)
    {
        writeProfilePairs(filename, names);
    }

    public static void printCurrProfile()
    {
        SceneManager.traceError(profileToString(currProfile));
    }

    public static long useNextID()
    {
        // Reads the counter, stores the counter plus one, and returns the old value. If the file
        // holds "7", this returns 7 and leaves "8"; id+1 is added as numbers before it is joined
        // to "".
        long id = Long.parseLong(IOManager.readFileAsString(MConstants.PROFILE_HIGH).trim());
        IOManager.writeToFile(MConstants.PROFILE_HIGH, id+1+"");
        return id;
    }

    public static class NamePair
    {
        public String name;
        public long ID;

        public NamePair(String s, long l)
        {
            name = s;
            ID = l;
        }
    }
}
