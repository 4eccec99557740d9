/*
 * Boots the game to its main menu once, then builds GUI components directly. It checks that focus
 * is released when a panel is hidden or deactivated, that a child keeps its screen position inside
 * a moved border, and that relinked radio buttons deselect each other. It also checks that a
 * number field keeps its clamp, and that a check box without images and a scroll pane without a
 * target still work.
 */
package pwgk.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lorlario.Game;
import pwgk.gkCoord;

/** The engine's GUI components, in a running game at its main menu. */
class GuiTest
{
    @BeforeAll
    static void boot() throws Exception
    {
        Game.bootWithProfile();
    }

    @Test
    void aHiddenOrInactivePanelLetsGoOfItsChildsFocus()
    {
        gkPanel panel = new gkPanel(new gkCoord(100, 100));
        gkTextField field = new gkTextField(new gkCoord(50, 20), 8);
        panel.add(field);
        // Keyboard focus is grabbed while the panel is visible and active, so the false answer
        // afterwards comes from hiding the panel.
        assertTrue(field.grab_keyboard_focus());
        panel.set_visible(false);
        assertFalse(field.has_keyboard_focus());
        // Mouse focus can still be grabbed on the hidden panel; only making the panel inactive
        // takes it away.
        assertTrue(field.grab_mouse_focus());
        panel.set_active(false);
        assertFalse(field.has_mouse_focus());
    }

    @Test
    void aChildPlacedOnTheScreenLandsThereInsideABorder()
    {
        gkBorder border = new gkBorder(new gkPanel(new gkCoord(50, 50)));
        // The border is moved to (10,10) first, so placing the child at a screen position has to
        // account for the border's own offset.
        border.set_screen_pos(10, 10);
        gkPanel child = new gkPanel(new gkCoord(5, 5));
        border.add(child);
        // The child is placed after it is added, and reading back its screen position must give
        // the same (30,40).
        child.set_screen_pos(new gkCoord(30, 40));
        assertEquals(30, child.get_screen_pos().get_x());
        assertEquals(40, child.get_screen_pos().get_y());
    }

    @Test
    void aRelinkedRadioButtonIsDeselectedByItsNewGroup()
    {
        gkRadioButton a = new gkRadioButton(new gkCoord(10, 10)), b = new gkRadioButton(new gkCoord(10, 10));
        // a leaves its starting group and joins b's, so selecting b must clear a.
        a.unlink();
        a.link(b);
        a.set_selected(true);
        b.set_selected(true);
        assertFalse(a.is_selected());
    }

    @Test
    void aNumberFieldLeftUnparsableKeepsItsClamp()
    {
        gkTextField.RealNum number = new gkTextField.RealNum(new gkCoord(50, 20), 8);
        number.set_clamp(5, 10);
        // A lone minus sign does not parse as a number, yet the clamp still holds, leaving the
        // lower bound 5, printed as 5.0.
        number.set_text("-");
        assertEquals("5.0", number.get_text());
    }

    @Test
    void aCheckBoxWithoutImagesAndAScrollPaneWithoutTargetStillWork()
    {
        // Drawing the background of a check box that was given no images must not throw.
        new gkCheckBox(new gkCoord(10, 10)).draw_bg();

        gkScrollPane pane = new gkScrollPane(new gkCoord(50, 50));
        gkScrollControl bar = new gkScrollControl(new gkCoord(10, 50));
        // Only bar is passed, with no target or second control, yet the pane must still be
        // registered as bar's scroll listener, so removing it gives true.
        pane.setup(null, null, bar);
        assertTrue(bar.remove_scroll_listener(pane));
    }
}
