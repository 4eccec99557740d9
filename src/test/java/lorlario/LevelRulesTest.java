/*
 * Boots once with the frontier at 1-2 and enters level 1-1. The tests then call GameWorld's
 * levelDone, the fruit counters, the throw queue and two animation helpers directly on that
 * running game instead of playing. levelDone sets the profile fields it reads before each call and
 * pops the result GUI off the stack.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lorlario.bg.InfiniteCyclingTile;
import lorlario.gui.LevelComplete;
import lorlario.gui.LevelFail;
import lorlario.ppbehaviors.ShakeFruit;
import pwgk.gkImage;
import selrivan.objects.GUI;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

/** The rules that playing a level rests on, in level 1-1 (65 fruit) of a running game. */
class LevelRulesTest
{
    static PlayerProfile profile;

    @BeforeAll
    static void playLevelOneOne() throws Exception
    {
        Game.bootAt(1, 2);
        Game.playFromMap(1, 1);
        profile = ProfileManager.getCurrProfile();
    }

    /** Ends the level at (world, level) with a frontier and a score, and returns the GUI it shows. */
    static GUI levelDone(int world, int level, int frontierWorld, int frontierLevel, int score)
    {
        profile.currWorld = world;
        profile.currLevel = level;
        profile.world = frontierWorld;
        profile.level = frontierLevel;
        profile.currScore = score;
        // Clearing the stored score means the score passed in is never beaten by one stored by an
        // earlier call.
        profile.levelScores[world - 1][level - 1] = 0;
        profile.unlockItem = profile.unlockCinema = profile.beatGame = false;
        GameWorld.getInstance().levelDone();
        // levelDone pushes its result GUI. Popping it keeps the GUI stack from growing across
        // calls and hands the GUI to the caller.
        return SceneManager.getInstance().getGuiStack().pop();
    }

    @Test
    void completionThresholdsDecidePassRibbonsAndCoins() throws Exception
    {
        profile.coins = 0;
        profile.currCoins = 4;
        assertTrue(levelDone(1, 1, 1, 2, 31) instanceof LevelFail);   // below half of 65
        assertEquals(0, profile.coins);
        int[] scores = { 32, 48, 61 };   // 50 %, 75 %, 95 %
        // Each pass returns a GUI whose passType is 0, 1 and 2 for the three scores. The failed
        // run banks nothing, while the four run coins move into coins once. Three passes therefore
        // leave coins at 4 and currCoins at 0.
        for (int pass = 0; pass < 3; pass++)
            assertEquals(pass, Game.field(levelDone(1, 1, 1, 2, scores[pass]), "passType"));
        assertEquals(4, profile.coins);
        assertEquals(0, profile.currCoins);
        // 61 of 65 is not gold, and catching all 65 is.
        assertFalse(GameWorld.gotGold(1, 1));
        levelDone(1, 1, 1, 2, 65);
        assertTrue(GameWorld.gotGold(1, 1));
    }

    @Test
    void theBestScoreIsKept()
    {
        // A later, lower score of 40 must not replace the stored 50. levelDone is called directly
        // here, so levelScores is not cleared in between.
        levelDone(1, 1, 1, 2, 50);
        profile.currScore = 40;
        GameWorld.getInstance().levelDone();
        SceneManager.getInstance().getGuiStack().pop();
        assertEquals(50, profile.levelScores[0][0]);
    }

    @Test
    void onlyAPassOnTheFrontierAdvancesItAndUnlocks() throws Exception
    {
        // With the frontier at 1-3, finishing 1-1 leaves the level at 3 and unlocks nothing.
        levelDone(1, 1, 1, 3, 65);   // replaying an older level
        assertEquals(3, profile.level);
        assertFalse(profile.unlockItem);

        levelDone(1, 1, 1, 1, 65);   // 1-2 unlocks the water potion
        assertEquals(2, profile.level);
        assertTrue(profile.unlockItem);
        assertFalse(profile.unlockCinema);

        assertEquals(2, Game.field(levelDone(1, 3, 1, 3, 68), "cinemaNum"));   // cinema 2 at 1-4
        assertEquals(4, profile.level);
        assertFalse(profile.unlockItem);

        // A pass at the frontier 1-8 moves it to the first level of world 2 and sets unlockWorld.
        levelDone(1, 8, 1, 8, 81);
        assertEquals(2, profile.world);
        assertEquals(1, profile.level);
        assertTrue(profile.unlockWorld);

        // At 5-8 the frontier has nowhere to move, so world and level stay at 5 and 8 while
        // beatGame is set.
        assertEquals(7, Game.field(levelDone(5, 8, 5, 8, 66), "cinemaNum"));   // the last level beats the game
        assertTrue(profile.beatGame);
        assertEquals(5, profile.world);
        assertEquals(8, profile.level);
    }

    @Test
    void everyTenthFruitOfAComboGivesCoinsUpToThree()
    {
        LevelInf level = GameWorld.getInstance().getLevel();
        // coinsAfter is cumulative, so the four groups of ten fruit add 1, 2, 3 and 3 coins, and
        // the reward per ten stops at three. A missed fruit then resets the running combo but
        // keeps the top combo of 40.
        profile.currCombo = profile.currCoins = 0;
        int[] coinsAfter = { 1, 3, 6, 9 };
        for (int tens = 0; tens < 4; tens++) {
            for (int i = 0; i < 10; i++)
                level.gotFruit();
            assertEquals(coinsAfter[tens], profile.currCoins);
        }
        assertEquals(40, profile.topCombo);
        level.missedFruit();
        assertEquals(0, profile.currCombo);
        assertEquals(40, profile.topCombo);
    }

    @Test
    void theThrowQueueThrowsEachWaitingMonkeyOnce() throws Exception
    {
        ObjmanInf objects = GameWorld.getInstance().getObjMan();
        ThrowQueue queue = (ThrowQueue) Game.field(objects, "throwQueue");
        int monkeys = queue.getSize();
        Game.click(400, 560);   // below y 532 the click throws nothing
        assertEquals(monkeys, queue.getSize());
        for (int i = 0; i < monkeys; i++)
            assertTrue(objects.throwNext(400, 300));
        assertFalse(objects.throwNext(400, 300));
        assertEquals(0, queue.getSize());
    }

    @Test
    void aShakenTreeAndAPingPongTileStayAroundTheirOwnPlace()
    {
        // The tree starts at 480, 96. One update of the shake moves it to y 100, and a second puts
        // it back at 480, 96. The shake therefore returns to the tree's own place instead of
        // drifting.
        VisRectangle monkey = new VisRectangle(0, 0, 48, 48), tree = new VisRectangle(480, 96, 48, 48);
        ShakeFruit shaker = new ShakeFruit(monkey, null);
        shaker.setShake(tree, 2, 1, 0, 4);
        shaker.update();
        assertEquals(100, tree.get_y());
        shaker.update();
        assertEquals(480, tree.get_x());
        assertEquals(96, tree.get_y());

        InfiniteCyclingTile lava = new InfiniteCyclingTile(new gkImage[] { MGraphicsManager.fruitGet }, 1);
        lava.setPingPong(true);
        // A ping-pong animation of a single frame must return that same frame after every update.
        for (int frame = 0; frame < 4; frame++) {
            lava.update();
            assertEquals(MGraphicsManager.fruitGet, lava.getTileAt(0, 0));
        }
    }
}
