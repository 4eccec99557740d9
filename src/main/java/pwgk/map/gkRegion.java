/*
 * Places shapes in world space by an origin and tests points against them in region space, where a
 * region coordinate is the world coordinate minus the origin. Each shape is anchored at region
 * (0,0): Circle measures distance from region zero, while Rect and TileMap test a rectangle that
 * starts at zero. The rectangle overloads convert the top-left and bottom-right corners through
 * the point versions and rebuild with from_corners. TileMap adds tile coordinates, where one tile
 * spans world_size_per_tile world units, and can clamp tile rectangles to the map's extent.
 */
package pwgk.map;

import pwgk.gkCoord;
import pwgk.gkRect;

public abstract class gkRegion
{
   protected gkCoord origin = new gkCoord();  

   public gkRegion( gkCoord origin )
      { set_origin(origin); }

   public gkCoord get_origin()                     
      { return origin; }

   public void set_origin( gkCoord new_origin )
      { origin = new_origin; }

   // WORLD/REGION TRANSLATION

   public gkCoord world_to_region( gkCoord world_coord )  
      { return world_coord.minus(origin); }

   /**
    * Each corner is translated by the same origin, so the result keeps the size of the input and
    * only shifts its position.
    */
   public gkRect world_to_region( gkRect world_area )
   { 
      return gkRect.from_corners(
         world_to_region( world_area.get_top_left()     ),
         world_to_region( world_area.get_bottom_right() )
      );
   }

   public gkCoord region_to_world( gkCoord region_coord )
      { return region_coord.plus(origin); }

   public gkRect region_to_world( gkRect region_area )
   {
      return gkRect.from_corners(
         region_to_world( region_area.get_top_left()     ),
         region_to_world( region_area.get_bottom_right() )
      );
   }

   // AREA QUERY

   public abstract boolean contains( gkCoord region_area );


   //======================================================================================================================================
   // CHAPTER: SUBCLASSES
   //======================================================================================================================================

   // Unbounded region
   public static class Unbounded extends gkRegion
   {
      /**
       * Region coordinates are still relative to the origin, but every point counts as inside.
       */
      public Unbounded( gkCoord origin )
         { super( origin ); }
   
      public boolean contains( gkCoord region_area )
         { return true; }
   }

   // Circle region
   public static class Circle extends gkRegion
   {
      protected double radius;
   
      public Circle( gkCoord origin, double radius )
         { super( origin ); this.radius = radius; }
   
      /**
       * The region's zero point is the origin in world space, so this is a distance test from the
       * origin; points on the rim are inside. With radius 5, region point (3,4) lies at distance 5
       * and returns true.
       */
      public boolean contains( gkCoord region_coord )
         { return (region_coord.distance_to( gkCoord.zero ) <= radius); }
   }

   // Rectangle region
   public static class Rect extends gkRegion
   {
      protected gkRect area;
   
      public Rect( gkCoord top_left, gkCoord bottom_right )
      {
         // The top-left corner becomes the origin, so the stored area always starts at region
         // (0,0).
         super( top_left );
         // The area is sized by the corner difference, for example corners (10,20) and (30,50)
         // give origin (10,20) and region area (0,0) to (20,30).
         this.area = new gkRect( new gkCoord(), bottom_right.minus( top_left ) );
      }
   
      public boolean contains( gkCoord region_coord ) 
         { return area.contains( region_coord ); }
   }

   // Tile-based region
   public static class TileMap extends gkRegion
   {
      protected gkTileMap map;
      protected gkCoord world_size_per_tile;
   
      protected gkRect area;  // region units; recomputed by set_world_size_per_tile
   
      public TileMap( gkCoord origin, gkTileMap map, gkCoord world_size_per_tile )
      {
         super( origin );
         this.map = map;
         // This must come after map is assigned, because it reads the map's tile counts to build
         // area.
         set_world_size_per_tile( world_size_per_tile );
      }
   
      public boolean contains( gkCoord region_coord )
         { return area.contains( region_coord ); }
   
      public gkCoord get_world_size_per_tile()
         { return world_size_per_tile;}
   
      public void set_world_size_per_tile( gkCoord new_size )
      {
         world_size_per_tile = new_size;

         // The region's extent is the map's tile counts scaled by the world size of one tile, so
         // area must be rebuilt whenever the tile size changes.
         gkCoord region_area_size = new gkCoord( map.tiles_wide(), map.tiles_high() ).times( world_size_per_tile );
         this.area = new gkRect( new gkCoord(), region_area_size ); 
      }
   
      /**
       * The origin is removed first, then the result is divided by the tile size; no rounding is
       * done, so a point inside a tile gives a fractional tile coordinate.
       */
      public gkCoord world_to_tile( gkCoord world_coord )
         { return world_coord.minus(origin).divided_by(world_size_per_tile); }

      public gkRect world_to_tile( gkRect world_area )
      {
         return gkRect.from_corners(
            world_to_tile( world_area.get_top_left()     ),
            world_to_tile( world_area.get_bottom_right() )
         );
      }

      /**
       * Converts to tile space first and then clamps, so the result is kept within the map's tile
       * bounds.
       */
      public gkRect world_to_tile_clamped( gkRect world_area )
         { return clamp_to_map( world_to_tile(world_area) ); }
   
      public gkCoord tile_to_world( gkCoord tile_coord )
         { return tile_coord.times(world_size_per_tile).plus(origin); }

      public gkRect tile_to_world( gkRect tile_area )
      {
         return gkRect.from_corners(
            tile_to_world( tile_area.get_top_left()     ),
            tile_to_world( tile_area.get_bottom_right() )
         );
      }

      // HELPERS

      public gkRect clamp_to_map( gkRect tile_area )  
      {
         double x1 = tile_area.get_x1(),  x2 = tile_area.get_x2();
         double y1 = tile_area.get_y1(),  y2 = tile_area.get_y2();
   
         if (x1      < 0                ) x1 = 0;
         if (y1      < 0                ) y1 = 0;
         // Far edges are pulled just below the tile count so they stay inside the last column or
         // row; on a map 40 tiles wide, x2 = 52.3 becomes 39.99.
         if (x2 >= map.tiles_wide()) x2 = map.tiles_wide() - 0.01;
         if (y2 >= map.tiles_high()) y2 = map.tiles_high() - 0.01;
   
         // After clamping, an area lying wholly off the map ends up inverted. For example, x1 = 45
         // on a 40-wide map meets x2 = 39.99, and then x2 and y2 are both set to 0.
         if ((x1 > x2) || (y1 > y2)) 
            x2 = y2 = 0; 
   
         return gkRect.from_corners(x1,y1,x2,y2); 
      }
   }
}
