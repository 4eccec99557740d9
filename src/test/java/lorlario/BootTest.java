package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.TextEntreeGUI;
import pwgk.gk;

class BootTest
{
    @Test
    void bootsThroughTheLogosToTheFirstProfileDialog() throws Exception
    {
        Game.boot();
        assertNotNull(Game.waitFor(TextEntreeGUI.class, 1200));
        // the only trace is the missing names.txt that sends a first start to the name dialog
        assertEquals(1, gk.trace_messages.size());
        assertTrue(gk.trace_messages.get(0).toString().contains("names.txt"));
    }
}
