/*
 * With 4 coins, one short of the 5-coin water potion, pressing the first shop item opens the
 * more-money panel instead of a sale, and okay on that panel returns to the shop.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import lorlario.gui.ShopGUI;
import lorlario.gui.ShopMoreMoney;

class ShopRefusalTest
{
    @Test
    void withoutEnoughCoinsTheShopAsksForMoreAndSellsNothing() throws Exception
    {
        Game.bootAt(1, 3);
        ProfileManager.getCurrProfile().coins = 4;
        ShopGUI shop = ShopTest.openShop();
        Game.press(shop, "itemButtons", 0);
        Game.press(Game.panel(ShopMoreMoney.class), "okay");
        // Waiting for ShopGUI again confirms that okay closed the refusal panel.
        Game.panel(ShopGUI.class);
        assertEquals(0, ProfileManager.getCurrProfile().bananaPotions);
        assertEquals(4, ProfileManager.getCurrProfile().coins);
    }
}
