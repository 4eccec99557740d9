package pwgk.util;

import pwgk.gkBitmap;
import pwgk.gkImage;

/**
 * This interface allows the disconnection of the toolkit from image handling.
 * GUI libraries handle images differently and are responsable for loading them,
 * and for knowing their size. So, this interface was made to simplify the
 * number of implementations of this class which need to be made and to retain
 * a clean design.
 *
 * In addition to image loading, the size of the image must be set up. Some of
 * the larger images can make good use of premade atlas images.
 */
public interface gkImageLoader
{
/** Load an image, returning it. Shouldn't return null, but isn't checked */
public gkBitmap load_bitmap(String name);

/**
 * Set up an image. This sets the image's width and height, and image filters
 * (for example, a filter may point the image to the proper region of an
 * atlas).
 */
public void setup_image(String name, gkImage image);

}
