/*
 * Boots the game on a fresh copy of the data and steps one frame at a time until the name entry
 * dialog is on top. It then checks which scenes played on the way and that nothing was traced.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import lorlario.gui.TextEntreeGUI;
import pwgk.gk;
import selrivan.objects.SceneManager;

class BootTest
{
    @Test
    void bootsThroughTheLogosToTheFirstProfileDialog() throws Exception
    {
        Game.boot();
        ArrayList<String> scenes = new ArrayList<String>();
        // The loop stops at the first frame with a TextEntreeGUI on top, or after 1200 frames. A
        // scene's class name is recorded only when it differs from the last one recorded, so a
        // scene that lasts many frames appears once.
        for (int frame = 0; frame < 1200 && !(Game.top() instanceof TextEntreeGUI); frame++) {
            String scene = SceneManager.getCurrScene().getClass().getSimpleName();
            if (scenes.isEmpty() || !scenes.get(scenes.size() - 1).equals(scene))
                scenes.add(scene);
            Game.step(1);
        }
        assertEquals("[SelrivanScene, DistributorScene, PwgkScene, MenuScene]", scenes.toString());
        assertTrue(Game.top() instanceof TextEntreeGUI);
        // the empty names.txt sends a first start to the name dialog without a trace
        assertEquals(0, gk.trace_messages.size());
    }
}
