/*
 * Boots the game once before all tests so that the engine's image table exists. The tests then
 * check alpha blending, clipped bitmap copies, image duplication, clip intersection, an image
 * cache given a too-wide bitmap, coordinate printing and vector copying.
 */
package pwgk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lorlario.Game;
import pwgk.util.gkDataStruct;
import pwgk.util.gkImageCache;
import pwgk.util.gkImageLoader;

/** The engine's bitmaps, images, clip, coordinates and vectors, in a running game. */
class CoreTest
{
    @BeforeAll
    static void boot() throws Exception
    {
        Game.boot();
    }

    @Test
    void alphaDrawingOverTransparentPixelsKeepsTheSourceAlpha()
    {
        // Each of the three draws below covers its own pixels: the glass at x 0, the rect at x 1
        // and the gradient over x 2 and 3, so the loop checks the result of every draw.
        gkBitmap canvas = new gkBitmap(4, 1), glass = new gkBitmap(1, 1);
        // 0xC8 in the top byte is alpha 200, the value the loop expects to find unchanged on every
        // pixel.
        glass.data[0] = 0xC8FFFFFF;
        canvas.draw(glass, 0, 0, true);
        canvas.rect_fill(1, 0, 1, 1, 0xC8FFFFFF, true);
        canvas.gradient_fill(2, 0, 2, 1, 0xC8FFFFFF, 0xC8FFFFFF, 0xC8FFFFFF, 0xC8FFFFFF, true);
        for (int pixel : canvas.data)
            assertEquals(200, pixel >>> 24);
    }

    @Test
    void aCutDrawIsClippedToBothBitmaps()
    {
        gkBitmap canvas = new gkBitmap(4, 4), source = new gkBitmap(4, 4);
        for (int i = 0; i < 16; i++)
            source.data[i] = i;
        // Only the source's lower right lands on the canvas: source pixel (2,1), index 1 * 4 + 2 =
        // 6, must end up at the canvas origin.
        canvas.draw(source, 0, 0, 4, 4, -2, -1, false);
        assertEquals(source.data[4 + 2], canvas.data[0]);
        // Starting from source (3,3), a 4x4 cut runs 3 pixels past the source on each side, so
        // only the last source pixel, index 15, reaches the canvas.
        canvas.draw(source, 3, 3, 4, 4, 0, 0, false);
        assertEquals(source.data[15], canvas.data[0]);
    }

    @Test
    void aDuplicateImageHoldsTheOriginalAndAClipIntersectsBothEdges()
    {
        gkImage original = new gkImage(new gkBitmap(6, 3));
        // copy is made from original, and both entries must keep the 6-pixel width, so duplicating
        // does not empty the source entry.
        gkImage copy = new gkImage(original);
        assertEquals(6, gkHost.entry(copy.index).w);   // the images the engine holds
        assertEquals(6, gkHost.entry(original.index).w);

        // The clip is reset to the whole 800x600 screen first, so the intersection must equal the
        // inner rectangle.
        gk.gfx.set_clip(0, 0, 800, 600);
        gk.gfx.intersect_clip(100, 50, 20, 10);
        assertEquals(new gkRect(100, 50, 20, 10).toString(), gk.gfx.get_clip().toString());
    }

    @Test
    void anImageTooWideForItsBanksSheetsIsKeptOnItsOwn()
    {
        // This loader returns a 250x50 bitmap whatever name it is given, and its setup_image does
        // nothing.
        gkImageCache cache = new gkImageCache(new gkImageLoader() {
            public gkBitmap load_bitmap(String name) { return new gkBitmap(250, 50); }
            public void setup_image(String name, gkImage image) {}
        });
        // The preemptive 20-second limit makes a get_image call that never returns fail the test
        // instead of blocking the run.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> assertNotNull(cache.get_image("banner")));
    }

    @Test
    void coordinatesPrintAndVectorsCopyWhole()
    {
        // Two decimals are printed: 1.0E-4 rounds to 0.00, and NaN prints as NaN.
        assertEquals("(0.00,NaN)", new gkCoord(1.0E-4, Double.NaN).toString());
        // Large values print in full, without exponent notation.
        assertEquals("(12345678.90,-1.25)", new gkCoord(12345678.9, -1.25).toString());

        gkDataStruct.IntVector numbers = new gkDataStruct.IntVector();
        numbers.add(7);
        numbers.add(9);
        // copy() must carry both elements, in their order.
        gkDataStruct.IntVector copy = numbers.copy();
        assertEquals(2, copy.size());
        assertEquals(9, copy.get(1));
    }
}
