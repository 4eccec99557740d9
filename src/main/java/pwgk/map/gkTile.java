package pwgk.map;

import pwgk.gkImage;

/**
 * equals here overloads Object.equals rather than overriding it. Only calls with a gkTile-typed
 * argument reach it.
 */
public interface gkTile
{
   boolean equals( gkTile other_tile );

   // Return a tile that behaves identically to this one.
   //
   // NOTE: tile only needs to maintain enough to be indistinguishable from this tile,
   // so this function could potentially just return 'this'.
   gkTile duplicate( int x, int y );


   //======================================================================================================================================
   // CHAPTER: SUBCLASSES
   //======================================================================================================================================

   static class Simple implements gkTile
   {
      public    int      type;
      public gkImage image;

      public Simple( int type ) 
         { this.type = type; }

      public Simple( int type, gkImage image ) 
         { this.type = type; this.image = image; }

      /**
       * Tiles match by type alone, so two Simple tiles with different images are equal.
       */
      public boolean equals( gkTile other ) 
      {
         if (! (other instanceof Simple) )
            return false;
         Simple other_simple = (Simple) other;
         return (this.type == other_simple.type);
      }

      ///
      /// Return a new Simple tile with the same type and image.
      ///
      public gkTile duplicate( int x, int y )
         { return new Simple( type, image ); }
   }
}
