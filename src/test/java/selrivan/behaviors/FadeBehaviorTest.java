/*
 * Checks that a fade whose target alpha of 255 equals the rectangle's current alpha finishes on
 * its first update and turns inactive.
 */
package selrivan.behaviors;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import selrivan.objects.VisRectangle;

class FadeBehaviorTest
{
    @Test
    void aFadeToTheAlphaAlreadyShownEndsAtOnce()
    {
        VisRectangle logo = new VisRectangle(0, 0, 10, 10);
        logo.set_alpha(255);
        FadeBehavior fade = new FadeBehavior(logo, null, 255, 30);
        fade.update();
        assertFalse(fade.get_active());
    }
}
