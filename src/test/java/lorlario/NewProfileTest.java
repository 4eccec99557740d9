/*
 * Creates a profile named dan from the player select screen and checks that it becomes the current
 * profile, is saved to 1.sav, and is listed in names.txt.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.PlayerSelectGUI;
import lorlario.gui.TextEntreeGUI;

class NewProfileTest
{
    @Test
    void newFromProfilesAddsAndSelectsAProfile() throws Exception
    {
        Game.press(Game.bootWithProfile(), "changePlayer");
        Game.press(Game.panel(PlayerSelectGUI.class), "newPlayer");
        TextEntreeGUI entry = Game.panel(TextEntreeGUI.class);
        Game.type("dan");
        Game.press(entry, "okay");
        Game.panel(PlayerSelectGUI.class);
        // names.txt alternates a name line with an ID line, current profile first; dan gets ID 1
        // because Ann already holds 0.
        assertEquals("dan\n1\nAnn\n0", Game.read("names.txt"));
        assertTrue(Game.read("1.sav").contains("name = dan"));
        assertEquals("dan", ProfileManager.getCurrProfile().name);
    }
}
