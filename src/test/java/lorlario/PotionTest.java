/*
 * Gives the current profile one hurricane potion before a level starts. It then checks that the
 * HUD has no fire button, that pressing the wind button uses the potion, and that a score follows
 * within 300 frames.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.InPlayGUI;

class PotionTest
{
    @Test
    void anOwnedPotionShowsItsButtonAndAClickUsesIt() throws Exception
    {
        Game.bootAt(1, 2);
        PlayerProfile profile = ProfileManager.getCurrProfile();
        // The potion is set before playFromMap, so the HUD is built while the potion is already
        // owned.
        profile.hurricanePotions = 1;
        Game.playFromMap(1, 1);
        InPlayGUI hud = (InPlayGUI) Game.top();
        assertNull(Game.field(hud, "fireButton"));   // none owned, no button
        Game.press(hud, "windButton");
        assertEquals(0, profile.hurricanePotions);
        // The loop ends at the first frame with a nonzero score, or after 300 frames.
        for (int frame = 0; frame < 300 && profile.currScore == 0; frame++)
            Game.step(1);
        assertTrue(profile.currScore > 0);   // the wind blew the fruit on screen into the bag
    }
}
