/*
 * Holds the game's user-visible text as public static fields and replaces them with localized
 * values read from properties files. A single call to loadStrings reads the main strings file,
 * overwrites each field, wraps the longer shop and tutorial texts into lines, fills LEVEL_NAMES,
 * and then loads the text of seven cinemas through loadCinemaStrings. Line wrapping is done by
 * forceStringWidth, which measures words with a gkFont at a given scale. fitComicString and
 * fitTutorialString set the width and scale for comic and tutorial text, and the shop info texts
 * use a width of 270 pixels. calcTextScale is a separate helper that sizes text against a button
 * width.
 */
package lorlario;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import lorlario.gui.widgets.ShopButton;

import pwgk.gkFont;

import selrivan.objects.SceneManager;

public class MStrings
{
  /**
   * A field with an initial value also serves as its own lookup key: loadStrings reads the
   * property whose key equals the field's current text and stores the result back, so OK is
   * replaced by the value under key "OK". A field without an initial value is read under a fixed
   * literal key and stays null until loadStrings gets that far.
   */
  public static String OK               = "OK";
  public static String CANCEL           = "Cancel";
  public static String PAUSED;
  public static String START            = "Start";
  public static String PLAY             = "Play";
  public static String EXIT             = "Exit";
  public static String EXIT_GAME;
  public static String OPTIONS          = "Options";
  public static String PROFILES         = "Profiles";
  public static String RESUME           = "Resume";
  public static String RESTART          = "Restart";
  public static String QUIT             = "Quit";
  public static String CINEMAS          = "Cinemas";
  public static String SCENE            = "Cinema";
  public static String ENTER_NAME;
  public static String MENU             = "Menu";
  public static String SHOP             = "SHOP";
  public static String DONE;
  public static String SKIP_CINEMA      = "Skip";
  public static String CINEMA_MENU      = "Cinema Menu";

  public static String FULL_SCREEN      = "Fullscreen";
  public static String SOUND_FX         = "Sound FX";
  public static String MUSIC            = "Music";

  public static String NEW              = "New";
  public static String DELETE           = "Delete";
  public static String CONFIRM_DELETE_1 = "Delete player";
  public static String Q_MARK           = "?";

  public static String ITEMS            = "Items";
  public static String UPGRADES         = "Upgrades";

  public static String SOLD_OUT;
  public static String YOU_HAVE         = "You have";
  public static String COINS            = "coins.";
  public static String COST             = "Cost:";
  public static String OWNED            = "Owned:";
  public static String NEED_MORE_MONEY  = "You need more coins.";
  public static String ARE_YOU_SURE     = "Are you sure?";
  public static String LOCKED;
  public static String LOCKED_ITEM_INFO;
  public static String LOCKED_UPGRADE_INFO;

  public static String FRUIT_COLLECTED  = "Fruit Collected";
  public static String TOP_COMBO;
  public static String YELLOW_POTION    = "Water Potion";
  public static String YELLOW_INFO;
  public static String YELLOW_UNLOCK;
  public static String GREEN_POTION     = "Earth Potion";
  public static String GREEN_INFO;
  public static String GREEN_UNLOCK;
  public static String BLUE_POTION      = "Lightning Potion";
  public static String BLUE_INFO;
  public static String BLUE_UNLOCK;
  public static String LAVENDER_POTION  = "Wind Potion";
  public static String LAVENDER_INFO;
  public static String LAVENDER_UNLOCK;
  public static String RED_POTION       = "Fire Potion";
  public static String RED_INFO;
  public static String RED_UNLOCK;
  public static String EXTRA_MONKEY     = "Hire Extra Monkey";
  public static String EXTRA_MONKEY_INFO;
  public static String BIGGER_BAG       = "Upgrade Bag Size";
  public static String BAG_UPGRADE_INFO;
  public static String HYPER_MONKEY     = "Increase Monkey Speed";
  public static String HYPER_MONKEY_INFO;
  public static String UNLOCK_UPGRADE;

  public static String LEVEL            = "Level";
  public static String COMPLETE         = "Complete!";
  public static String TRY_AGAIN        = "Try Again";
  public static String LEVELS           = "Choose Another";

  public static String LEVEL_FAIL_1     = "You must collect at least";
  public static String LEVEL_FAIL_2     = "fruit in this";
  public static String LEVEL_FAIL_3     = "level to continue!";
  public static String LEVEL_FAIL_4     = "Do you want to try again";
  public static String LEVEL_FAIL_5     = "or choose another level?";
  public static String UNLOCK_ITEM      = "You unlocked a new item!";
  public static String UNLOCK_WORLD     = "You unlocked a new area!";

  public static String TUT_1A;
  public static String TUT_1B;
  public static String TUT_1C;
  public static String TUT_1D;
  public static String TUT_1E;
  public static String TUT_2A;
  public static String TUT_2B;
  public static String TUT_3;
  public static String TUT_4;
  public static String TUT_5;
  public static String TUT_6;
  public static String TUT_FRUIT;
  public static String TUT_COMBO;
  public static String TUT_SCROLL;
  public static String TUT_GHOST;

  /**
   * Tutorial keys are this prefix plus a suffix, so TUT_KEY + "1A" looks up "TUT1A". CINEMA_1_KEY
   * matches the "c" + n + "m" prefix that loadCinemaStrings builds for n = 1.
   */
  public static String TUT_KEY          = "TUT";
  public static String CINEMA_1_KEY     = "c1m";

  /**
   * The length fixes how many names are read: five slots, filled from keys lvl0 through lvl4.
   */
  public static String[] LEVEL_NAMES = new String[5];

  /**
   * These arrays stay null until loadStrings gets past both file checks. A single array is null
   * when loadCinemaStrings fails for that cinema.
   */
  public static String[] cinema1;
  public static String[] cinema2;
  public static String[] cinema3;
  public static String[] cinema4;
  public static String[] cinema5;
  public static String[] cinema6;
  public static String[] cinema7;
  public static final String LVL_KEY = "lvl";

  /**
   * Must run after MGraphicsManager's fonts exist, because the wrapping steps measure text with
   * normalFont and comicFont.
   */
  public static void loadStrings()
  {
    String strings = MConstants.STRINGS_FILE;

    Properties properties = new Properties();
    // If the main strings file is missing or unreadable, an error is traced and the method returns
    // at once. Every field keeps its prior value: the defaulted ones keep their English text and
    // the rest stay null.
    try( FileInputStream inStream = new FileInputStream( strings ) )
    {
      properties.load( inStream );
    }
    catch( FileNotFoundException e )
    {
      SceneManager.traceError( "Profile not found." );
      return;
    }
    catch( IOException e )
    {
      SceneManager.traceError( "Profile IO error." );
      return;
    }

    // Each lookup uses the field's current value as its key, so the method expects to run once.
    // After a first run the keys would be the loaded text. getProperty yields null for an absent
    // key, and that null replaces the default.
    OK = properties.getProperty(OK);
    CANCEL = properties.getProperty(CANCEL);
    PAUSED = properties.getProperty("paused");
    START = properties.getProperty(START);
    PLAY = properties.getProperty(PLAY);
    EXIT = properties.getProperty(EXIT);
    EXIT_GAME = properties.getProperty("promptExit");
    OPTIONS = properties.getProperty(OPTIONS);
    PROFILES = properties.getProperty(PROFILES);
    RESUME = properties.getProperty(RESUME);
    RESTART = properties.getProperty(RESTART);
    QUIT = properties.getProperty(QUIT);
    CINEMAS = properties.getProperty(CINEMAS);
    SCENE = properties.getProperty("scene");
    ENTER_NAME = properties.getProperty("enterName");
    MENU = properties.getProperty(MENU);
    SHOP = properties.getProperty(SHOP);
    DONE = properties.getProperty("done");
    SKIP_CINEMA = properties.getProperty(SKIP_CINEMA);
    CINEMA_MENU = properties.getProperty(CINEMA_MENU);

    FULL_SCREEN = properties.getProperty(FULL_SCREEN);
    SOUND_FX = properties.getProperty(SOUND_FX);
    MUSIC = properties.getProperty(MUSIC);

    NEW = properties.getProperty(NEW);
    DELETE = properties.getProperty(DELETE);
    CONFIRM_DELETE_1 = properties.getProperty(CONFIRM_DELETE_1);
    Q_MARK = properties.getProperty(Q_MARK);

    ITEMS = properties.getProperty(ITEMS);
    UPGRADES = properties.getProperty(UPGRADES);

    SOLD_OUT = properties.getProperty("soldOut");
    LOCKED = properties.getProperty("locked");
    LOCKED_ITEM_INFO = properties.getProperty("lockedItem");
    // Shop info text is wrapped to 270 pixels at the shop font scale. forceStringWidth tokenizes
    // its input, so the key must be present, or the null value makes the call fail with a
    // NullPointerException.
    LOCKED_ITEM_INFO = forceStringWidth
                           (MGraphicsManager.normalFont, LOCKED_ITEM_INFO, 270, (double)ShopButton.infoFontScale);
    LOCKED_UPGRADE_INFO = properties.getProperty("lockedUpgrade");
    LOCKED_UPGRADE_INFO = forceStringWidth(MGraphicsManager.normalFont,
      LOCKED_UPGRADE_INFO, 270, (double)ShopButton.infoFontScale);
    YOU_HAVE = properties.getProperty(YOU_HAVE);
    COINS = properties.getProperty(COINS);
    COST = properties.getProperty(COST);
    OWNED = properties.getProperty(OWNED);
    NEED_MORE_MONEY = properties.getProperty("needMore");
    ARE_YOU_SURE = properties.getProperty("youSure");

    FRUIT_COLLECTED = properties.getProperty(FRUIT_COLLECTED);
    TOP_COMBO = properties.getProperty("topCombo");
    YELLOW_POTION = properties.getProperty(YELLOW_POTION);
    YELLOW_INFO = properties.getProperty("waterinfo");
    YELLOW_INFO = forceStringWidth(MGraphicsManager.normalFont, YELLOW_INFO,
      270, (double)ShopButton.infoFontScale);
    YELLOW_UNLOCK = properties.getProperty("yellowunlock");
    GREEN_POTION = properties.getProperty(GREEN_POTION);
    GREEN_INFO = properties.getProperty("earthinfo");
    GREEN_INFO = forceStringWidth(MGraphicsManager.normalFont, GREEN_INFO,
      270, (double)ShopButton.infoFontScale);
    GREEN_UNLOCK = properties.getProperty("greenunlock");
    BLUE_POTION = properties.getProperty(BLUE_POTION);
    BLUE_INFO = properties.getProperty("lightninginfo");
    BLUE_INFO = forceStringWidth(MGraphicsManager.normalFont, BLUE_INFO,
      270, (double)ShopButton.infoFontScale);
    BLUE_UNLOCK = properties.getProperty("blueunlock");
    LAVENDER_POTION = properties.getProperty(LAVENDER_POTION);
    LAVENDER_INFO = properties.getProperty("windinfo");
    LAVENDER_INFO = forceStringWidth(MGraphicsManager.normalFont, LAVENDER_INFO,
      270, (double)ShopButton.infoFontScale);
    LAVENDER_UNLOCK = properties.getProperty("lavenderunlock");
    RED_POTION = properties.getProperty(RED_POTION);
    RED_INFO = properties.getProperty("fireinfo");
    RED_INFO = forceStringWidth(MGraphicsManager.normalFont, RED_INFO,
      270, (double)ShopButton.infoFontScale);
    RED_UNLOCK = properties.getProperty("redunlock");
    EXTRA_MONKEY = properties.getProperty(EXTRA_MONKEY);
    EXTRA_MONKEY_INFO = properties.getProperty("extramonkeyinfo");
    EXTRA_MONKEY_INFO =  forceStringWidth(MGraphicsManager.normalFont,
      EXTRA_MONKEY_INFO, 270, (double)ShopButton.infoFontScale);
    BIGGER_BAG = properties.getProperty(BIGGER_BAG);
    BAG_UPGRADE_INFO = properties.getProperty("bagupgradeinfo");
    BAG_UPGRADE_INFO =  forceStringWidth(MGraphicsManager.normalFont,
      BAG_UPGRADE_INFO, 270, (double)ShopButton.infoFontScale);
    HYPER_MONKEY = properties.getProperty(HYPER_MONKEY);
    HYPER_MONKEY_INFO = properties.getProperty("hypermonkeyinfo");
    HYPER_MONKEY_INFO =  forceStringWidth(MGraphicsManager.normalFont,
      HYPER_MONKEY_INFO, 270, (double)ShopButton.infoFontScale);
    UNLOCK_UPGRADE = properties.getProperty("unlockUpgrade");

    LEVEL = properties.getProperty(LEVEL);
    COMPLETE = properties.getProperty(COMPLETE);
    TRY_AGAIN = properties.getProperty(TRY_AGAIN);
    LEVELS = properties.getProperty(LEVELS);
    LEVEL_FAIL_1 = properties.getProperty("mustCollect");
    LEVEL_FAIL_2 = properties.getProperty("fruitIn");
    LEVEL_FAIL_3 = properties.getProperty("levelTo");
    LEVEL_FAIL_4 = properties.getProperty("wantTo");
    LEVEL_FAIL_5 = properties.getProperty("orChoose");
    UNLOCK_ITEM = properties.getProperty("unlockedItem");
    UNLOCK_WORLD = properties.getProperty("unlockedWorld");

    // Tutorial text is read and then wrapped through fitTutorialString. As with the shop info, a
    // missing key leaves null, which the wrapping cannot tokenize.
    TUT_1A = properties.getProperty(TUT_KEY + "1A");
    TUT_1A = fitTutorialString(TUT_1A);
    TUT_1B = properties.getProperty(TUT_KEY + "1B");
    TUT_1B = fitTutorialString(TUT_1B);
    TUT_1C = properties.getProperty(TUT_KEY + "1C");
    TUT_1C = fitTutorialString(TUT_1C);
    TUT_1D = properties.getProperty(TUT_KEY + "1D");
    TUT_1D = fitTutorialString(TUT_1D);
    TUT_1E = properties.getProperty(TUT_KEY + "1E");
    TUT_1E = fitTutorialString(TUT_1E);
    TUT_2A = properties.getProperty(TUT_KEY + "2A");
    TUT_2A = fitTutorialString(TUT_2A);
    TUT_2B = properties.getProperty(TUT_KEY + "2B");
    TUT_2B = fitTutorialString(TUT_2B);
    TUT_3 = properties.getProperty(TUT_KEY + "3");
    TUT_3 = fitTutorialString(TUT_3);
    TUT_4 = properties.getProperty(TUT_KEY + "4");
    TUT_4 = fitTutorialString(TUT_4);
    TUT_5 = properties.getProperty(TUT_KEY + "5");
    TUT_5 = fitTutorialString(TUT_5);
    TUT_6 = properties.getProperty(TUT_KEY + "6");
    TUT_6 = fitTutorialString(TUT_6);
    TUT_FRUIT = properties.getProperty(TUT_KEY + "fruit");
    TUT_FRUIT = fitTutorialString(TUT_FRUIT);
    TUT_COMBO = properties.getProperty(TUT_KEY + "combo");
    TUT_COMBO = fitTutorialString(TUT_COMBO);
    TUT_SCROLL = properties.getProperty(TUT_KEY + "scroll");
    TUT_SCROLL = fitTutorialString(TUT_SCROLL);
    TUT_GHOST = properties.getProperty(TUT_KEY + "ghost");
    TUT_GHOST = fitTutorialString(TUT_GHOST);

    // i runs from 0 to LEVEL_NAMES.length - 1, so the keys read are lvl0 to lvl4. A missing key
    // leaves that slot null.
    for(int i= 0; i < LEVEL_NAMES.length; i++)
      LEVEL_NAMES[i] = properties.getProperty(LVL_KEY + i);

    // This file is only opened as a gate. If it cannot be loaded, the method returns before any of
    // cinema1 to cinema7 is assigned.
    strings = MConstants.CINEMA_1_STRINGS;
    properties = new Properties();
    try( FileInputStream inStream = new FileInputStream( strings ) )
    {
      properties.load( inStream );
    }
    catch( FileNotFoundException e )
    {
      SceneManager.traceError( "Cinema 1 strings not found." );
      return;
    }
    catch( IOException e )
    {
      SceneManager.traceError( "Cinema string IO error." );
      return;
    }

    // Each cinema reads its own file. A failure leaves only that array null while the others still
    // load.
    cinema1 = loadCinemaStrings(1);
    cinema2 = loadCinemaStrings(2);
    cinema3 = loadCinemaStrings(3);
    cinema4 = loadCinemaStrings(4);
    cinema5 = loadCinemaStrings(5);
    cinema6 = loadCinemaStrings(6);
    cinema7 = loadCinemaStrings(7);
  }

  /**
   * Builds the path DATA_RES + "cinema" + n + "str.txt" and the key prefix "c" + n + "m". For n =
   * 3 the file is cinema3str.txt and its keys are c3m1, c3m2 and so on, each wrapped as comic
   * text. Returns null if the file cannot be opened or read.
   */
  public static String[] loadCinemaStrings(int cinemaNumber)
  {
    String properties_file = MConstants.DATA_RES + "cinema"
      + cinemaNumber + "str.txt";
    String key = "c" + cinemaNumber + "m";
    Properties properties = new Properties();
    try( FileInputStream inStream = new FileInputStream( properties_file ) )
    {
      properties.load( inStream );
    }

    catch( FileNotFoundException e )
    {
      SceneManager.traceError( "Cinema " + cinemaNumber +
        " strings not found." );
      return null;
    }
    catch( IOException e )
    {
      SceneManager.traceError( "Cinema string IO error." );
      return null;
    }

    // The array length is the total count of entries in the file, so the keys must run from c<n>m1
    // to c<n>m<count> with no gaps and no other keys. A missing index yields null, which
    // fitComicString cannot tokenize.
    String[] cinematics = new String[properties.size()];
    for(int i=0; i < cinematics.length; i++)
    {
      cinematics[i] = properties.getProperty(key + (i+1));
      cinematics[i] = fitComicString(cinematics[i]);
    }

    return cinematics;
  }

  /**
   * Comic text wraps at 688 pixels with comicFont scaled to 0.75.
   */
  public static String fitComicString(String str)
  {
    return forceStringWidth(MGraphicsManager.comicFont, str, 688, .75);
  }

  /**
   * Tutorial text wraps at 300 pixels with comicFont scaled to 0.4, so more words fit on each line
   * than in comic text.
   */
  public static String fitTutorialString(String str)
  {
    return forceStringWidth(MGraphicsManager.comicFont, str, 300, .4);
  }

  /**
   * A greedy word wrap. Words are added to the current line until adding the next one would reach
   * the width, and then the line is closed with '\n'.
   */
  public static String forceStringWidth(gkFont font, String str, int width,
    double scale)
  {
    String newStr = "";
    String substr = "";
    // Splits on spaces only, so any newlines or tabs already in the text stay inside tokens and
    // are measured as part of a word.
    StringTokenizer tokens = new StringTokenizer(str, " ");
    // The scale is set before measuring because get_width reports width at the font's current
    // scale.
    font.set_scale(scale);

    while(tokens.hasMoreTokens())
    {
      String nextToken = tokens.nextToken();
      // Measures the pending line plus the new word, without the word's trailing space. Against a
      // width of 270: if "Tap the fruit" measures 280, "Tap the \n" is emitted and "fruit " starts
      // the next line. If one word alone reaches the width while substr is empty, a bare newline
      // is emitted first, and the word still sits on its own line however wide it is.
      if( font.get_width(substr + nextToken) >= width)
      {
        newStr = newStr + substr + '\n';
        substr = nextToken + " ";
      }
      else
        substr = substr + nextToken + " ";
    }
    // Appends the last partial line without a newline. Every line, the last included, ends with a
    // trailing space.
    newStr = newStr + substr;
    // The scale is reset to 1, not to the value it held before the call, so a caller that relies
    // on an earlier scale must set it again.
    font.set_scale(1);
    return newStr;
  }

  /**
   * Returns the text's width at scale 1 divided by buttonWidth. Text 150 wide on a 100-wide button
   * gives 1.5, and a result above 1 means the text is wider than the button. The font's previous
   * scale is restored afterwards, and a buttonWidth of 0 gives Infinity or NaN from double
   * division.
   */
  public static double calcTextScale(gkFont font, String text,
    double buttonWidth)
  {
    double oldScale = font.get_scale();
    font.set_scale(1.0);
    double textScale = (double)(font.get_width(text) / buttonWidth);
    font.set_scale(oldScale);
    return textScale;
  }
}
