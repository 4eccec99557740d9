/*
 * Boots the game once, then checks that circle, rectangle and tile-map regions placed away from
 * the origin convert world points into their own space and test containment there. It also checks
 * that a view scaled by 2 maps the screen centre back to world x 0, and that resizing a tile map
 * view recomputes its tile size.
 */
package pwgk.map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lorlario.Game;
import pwgk.gkCoord;
import pwgk.gkRect;

/** The engine's regions and views, in a running game. */
class MapTest
{
    @BeforeAll
    static void boot() throws Exception
    {
        Game.boot();
    }

    @Test
    void regionsAwayFromTheOriginHoldTheirOwnPoints()
    {
        gkRegion circle = new gkRegion.Circle(new gkCoord(100, 100), 10);
        // (105,100) lies 5 pixels right of (100,100), within the size of 10.
        assertTrue(circle.contains(circle.world_to_region(new gkCoord(105, 100))));
        gkRegion rect = new gkRegion.Rect(new gkCoord(100, 100), new gkCoord(140, 120));
        // The rect spans (100,100) to (140,120): x 130 is inside it, while x 150 is 10 past its
        // right edge.
        assertTrue(rect.contains(rect.world_to_region(new gkCoord(130, 110))));
        assertFalse(rect.contains(rect.world_to_region(new gkCoord(150, 110))));
        // With 4 by 3 tiles of 10 pixels from (100,100), the map reaches (140,130), so (135,125)
        // falls in the last column and the last row.
        gkRegion tiles = new gkRegion.TileMap(new gkCoord(100, 100), new gkTileMap.ClassBasedFlat(4, 3), new gkCoord(10, 10));
        assertTrue(tiles.contains(tiles.world_to_region(new gkCoord(135, 125))));
    }

    @Test
    void aScaledViewAndAResizedMapKeepTheirMeasures()
    {
        gkRegionView view = new gkRegionView(new gkRegion.Unbounded(new gkCoord())) {
            public void draw() {}
        };
        // With the camera at world (0,0) shown at screen (400,300), the screen centre must map
        // back to world x 0 whatever the scale factor.
        view.set_scale_factor(2);
        view.set_camera(new gkCoord(0, 0), new gkRect(0, 0, 800, 600), new gkCoord(400, 300));
        assertEquals(0, view.screen_to_world(new gkCoord(400, 300)).get_x());

        gkTileMapView map = new gkTileMapView(new gkTileMap.ClassBasedFlat(4, 3), new gkCoord(16, 16)) {
            public void draw_tile(gkCoord gfx, gkCoord wh, gkTile tile) {}
        };
        // Spreading a 200x150 size over 4 by 3 tiles gives 200 / 4 = 50 per tile, replacing the 16
        // given at construction.
        map.set_map_size(new gkCoord(200, 150));
        assertEquals(50, map.get_tile_size().get_x());
    }
}
