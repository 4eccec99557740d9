package pwgk;

import java.text.DecimalFormat;

/**
   A rectangular area defined by its top-left corner and its size, with
   methods for intersection, containment, overlap, etc.

   A Mutator (see get_mutator()) can be handed out to clients that need
   to change the rectangle.
*/
public class gkRect {
  /** Define a rect using top_left,bottom_right as parameters */
  public static gkRect from_corners( gkCoord c1, gkCoord c2 ) { return new gkRect( c1, c2.minus( c1 ) ); }
  
  /**
     Define a rect using top_left,bottom_right as parameters 
     For this type, you're just defining the leftmost pixel so, for 
     example, if x1=0 and x2=640 you're really only using 0-639.
  */
  public static gkRect from_corners( double x1,double y1,double x2,double y2 ) { return new gkRect( x1, y1, x2-x1, y2-y1 ); }

  /** Construct a rectangle of zero size at logical origin */
  public gkRect() { }

  /** Construct using a separate rectangle's data */
  public gkRect( gkRect x ) { top_left = x.top_left; size = x.size; }
  
  /** Construct using coords as state */
  public gkRect( gkCoord top_left, gkCoord size ) { this.top_left = top_left; this.size = size; }
  
  /** Construct using interpreted coordinates */
  public gkRect( double x, double y, double wid, double ht ) { 
    top_left = new gkCoord( x, y ); size = new gkCoord( wid, ht ); 
  }
  
  /**
   * Right and bottom edges are exclusive: x=0, width=640 gives get_x2() 640, and contains()
   * accepts only 0 to 639.
   */
  public double      get_x1()         { return top_left.x;                 }
  public double      get_y1()         { return top_left.y;                 }
  public double      get_x2()         { return top_left.x + size.x;        }
  public double      get_y2()         { return top_left.y + size.y;        }
  public double      get_width()      { return size.x;                     }
  public double      get_height()     { return size.y;                     }
  /**
   * Returns the stored coord itself, so changing its fields moves this rect.
   */
  public gkCoord get_top_left()   { return top_left;                   }
  public gkCoord get_bottom_right()    { return top_left.plus( size );      }
  public gkCoord get_top_right ()      { return new gkCoord(get_x2(), get_y1()); }
  public gkCoord get_bottom_left()     { return new gkCoord(get_x1(), get_y2()); }
  public gkCoord get_center()     { return new gkCoord( top_left.x + size.x / 2, top_left.y + size.y / 2 ); }
  /**
   * The stored coord itself; changing its fields resizes this rect.
   */
  public gkCoord get_size()       { return size;                       }

  /**
   * True if either dimension is exactly zero; negative sizes do not count.
   */
  public boolean has_zero_size() { return (size.x == 0) || (size.y == 0); }
                     
  /**
   * Half-open test: (0,0,10,10) contains (0,0) but not (10,5) or (5,10).
   */
  public boolean contains( double x, double y ) {
    if ( x < top_left.get_x() || y < top_left.get_y() ) return false;
    if ( x >= get_x2() || y >= get_y2() ) return false;
    return true;
  }
  
  public boolean contains( gkCoord coord ) { return contains( coord.x, coord.y ); } 
  
  /**
   * Rects that only share an edge do not overlap: [0,10) and [10,20) give false.
   */
  public boolean overlaps( gkRect other ) {
    if ( other.get_x1() >= get_x2() ) return false;
    if ( other.get_x2() <= get_x1() ) return false;
    if ( other.get_y1() >= get_y2() ) return false;
    if ( other.get_y2() <= get_y1() ) return false;
    return true;
  }
  
  // Return the rect defining the intersection of the two rects
  // If the rects don't intersect the returned rect will have a zero size.
  public gkRect intersection( gkRect other ) {
    double x1 = top_left.x, y1 = top_left.y, x2 = get_x2(), y2 = get_y2();
    double b_x1 = other.get_x1(), b_y1 = other.get_y1(), b_x2 = other.get_x2(), b_y2 = other.get_y2();

    // Keep the larger left/top edge and the smaller right/bottom edge of the two rects.
    if ( x1 < b_x1 ) x1 = b_x1;
    if ( y1 < b_y1 ) y1 = b_y1;
    if ( x2 > b_x2 ) x2 = b_x2; 
    if ( y2 > b_y2 ) y2 = b_y2;
    // Disjoint rects: (0,0,10,10) with (20,0,5,5) gives x1=20, x2=10, so a zero-size rect at
    // (20,0). Rects that share only an edge get zero width without this branch.
    if ( x1 > x2 || y1 > y2 ) { x2 = x1; y2 = y1; } // Return a zero-size rect at x1,y1
    return new gkRect( x1, y1, x2-x1, y2-y1 );
  }

  // Mutator class: allows clients to modify the rect and retrieve it again via get_accessor()
  public class Mutator {
    /**
     * Shares r's coord objects rather than copying them.
     */
    public void set( gkRect r )                  { top_left = r.top_left; size = r.size; }
    public void set( double x, double y, double w, double h ) { set( new gkCoord( x, y ), new gkCoord( w, h ) ); }
    public void set( gkCoord top_left, gkCoord size  ) { gkRect.this.top_left = top_left; gkRect.this.size = size; }
    public void set_corners( gkCoord top_left, gkCoord bottom_right ) { gkRect.this.top_left = top_left; gkRect.this.size = bottom_right.minus( top_left ); }
    /**
     * Only top_left moves; size is kept.
     */
    public void translate( gkCoord displacement ) { gkRect.this.top_left = gkRect.this.top_left.plus( displacement ); }
    public String toString() { return gkRect.this.toString(); }
    public gkRect get_accessor() { return gkRect.this; }
  }
  /**
   * Every Mutator from this call writes to this same rect.
   */
  public Mutator get_mutator() { return new Mutator(); }
  
  public String toString() {
    // Two decimals at most, trailing zeros dropped: 2.0 prints "2", 1.234 prints "1.23".
    DecimalFormat df = new DecimalFormat("#.##");
    return "[" +
           "(" + df.format( top_left.x ) + "," + df.format( top_left.y ) + "), " + 
           df.format( size.x ) + "x" + df.format( size.y ) + 
           "]";
  }
  
  /**
   * Defaults, so the no-argument constructor never leaves null coords behind the getters.
   */
  protected gkCoord top_left = new gkCoord();
  protected gkCoord size = new gkCoord();
}
