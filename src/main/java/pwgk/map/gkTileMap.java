package pwgk.map;

import java.util.Vector;

import pwgk.util.gkDataStruct;

/**
 * A data structure that assigns any number of gkTiles to every location in an orthogonal grid of locations.
 *  
 <PRE>
 ===== VALUE REFERENCE =======================================================================================================

 Tile index (class-based maps):  -(valid index) {1, 2, ... N}
                                 -(no tile at location ) 0

 ===== NOTES ===========

 Implementations in this file:

    ClassBasedFlat  -- one tile per location, stored as an index into a class list
    ClassBasedStack -- any number of tiles per location, stored as indices into a class list
    ObjBasedFlat    -- one tile object per location
    ObjBasedStack   -- any number of tile objects per location
    Layered         -- a top map stacked over a bottom map

 Helper methods to manage the class list of the class-based maps are included in gkTileMap.ClassBased.
 </PRE>
 */
public interface gkTileMap
{
   /**
    * Valid x is 0 to tiles_wide()-1, and likewise for y.
    */
   int tiles_wide();
   int tiles_high();


   //======================================================================================================================================
   // CHAPTER: COORDINATE QUERY / MODIFICATION
   //======================================================================================================================================

   int num_levels( int x, int y );
   
   /**
    * Level 0 is the bottom of the stack.
    */
   gkTile get_tile( int x, int y, int level );

   /**
    * Searches from the top level down. Returns the stored tile that equals target, or null if none
    * does.
    */
   gkTile find_tile( int x, int y, gkTile target );

   ///
   /// Add a tile to the top of the specified stack.
   /// 
   /// Return: tile level; or -1 if unsuccessful (most likely from null insertion)
   /// (so, in all successful cases, the return value can be passed to "get_tile" to retrieve the added tile.)
   ///
   int add_tile( int x, int y, gkTile tile ); 

   void set_tile( int x, int y, int level, gkTile new_tile );

   ///
   /// Remove the tile at the specified level.
   ///
   /// Return: the tile object that was removed
   ///
   gkTile remove_tile( int x, int y, int level );

   /**
    * Removes only the topmost matching tile and reports whether one was found.
    */
   boolean remove_tile( int x, int y, gkTile to_remove );

   //======================================================================================================================================
   // CHAPTER: AUTO-OPTIMIZATION / MAINTENANCE
   //======================================================================================================================================

   void clear();

   void compact();


   //======================================================================================================================================
   // CHAPTER: SUBCLASSES
   //======================================================================================================================================

   static class ClassBased
   {
      // Tile classes by index; index 0 is reserved for "no tile".
      public Vector class_list = new Vector(); 

      /**
       * Index 0 holds null, so the first real class gets index 1.
       */
      public ClassBased() 
         { clear_classes(); }

      public int num_classes() 
         { return class_list.size(); }                  
     
      ///
      /// Get the index of the specified tile object in this map, adding it as a new class
      /// if it isn't listed yet. Tiles are matched by identity.
      ///
      public int get_class_index( gkTile target ) 
      {
         Object obj;

         // if we find a matching tile type, return it
         for (int i = 0; i < class_list.size(); i++)
         {
            obj = class_list.get(i);
            // Matches by identity, not equals. Two equal but distinct tile objects get separate
            // classes. A null target matches index 0.
            if (obj == target) return i;
         }

         // if no corresponding type exists, generate and return one
         add_class( target );
         // The class just appended is the last entry.
         return (num_classes()-1);
      }

      // Return the specified class
      public gkTile get_class( int index ) 
         { return (gkTile) class_list.get( index ); }

      // Add the specified tile type to this map.
      public void add_class( gkTile cell_class ) 
         { class_list.add( cell_class ); }
                                                  
      public void set_class( int index, gkTile new_cell_class )
      {
         // Grows the list with null entries. With size 3 and index 5, the size becomes 6 and
         // indices 3 and 4 hold null.
         if (class_list.size() <= index)
            class_list.setSize( index + 1 );
         class_list.set( index, new_cell_class );
      }

      ///
      /// Completely clear the class list (anything derived from the 
      /// primary map has to be taken care of independently), leaving
      /// only the reserved null entry at index 0.
      ///
      public void clear_classes()
      {
         class_list.clear();
         class_list.add( null );
      }

   }

   /**
    * An implementation of gkTileMap that maintains what objects are at each location by recording integers pointing to the 
    * objects looked up in an auxiliary array-based list for the map. Holds at most one tile per location.
    * 
    */
   static class ClassBasedFlat extends ClassBased implements gkTileMap
   {                
      public int width, height;

      // [x][y] --> class index
      public int[][] data;

      public ClassBasedFlat( int width, int height )
      {
         this.width  = width;
         this.height = height;
         // Java zero-fills the array, so every cell starts empty (index 0).
         data = new int[width][height];
      }

      // INITIALIZATION

      public int tiles_wide() { return width; }

      public int tiles_high() { return height; }

      // ACCESSORS

      public int num_levels( int x, int y ) 
         { return (data[x][y] != 0) ? 1 : 0; }

      /**
       * level is ignored, because a cell holds one tile.
       */
      public int get_tile_index( int x, int y, int level ) 
         { return data[x][y]; }

      /**
       * An empty cell yields class 0, which is null.
       */
      public gkTile get_tile( int x, int y, int level ) 
         { return get_class( get_tile_index( x,y,level ) ); }

      public gkTile find_tile( int x, int y, gkTile target ) 
      {
         gkTile m;
         for (int lv = num_levels(x,y)-1; lv >= 0; lv--) 
         {
            m = get_tile(x,y,lv);
            if (m.equals(target))
               return m;
         }
         return null;
      }

      // MUTATORS

      ///
      /// Put a tile at the specified location by class index.
      /// 
      /// WARNING: the specified index must represent a tile in this map.
      ///
      /// Return: tile level of created cell; or -1 if unsuccessful
      /// (so, in all successful cases, the return value can be passed to "set_tile" to modify the added tile.)
      ///
      public int add_tile_index( int x, int y, int cell_type_index )
      {
         // 0 means no tile, so it is rejected. Any other index replaces the cell's tile, always at
         // level 0.
         if (cell_type_index == 0) return -1;
         data[x][y] = cell_type_index;
         return 0;
      }

      /**
       * A null cell resolves to index 0 and returns -1.
       */
      public int add_tile( int x, int y, gkTile cell ) 
         { return add_tile_index(x,y, get_class_index(cell)); }
      
      /**
       * No zero check here, so index 0 empties the cell.
       */
      public void set_tile_index( int x, int y, int level, int new_tile_index )
         { data[x][y] = new_tile_index; }

      /**
       * A null new_tile resolves to index 0 and empties the cell.
       */
      public void set_tile( int x, int y, int level, gkTile new_tile ) 
         { set_tile_index( x,y,level, get_class_index(new_tile) ); }

      public gkTile remove_tile( int x, int y, int level )
      { 
         gkTile removed = get_tile(x,y,level);
         data[x][y] = 0; 
         return removed;
      }

      public boolean remove_tile( int x, int y, gkTile to_remove )
      { 
         for (int i = num_levels(x,y)-1; i >= 0; i--)
            if (get_tile(x,y,i).equals(to_remove))
               { remove_tile(x,y,i); return true; } 
         return false;
      }

      // MAINTENANCE

      ///
      /// Remove all tiles from this grid.
      ///
      public void clear()
      {
         for (int y = 0; y < height; y++)
         for (int x = 0; x < width;  x++)
               data[x][y] = 0;
         // All earlier class indices become meaningless after this.
         clear_classes(); 
      }

      ///
      /// Rebuild this grid so that only classes still in use are kept.
      /// 
      /// Invalidates external references to class indices.
      ///
      public void compact()     
      {
         ClassBasedFlat new_grid = new ClassBasedFlat(width, height);
         
         for (int y = 0; y < height; y++) 
         for (int x = 0; x < width;  x++) 
         for (int lv = 0; lv < num_levels(x,y); lv++)
            new_grid.add_tile( x,y, get_tile(x,y,lv) );  // new grid builds its class list from scratch

         // width and height are unchanged, so only the class list and data are swapped in.
         this.class_list   = new_grid.class_list;
         this.data         = new_grid.data;

         this.class_list.trimToSize();
      }
   }

   /**
    * An implementation of gkTileMap that maintains what objects are at each location by recording integers pointing 
    * to the objects looked up in an auxiliary array-based list for the map.
    * 
    * Each location in the map is a stack, implemented as a list pointed to by a 2d array of links.
    * All these lists are fragments of the same pool of list data.
    */
   static class ClassBasedStack extends ClassBased implements gkTileMap
   {
      public int width, height;

      /**
       * Head link of each cell's list in list_data. A fresh or cleared cell holds 0.
       */
      public int[][] first_link;
      public gkDataStruct.IntListPool list_data;
   
      public ClassBasedStack( int width, int height ) 
      {
         this.width  = width;
         this.height = height;
   
         list_data = new gkDataStruct.IntListPool();

         first_link = new int[width][height];
      }

      // INITIALIZATION

      public int tiles_wide() { return width; }

      public int tiles_high() { return height; }

      // ACCESSORS

      public int num_levels( int x, int y ) 
         { return list_data.size( first_link[x][y] ); }

      /**
       * Level 0 is the first tile added, because add_tile_index reports size-1 for each new tile.
       */
      public int get_tile_index( int x, int y, int level )  
         { return list_data.get( first_link[x][y], level ); }

      public gkTile get_tile( int x, int y, int level ) 
         { return get_class( get_tile_index( x,y,level ) ); }

      public gkTile find_tile( int x, int y, gkTile target ) 
      {
         gkTile m;
         for (int lv = num_levels(x,y)-1; lv >= 0; lv--) 
         {
            m = get_tile(x,y,lv);
            if (m.equals(target))
               return m;
         }
         return null;
      }

      // MUTATORS

      ///
      /// Add a tile to the top of the specified stack by class index.
      /// 
      /// WARNING: the specified index must represent a tile in this map.
      ///
      /// Return: tile level of created cell; or -1 if unsuccessful
      /// (so, in all successful cases, the return value can be passed to "set_tile" to modify the added tile.)
      ///
      public int add_tile_index( int x, int y, int cell_type_index )
      {
         if (cell_type_index == 0) return -1;
         // The list operation returns the cell's head link, which must be stored back.
         first_link[x][y] = list_data.add( first_link[x][y], cell_type_index );
         // A stack holding 2 tiles places the new one at level 2.
         return (list_data.size( first_link[x][y] ) - 1);
      }

      public int add_tile( int x, int y, gkTile cell ) 
         { return add_tile_index(x,y, get_class_index(cell)); }
      
      public void set_tile_index( int x, int y, int level, int new_tile_index )
         { list_data.set( first_link[x][y], level, new_tile_index ); }

      public void set_tile( int x, int y, int level, gkTile new_tile ) 
         { set_tile_index( x,y,level, get_class_index(new_tile) ); }

      public gkTile remove_tile( int x, int y, int level )
      { 
         gkTile removed = get_tile(x,y,level);
         // The returned head link replaces the old one, as in add.
         first_link[x][y] = list_data.remove( first_link[x][y], level ); 
         return removed;
      }

      public boolean remove_tile( int x, int y, gkTile to_remove )
      { 
         for (int i = num_levels(x,y)-1; i >= 0; i--)
            if (get_tile(x,y,i).equals(to_remove))
               { remove_tile(x,y,i); return true; } 
         return false;
      }

      // MAINTENANCE

      ///
      /// Remove all tiles from this grid.
      ///
      public void clear()
      {
         for (int y = 0; y < height; y++)
         for (int x = 0; x < width;  x++)
         {
               first_link[x][y] = 0;
               list_data.clear();
         }
         clear_classes(); 
      }

      ///
      /// Rebuild this grid so that only classes and list data still in use are kept.
      /// 
      /// Invalidates external references to class indices.
      ///
      public void compact()     
      {
         // Rebuilding into a fresh pool discards list fragments no cell still reaches.
         ClassBasedStack new_grid = new ClassBasedStack(width, height);
         
         for (int y = 0; y < height; y++) 
         for (int x = 0; x < width;  x++) 
         for (int lv = 0; lv < num_levels(x,y); lv++)
            new_grid.add_tile( x,y, get_tile(x,y,lv) );  // new grid builds its data from scratch

         this.class_list   = new_grid.class_list;
         this.first_link   = new_grid.first_link;
         this.list_data    = new_grid.list_data;

         // Both the class list and the pool are trimmed after the swap.
         this.class_list.trimToSize();
         this.list_data.trim_to_size();
      }
   }

   
   
   // Base for the object-based maps; Builder duplicates tiles for these.
   static class ObjBased
   {
   }

   static class ObjBasedFlat extends ObjBased implements gkTileMap
   {
      public int width, height;

      // [x][y] --> tile object
      public gkTile[][] data;

      public ObjBasedFlat( int width, int height )
      {
         this.width  = width;
         this.height = height;

         // Java null-fills the array, so every cell starts empty.
         data = new gkTile[width][height];
      }

      // INITIALIZATION

      public int tiles_wide() { return width; }

      public int tiles_high() { return height; }

      // ACCESSORS

      public int num_levels( int x, int y ) 
         { return (data[x][y] != null) ? 1 : 0; }

      public gkTile get_tile( int x, int y, int level ) 
         { return data[x][y]; }

      public gkTile find_tile( int x, int y, gkTile target ) 
      {
         gkTile m;
         for (int lv = num_levels(x,y)-1; lv >= 0; lv--) 
         {
            m = get_tile(x,y,lv);
            if (m.equals(target))
               return m;
         }
         return null;
      }

      // MUTATORS

      ///
      /// Put a tile at the specified location. 
      ///
      /// Return: tile level of created cell; or -1 if unsuccessful
      /// (so, in all successful cases, the return value can be 
      /// passed to "set_tile" to modify the added tile.)
      ///
      public int add_tile( int x, int y, gkTile cell )
      {
         // null is rejected. Any other tile replaces the cell's current one.
         if (cell == null) return -1;
         data[x][y] = cell; 
         return 0;
      }
      
      /**
       * A null new_tile empties the cell.
       */
      public void set_tile( int x, int y, int level, gkTile new_tile ) 
         { data[x][y] = new_tile; }

      public gkTile remove_tile( int x, int y, int level )
      { 
         gkTile removed = get_tile(x,y,level);
         data[x][y] = null; 
         return removed;
      }

      public boolean remove_tile( int x, int y, gkTile to_remove )
      { 
         for (int i = num_levels(x,y)-1; i >= 0; i--)
            if (get_tile(x,y,i).equals(to_remove))
               { remove_tile(x,y,i); return true; } 
         return false;
      }

      // MAINTENANCE

      ///
      /// Remove all tiles from this grid.
      ///
      public void clear()
      {
         for (int y = 0; y < height; y++)
         for (int x = 0; x < width;  x++)
               data[x][y] = null;
      }

      ///
      /// Auto-optimize this grid.
      /// 
      /// this Implementation is no-op.
      ///
      public void compact() {}
   }
   static class ObjBasedStack extends ObjBased implements gkTileMap
   {
      public int width, height;

      public int[][] first_link;
      public gkDataStruct.ObjListPool list_data; 
   
      public ObjBasedStack( int width, int height ) 
      {
         this.width  = width;
         this.height = height;
   
         list_data = new gkDataStruct.ObjListPool();

         first_link = new int[width][height];
      }

      // INITIALIZATION

      public int tiles_wide() { return width; }

      public int tiles_high() { return height; }

      // ACCESSORS

      public int num_levels( int x, int y ) 
         { return list_data.size( first_link[x][y] ); }

      public gkTile get_tile( int x, int y, int level ) 
         { return (gkTile) list_data.get( first_link[x][y], level ); }

      public gkTile find_tile( int x, int y, gkTile target ) 
      {
         gkTile m;
         for (int lv = num_levels(x,y)-1; lv >= 0; lv--) 
         {
            m = get_tile(x,y,lv);
            if (m.equals(target))
               return m;
         }
         return null;
      }

      // MUTATORS

      ///
      /// Add a tile to the top of the specified stack.
      ///
      /// Return: tile level of created cell; or -1 if unsuccessful
      /// (so, in all successful cases, the return value can be passed to "set_tile" to modify the added tile.)
      ///
      public int add_tile( int x, int y, gkTile cell )
      {
         if (cell == null) return -1;
         // The list operation returns the cell's head link, which must be stored back.
         first_link[x][y] = list_data.add( first_link[x][y], cell );
         // The new tile's level is size-1.
         return (list_data.size( first_link[x][y] ) - 1);
      }
      
      public void set_tile( int x, int y, int level, gkTile new_tile ) 
         { list_data.set( first_link[x][y], level, new_tile ); }

      public gkTile remove_tile( int x, int y, int level )
      { 
         gkTile removed = get_tile(x,y,level);
         first_link[x][y] = list_data.remove( first_link[x][y], level ); 
         return removed;
      }

      public boolean remove_tile( int x, int y, gkTile to_remove )
      { 
         for (int i = num_levels(x,y)-1; i >= 0; i--)
            if (get_tile(x,y,i).equals(to_remove))
               { remove_tile(x,y,i); return true; } 
         return false;
      }

      // MAINTENANCE

      ///
      /// Remove all tiles from this grid.
      ///
      public void clear()
      {
         for (int y = 0; y < height; y++)
         for (int x = 0; x < width;  x++)
         {
               first_link[x][y] = 0;
               list_data.clear();
         }
      }

      ///
      /// Rebuild this grid so that only list data still in use is kept.
      ///
      public void compact()     
      {
         // The same tile objects are re-added, not duplicated.
         ObjBasedStack new_grid = new ObjBasedStack(width, height);
         
         for (int y = 0; y < height; y++) 
         for (int x = 0; x < width;  x++) 
         for (int lv = 0; lv < num_levels(x,y); lv++)
            new_grid.add_tile( x,y, get_tile(x,y,lv) );  // new grid builds its data from scratch

         this.first_link   = new_grid.first_link;
         this.list_data    = new_grid.list_data;

         this.list_data.trim_to_size();
      }
   }

   

   /**
    * Levels count through bottom first, then top. The two maps are expected to share dimensions.
    */
   static class Layered implements gkTileMap
   {
      public gkTileMap bottom, top;

      public Layered( gkTileMap bottom, gkTileMap top )
      { 
         this.bottom = bottom;
         this.top = top;
      }

      // INITIALIZATION

      public int tiles_wide() { return this.bottom.tiles_wide(); }

      /**
       * Dimensions come from bottom alone.
       */
      public int tiles_high() { return this.bottom.tiles_high(); }

      // ACCESSORS

      public int num_levels( int x, int y ) 
         { return bottom.num_levels(x,y) + top.num_levels(x,y); }

      public gkTile get_tile( int x, int y, int level ) 
      {
         // With 2 bottom levels, level 3 maps to top level 1.
         if (level < bottom.num_levels(x,y)) return bottom.get_tile(x,y,level);
         else                                return  top.get_tile(x,y,level - bottom.num_levels(x,y));
      }

      public gkTile find_tile( int x, int y, gkTile target ) 
      {
         // Top is searched first, matching the top-down order of the flat maps.
         gkTile answer = top.find_tile(x,y,target);
         if (answer != null)
            return answer;
         else
            return bottom.find_tile(x,y,target); 
      }

      // MUTATORS

      public int add_tile( int x, int y, gkTile new_cell )
      {
         // The null check happens here because the top map's return value is not used.
         if (new_cell == null) return -1;
         // New tiles always go into top.
         this.top.add_tile( x,y,new_cell );
         // With 2 bottom levels and 1 top level after the add, this returns 2.
         return (num_levels(x,y) - 1);
      }

      public void set_tile( int x, int y, int level, gkTile new_tile )
      {
         if (level < bottom.num_levels(x,y)) bottom.set_tile(x,y,level, new_tile);
         else                                   top.set_tile(x,y,level - bottom.num_levels(x,y), new_tile);
      }

      public gkTile remove_tile( int x, int y, int level )
         {
         gkTile result;
         if (level < bottom.num_levels(x,y)) result = bottom.remove_tile(x,y,level);
         else                                result =  top.remove_tile(x,y,level - bottom.num_levels(x,y));
         return result;
      }

      public boolean remove_tile( int x, int y, gkTile to_remove )
      {  
         // top is tried first, so the topmost match overall is removed.
         if (top.remove_tile(x,y,to_remove)) return true;
         if (bottom.remove_tile(x,y,to_remove)) return true;
         return false;
      }

      // MAINTENANCE

      public void clear()
      {
         bottom.clear();
         top.clear();
      }

      public void compact()
      {
         bottom.compact();
         top.compact();
      }
   }



   /**
    * Fills a map from rows of character codes, each code mapped through char_to_class.
    */
   static class Builder 
   {
      public gkTileMap map;
      
   //=======================================================================================================================================
   // CHAPTER: MEMBERS
   //=======================================================================================================================================

      protected boolean is_obj_based;  

      public gkTile[] char_to_class = new gkTile[256];

      //----------------------------------------------------------------------------------------------------------------------------------------
      // INIT

   
      public Builder( gkTileMap map )
      { 
         this.map = map; 
         // Decided once, from the map passed in. Layered is not ObjBased, so its tiles are never
         // duplicated even when its layers are object-based.
         this.is_obj_based = (this.map instanceof ObjBased);         
      }

   //=======================================================================================================================================
   // CHAPTER: OPERATIONS
   //=======================================================================================================================================

      //----------------------------------------------------------------------------------------------------------------------------------------
      // BATCH TILE ADDITION

      // Associate the specified tile type with the specified byte code in layer definitions.
      // WARNING: if you use more than one tile type for map definition, make sure to use
      // UNIQUE class objects for each char code.
   
      public void define_tile( char code, gkTile tile_class )
         { char_to_class[code & 0xFF] = tile_class; }   

      // Add each of the tiles symbolized by the indicated strings, as defined with define_tile.
      // Each string is one row (y), each character one column (x), offset by (xx,yy).
      // Tiles are duplicated per location for object-based maps.
      // 
      // USAGE:
      //
      //    builder.add_layer( new String[] {
      //       "    cccc        ",
      //       "      cc  ccccc ",
      //       " >^v         c ",
      //       "       c        " 
      //    });

      public void add_layer( String[] code_strings ) { add_layer( code_strings, 0, 0 ); }

      public void add_layer( String[] code_strings, int xx, int yy )
      {
         int c;
         gkTile m;
         // Rows may differ in length. Nothing is bounds-checked, so a position at or beyond the
         // map's size throws ArrayIndexOutOfBoundsException from the map's arrays.
         for (int y = 0; y < code_strings.length; y++) 
         for (int x = 0; x < code_strings[y].length(); x++)
         {
            c = (int) (code_strings[y].charAt(x) & 0xFF);
            m = char_to_class[c & 0xFF];
            if (m != null) // skip characters with no tile defined
            {
               // Each location gets its own tile object. Class-based maps instead receive the
               // shared instance, which get_class_index matches by identity into one class.
               if (is_obj_based)
                  m = m.duplicate( x+xx, y+yy );
               // The level returned is ignored. On flat maps this replaces whatever the cell held.
               map.add_tile( x+xx, y+yy, m );   
            }
         }
      }
   }
}
