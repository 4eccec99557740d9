package lorlario;

/**
 * A fresh profile has ID 0 and an empty name, world and level 1, no coins, potions or upgrades,
 * and all level scores zero.
 */
public class PlayerProfile
{
  /** the connecting key for the saved files */
  public long ID;

  /** the name denoted to the player */
  public String name;

  /** The highest world this player has gone to (world values start at 1) */
  public int world;

  /** The highest level this player has gone to (level values start at 1) */
  public int level;

  //--------------------------------
  // ITEM COUNT
  //--------------------------------
  /** number of coins this player has  */
  public int coins;

  // POWER UPS


  /** number of potions this player has */
  public int bananaPotions;
  public int morphPotions;
  public int hurricanePotions;
  public int magnetPotions;
  public int bulletPotions;

  public int extraMonkeys;
  public int bagUpgrades;
  public int hyperMonkeys;

  // permanent scores for levels
  public int[][] levelScores;

  public boolean soundFX, music, fullscreen;
//--------------------------------
// CURRENT GAME STATUS
//--------------------------------

  /** player has beat the game */
  public boolean beatGame;

  /** the current score */
  public int currScore;

  /** player's last combo */
  public int currCombo;

  /** largest combo count */
  public int topCombo;

  /** player's last coin count */
  public int currCoins;

  /** the last world the player played */
  public int currWorld;

  /** the last level the player played */
  public int currLevel;

  public boolean boySelected;

  /** whether a new level was unlocked */
  public boolean unlockLevel;

  /** if a new cinema has been unlocked */
  public boolean unlockCinema;

  /** if a new item has been unlocked */
  public boolean unlockItem;

  /** if a new upgrade has been unlocked */
  public boolean unlockUpgrade;

  /** if a new world has been unlocked */
  public boolean unlockWorld;

  // boolean rel to last level:

  /** if the magnet is/was deactivated after a potion expires */
  public boolean magnetActive;

  /** if the bullets are and were deactivated after a potion expires */
  public boolean bulletActive;

  public PlayerProfile()
  {
    name = "";
    ID = 0;

    world = 1;
    level = 1;

    coins = 0;
    bananaPotions = 0;
    morphPotions = 0;
    hurricanePotions = 0;
    magnetPotions = 0;
    bulletPotions = 0;
    extraMonkeys = 0;
    bagUpgrades = 0;
    hyperMonkeys = 0;

    // Five rows of eight scores, all 0 on creation. These indexes are zero-based, while world and
    // level count from 1.
    levelScores = new int[5][8];
    for(int i=0; i< 5; i++)
    {

        for(int w=0; w<8; w++)
          levelScores[i][w] = 0;
    }

    // New profiles start with sound effects, music and fullscreen on.
    soundFX = true;
    music = true;
    fullscreen = true;
    beatGame = false;
    currScore = 0;
    currCombo = 0;
    topCombo = 0;
    currCoins = 0;
    currWorld = 1;
    currLevel = 1;
    // A new profile starts with boySelected true and every unlock and potion-active flag false.
    boySelected = true;
    unlockLevel = false;
    unlockCinema = false;
    unlockItem = false;
    unlockUpgrade = false;
    unlockWorld = false;;
    magnetActive = false;
    bulletActive = false;
  }
}
