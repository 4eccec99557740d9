/*
 * Buys the water potion with 12 coins and checks that the potion count, the balance and the saved
 * 0.sav all reflect the sale. It also checks that a locked item leaves the shop on top and that
 * done returns to the map scene.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.ShopConfirmBuy;
import lorlario.gui.ShopGUI;
import lorlario.scenes.LevelSelectScene;
import selrivan.objects.SceneManager;

class ShopTest
{
    /**
     * ShopRefusalTest uses this too: it opens the map, presses the map's shop button and returns
     * the shop panel once it is on top.
     */
    static ShopGUI openShop() throws Exception
    {
        Game.press(Game.openMap(), "shop");
        return Game.panel(ShopGUI.class);
    }

    @Test
    void okBuysTheItemAndWritesTheProfileAndDoneReturnsToTheMap() throws Exception
    {
        Game.bootAt(1, 3);
        ProfileManager.getCurrProfile().coins = 12;
        ShopGUI shop = openShop();
        Game.press(shop, "itemButtons", 0);   // the water potion, 5 coins
        Game.press(Game.panel(ShopConfirmBuy.class), "okay");
        Game.panel(ShopGUI.class);
        assertEquals(1, ProfileManager.getCurrProfile().bananaPotions);
        // 12 coins less the 5-coin price leaves 7.
        assertEquals(7, ProfileManager.getCurrProfile().coins);
        String saved = Game.read("0.sav");
        // The profile is saved as key = value lines; the trailing newline stops coins = 7 from
        // also matching a value such as 70.
        assertTrue(saved.contains("coins = 7\n") && saved.contains("banana = 1\n"), saved);

        Game.press(shop, "itemButtons", 1);   // the lightning potion is locked until 2-1
        // Thirty frames give a panel time to open, so ShopGUI still on top means none did.
        Game.step(30);
        assertTrue(Game.top() instanceof ShopGUI);
        Game.press(shop, "done");
        Game.untilScene(LevelSelectScene.class, 6000);
    }
}
