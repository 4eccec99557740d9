package lorlario;

import lorlario.gui.LevelComplete;
import lorlario.gui.LevelFail;
import lorlario.gui.ShopGUI;
import lorlario.ppbehaviors.Drawable;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.GameObject;
import selrivan.objects.ActionList;
import selrivan.objects.IntCoord;
import selrivan.objects.SceneManager;

/**
 * This is the GameWorld that actually runs the game, storing
 * a level (which itself handles the objects in the world) and
 * no GUI stuff like the crosshair.
 */
public class GameWorld
implements GameObject
{
    /**
     * The static helpers read instance directly, so getInstance and initGameWorld must run before
     * drawInWorld or addEffect.
     */
    private static GameWorld instance = null;
    
    // Level stores the objects in the world and handles drawing intricacies
    private Level level = null;
    
    // the ObjectMan can be retrieved from level, but it is kept here as well.
    // the camera is also in level
    private ObjmanInf objectMan = null;
    
    private ActionList gameEffects = null;    // stores the effects that occur in the world
    
    // player profile data
    private PlayerProfile currProf;
    
    private GameWorld() {
    
    }
    
    /**
     * Resets only per-run profile fields; coins and levelScores carry over.
     */
    public void initGameWorld() {
        // load the level
        level = new Level();
        // Example: world 2, level 3 loads LEVEL_DIR + "p2-3.txt".
        level.loadLevel(MConstants.LEVEL_DIR+getLvlFilename());
        objectMan = level.getObjman();
        gameEffects = new ActionList();
        
        // reset the current scores
        currProf = ProfileManager.getCurrProfile();
        currProf.currScore = 0;
        currProf.currCombo = 0;
        currProf.topCombo = 0;
        currProf.currCoins = 0;
        currProf.magnetActive = false;
        currProf.bulletActive = false;
    }
    
    public void update() {
        // Objects update before the level, so the camera scrolls after objects report this frame.
        objectMan.update_all();
        level.update();
        
        gameEffects.update();
        
        // did we run off the end of the level?
        if(checkLevelOver() == true){
            // Once the level is over the camera stops moving.
            level.doUpdateCamera(false);
        }
    }
    
    public void redraw() {
        level.redraw();
        objectMan.redraw_all();
        // Draw effects over everything
        gameEffects.redraw();
    }
    
    // the level is over once the camera has passed the end of the level.
    public boolean checkLevelOver() {
        // Forward ends when the camera passes the screen x of column gridWidth-18; backward ends
        // when camera x drops below 0.
        if(level.getScrollDirSign() == 1.0 && getCameraX() > level.calcScreenX(objectMan.getGridWidth() - 18))
        {
            return true;
        }
        else if(level.getScrollDirSign() == -1.0 && getCameraX() < 0.0) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public void levelDone() {
        // Counted before the score is stored so the later count shows whether this run unlocked an
        // upgrade.
        int prevUpLevCount = ShopGUI.countUnlockedUpgrades(currProf);
        
        // write our current score on a level score
        if(currProf.currScore > currProf.levelScores
           [currProf.currWorld-1][currProf.currLevel-1])
        {
            // Only a better score is kept. World and level are 1-based, hence the -1.
            currProf.levelScores
            [currProf.currWorld-1][currProf.currLevel-1] = currProf.currScore;
        }
        // did we unlock an upgrade?!
        if(ShopGUI.countUnlockedUpgrades(currProf) > prevUpLevCount) {
            currProf.unlockUpgrade = true;
        }
        
        // return the completion state
        int level_completion = levelCompletion(currProf);
        
        // add the coins we earned to our total coin count
        int cinemaIndex = -1;
        // Any completion >= 0 counts as a pass; a failed run adds no coins.
        if(level_completion >= 0) {
            currProf.coins += currProf.currCoins;
            currProf.currCoins = 0;
        }
        
        // should we unlock a level or world, etc.
        if(currProf.currWorld == currProf.world && currProf.currLevel == currProf.level
           && level_completion >= 0 && currProf.beatGame == false)
        {
            // Progress unlocks only when the furthest unlocked level is passed. Level 8 rolls over
            // to level 1 of the next world.
            currProf.unlockLevel = true;
            currProf.level++;
            if(currProf.level > 8) {
                currProf.level = 1;
                currProf.world++;
                // we just unlocked a world
                currProf.unlockWorld = true;
            } 
            // Checked against the newly unlocked world/level, not the one just played.
            currProf.unlockItem = checkUnlockedItems(currProf);
                    
            // are we on the last level?
            if(currProf.world == 6) {
                // World 6 lies past the end: pin to 5-8, mark the game beaten and clear this run's
                // unlock flags.
                currProf.level = 8;    // set back to last level
                currProf.world = 5;   // set back to last world
                currProf.beatGame = true;
                currProf.unlockLevel = false;
                currProf.unlockWorld = false;
            }
            
            // are we on a cinema worthy level?
            // have we beaten the game? put in scene at end of cinemas
            cinemaIndex = checkForCinema(currProf);
            if(cinemaIndex != -1) {
                currProf.unlockCinema = true;
            } 
        }

        ProfileManager.writeProfile(currProf);
        
        // create the levelDone GUI to transition to this state
        if(level_completion >= 0)
            SceneManager.pushGUI(new LevelComplete(cinemaIndex));
        else
            SceneManager.pushGUI(new LevelFail());
    }
    
    private boolean checkUnlockedItems(PlayerProfile currProf) {
        IntCoord[] levelsToUnlockItems = MConstants.UNLOCK_ITEMS;
        IntCoord currLevel = new IntCoord(currProf.world, currProf.level);
        
        for(int i=0; i<levelsToUnlockItems.length; i++) {
            if(currLevel.equals(levelsToUnlockItems[i])) {
                return true;
            }
        }
        
        return false;
    }
    
    private int checkForCinema(PlayerProfile currProf) {
        IntCoord[] levelsToUnlockCinemas = MConstants.UNLOCK_CINEMAS;
        IntCoord currLevel = new IntCoord(currProf.world, currProf.level);
        
        // Beating the game at LAST_LEVEL yields UNLOCK_CINEMAS.length; otherwise a 1-based index
        // into UNLOCK_CINEMAS, or -1 for none.
        if(currProf.beatGame == true && currLevel.equals(MConstants.LAST_LEVEL)) {
            return MConstants.UNLOCK_CINEMAS.length;
        }
        
        for(int i=0; i<levelsToUnlockCinemas.length; i++) {
            if(currLevel.equals(levelsToUnlockCinemas[i])) {
                return i+1;
            }
        }
        
        return -1;
    }
    
    public static GameWorld getInstance() {
        if(instance==null) {
            instance = new GameWorld();
        }
        return instance;
    }
    
    public static void drawInWorld(Drawable object) {
        // The camera is negated so drawMe adds it to world coords to get screen coords.
        object.drawMe(
         -instance.getCameraX(),
         -instance.getCameraY() );
    }
    
    public static void addEffect(ActionEvent effect) {
        instance.gameEffects.add(effect);
    }
    
    public static String getLvlFilename() {
        return "p"+ProfileManager.getCurrProfile().currWorld+"-"+ProfileManager.getCurrProfile().currLevel+".txt";
    }
    
    private static int levelCompletion(PlayerProfile profile) {
        int totalFruit = MConstants.FRUIT_TOTALS [profile.currWorld-1] [profile.currLevel-1];
        
        // 50, 75, and 95%
        int silver = (int)(totalFruit * MConstants.PASS_PERCENT);
        int red = (int)(totalFruit * MConstants.RIBBON_PERCENT);
        int gold = (int)(totalFruit * MConstants.GOLD_PERCENT);
        
        int s = profile.currScore;
        // Checked highest first so the best tier wins.
        if(s >= gold) {
            return MConstants.BLUE_VALUE;
        }
        else if(s >= red) {
            return MConstants.RED_VALUE;
        }
        else if(s >= silver) {
            return MConstants.PASS_VALUE;
        }
        else {
            return MConstants.FAIL_VALUE;
        }
    }
    
    /**
     * Same tiers as levelCompletion, but for the stored best score; takes 1-based world and level.
     */
    public static int calcLevelCompletion(int world, int level) {
        
        level--;
        world--;
        
        int totalFruit = MConstants.FRUIT_TOTALS[world][level];
        
        // 50, 75, and 95%
        int silver = (int)(totalFruit * MConstants.PASS_PERCENT);
        int red = (int)(totalFruit * MConstants.RIBBON_PERCENT);
        int gold = (int)(totalFruit * MConstants.GOLD_PERCENT);
        
        int s = ProfileManager.getCurrProfile().levelScores[world][level];
        
        if(s>=gold) {
            return MConstants.BLUE_VALUE;
        }
        else if(s>=red) {
            return MConstants.RED_VALUE;
        }
        else if(s>=silver) {
            return MConstants.PASS_VALUE;
        }
        else {
            return MConstants.FAIL_VALUE;
        }
    }
    
    public static boolean gotGold(int world, int level) {
        level--;
        world--;
        
        // Requires every fruit, stricter than the GOLD_PERCENT tier.
        return ProfileManager.getCurrProfile().levelScores[world][level] 
                >= MConstants.FRUIT_TOTALS[world][level];
    }
    
    public static IntCoord countRibbons() {
        
        // x counts RED_VALUE levels, y counts BLUE_VALUE levels.
        IntCoord ribs = new IntCoord(0,0);
        for(int i=0; i < MConstants.NUM_WORLDS; i++) {
            for(int j=0; j < MConstants.LEVELS_PER_WORLD; j++) {
                int level_completion = calcLevelCompletion(i+1, j+1);
                if(level_completion == MConstants.RED_VALUE) ribs.set_x(ribs.get_x()+1);
                else if(level_completion == MConstants.BLUE_VALUE) ribs.set_y(ribs.get_y()+1);
            }
        }
        
        return ribs;
    }
    
    /**
     * Calculate the points you get for ribbons.
     */
    public static int calcRibbonPts() {
        IntCoord rib_counts = countRibbons();
        // Blue ribbons count double: 3 red and 2 blue give 3 + 4 = 7.
        return rib_counts.get_x() + 2*rib_counts.get_y();
    }
    
    public void setObjMan(ObjectManager objectMan) {
        this.objectMan = objectMan;
    }
    
    public double getCameraX() {
        return level.getCameraX();
    }
    
    public double getCameraY() {
        return level.getCameraY();
    }
    
    public ObjmanInf getObjMan() {
        // Reads through the singleton, not this.
        return instance.objectMan;
    }
    
    public LevelInf getLevel() {
        return instance.level;
    }
}
