package pwgk;

// Packs tiles onto fixed-size sheets
public class gkTileLayout {
  ///////////////
  // STRUCTS
  ///////////////
  
  // Tile passdown information
  public static class TileInfo {
    public TileInfo(Object user_data, int width, int height) {
      this.user_data = user_data;
      this.width = width;
      this.height = height;
    }
    
    // Internals
    public int sheet_number;
    public int sheet_x;
    public int sheet_y;
    public int handle_x;
    public int handle_y;
    public int index;    // Sequential placement index
    public int width;
    public int height;
    public Object user_data;
  };
  

  /**
   Sheet dimensions of zero default to 10000.
  */
  public gkTileLayout( int sheet_width, int sheet_height ) {
    // Only zero is replaced; negative sizes are kept.
    if ( sheet_width  == 0 ) { sheet_width = 10000; }
    if ( sheet_height == 0 ) { sheet_height = 10000; }
    this.sheet_width = sheet_width;
    this.sheet_height = sheet_height;
  }
  
  // Returns # of sheets on success, 0 on failure.
  // Failure is for a specific element that's 
  // larger than a sheet in either dimension.
  public int layout( ObjVector rect_data, ObjVector out_tiles_by_index ) {
    // Placed tiles are appended to the caller's vector, which is not cleared first.
    this.tiles_by_index = out_tiles_by_index;
    TileInfo[] sort_rects = new TileInfo[ rect_data.size() ];
    for( int i = 0; i < rect_data.size(); i++ ) {
		sort_rects[i] = (TileInfo) rect_data.get( i );
      // Returns before anything is placed, but the caller's vector is already bound.
      if ( sort_rects[i].width > sheet_width || sort_rects[i].height > sheet_height ) return 0;
    }
    
    // Sort rectangles by descending height, then descending width
    int j,k;
    TileInfo tile_data; // Temp
    // Bubble sort that stops after a pass with no swaps. Equal height and width keep input order.
    for ( j = 1; j < sort_rects.length; j++ ) {
      boolean sorted = true;
      for ( k = 0; k < sort_rects.length-j; k++ ) {
        if ( sort_rects[k].height <  sort_rects[k+1].height 
          ||(sort_rects[k].height == sort_rects[k+1].height 
           &&sort_rects[k].width  <  sort_rects[k+1].width) ) {
          sorted = false;
          tile_data = sort_rects[k];
          sort_rects[k] = sort_rects[k+1];
          sort_rects[k+1] = tile_data;
        }
      }
      if ( sorted ) { break; } 
    }
    
    // Place sorted items into entries, in correct order
    ObjVector final_list = new ObjVector(); 
    for ( int i = 0; i < sort_rects.length; i++ ) {
      final_list.add( sort_rects[i] );
    } 
    tiles = final_list;
    
    next_index = 0;
    int current_sheet = 0;
    // Every tile fits an empty sheet (checked above), so each sheet places at least one and the
    // loop ends. Empty input returns 0, the same value as failure.
    while ( final_list.size() > 0 ) {
      layout_sheet( current_sheet );
      current_sheet++;
    }
    
    return current_sheet;
  }

  // Placement graph-traversal
  private void layout_sheet( int sheet ) {
    fill_area( sheet, 0, 0, sheet_width, sheet_height );
  }
  
  // Places the first remaining tile that fits into the w x h area at (minx,miny),
  // then recursively fills the space below and to the right of it.
  // returns:
  // width of the area used
  private int fill_area( int sheet, int minx, int miny, int w, int h ) {
    // Do nothing if w or h is totally unacceptable
    if ( w <= 0 || h <= 0 ) return 0;

    // The list is sorted, so the first fit is the tallest remaining tile that fits.
    for ( int i = 0; i < tiles.size(); i++ ) {
      TileInfo tile_rect = (TileInfo) tiles.get( i );
      int rect_w = tile_rect.width;
      int rect_h = tile_rect.height;
      if ( rect_w > w || rect_h > h ) continue;

      // Add data to the tile list with its indexing data!
      tile_rect.index = next_index++;
      tile_rect.sheet_number = sheet;
      tile_rect.sheet_x = minx;
      tile_rect.sheet_y = miny;
      // Removal shifts later entries; safe because this loop returns after one placement.
      tiles_by_index.add( tiles.remove( i ) );

      // Fill below the placed tile
      int below_width = fill_area( sheet, minx, miny + rect_h, w, h - rect_h );
      // Nothing below is wider than the tile, so the column is rect_w wide and the rest of the
      // full height h is filled to its right.
      if ( below_width <= rect_w ) {
        return rect_w + fill_area( sheet, minx + rect_w, miny, w - rect_w, h );
      }

      // The area below is wider than the tile: fill the strip beside the tile
      // up to the width used below
      int used_width = rect_w;
      int try_width = 0;
      // Widen the strip beside the tile one unit at a time until a tile of height at most rect_h
      // fits, up to below_width.
      while ( used_width < below_width && used_width + try_width <= w ) {
        int filled = fill_area( sheet, minx + used_width, miny, try_width, rect_h );
        if ( filled == 0 ) {
          try_width++;
          // No tiles left to place, so the column ends at the width used below.
          if ( tiles.size() == 0 ) return below_width;
          continue;
        }
        used_width += filled;
        try_width -= filled;
      }
      // The right-hand fill must start past everything placed below, or it would overlap it.
      if ( used_width < below_width ) used_width = below_width;
      return used_width + fill_area( sheet, minx + used_width, miny, w - used_width, h );
    }
    // 0 means no remaining tile fits this area.
    return 0;
  }
  
  ///////////////
  // DATA
  ///////////////
  /** Tiles not yet placed */
  private ObjVector tiles;
  /** Placed tiles, in placement order */
  private ObjVector tiles_by_index;
  private int next_index;
  
  private int sheet_width;
  private int sheet_height;
};
