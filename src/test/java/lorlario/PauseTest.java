/*
 * Checks that losing window focus drops held keys and modifiers, dims the screen and freezes the
 * background scroll, and that the scroll moves again once focus returns.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import pwgk.gk;
import pwgk.gkHost;
import selrivan.objects.SceneManager;

class PauseTest
{
    @Test
    void losingFocusFreezesTheGameUntilFocusComesBack() throws Exception
    {
        Game.bootWithProfile();
        // The back buffer is private to gkHost, so it is read by reflection; every step draws into
        // this same image, so later reads of screen see later frames.
        Field backBuffer = gkHost.class.getDeclaredField("back");
        backBuffer.setAccessible(true);
        BufferedImage screen = (BufferedImage) backBuffer.get(null);
        // The blue channel of one sky pixel serves as the brightness reference.
        int sky = screen.getRGB(10, 300) & 0xFF;
        gkHost.post(gkHost.KEY_PRESS, 0x2A, 0);   // Shift is held as the window loses focus
        // The key press gets its own step so that the game sees Shift held before the focus loss
        // arrives.
        Game.step(1);
        gkHost.post(gkHost.FOCUS, 0, 0);
        Game.step(1);
        assertFalse(LorlaRio.hasWindowFocus);
        // Only FOCUS was posted, with no KEY_RELEASE, so gk.input must clear the key itself,
        // whereas the window path posts the releases first.
        assertFalse(gk.input.key_state[0x2A]);
        assertEquals(0, gk.input.key_modifiers);
        assertTrue((screen.getRGB(10, 300) & 0xFF) < sky);   // under the dim veil
        Object scroll = Game.field(SceneManager.getCurrScene(), "bgScrollValue");
        // Thirty frames without focus must leave the scroll value exactly as it was.
        Game.step(30);
        assertEquals(scroll, Game.field(SceneManager.getCurrScene(), "bgScrollValue"));

        gkHost.post(gkHost.FOCUS, 1, 0);
        // A FOCUS event whose a is 1 reaches gk.input as focus gained, since drain_input passes
        // e[1] != 0.
        Game.step(30);
        assertNotEquals(scroll, Game.field(SceneManager.getCurrScene(), "bgScrollValue"));
    }
}
