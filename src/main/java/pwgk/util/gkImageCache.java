package pwgk.util;

import pwgk.ObjVector;
import pwgk.gkBitmap;
import pwgk.gkImage;

/**
 * Loads images by name through a gkImageLoader and packs the small ones onto shared 256x256
 * sheets, with one bank per tile size. Unused images go in two stages. begin_update() clears every
 * active flag and get_image() sets it again. purge_unused() marks the rest defunct on one call and
 * acts on them on a later call.
 */
public class gkImageCache
{
public static final int OPTIMAL_TEXTURE_SIZE = 256;

protected gkImageLoader loader;
protected ImageBank image_banks[];
protected ObjVector standalone_images;
protected ObjVector all_images;

public gkImageCache(gkImageLoader loader)
{
image_banks = new ImageBank [6];
standalone_images = new ObjVector();
all_images = new ObjVector();

this.loader = loader;
// Bank index is tile size / 16 minus one, except that the 128 bank sits at index 5. load_image()
// relies on this order.
image_banks[0] = new ImageBank(16, 16);
image_banks[1] = new ImageBank(32, 32);
image_banks[2] = new ImageBank(48, 48);
image_banks[3] = new ImageBank(64, 64);
image_banks[4] = new ImageBank(80, 80);
image_banks[5] = new ImageBank(128, 128);
}

//----------------------------------------------------------------
// Obtaining/maintaining image info
//----------------------------------------------------------------

public int get_index(String name)
{
// Linear search. An unknown name gets a new entry and nothing is ever removed, so an index stays
// valid for the life of the cache. Loading waits until get_image().
for (int i = 0; i < all_images.size(); i++)
   {
   if (((ImageInfo)all_images.get(i)).name.equals(name))
      return i;
   }

ImageInfo info = new ImageInfo(name, all_images.size());
all_images.add(info);
return info.index;
}

public String get_image_name(int index)
{
if (index < 0 || index >= all_images.size())
   return null;

return ((ImageInfo)all_images.get(index)).name;
}

public gkImage get_image(String name)
{
return get_image(get_index(name));
}

public gkImage get_image(int index)
{
if (index < 0 || index >= all_images.size())
   return null;

ImageInfo info = (ImageInfo)all_images.get(index);

// Also reached for a bank image whose tiles were reclaimed, since ImageInfo.unload() sets image to
// null.
if (info.image == null) // Not loaded at all
   {
   load_image(info);
   }
else // Must be an image on a sheet or else a standalone image
   {
   if (info.defunct) // Image was marked defunct by purge_unused() before
      {
      if (info.bank != null)
         info.bank.make_active(info);

      info.defunct = false;
      }

   info.active = true; // Mark it active now
   }

return info.image;
}

protected void load_image(ImageInfo info)
{
gkBitmap bm = loader.load_bitmap(info.name);

info.active = true;
info.defunct = false;

// Over 256 on either side becomes a composite, over 128 on both sides a standalone image, and
// anything else is tiled on a bank.
if (bm.width > OPTIMAL_TEXTURE_SIZE || bm.height > OPTIMAL_TEXTURE_SIZE)
  { // Create a special composite image
  info.image = create_composite(bm);
  standalone_images.add(info);
  }
else if (bm.width > 128 && bm.height > 128)
   { // Create a standalone image
   info.image = new gkImage(bm);
   standalone_images.add(info);
   }
else
   { // Put it on one of the image banks
   // Tile size comes from the shorter side, clamped to 16..128 and rounded down to a multiple of
   // 16. For example 40x100 gives 32-pixel tiles, 2 wide by 4 high, on bank 1.
   int size = Math.min(bm.width, bm.height);
   if (size > 80)
      size = 128;
   else if (size < 16)
      size = 16;

   // Compute number of tiles needed
   size = size & ~(16-1);
   info.tiles_wide = (bm.width + (size-1)) / size;
   info.tiles_high = (bm.height + (size-1)) / size;

   // 128/16 is 8, which is clamped to 6 so that after the decrement it lands on index 5.
   int bankindex = size / 16;
   if (bankindex > 5)
      bankindex = 6;
   bankindex--;

   // A sheet holds 256/tile tiles per side, which is not a whole fit for 48 or 80. A 256-wide
   // image with 48 tiles needs 6, but a sheet has only 5. This check also keeps ImageBank.add()
   // from looping forever, since a fresh sheet must be able to take the image.
   if (info.tiles_wide > image_banks[bankindex].tiles_wide || info.tiles_high > image_banks[bankindex].tiles_high)
      { // The bank's sheets are too small for it: a standalone image
      info.image = new gkImage(bm);
      standalone_images.add(info);
      }
   else
      image_banks[bankindex].add(info, bm);
   }

// Runs on every path, after info.image is set.
loader.setup_image(info.name, info.image);
}

//----------------------------------------------------------------
// Composite image creation
//----------------------------------------------------------------

protected gkImage create_composite(gkBitmap bm)
{
return new gkImage.Composite(bm).to_image();
}

//----------------------------------------------------------------
// Flushing unused images
//----------------------------------------------------------------

public void begin_update()
{
// Every image counts as unused until get_image() touches it before the next purge_unused().
for (int i = 0; i < all_images.size(); i++)
   {
   ((ImageInfo)all_images.get(i)).active = false;
   }
}

public void purge_unused()
{
for (int i = 0; i < all_images.size(); i++)
   {
   ImageInfo info = (ImageInfo)all_images.get(i);

   // Defunct bank images are left on their sheet. Only the ImageBank reclaims their tiles, and
   // only when it needs room.
   if (!info.active)
      {
      if (!info.defunct) // Just need to mark defunct
         {
         if (info.bank != null) // Must be on a Sheet of an ImageBank
            info.bank.make_defunct(info);

         info.defunct = true;
         }
      else if (info.bank == null) // Standalone image marked defunct before, flush it
         {
         info.image = null;
         standalone_images.remove(info);
         }
      }
   }
}

//================================================================
/**
 * Information about an image managed by the gkImageCache.
 */
protected static class ImageInfo
{

public String name; // Name
public int index; // Index in all_images ObjVector
public boolean active; // Used since last begin_update()?
public boolean defunct; // Marked unused by purge_unused()?
public int tile_i; // Tile X position
public int tile_j; // Tile Y position
public int tiles_wide; // Number of tiles wide
public int tiles_high; // Number of tiles high
public ImageBank bank; // If != null, image is on this ImageBank
public Sheet sheet; // If != null, image is on this Sheet of the ImageBank
public gkImage image; // If != null, the gkImage we're referring to

public ImageInfo(String name, int index)
{
this.name = name;
this.index = index;
}

/** Called to unload the image from an ImageBank's Sheet */
public void unload()
{
// Frees the tiles only; the pixels stay on the sheet image. With image null, the next get_image()
// reloads from the loader.
if (sheet != null)
   {
   sheet.unload(this);
   sheet = null;
   }

image = null;
}

} // END CLASS: gkImageCache.ImageInfo


//================================================================
/**
 * An ImageBank keeps track of all allocated Sheets of a tile size (all of
 * which are square).
 */
protected static class ImageBank
{

protected int tile_width; // In pixels
protected int tile_height; // In pixels
protected int tiles_wide; // Number of images in sheets horizontally
protected int tiles_high; // Number of images in sheets vertically
protected ObjVector active_images; // Active ImageInfos, on the Sheets
protected ObjVector defunct_images; // Defunct that are still on the Sheets
protected ObjVector image_sheets; // Contains all images which are of Sheet type
/**
 * Approximate because free tiles may be scattered, leaving no open block of the needed shape.
 */
protected int num_free_tiles; // Approximate number of unused tiles on the image sheets
protected int num_defunct_tiles; // Number of defunct tiles on all sheets

public ImageBank(int w, int h)
{
active_images = new ObjVector();
defunct_images = new ObjVector();
image_sheets = new ObjVector();
num_free_tiles = 0;
num_defunct_tiles = 0;
tile_width = w;
tile_height = h;
tiles_wide = gkImageCache.OPTIMAL_TEXTURE_SIZE/tile_width;
tiles_high = gkImageCache.OPTIMAL_TEXTURE_SIZE/tile_height;
}


/**
 * Reclaims the most recently defunct image, the last in the list. Returns false once none are
 * left.
 */
protected boolean free_next_defunct_image()
{
int last = defunct_images.size();
if (last == 0)
   return false;

ImageInfo info = (ImageInfo)defunct_images.remove(last-1);
int num_tiles = info.tiles_wide*info.tiles_high;

// Adjust statistics
num_free_tiles += num_tiles;
num_defunct_tiles -= num_tiles;

// Unload the image
info.unload();
return true;
}


/**
 * Precondition: the tile span fits within tiles_wide x tiles_high, or no new sheet ever takes it
 * and the loop below never ends.
 */
public void add(ImageInfo info, gkBitmap bm)
{
info.bank = this;
active_images.add(info);

int num_tiles = info.tiles_wide*info.tiles_high;

// Step one, will we need to remove defunct_images to make enough room?
// Hopefully never.
while (num_tiles > num_free_tiles)
   {
   if (!free_next_defunct_image())
      break;
   }

boolean is_placed = false;

// Tries every sheet first, then reclaims one defunct image and retries. A new sheet is added only
// when no defunct image remains.
while (!is_placed)
   {
   // Go through all the Sheet's to see if we can put it on any
   for (int i = 0; i < image_sheets.size(); i++)
      {
      if ((((Sheet)image_sheets.get(i))).add(info, bm))
         {
         is_placed = true;
         num_free_tiles -= num_tiles;
         break;
         }
      }

   if (!is_placed)
      {
      // had to iterate over all sheets but couldn't find any with space
      if (!free_next_defunct_image()) // try to delete some if you can
         { // no more, allocate a new image
         Sheet new_sheet = new Sheet(tile_width, tile_height, tiles_wide, tiles_high);
         image_sheets.add(new_sheet);
         num_free_tiles += tiles_wide*tiles_high;
         }
      }
   }
}


/**
 * Only pass an image that is on defunct_images, or num_defunct_tiles falls out of step.
 */
public void make_active(ImageInfo info)
{
defunct_images.remove(info);
int num_tiles = info.tiles_wide*info.tiles_high;
num_defunct_tiles -= num_tiles;
active_images.add(info);
info.defunct = false;
info.active = true;
}


public void make_defunct(ImageInfo info)
{
active_images.remove(info);
int num_tiles = info.tiles_wide*info.tiles_high;
num_defunct_tiles += num_tiles;
defunct_images.add(info);
info.defunct = true;
info.active = false;
}


} // END CLASS: gkImageCache.ImageBank


//================================================================
/**
 * Holds a single generated image constructed out of several other bitmaps
 * which are put on it.
 */
protected static class Sheet
{

protected int tile_width; // In pixels
protected int tile_height; // In pixels
protected int tiles_wide; // Number of images in sheet horizontally
protected int tiles_high; // Number of images in sheet vertically
protected int num_free_tiles; // Approximate number of unallocated tiles
protected gkDataStruct.gkBitSet tiles_used; // Bitset of which tiles are used
protected gkImage image; // The actual image

/**
 * The sheet image is always 256x256. With 48 or 80 pixel tiles, the right and bottom 16-pixel
 * strips are never used.
 */
public Sheet(int w, int h, int tw, int th)
{
tile_width = w;
tile_height = h;
tiles_wide = tw;
tiles_high = th;
image = new gkImage(new gkBitmap(gkImageCache.OPTIMAL_TEXTURE_SIZE,
                    gkImageCache.OPTIMAL_TEXTURE_SIZE));
tiles_used = new gkDataStruct.gkBitSet(tiles_wide*tiles_high);
num_free_tiles = tiles_wide*tiles_high;
}


public boolean add(ImageInfo info, gkBitmap bm)
{
int width = info.tiles_wide;
int height = info.tiles_high;

// See if we can possibly allocate the image
if (width*height > num_free_tiles)
   return false;

// Search for a location to put the image
int max_tx = tiles_wide-width;
int max_ty = tiles_high-height;

// First fit, scanning rows top to bottom and left to right. max_tx and max_ty keep the block
// inside the sheet.
for (int ty = 0; ty <= max_ty; ty++)
    {
    for (int tx = 0; tx <= max_tx; tx++)
        {
        // See if the spot is open
        if (!tiles_used.test(ty*tiles_wide+tx))
           {
           boolean is_fits = true;

           // A single tile was already checked by the test above.
           if (width > 1 || height > 1)
              {
              // Find tiles we need to check
              ck_loop:
              for (int iy = 0; iy < height; iy++)
                  {
                  for (int ix = 0; ix < width; ix++)
                      {
                      // Check the tile for used-ness
                      if (tiles_used.test((ty+iy)*tiles_wide+(tx+ix)))
                         {
                         is_fits = false;
                         break ck_loop;
                         }
                      }
                  }
              }

           // We found a spot for it
           if (is_fits)
              {
              // Mark all tiles as being used
              for (int iy = 0; iy < height; iy++)
                  {
                  for (int ix = 0; ix < width; ix++)
                      {
                      tiles_used.set((ty+iy)*tiles_wide+(tx+ix));
                      }
                  }

              num_free_tiles -= width*height;

              // Allocate the actual image
              gkBitmap cpy = image.to_bitmap();
              cpy.draw(bm, tx*tile_width, ty*tile_height, false);
              image.set(cpy);

              // Allocate the subimage part of the bitmap
              info.tile_i = tx;
              info.tile_j = ty;
              // The sub-image uses the bitmap's own size, which may be smaller than its tile
              // block.
              info.image = new gkImage(image, tx*tile_width, ty*tile_height,
                                       bm.width, bm.height);
              info.sheet = this;

              return true;
              }
           }
        }
    }

// No luck
return false;
}


/**
 * Clears only the tile bits. Old pixels stay until another image is drawn over them.
 */
public void unload(ImageInfo info)
{
// First mark this tileset as being unused
for (int i = 0; i < info.tiles_high; i++)
    {
    for (int j = 0; j < info.tiles_wide; j++)
        {
        tiles_used.clear((info.tile_j+i)*tiles_wide+(info.tile_i+j));
        }
    }

num_free_tiles += info.tiles_wide*info.tiles_high;
}


} // END CLASS: gkImageCache.Sheet


} // END CLASS: gkImageCache
