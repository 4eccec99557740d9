package pwgk.util;

import pwgk.gkCoord;

/** A spline is a parametric curve given as a function of a parameter t,
  built from the basic spline functions below. */
public class gkSpline {

/** One coordinate as a function of the parameter. */
public static abstract class Spline1D {
  /**
   * Usually evaluated for t from 0 to 1. Values outside that range extrapolate, since nothing
   * clamps t.
   */
  public abstract double evaluate(double t);
}

public static abstract class Spline2D {
  public Spline1D x;
  public Spline1D y;

  /**
   * x and y must be assigned first. The shown subclasses do this in their constructors.
   */
  public gkCoord evaluate(double t) {
    return new gkCoord(x.evaluate(t), y.evaluate(t));
  }
}
///-------------------------------------------------------------

/** For evaluation of parametric Bezier function:
A*t^2 + B*t + C */
public static class Quadratic1D extends Spline1D{
  public double a, b, c;

  public Quadratic1D(double begin_pt, double handle_pt, double end_pt) {
    // This is the expanded Bernstein form, so t=0 gives begin_pt and t=1 gives end_pt. For
    // example, 0, 1, 0 gives a=-2, b=2, c=0 and a value of 0.5 at t=0.5.
    a = end_pt - 2*handle_pt + begin_pt;
    b = 2*handle_pt - 2*begin_pt;
    this.c = begin_pt;
  }

  public double evaluate(double t) {
    return a*t*t + b*t + c;
  }
}

public static class Quadratic2D extends Spline2D {
  public Quadratic2D(double x1, double y1, double x2, double y2, double x3, double y3) {
    x = new Quadratic1D(x1, x2, x3);
    y = new Quadratic1D(y1, y2, y3);
  }

  public Quadratic2D(gkCoord pt1, gkCoord pt2, gkCoord pt3) {
    this(pt1.get_x(), pt1.get_y(), pt2.get_x(), pt2.get_y(), pt3.get_x(), pt3.get_y());
  }
}
///-------------------------------------------------------------

/** For evaluation of parametric Bezier functions:
A*t^3 + B*t^2 + C*t + D */
public static class Cubic1D extends Spline1D {
  public double a, b, c, d;

  public Cubic1D(double begin_pt, double handle1_pt, double handle2_pt, double end_pt) {
    // For example, 0, 1, 1, 0 gives a=0, b=-3, c=3, d=0, so t=0.5 gives 0.75. At t=1 the sum
    // a+b+c+d equals end_pt.
    a = end_pt - 3*handle2_pt + 3*handle1_pt - begin_pt;
    b = 3*handle2_pt - 6*handle1_pt + 3*begin_pt;
    c = 3*handle1_pt - 3*begin_pt;
    this.d = begin_pt;
  }

  public double evaluate(double t) {
    double t_squared = t*t;
    return a*(t_squared*t) + b*t_squared + c*t + d;
  }
}

public static class Cubic2D extends Spline2D {
  public Cubic2D(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
    x = new Cubic1D(x1, x2, x3, x4);
    y = new Cubic1D(y1, y2, y3, y4);
  }

  public Cubic2D(gkCoord pt1, gkCoord pt2, gkCoord pt3, gkCoord pt4) {
    this(pt1.get_x(), pt1.get_y(), pt2.get_x(), pt2.get_y(), pt3.get_x(), pt3.get_y(), pt4.get_x(), pt4.get_y());
  }
}
///-------------------------------------------------------------

}
