/*
 * Loads every music track and sound effect into static fields in one call, then offers small
 * helpers to play them. Longer tracks and ambient loops go into the audio manager as single sounds
 * with their repeat flag set, and short effects go into the soundfx manager as pools, each given
 * its own count. loadSounds must run before any helper or field is used, since every field stays
 * null until then. Playing an effect takes a free sound from its pool, and changing music stops
 * the whole audio manager first.
 */
package lorlario;

import pwgk.gkMath;
import pwgk.gkSound;

public class MSoundManager
{
    public static gkSound.Manager audio;
    public static gkSound.Manager soundfx;
    public static gkSound.Manager voice;
    static public gkSound.Pool splash;
    static public gkSound.Pool splat;
    static public gkSound.Pool pick;
    static public gkSound.Pool thump;
    static public gkSound.Pool bell;
    static public gkSound.Pool launch;
    static public gkSound.Pool leaves;
    static public gkSound.Pool ouch;
    static public gkSound.Pool buttonDown;
    static public gkSound.Pool explosion;
    static public gkSound.Pool lightning;
    static public gkSound.Pool[] monkeyThrows ;
    static public gkSound.Pool[] fruitGets;
    static public gkSound.Pool[] coinGets;

    /**
     * playRandomThrow picks indexes from 0 to numThrows-1, and loadSounds fills that many slots in
     * an array made with a fixed length of 5, so this value must not exceed 5.
     */
    static public final int numThrows = 5;
    static public gkSound[] worldSongs;
    static public gkSound levelSelect;
    static public gkSound levelSelectVolcano;
    static public gkSound levelWin;
    static public gkSound powerup;
    static public gkSound shop;
    static public gkSound title;
    static public gkSound storm;
    static public gkSound planeClose;
    static public gkSound planeBroke;
    static public gkSound baraga;
    static public gkSound flashback;
    static public gkSound protector;
    static public gkSound birds;
    
    /**
     * Loads all music and sound effects.
     */
    public static void loadSounds()
    {
        String directory = MConstants.SOUND_DIRECTORY;
        String musicDir = MConstants.MUSIC_DIRECTORY;
        
        // Each call makes new managers, so calling loadSounds again replaces the earlier managers
        // and every sound held in these fields.
        audio = new gkSound.Manager();
        soundfx  = new gkSound.Manager();

        worldSongs = new gkSound[ MConstants.NUM_WORLDS ];
        // File names count from 1, so index 0 loads world1.ogg and index 4 loads world5.ogg.
        for (int i = 0; i < worldSongs.length; i++)
        {
            worldSongs[i] = audio.add(musicDir + "world" + (i + 1) + ".ogg", true);
            worldSongs[i].set_repeat(true);
        }

        levelSelect = audio.add( musicDir + "level_select.ogg", true );
        levelSelect.set_repeat(true);
        levelSelectVolcano = audio.add( musicDir + "level_select_volcano.ogg", true );
        levelSelectVolcano.set_repeat(true);
        levelWin = audio.add( musicDir + "levelwin.ogg", true );
        // levelWin is the only track here whose repeat flag is set to false.
        levelWin.set_repeat(false);
        powerup = audio.add( musicDir + "powerup.ogg", true );
        powerup.set_repeat(true);
        shop = audio.add( musicDir + "shop.ogg", true );
        shop.set_repeat(true);
        title = audio.add( musicDir + "title.ogg", true );
        title.set_repeat(true);
        // These ambient loops come from the sound directory, not the music one, but they share the
        // audio manager, so switchMusic stops them as well.
        storm = audio.add( directory + "storm.ogg", true);
        storm.set_repeat(true);
        birds = audio.add( directory + "birds.ogg", true);
        birds.set_repeat(true);
        flashback = audio.add( directory + "flashback.ogg", true);
        flashback.set_repeat(true);
        protector = audio.add( directory + "protector.ogg", true);
        protector.set_repeat(true);
        baraga = audio.add( directory + "baraga.ogg", true);
        baraga.set_repeat(true);
        bell = soundfx.add    (directory + "bell.wav", 6);
        splash = soundfx.add  (directory + "splash.wav", 6);
        thump = soundfx.add   (directory + "thump.wav", 6);
        pick = soundfx.add    (directory + "squeezepluck.wav", 6);
        splat = soundfx.add    (directory + "splat.wav", 5);
        launch = soundfx.add    (directory + "launch.wav", 5);
        ouch = soundfx.add      (directory + "ouch.wav", 5);
        leaves = soundfx.add    (directory + "leaves.wav", 5);
        buttonDown = soundfx.add(directory + "buttondown.wav", 2);
        explosion = soundfx.add(directory + "explosion.wav", 1);
        lightning = soundfx.add(directory + "thunder.wav", 2);
        // The plane sounds are wav effects, yet they go into the audio manager with repeat set, so
        // they loop like music instead of drawing from a pool.
        planeClose = audio.add(directory + "plane_close.wav", true);
        planeClose.set_repeat(true);
        planeBroke = audio.add(directory + "plane_close_broken.wav", true);
        planeBroke.set_repeat(true);
        // The literal 5 matches numThrows, and the loop below fills throw1.wav through throw5.wav.
        monkeyThrows = new gkSound.Pool[5];
        for (int i = 0; i < numThrows; i++)
        {
            monkeyThrows[i] = soundfx.add(directory + "throw" + (i + 1) + ".wav", 3);
        }
        coinGets = new gkSound.Pool[3];
        for(int i = 0; i < coinGets.length; i++) {
            coinGets[i] = soundfx.add(directory + "coinget" + (i+1) + ".wav", 3);
        }
        // Nine pools, fruitget1.wav through fruitget9.wav, each given a count of 2.
        fruitGets = new gkSound.Pool[9];
        for(int i = 0; i < fruitGets.length; i++) {
            fruitGets[i] = soundfx.add(directory + "fruitget" + (i+1) + ".wav", 2);
        }
    }
    

    public static void playRandomThrow() {
        // The upper bound numThrows-1 is the last index filled in monkeyThrows.
        int random = gkMath.random(0, numThrows-1);
        playSoundFX(MSoundManager.monkeyThrows[random], 1.0);
    }
    
    public static void playSoundFX( gkSound.Pool pool, double volume ){
        // When get_available returns null, nothing plays and the request is dropped without any
        // error.
        gkSound s = pool.get_available();
        if (s != null){
            s.play( volume  );
        }
    }
   
    public static void switchMusic(gkSound newMusic)
    {
        // Stopping the audio manager first keeps earlier tracks and ambient loops in that manager
        // from overlapping the new one.
        audio.stop();
        newMusic.play();
    }
  
}
