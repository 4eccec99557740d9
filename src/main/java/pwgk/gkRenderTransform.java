/*
 * Maps points between logical and screen space using two 3x3 affine matrices, and clamps
 * screen-to-logical results to bounds, which must be assigned before screen_to_logical is called.
 */
package pwgk;

/** 
    Transform data including bounding-box stuff. 
*/
public class gkRenderTransform {
  public float[] m_to_screen = new float[9];
  public float[] m_to_logical = new float[9];
  
  /** Bounding box. */
  public gkRect bounds;
  
  /** Returns logical point transformed to screen. */
  public gkCoord  logical_to_screen( gkCoord logical_point ) { return transform( logical_point, m_to_screen ); }
  
  /** Returns screen point transformed to logical. */
  public gkCoord  screen_to_logical( gkCoord screen_point ) {  
    gkCoord result = transform( screen_point, m_to_logical );
    double bb_x_lo = bounds.get_x1(), bb_x_hi = bounds.get_x2();
    double bb_y_lo = bounds.get_y1(), bb_y_hi = bounds.get_y2(); 
    // Each axis is clamped on its own to the closed range, so with bounds x from 0 to 640 a result
    // x of 700 becomes 640.
    if ( result.x < bb_x_lo )   { result.x = bb_x_lo; }
    else if ( result.x > bb_x_hi ) { result.x = bb_x_hi; }
    
    if ( result.y < bb_y_lo )   { result.y = bb_y_lo; }
    else if ( result.y > bb_y_hi ) { result.y = bb_y_hi; }
    return result;
  }

  protected gkCoord  transform( gkCoord point, float[] m ) { 
    // The matrix keeps its translation in m[6] and m[7], so an identity transform has 1 at m[0]
    // and m[4] and 0 at the other four entries read.
    float x = (float) point.x, y = (float) point.y;
    return new gkCoord( x * m[0] + y * m[3] + m[6], x * m[1] + y * m[4] + m[7] );
  }
}
