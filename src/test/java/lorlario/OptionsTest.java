/*
 * Opens the options panel from the main menu and turns music, sound effects and fullscreen off,
 * checking the music flag, both volumes and the display mode. It then turns music back on, checks
 * that its volume is 1 again, and presses okay to return to the main menu.
 */
package lorlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorlario.gui.MainMenuGUI;
import lorlario.gui.OptionsGUI;
import pwgk.gkGfx;

class OptionsTest
{
    @Test
    void checkBoxesSetVolumesAndFullscreenAndOkReturns() throws Exception
    {
        Game.press(Game.bootWithProfile(), "options");
        OptionsGUI options = Game.panel(OptionsGUI.class);
        assertTrue(gkGfx.is_fullscreen());   // LorlaRio.init asks for fullscreen
        Game.press(options, "music");
        Game.press(options, "soundFX");
        // Fullscreen starts on, so a single press of its box has to switch it off.
        Game.press(options, "fullscreen");
        assertFalse(MConstants.music);
        assertEquals(0, MSoundManager.audio.volume);
        assertEquals(0, MSoundManager.soundfx.volume);
        assertFalse(gkGfx.is_fullscreen());
        Game.press(options, "music");
        assertEquals(1, MSoundManager.audio.volume);
        Game.press(options, "okay");
        // The test fails if waitFor gives no MainMenuGUI within 200 frames of okay.
        assertNotNull(Game.waitFor(MainMenuGUI.class, 200));
    }
}
