/*
 * Keeps a tile map placed on screen, converts between screen pixels and tile coordinates, and
 * draws the visible tiles through a subclass's draw_tile. The placement state is small: tile_size
 * is unscaled_tile_size times scale, map_size is tile_size times the map's tile counts, and
 * top_left is the screen point where the map's first tile starts. set_camera or set_top_left moves
 * the map, and the two conversion methods read that same state. draw() optionally tiles copies of
 * the map to cover the view, draw(gkCoord) walks the tile grid inside the graphics clip, and
 * draw_at paints every level of a cell.
 */
package pwgk.map;

import pwgk.gk;
import pwgk.gkCoord;
import pwgk.gkRect;

public abstract class gkTileMapView {

        protected gkTileMap map;
        /**
         * top_left is the screen position of the map's upper-left corner; the conversion methods
         * and draw() measure from it.
         */
        protected gkCoord
            tile_size, unscaled_tile_size, scale = new gkCoord(1,1),
            top_left, map_size;
        /**
         * Set by init from the graphics clip and replaced by set_camera; draw() covers this area
         * when wrap_edges is on.
         */
        protected gkRect visible_screen_area;
        /**
         * If true, the map repeats across the visible area and screen
         * coordinates wrap around to the other side of the map.
         */
        protected boolean wrap_edges;

        /**
         * If true, set_camera keeps the map from leaving gaps inside the screen rectangle, or
         * centers it when it is smaller than that rectangle.
         */
        protected boolean clamp_edges;
        /**
         * Counts of whole tiles to draw beyond each side of the clip, so tiles just outside the
         * clip are still drawn.
         */
        protected int extra_left, extra_right, extra_top, extra_bottom;

        /**
         * Leaves map null, so init must run before set_tile_size, which reads the map's tile
         * counts.
         */
        public gkTileMapView () {
                unscaled_tile_size = new gkCoord(64,64);
        }
        public gkTileMapView (gkTileMap map, gkCoord tile_size) {
                this();
                init(map,tile_size);
        }

        /**
         * The map is stored before set_tile_size because that call uses it to compute map_size.
         */
        public void init (gkTileMap map, gkCoord tile_size) {
                this.map = map;
                set_tile_size(tile_size);

                top_left = new gkCoord();
                visible_screen_area = gk.gfx.get_clip();
        }

        public gkTileMap get_map () { return map; }
        public void set_map (gkTileMap m) { map = m; }

        /**
         * Returns the size before scaling, not the drawn tile_size.
         */
        public gkCoord get_tile_size () { return unscaled_tile_size; }
        public void set_tile_size (gkCoord s) {
                unscaled_tile_size = s;
                tile_size = unscaled_tile_size.times(scale);
                map_size = tile_size.times(new gkCoord(map.tiles_wide(), map.tiles_high()));
        }

        public gkCoord get_scale () { return scale; }
        /**
         * Only stores the scale; tile_size picks it up when set_camera, draw or a conversion
         * method next recomputes it.
         */
        public void set_scale (gkCoord s) {
                scale = s;
        }

        public boolean get_wrap_edges () {
                return wrap_edges;
        }
        public void set_wrap_edges (boolean b) {
                wrap_edges = b;
        }
        public boolean get_clamp_edges () {
                return clamp_edges;
        }
        public void set_clamp_edges (boolean b) {
                clamp_edges = b;
        }

        public void set_extra_tiles (int l, int r, int t, int b) {
                extra_left = l;
                extra_right = r;
                extra_top = t;
                extra_bottom = b;
        }

        public void set_camera (gkCoord tilecoord) {
                set_camera(tilecoord, gk.gfx.get_clip());
        }
        public void set_camera (gkCoord tilecoord, gkRect screen_rect) {
                gkRect r = screen_rect;
                set_camera(tilecoord, screen_rect,
                           r.get_top_left().plus(r.get_size().divided_by(2)));
        }
        /**
         * Places tile coordinate tilecoord at screen point screen_coord. For example, with 64x64
         * tiles, tile (2,3) placed at (400,300) gives top_left = (400-128, 300-192) = (272,108).
         */
        public void set_camera (gkCoord tilecoord, gkRect screen_rect, gkCoord screen_coord) {
                tile_size = unscaled_tile_size.times(scale);
                map_size = tile_size.times(new gkCoord(map.tiles_wide(), map.tiles_high()));
                visible_screen_area = screen_rect;
                top_left = screen_coord.minus(tilecoord.times(tile_size));

                // Clamping works on each axis separately. If the map is wider than the screen
                // rectangle, a left edge that lies right of x1 snaps to x1, and a right edge that
                // lies left of x2 is moved so the edge sits on x2. For example, with x1=0 and a
                // 1000-wide map at x 272, the map moves to 0.
                if (clamp_edges) {
                        // Position that centers the map in the screen rectangle
                        gkCoord center =
                                screen_rect.get_top_left()
                                .plus(screen_rect.get_size().minus(map_size)
                                      .divided_by(2)
                                      );
                        gkCoord.Mutator ofs = top_left.get_mutator();
                        if (map_size.get_x() < screen_rect.get_width()) {
                                ofs.set_x(center.get_x());
                        } else {
                                if (top_left.get_x() > screen_rect.get_x1()) {
                                        ofs.set_x(screen_rect.get_x1());
                                }
                                if (top_left.plus(map_size).get_x() < screen_rect.get_x2()) {
                                        ofs.set_x(screen_rect.get_x2()-map_size.get_x());
                                }
                        }
                        if (map_size.get_y() < screen_rect.get_height()) {
                                ofs.set_y(center.get_y());
                        } else {
                                if (top_left.get_y() > screen_rect.get_y1()) {
                                        ofs.set_y(screen_rect.get_y1());
                                }
                                if (top_left.plus(map_size).get_y() < screen_rect.get_y2()) {
                                        ofs.set_y(screen_rect.get_y2()-map_size.get_y());
                                }
                        }
                }
        }

        public gkRect get_visible_screen_area () { return visible_screen_area; }
        public gkCoord get_top_left () { return top_left; }
        public void set_top_left (gkCoord c) { top_left = c; }

        public gkCoord get_map_size () { return map_size; }
        /**
         * Derives the unscaled tile size from a total size. For example, a 640x480 map of 10x8
         * tiles at scale 1 gives tiles of 64x60.
         */
        public void set_map_size (gkCoord c) {
                map_size = c;
                unscaled_tile_size = map_size.divided_by(new gkCoord(map.tiles_wide(), map.tiles_high())).divided_by(scale);
        }
        public gkRect get_screen_rect () { return new gkRect(top_left, map_size); }

        /**
         * Subtracts top_left and divides by tile_size. With wrapping, the result is reduced modulo
         * the tile counts, so a point in a repeated copy maps back onto the single map.
         */
        public gkCoord screen_to_tile (gkCoord g) {
                tile_size = unscaled_tile_size.times(scale);
                gkCoord tile = g.minus(top_left).divided_by(tile_size);
                if (wrap_edges) {
                        tile = tile.mod(new gkCoord(map.tiles_wide(),map.tiles_high()));
                }
                return tile;
        }
        public gkRect screen_to_tile (gkRect r) {
                return gkRect.from_corners(screen_to_tile(r.get_top_left()),
                                           screen_to_tile(r.get_bottom_right()));
        }
        public gkCoord tile_to_screen (gkCoord g) {
                tile_size = unscaled_tile_size.times(scale);
                return g.times(tile_size).plus(top_left);
        }
        public gkRect tile_to_screen (gkRect r) {
                return gkRect.from_corners(tile_to_screen(r.get_top_left()),
                                                      tile_to_screen(r.get_bottom_right()));
        }
        /**
         * set_tile_size refreshes tile_size and map_size from the current scale before drawing.
         */
        public void draw () {
                gkRect clip = visible_screen_area;
                set_tile_size(unscaled_tile_size);
                double x = top_left.get_x(), y = top_left.get_y();
                if (!wrap_edges) {
                        draw(new gkCoord(x,y));
                } else {
                        double mw = get_map_size().get_x(), mh = get_map_size().get_y();
                        // Draw as many times as necessary to cover the visible area
                        if (x > clip.get_x1()) x -= (Math.floor((x-clip.get_x1()) / mw)+1)*mw;
                        if (y > clip.get_y1()) y -= (Math.floor((y-clip.get_y1()) / mh)+1)*mh;
                        // A start far to the left moves right by whole map widths. For example,
                        // x=-2500 becomes -500.
                        if (x < clip.get_x1()) x += Math.floor((clip.get_x1()-x) / mw)*mw;
                        if (y < clip.get_y1()) y += Math.floor((clip.get_y1()-y) / mh)*mh;
                        for (double Y = y; Y < clip.get_y2(); Y+=mh) {
                                for (double X = x; X < clip.get_x2(); X+=mw) {
                                        draw(new gkCoord(X,Y));
                                }
                        }
                }
        }
        /**
         * Reads the live graphics clip, not visible_screen_area, and widens it by the extra tile
         * counts.
         */
        public void draw (gkCoord start) {
                gkRect clip = gk.gfx.get_clip();
                double x1 = clip.get_x1()-extra_left*tile_size.get_x(),
                        y1 = clip.get_y1()-extra_top*tile_size.get_y(),
                        x2 = clip.get_x2()+extra_right*tile_size.get_x(),
                        y2 = clip.get_y2()+extra_bottom*tile_size.get_y();
                clip = new gkRect(x1, y1, x2-x1, y2-y1);
                double t, a=0,b,
                        x = start.get_x(), y = start.get_y();
                int i = 0, j = 0;

                // Start drawing the tile at the appropriate place based on the clipping rectangle
                if (x < clip.get_x1()) {
                        // Skips whole tiles that lie before the clip, and i and j track which tile
                        // that is. For example, with x=-700, a left clip edge of 0 and 64-wide
                        // tiles, t=10, so x=-60 and i=10.
                        t = Math.floor((clip.get_x1()-x)/tile_size.get_x());
                        x += t*tile_size.get_x();
                        i += (int)t;
                }
                if (y < clip.get_y1()) {
                        t = Math.floor((clip.get_y1()-y)/tile_size.get_y());
                        y += t*tile_size.get_y();
                        j += (int)t;
                }

                // Calculate the rightmost and lowermost coords to draw to
                double _a = clip.get_x2(), _b = clip.get_y2();
                double mx = map.tiles_wide()-1;
                double my = map.tiles_high()-1;
                // Rows stop at the clip's bottom edge or at the last tile row, whichever comes
                // first. Columns stop in the same way.
                for (b = y; b < _b && j <= my; b+=tile_size.get_y(), j++) {
                        int yi = (int)Math.floor(b);
                        // Snaps to whole pixels and adds 1, so each tile reaches the pixel where
                        // the next one begins. For example, b=10.5 with a height of 20.3 gives
                        // yi=10 and yw=30-10+1=21.
                        int yw = (int)Math.floor(b+tile_size.get_y()) - yi + 1;
                        int col = i;
                        for (a = x;
                             a < _a && col <= mx;
                             a+=tile_size.get_x(), col++)
                        {
                                int xi = (int)Math.floor(a);
                                int xw = (int)Math.floor(a+tile_size.get_x()) - xi + 1;
                                draw_at(new gkCoord(xi,yi), new gkCoord(xw,yw), col, j);
                        }
                }
        }
        public void draw_at (gkCoord gfx, gkCoord wh, int i, int j) {
                // Levels are drawn in order from 0 upward, so higher levels paint over lower ones.
                for (int k = 0; k < map.num_levels(i,j); k++) {
                        draw_tile(gfx, wh, map.get_tile(i,j,k));
                }
        }

        public abstract void draw_tile (gkCoord gfx, gkCoord wh, gkTile tile);

        /**
         * Expects every tile to be a gkTile.Simple, since the cast throws ClassCastException
         * otherwise, and skips cells that have no tile or no image.
         */
        public static class Simple extends gkTileMapView {
                public Simple (gkTileMap map, gkCoord tile_size) {
                        super(map,tile_size);
                }

                public void draw_tile (gkCoord gfx, gkCoord wh, gkTile tile) {
                        if (tile == null) return;
                        gkTile.Simple t = (gkTile.Simple)tile;
                        if (t.image == null) return;
                        t.image.draw(gfx, wh);
                }
        }

}
