/*
 * Converts between screen, world and region coordinates for drawing a region. A camera call
 * records the screen rectangle. It then derives the visible world rectangle by offsetting screen
 * points from a center, dividing by scale_factor and adding the camera's world position, and gets
 * the visible region area through the region. screen_to_world and world_to_screen rely on the
 * top-left corners of those rectangles, so a camera must be set before any conversion. The TileMap
 * subclass hands the camera and drawing to a gkTileMapView and takes its visible world area from
 * the tiles that view reports.
 */
package pwgk.map;

import pwgk.gk;
import pwgk.gkCoord;
import pwgk.gkRect;

public abstract class gkRegionView
{
   //======================================================================================================================================
   // CHAPTER: MEMBERS
   //======================================================================================================================================

   // The region being viewed    
   protected gkRegion region;

   // The visible area of the display window
   // and the matching size and position in world and region space units
   protected gkRect visible_world_area, visible_region_area, visible_screen_area;

   /**
    * Screen units per world unit, as used by world_to_screen; 2.0 makes each world unit span two
    * screen units.
    */
   protected double scale_factor = 1.0;


   //======================================================================================================================================
   // CHAPTER: GETTERS, SETTERS
   //======================================================================================================================================

   // CONSTRUCTORS

protected gkRegionView() {}
 
   public gkRegionView( gkRegion region )
   {
      // The region must be set first, because set_camera calls region.world_to_region.
      set_region( region );

      set_camera( new gkCoord(0,0) );
   }

   // REGION

   public gkRegion get_region()
      { return region; }

   public void set_region( gkRegion new_region )
      { this.region = new_region; }

   // ZOOM

   public double get_scale_factor()
      { return scale_factor; }

   /**
    * Only the factor is stored; the visible areas keep their old extent until the next set_camera.
    */
   public void set_scale_factor( double new_factor )
      { this.scale_factor = new_factor; }

   // TRANSLATION -- SCREEN

   public gkCoord screen_to_world( gkCoord screen_coord ) 
      { return screen_coord.minus(visible_screen_area.get_top_left()).divided_by(scale_factor).plus( visible_world_area.get_top_left() ); }   

   /**
    * The inverse of world_to_screen, applied to both corners.
    */
   public gkRect screen_to_world( gkRect screen_area )
   {
      return gkRect.from_corners(
         screen_to_world( screen_area.get_top_left()     ),
         screen_to_world( screen_area.get_bottom_right() )
      );
   }      

   /**
    * For example, with visible world top-left (800,350), screen top-left (0,0) and scale 2, world
    * (1000,500) maps to (200,150) times 2, giving (400,300).
    */
   public gkCoord world_to_screen( gkCoord world_coord ) 
      { return world_coord.minus(visible_world_area.get_top_left()).times(scale_factor).plus( visible_screen_area.get_top_left() ); }

   public gkRect world_to_screen( gkRect world_area ) 
   {
      return gkRect.from_corners(
         world_to_screen( world_area.get_top_left()     ),
         world_to_screen( world_area.get_bottom_right() )
      );
   }

   // TRANSLATION -- REGION

   public gkCoord screen_to_region( gkCoord screen_coord ) 
      { return region.world_to_region( screen_to_world(screen_coord) ); }

   public gkRect screen_to_region( gkRect screen_area )
   {
      return gkRect.from_corners(
         screen_to_region( screen_area.get_top_left()     ),
         screen_to_region( screen_area.get_bottom_right() )
      );
   }

   /**
    * Goes region to world by adding the origin, then world to screen through the visible areas.
    */
   public gkCoord region_to_screen( gkCoord region_coord )
      { return world_to_screen( region.region_to_world(region_coord) ); }
        
   public gkRect region_to_screen( gkRect region_area ) 
   {
      gkRect screen_rect = new gkRect();
      return gkRect.from_corners(
         region_to_screen( region_area.get_top_left()     ),
         region_to_screen( region_area.get_bottom_right() )
      );
   }

   /**
    * Takes the screen area from gk.gfx.get_clip().
    */
   public void set_camera( gkCoord world_coord )                          
      { set_camera( world_coord, gk.gfx.get_clip() ); }
    
   public void set_camera( gkCoord world_coord, gkRect screen_area )   
   {
      gkRect new_screen = screen_area;
      // The center of the screen area, for example (400,300) for (0,0) to (800,600), so the
      // camera's world point is shown in the middle.
      gkCoord new_center = new_screen.get_top_left().plus( new_screen.get_size().divided_by(2) );

      set_camera( world_coord, new_screen, new_center );
   }

   public void set_camera( gkCoord world_coord, gkRect visible_screen_area, gkCoord center_offset )
   {
      this.visible_screen_area = visible_screen_area;
      // With center (400,300), scale 2 and camera (1000,500), screen corners (0,0) and (800,600)
      // give world corners (800,350) and (1200,650).
      this.visible_world_area = gkRect.from_corners(    // use screen coords to derive world coords
         this.visible_screen_area.get_top_left().minus(center_offset).divided_by(scale_factor).plus( world_coord ),
         this.visible_screen_area.get_bottom_right().minus(center_offset).divided_by(scale_factor).plus( world_coord )
      );
      
      // Keeps the region-space copy in step with the world area.
      this.visible_region_area = region.world_to_region( visible_world_area );
   }

   ///
   /// Draw the view.
   ///
   public abstract void draw();


   //======================================================================================================================================
   // CHAPTER: SUBCLASSES
   //======================================================================================================================================

   public static class TileMap extends gkRegionView 
   {
      /**
       * Holds the same object as region, typed so that tile conversions can be called.
       */
      protected gkRegion.TileMap map_region;
      protected gkTileMapView map_view;
   
      // The portion of the view that fits the tile map
      protected gkRect visible_tile_area;
   

      /**
       * The no-argument super constructor skips the base setup, so the fields are assigned here
       * before set_camera. The one-argument set_camera dispatches to this class's three-argument
       * override, which needs both map_region and map_view.
       */
      public TileMap( gkRegion.TileMap region, gkTileMapView view ) 
      {
         this.region = region;
         this.map_region = region;
         this.map_view = view;

         set_camera( new gkCoord(0,0) );
      }
   
   
      // SCALE

      public void set_scale_factor( double new_factor ) 
      {
         super.set_scale_factor( new_factor );
         // The view is given the same factor on both axes.
         map_view.set_scale( new gkCoord(new_factor,new_factor) ); 
      }
   
      // TRANSFORMATION ADD-ONS

      public void set_camera( gkCoord world_coord, gkRect visible_screen_area, gkCoord center_offset ) 
      {
         // The view receives the camera position in tile coordinates, while the screen area and
         // center offset pass through unchanged.
         this.map_view.set_camera( 
            map_region.world_to_tile(world_coord), 
            visible_screen_area, center_offset
         );
         
         this.visible_screen_area = visible_screen_area;
         // The visible world area is rebuilt from the tiles the view reports as visible, rather
         // than from scale_factor.
         this.visible_tile_area   = map_view.screen_to_tile( this.visible_screen_area );
         this.visible_world_area  = map_region.tile_to_world( this.visible_tile_area );
         this.visible_region_area = region.world_to_region( visible_world_area );
      }

      // UPDATE

      public void draw() 
         { map_view.draw(); }

      // HELPER TRANSLATION     

      public gkCoord screen_to_tile( gkCoord screen_coord ) 
         { return map_region.world_to_tile( screen_to_world(screen_coord) ); }

      /**
       * Each corner goes screen to world to tile.
       */
      public gkRect screen_to_tile( gkRect screen_area )
      {
         return gkRect.from_corners(
            screen_to_tile( screen_area.get_top_left()     ),
            screen_to_tile( screen_area.get_bottom_right() )
         );
      }

      /**
       * Goes tile to world by scaling by the tile size and adding the origin, then uses the base
       * world_to_screen.
       */
      public gkCoord tile_to_screen( gkCoord tile_coord )
         { return world_to_screen( map_region.tile_to_world(tile_coord) ); }

      public gkRect tile_to_screen( gkRect tile_area )
      {
         return gkRect.from_corners(
            tile_to_screen( tile_area.get_top_left()     ),
            tile_to_screen( tile_area.get_bottom_right() )
         );
      }
   }
}
