package selrivan.objects;

import pwgk.gkBitmap;
import pwgk.gkImage;

/**
 * Contains quick logic for certain image loading techniques, so as to not have duplicated logic among
 * SceneManager's.
 */
public class ImageHelper
{

    /**
     * Returns the resultant gkImage from the image at basePath_c.extension,
     * combined with the image basePath_a.extension as its alpha channel.
     * @param basePath  The path without _c or _a
     * @param extension The typical string "png, bmp, jpg".
     * @return  The corresponding gkImage
     */
    public static gkImage loadImageAlpha(String basePath, String extension)
    {
        gkBitmap bmp = loadBitmapAlpha(basePath, extension);
        return new gkImage(bmp);
    }

    /**
     * Returns the resultant gkBitmap from the image at basePath_c.extension,
     * combined with the image basePath_a.extension as its alpha channel.
     * @param basePath  The path without _c or _a
     * @param extension The typical string "png, bmp, jpg".
     * @return  The corresponding gkBitmap
     */
    public static gkBitmap loadBitmapAlpha(String basePath, String extension)
    {
        // Both files share basePath and extension; "ship" and "png" read ship_c.png for color and
        // ship_a.png for alpha.
        gkBitmap bmp = new gkBitmap(basePath + "_c." + extension);
        // The mask 0xff000000 selects the alpha byte of ARGB pixels, so only alpha is taken from
        // the _a image.
        bmp.draw_channel(new gkBitmap(basePath + "_a." + extension), 0, 0, 0xff000000);
        return bmp;
    }

    /**
     * This will load each tile as a gkImage.
     * @param image Image
     * @param tileWidth tileWidth
     * @param tileHeight    tileHeight
     * @return  All tiles.
     */
    public static gkImage[] loadTiles(gkBitmap image, int tileWidth, int tileHeight)
    {
        gkBitmap[] subImages = image.split_into_tiles(tileWidth, tileHeight);
        gkImage[] resultant = new gkImage[subImages.length];
        for( int j = 0; j < resultant.length; j ++ )
            resultant[j] = new gkImage(subImages[j]);
        return resultant;
    }

    /**
     * This will instead load each tile through a gkImage.Composite.
     * @param image Image
     * @param tileWidth tileWidth
     * @param tileHeight    tileHeight
     * @return  All tiles.
     */
    public static gkImage[] loadTilesComposite(gkBitmap image, int tileWidth, int tileHeight)
    {
        gkBitmap[] subImages = image.split_into_tiles(tileWidth, tileHeight);
        gkImage[] resultant = new gkImage[subImages.length];
        for( int j = 0; j < resultant.length; j ++ )
            resultant[j] = new gkImage.Composite(subImages[j]).to_image();
        return resultant;
    }
    
    public static gkImage[] loadTilesSubpixelComposite(gkBitmap image, int tileWidth, int tileHeight)
    {
    	gkBitmap[] subImages = image.split_into_tiles(tileWidth, tileHeight);
        gkImage[] resultant = new gkImage[subImages.length];
        for( int j = 0; j < resultant.length; j ++ )
            resultant[j] = new SubpixelComposite(subImages[j]).to_image();
        return resultant;
    }

    /**
     * Sets the texture coordinates of the image to the centers of its edge pixels, within
     * the enclosing power-of-two texture size, so that fragments are not filtered with
     * neighbouring pixels.
     * @param image  The gkImage to adjust.
     */
    public static void centerTexCoords(gkImage image)
    {
        // Worked example: a 100 by 60 image sits in a 128 by 64 texture. This gives u from 0.5/128
        // to 99.5/128 (about 0.0039 to 0.777) and v from 0.5/64 to 59.5/64.
        int tileWidth = MathUtil.enclosingPowerOfTwo(image.width);
        int tileHeight = MathUtil.enclosingPowerOfTwo(image.height);
        image.set_uv(0.5f/tileWidth,0.5f/tileHeight,
                     (image.width-0.5f)/tileWidth,(image.height-0.5f)/tileHeight);
    }

}
