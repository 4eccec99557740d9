/*
 * Holds a polygon as an array of gkCoord vertices, built from a given array, a regular polygon or
 * a rectangle's corners. Transforms work on each vertex through its mutator and skip a null array.
 * clone and the copy constructor build fresh gkCoord objects from the vertices. Bounds, signed
 * area and centroid read the vertices in array order, joining the last back to the first.
 */
package pwgk.util;

import pwgk.gkCoord;
import pwgk.gkRect;

/**
 * Represents a 2-dimensional polygon as a list of vertices (gkCoord).
 */
public class gkPoly implements Cloneable
{
protected gkCoord vertices[]; //!< Collection of points in space representing the lines of the polygon

public gkPoly(gkCoord coords[])
{
// Keeps the caller's array itself, and get_vertices returns that same array.
vertices = coords;
}

public gkPoly(gkPoly inst)
{
vertices = ((gkPoly)inst.clone()).vertices;
}

public gkPoly(double size, int sides)
{
vertices = new gkCoord [sides];
double theta = 0.0;
// Vertices sit on a circle of radius size, evenly spaced from angle 0; for four sides the angles
// are 0, π/2, π and 3π/2.
double ns = 2*Math.PI/sides;
for (int i = 0; i < sides; i++)
    {
    vertices[i] = gkCoord.polar(size, theta);
    theta += ns;
    }
}

public gkPoly(gkRect r)
{
vertices = new gkCoord [4];
// This corner order goes round the rectangle, which the area and centroid sums depend on.
vertices[0] = r.get_top_left();
vertices[1] = r.get_top_right();
vertices[2] = r.get_bottom_right();
vertices[3] = r.get_bottom_left();
}

public gkPoly(gkCoord top_left, double w, double h)
{
this(new gkRect(top_left, new gkCoord(w, h)));
}

//----------------------------------------------------------------
// Transformation
//----------------------------------------------------------------

public void translate(gkCoord coord)
{
if (vertices == null)
   return;

for (int i = 0; i < vertices.length; i++)
    {
    vertices[i].get_mutator().add(coord);
    }
}


public void rotate(double amt, gkCoord origin)
{
if (vertices == null)
   return;

for (int i = 0; i < vertices.length; i++)
    {
    gkCoord.Mutator mut = vertices[i].get_mutator();
    // Shifting by origin, rotating, then shifting back turns the vertex about origin rather than
    // about (0,0).
    mut.subtract(origin);
    mut.rotate_radians(amt);
    mut.add(origin);
    }
}


public void scale(double amt, gkCoord origin)
{
if (vertices == null)
   return;

for (int i = 0; i < vertices.length; i++)
    {
    gkCoord.Mutator mut = vertices[i].get_mutator();
    // A vertex 2 right of origin, scaled by 3, ends 6 right of it.
    mut.subtract(origin);
    mut.multiply(amt);
    mut.add(origin);
    }
}


public void flip(gkCoord reference, boolean x, boolean y)
{
if (vertices == null)
   return;

for (int i = 0; i < vertices.length; i++)
    {
    double cx = vertices[i].get_x();
    double cy = vertices[i].get_y();
    // Mirrors about reference; with x set, x=5 and reference x=2 gives offset 3, then -3, then -1.
    cx -= reference.get_x();
    cy -= reference.get_y();
    if (x) cx = -cx;
    if (y) cy = -cy;
    cx += reference.get_x();
    cy += reference.get_y();
    vertices[i].get_mutator().set(cx, cy);
    }
}


public Object clone()
{
if (vertices != null)
   {
   gkCoord coords[] = new gkCoord [vertices.length];
   for (int i = 0; i < vertices.length; i++)
       {
       coords[i] = new gkCoord(vertices[i]);
       }

   return new gkPoly(coords);
   }

return new gkPoly((gkCoord[])null);
}


//----------------------------------------------------------------
// Query
//----------------------------------------------------------------	

public double get_min_x()
{
// With no vertices the loop does not run and infinity is returned.
double min = Double.POSITIVE_INFINITY;
for (int i = 0; i < vertices.length; i++)
    {
    if (vertices[i].get_x() < min)
       min = vertices[i].get_x();
    }
return min;
}


public double get_max_x()
{
double max = Double.NEGATIVE_INFINITY;
for (int i = 0; i < vertices.length; i++)
    {
    if (vertices[i].get_x() > max)
       max = vertices[i].get_x();
    }
return max;
}


public double get_min_y()
{
double min = Double.POSITIVE_INFINITY;
for (int i = 0; i < vertices.length; i++)
    {
    if (vertices[i].get_y() < min)
       min = vertices[i].get_y();
    }
return min;
}


public double get_max_y()
{
double max = Double.NEGATIVE_INFINITY;
for (int i = 0; i < vertices.length; i++)
    {
    if (vertices[i].get_y() > max)
       max = vertices[i].get_y();
    }
return max;
}


public double get_width()
{
return get_max_x()-get_min_x();
}


public double get_height()
{
return get_max_y()-get_min_y();
}


public double get_area() // May return a negative number
{
double result = 0;
for (int i = 0; i < vertices.length; i++)
    {
    int j = i+1;
    // Wrapping j to 0 closes the polygon.
    if (j >= vertices.length)
       j = 0;
    result += (vertices[i].get_x()*vertices[j].get_y() -
               vertices[j].get_x()*vertices[i].get_y());
    }
// The unit square (0,0),(1,0),(1,1),(0,1) gives terms 0, 1, 1 and 0, so 2/2 = 1; the reverse order
// gives -1.
return result/2.0;
}


public gkCoord get_center_of_mass()
{
double x = 0;
for (int i = 0; i < vertices.length; i++)
    {
    int j = i+1;
    if (j >= vertices.length)
       j = 0;
    x += (vertices[i].get_x()+vertices[j].get_x()) *
         (vertices[i].get_x()*vertices[j].get_y() -
          vertices[j].get_x()*vertices[i].get_y());
    }

double y = 0;
for (int i = 0; i < vertices.length; i++)
    {
    int j = i+1;
    if (j >= vertices.length)
       j = 0;
    y += (vertices[i].get_y()+vertices[j].get_y()) *
         (vertices[i].get_x()*vertices[j].get_y() -
          vertices[j].get_x()*vertices[i].get_y());
    }
    
double a = get_area();
// Both sums and the area flip sign with the winding, so the centroid is the same either way; a
// zero area gives infinite or NaN parts.
return new gkCoord(x/(6*a), y/(6*a));
}


public gkCoord[] get_vertices()
{
return vertices;
}

} // gkPoly
