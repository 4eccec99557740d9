package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.MainMenuGUI;
import lorlario.gui.TextEntreeGUI;
import pwgk.gkHost;
import selrivan.objects.TextField;

class FirstProfileTest
{
    @Test
    void aTypedNameAndEnterCreateTheFirstProfile() throws Exception
    {
        Game.boot();
        TextEntreeGUI dialog = Game.panel(TextEntreeGUI.class);
        Game.key(28);                       // Enter on an empty name only leaves the field
        Game.step(60);
        assertTrue(Game.top() instanceof TextEntreeGUI);
        assertEquals("", Game.read("names.txt"));

        Game.press(dialog, "textField");    // back into the field

        gkHost.post(gkHost.KEY_PRESS, 0x2A, 0);   // Shift held for the capital
        Game.type("b");
        gkHost.post(gkHost.KEY_RELEASE, 0x2A, 0);
        Game.type("ob");
        ((TextField) Game.field(dialog, "textField")).setText("B");   // a shorter text under the cursor
        // Typing after setText must add to the shorter text, giving Bob.
        Game.type("ob");
        Game.key(28);
        // Enter with a name saves the profile and reaches the main menu within 200 frames.
        assertNotNull(Game.waitFor(MainMenuGUI.class, 200));
        // The name is followed by its profile ID; the next free ID, 1, goes into highID.sav.
        assertEquals("Bob\n0", Game.read("names.txt"));
        assertEquals("1", Game.read("highID.sav"));
        assertTrue(Game.read("0.sav").contains("name = Bob"));
        assertEquals("Bob", ProfileManager.getCurrProfile().name);
    }
}
