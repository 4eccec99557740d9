/*
 * With profiles Cat and Ann listed, the second panel is Ann with ID 0. Deleting her rewrites
 * names.txt and removes 0.sav. A second delete, of the only profile left, changes nothing.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import lorlario.gui.ConfimDelete;
import lorlario.gui.PlayerSelectGUI;

class DeleteProfileTest
{
    @Test
    void deleteAndOkRemovesTheChosenProfileButNeverTheLastOne() throws Exception
    {
        PlayerSelectGUI select = Game.profilesOfCatAndAnn();
        Game.press(select, "playerPanels", 1);
        Game.press(select, "deletePlayer");
        Game.press(Game.panel(ConfimDelete.class), "okay");
        Game.panel(PlayerSelectGUI.class);
        // Each remaining name is followed on the next line by its ID, so only Cat with ID 1 is
        // left.
        assertEquals("Cat\n1", Game.read("names.txt"));
        assertFalse(Files.exists(Game.PROFILES.resolve("0.sav")));

        Game.press(select, "deletePlayer");   // the last profile stays
        // No confirmation panel is awaited here. After 60 frames the profile list must still be on
        // top and 1.sav must still exist.
        Game.step(60);
        assertTrue(Game.top() instanceof PlayerSelectGUI);
        assertTrue(Files.exists(Game.PROFILES.resolve("1.sav")));
    }
}
