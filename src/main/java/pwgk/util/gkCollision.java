/*
 * Computes the shift that pushes a first shape out of a second, or null when they do not overlap.
 * Rectangles, given by corner and size or by two corners, are compared along the x and y axes
 * only. Convex polygons use the separating axis theorem over the edge axes of both polygons.
 */
package pwgk.util;

import pwgk.gkCoord;
import pwgk.gkRect;

/**
 * Generates sensible axis-aligned collision resolutions for
 * rectangles. Returns an XY vector that should be added to the first
 * rectangle to resolve the collision.
 */
public class gkCollision {

    public static gkCoord rectangle_collide (gkRect r1, gkRect r2) {
        return rectangle_collide(r1.get_x1(),r1.get_y1(),r1.get_width(),r1.get_height(),
                                 r2.get_x1(),r2.get_y1(),r2.get_width(),r2.get_height());
    }
    public static gkCoord rectangle_collide (double x1, double y1, double w1, double h1,
                                             double x2, double y2, double w2, double h2) {
        // The comparisons are strict, so rectangles that only touch count as colliding. For
        // example, if x1+w1 equals x2, the result is the zero shift (0,0).
        if (x1+w1 < x2 || x1 > x2+w2 || y1+h1 < y2 || y1 > y2+h2) return null;

        double[] res = new double[4];
        // These are the four candidate shifts: left until r1's right edge meets r2's left edge,
        // right, up, and down. For example, r1=(0,0,10,10) and r2=(8,2,10,10) give -2, 18, -8 and
        // 12, so the result is (-2,0).
        res[0] = x2 - (x1+w1);
        res[1] = (x2+w2) - x1;
        res[2] = y2 - (y1+h1);
        res[3] = (y2+h2) - y1;

        double best = Double.POSITIVE_INFINITY;
        gkCoord ret = null;
        // Because the comparison is strict, a tie keeps the earlier candidate, so x shifts win
        // over y shifts.
        for (int i = 0; i < res.length; i++) {
            if (Math.abs(res[i]) < best) {
                best = Math.abs(res[i]);
                if (i <= 1) {
                    ret = new gkCoord(res[i], 0);
                } else {
                    ret = new gkCoord(0, res[i]);
                }
            }
        }
        return ret;
    }
    /**
     * Width and height are taken as the lower-right corner minus the upper-left corner.
     */
    public static gkCoord rectangle_collide (gkCoord ul1, gkCoord lr1,
                                             gkCoord ul2, gkCoord lr2)
    {
        return rectangle_collide(ul1.get_x(), ul1.get_y(), lr1.get_x()-ul1.get_x(), lr1.get_y()-ul1.get_y(),
                                 ul2.get_x(), ul2.get_y(), lr2.get_x()-ul2.get_x(), lr2.get_y()-ul2.get_y());
    }
    public static gkCoord poly_collide (gkPoly a, gkPoly b) {

        double overlap=Double.POSITIVE_INFINITY;
        double b_min, a_min, b_max, a_max;
        gkCoord normal=null;

        gkCoord[] A = a.get_vertices(), B = b.get_vertices();
        gkCoord edge;
        double proj;

        for (int i = 0; i < A.length; i++) {
            // Wraps the last vertex back to the first to close the polygon.
            int j = (i+1 >= A.length) ? 0 : i+1;
            b_min = Double.POSITIVE_INFINITY;
            a_min = Double.POSITIVE_INFINITY;
            b_max = Double.NEGATIVE_INFINITY;
            a_max = Double.NEGATIVE_INFINITY;
            // Each edge's get_normal vector serves as the axis that both polygons are projected
            // onto through dot products.
            edge = new gkCoord(A[j].get_x() - A[i].get_x(), A[j].get_y() - A[i].get_y()).get_normal();
            for (int k = 0; k < A.length; k++) {
                proj = edge.dot(A[k]);
                if (proj < a_min) a_min = proj;
                if (proj > a_max) a_max = proj;
            }
            for (int k = 0; k < B.length; k++) {
                proj = edge.dot(B[k]);
                if (proj < b_min) b_min = proj;
                if (proj > b_max) b_max = proj;
            }

		// if the edge is separating, there's no collision
            if (a_min - b_max > 0 || b_min - a_max > 0) {
                return null;
            }

		// find the overlap range (it may not be (-,+), i.e. contained)
            double l=b_min - a_max, r=b_max - a_min;
            if (l < 0  && Math.abs(l) < Math.abs(overlap)) {
                overlap = l;
                normal = (gkCoord)edge.clone();
            }

            if (r > 0 && Math.abs(r) < Math.abs(overlap)) {
                overlap = r;
                normal = (gkCoord)edge.clone();
            }
        }
        // Repeats the test on b's edges, because the theorem needs the axes of both polygons.
        for (int i = 0; i < B.length; i++) {
            int j = (i+1 >= B.length) ? 0 : i+1;
            b_min = Double.POSITIVE_INFINITY;
            a_min = Double.POSITIVE_INFINITY;
            b_max = Double.NEGATIVE_INFINITY;
            a_max = Double.NEGATIVE_INFINITY;
            edge = new gkCoord(B[j].get_x() - B[i].get_x(), B[j].get_y() - B[i].get_y()).get_normal();
            for (int k = 0; k < A.length; k++) {
                proj = edge.dot(A[k]);
                if (proj < a_min) a_min = proj;
                if (proj > a_max) a_max = proj;
            }
            for (int k = 0; k < B.length; k++) {
                proj = edge.dot(B[k]);
                if (proj < b_min) b_min = proj;
                if (proj > b_max) b_max = proj;
            }

		// if the edge is separating, there's no collision
            if (a_min - b_max > 0 || b_min - a_max > 0) {
                return null;
            }

		// find the overlap range (it may not be (-,+), i.e. contained)
            double l=b_min - a_max, r=b_max - a_min;
            if (l < 0  && Math.abs(l) < Math.abs(overlap)) {
                overlap = l;
                normal = (gkCoord)edge.clone();
            }

            if (r > 0 && Math.abs(r) < Math.abs(overlap)) {
                overlap = r;
                normal = (gkCoord)edge.clone();
            }
        }
        if (normal != null) {
            // Builds the result from the signed overlap and the angle of the chosen axis.
            return gkCoord.polar(overlap,normal.get_radians());
        }
        return null;
    }
}
