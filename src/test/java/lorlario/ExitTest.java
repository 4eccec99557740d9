/*
 * Opens the exit dialog from the main menu twice. Cancel returns to the main menu with gkHost.quit
 * still false, and exitGame then sets it.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.ExitGUI;
import lorlario.gui.MainMenuGUI;
import pwgk.gkHost;

class ExitTest
{
    @Test
    void cancelReturnsAndExitEndsTheProgram() throws Exception
    {
        Game.press(Game.bootWithProfile(), "exit");
        Game.press(Game.panel(ExitGUI.class), "cancel");
        Game.press(Game.panel(MainMenuGUI.class), "exit");
        assertFalse(gkHost.quit);
        Game.press(Game.panel(ExitGUI.class), "exitGame");
        // gkHost.quit also stops Game.step from stepping any further frames.
        assertTrue(gkHost.quit);
    }
}
