/*
 * Picks the second row of the player select panel and checks that okay makes Ann current and moves
 * her to the top of names.txt, ahead of Cat.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import lorlario.gui.MainMenuGUI;
import lorlario.gui.PlayerSelectGUI;

class SelectProfileTest
{
    @Test
    void choosingARowAndOkLoadsThatProfileAndPutsItFirst() throws Exception
    {
        PlayerSelectGUI select = Game.profilesOfCatAndAnn();
        // Row 1 is Ann, who is listed after Cat before the choice.
        Game.press(select, "playerPanels", 1);
        Game.press(select, "okay");
        Game.panel(MainMenuGUI.class);
        assertEquals("Ann", ProfileManager.getCurrProfile().name);
        assertEquals("Ann\n0\nCat\n1", Game.read("names.txt"));
    }
}
