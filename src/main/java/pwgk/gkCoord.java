package pwgk;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A class that represents a point, vector, direction, or similar.
 * Specifically these are 2D points, though the class is designed such that
 * it could be subclassed into a 3D class easily.
 */
public class gkCoord implements Cloneable {
	/** A convenience instance that represents a zeroed/0'd out point, pertaining to the constructor gkCoord(x, y). */
	public static final gkCoord zero = new gkCoord(0, 0);


	/** Creates a new point at the given x and y.
	 */
	public gkCoord (double x, double y) {
		// Arithmetic methods return new instances. Changes in place go through get_mutator().
		this.x = x;
		this.y = y;
	}

	public gkCoord () {
		x = 0;
		y = 0;
	}

	public gkCoord (gkCoord coord) {
		x = coord.x;
		y = coord.y;
	}

	/** Returns a polar point (vector) that has the given length and rotation.
	 * @param length the magnitude/distance from 0,0.
	 * @param radians the angle/rotation.
	 */
	public static gkCoord polar (double length, double radians) {
		double x = length * Math.cos(radians);
		double y = length * Math.sin(radians);
		return new gkCoord(x, y);
	}


	/** Returns the given point rotated 90 degrees.
	 * Given a direction, this will return the normal.
	 */
	public gkCoord get_normal () {
		// Turns (1, 0) into (0, 1), a quarter turn from +x toward +y.
		return new gkCoord(-this.y, this.x);
	}

	/** Gets the point's x value. */
	public double get_x () { return x; }

	/** Gets the point's y value. */
	public double get_y () { return y; }

	public double get_radians () {
		// The range is -π to π, and (0, 0) gives 0.
		return Math.atan2(this.y, this.x);
	}

	public double get_magnitude () {
		return Math.sqrt(this.x * this.x + this.y * this.y);
	}

	/** Compares two coordinates to see if they are the same.
	 * Note: this compares by value and might not be what you want. Consider
	 * using this.equals(that, tolerance) instead. Note, comparing with a
	 * tolerance of 0 provides absolutely no error tolerance.
	 * @param coord The point to compare.
	 */
	public boolean equals (gkCoord coord) {
		// This overloads equals(Object) rather than overriding it, so collections and Object-typed
		// callers do not use it. The doubles compare exactly, so NaN never matches.
		return (this.x == coord.x && this.y == coord.y);
	}

	public boolean equals (gkCoord coord, double tolerance) {
		// The tolerance bound is inclusive.
		if (this.distance_to(coord) <= tolerance) {
			return true;
		} else {
			return false;
		}
	}

	public double distance_to (gkCoord coord) {
		double x = this.x - coord.x;
		double y = this.y - coord.y;
		return Math.sqrt(x * x + y * y);
	}

	public gkCoord plus (gkCoord coord) {
		return new gkCoord(this.x + coord.x, this.y + coord.y);
	}

	public gkCoord plus (double x, double y) {
		return new gkCoord(this.x + x, this.y + y);
	}

	public gkCoord minus (gkCoord coord) {
		return new gkCoord(this.x - coord.x, this.y - coord.y);
	}

	public gkCoord minus (double x, double y) {
		return new gkCoord(this.x - x, this.y - y);
	}

	public gkCoord times (gkCoord coord) {
		return new gkCoord(this.x * coord.x, this.y * coord.y);
	}

	public gkCoord times (double x, double y) {
		return new gkCoord(this.x * x, this.y * y);
	}

	public gkCoord times (double scalar) {
		return new gkCoord(this.x * scalar, this.y * scalar);
	}

	public gkCoord divided_by (gkCoord coord) {
		// Division by zero yields infinity or NaN, not an exception.
		return new gkCoord(this.x / coord.x, this.y / coord.y);
	}

	public gkCoord divided_by (double x, double y) {
		return new gkCoord(this.x / x, this.y / y);
	}

	public gkCoord divided_by (double divisor) {
		return new gkCoord(this.x / divisor, this.y / divisor);
	}

	/** Returns a copy of this vector rotated by the specified number of radians.
	 * @param radians the number of radians to rotate by.
	 */
	public gkCoord rotated_by_radians (double radians) {
		// Goes through polar form, so results carry rounding: (1, 0) rotated by π/2 gives an x of
		// about 6e-17, not 0.
		return polar(this.get_magnitude(), this.get_radians() + radians);
	}

	/** Returns a copy of this vector rotated by the specified number of degrees.
	 * @param degrees the number of degrees to rotate by.
	 */
	public gkCoord rotated_by_degrees (double degrees) {
		return this.rotated_by_radians(Math.toRadians(degrees));
	}

	/**
	 * Returns a vector with the signs of each component flipped.
	 * @return A Coord instance containing the result.
	 */
	public gkCoord negative () {
		return new gkCoord(-x, -y);
	}

	public gkCoord randomize (double range) {
		// Each component moves by a uniform value in [-range, range).
		return new gkCoord(this.x + Math.random() * range * 2.0 - range, this.y + Math.random() * range * 2.0 - range);
	}

	public gkCoord normalize () {
		// The zero vector has angle 0 and so becomes (1, 0).
		return polar(1, this.get_radians());
	}

	public double dot (gkCoord coord) {
		return this.x * coord.x + this.y * coord.y;
	}

	public double cross (gkCoord coord) {
		// Positive when coord lies counterclockwise of this, measured from +x toward +y: (1, 0)
		// cross (0, 1) is 1.
		return this.x * coord.y - coord.x * this.y;
	}

	public gkCoord mod (gkCoord coord) {
		return new gkCoord(gkMath.mod_non_neg(this.x, coord.x), gkMath.mod_non_neg(this.y, coord.y));
	}

	public gkCoord mod (double scalar) {
		return new gkCoord(gkMath.mod_non_neg(this.x, scalar), gkMath.mod_non_neg(this.y, scalar));
	}


	/** Returns a copy of this point. */
	public Object clone () {
		return new gkCoord(this.x, this.y);
	}

	/** Returns this point's x and y values as a String. */
	public String toString () {
		// BigDecimal rejects infinities and NaN, so those print as Double text. Finite values
		// truncate toward zero to two decimals: -1.239 prints as -1.23.
		String xstr = Double.isFinite(this.x) ? BigDecimal.valueOf(this.x).setScale(2, RoundingMode.DOWN).toPlainString() : "" + this.x;
		String ystr = Double.isFinite(this.y) ? BigDecimal.valueOf(this.y).setScale(2, RoundingMode.DOWN).toPlainString() : "" + this.y;
		return '(' + xstr + ',' + ystr + ')';
	}

	/**
	 * The Mutator writes to this instance, so using one on the shared zero instance changes it for
	 * every user.
	 */
	public Mutator get_mutator () {
		return new Mutator();
	}


	protected double x;
	protected double y;


	/**
	 * Mutator has no fields of its own; every change is written to the enclosing gkCoord.
	 */
	public class Mutator {
		/** Sets x and y from another point.
		 * @param coord The point to clone x and y from.
		 */
		public void set (gkCoord coord) {
			// The bare x and y here are the enclosing fields, since no parameter hides them.
			x = coord.x;
			y = coord.y;
		}

		/** Sets x and y from the given xy position.
		 * @param x New x value.
		 * @param y New y value.
		 */
		public void set (double x, double y) {
			// The parameters hide the fields, so the enclosing instance is named.
			gkCoord.this.x = x;
			gkCoord.this.y = y;
		}

		public void set_by_rect (double x, double y) {
			this.set(x, y);
		}

		public void set_x (double x) {
			gkCoord.this.x = x;
		}

		public void set_y (double y) {
			gkCoord.this.y = y;
		}

		/** Sets x and y from the given polar position.
		 * @param magnitude Length/radius from 0,0 to set.
		 * @param radians Angle of the radius.
		 */
		public void set_by_polar (double magnitude, double radians) {
			gkCoord.this.x = magnitude * Math.cos(radians);
			gkCoord.this.y = magnitude * Math.sin(radians);
		}

		/** Sets the magnitude about 0,0 to the given length.
		 * Radians are unchanged. That is, x and y are modified but not
		 * radians.
		 * @param length New distance from 0,0 to have the point at.
		 */
		public void set_magnitude (double length) {
			// A zero vector has angle 0, so it becomes (length, 0).
			this.set_by_polar(length, gkCoord.this.get_radians());
		}

		/** This changes the Coord to a one with length 1. */
		public void make_unit () {
			this.set_magnitude(1);
		}

		/** Rotates the Coord by 90 degrees, turning a direction into its normal.
		 */
		public void make_normal () {
			// Same quarter turn as get_normal(), applied in place.
			double old_x = gkCoord.this.x;
			gkCoord.this.x = -gkCoord.this.y;
			gkCoord.this.y = old_x;
		}

		/** Set Radians without changing the magnitude about 0,0.
		 * @param radians New angle.
		 */
		public void set_radians (double radians) {
			this.set_by_polar(gkCoord.this.get_magnitude(), radians);
		}

		public void set_degrees (double degrees) {
			this.set_radians(Math.toRadians(degrees));
		}

		public void negate () {
			gkCoord.this.x = -gkCoord.this.x;
			gkCoord.this.y = -gkCoord.this.y;
		}

		public void add (gkCoord coord) {
			gkCoord.this.x += coord.x;
			gkCoord.this.y += coord.y;
		}

		public void add (double x, double y) {
			gkCoord.this.x += x;
			gkCoord.this.y += y;
		}

		public void subtract (gkCoord coord) {
			gkCoord.this.x -= coord.x;
			gkCoord.this.y -= coord.y;
		}

		public void subtract (double x, double y) {
			gkCoord.this.x -= x;
			gkCoord.this.y -= y;
		}

		public void multiply (gkCoord coord) {
			gkCoord.this.x *= coord.x;
			gkCoord.this.y *= coord.y;
		}

		public void multiply (double x, double y) {
			gkCoord.this.x *= x;
			gkCoord.this.y *= y;
		}

		public void multiply (double scalar) {
			gkCoord.this.x *= scalar;
			gkCoord.this.y *= scalar;
		}

		public void divide (gkCoord coord) {
			gkCoord.this.x /= coord.x;
			gkCoord.this.y /= coord.y;
		}

		public void divide (double x, double y) {
			gkCoord.this.x /= x;
			gkCoord.this.y /= y;
		}

		public void divide (double divisor) {
			gkCoord.this.x /= divisor;
			gkCoord.this.y /= divisor;
		}

		public void mod_eq (gkCoord coord) {
			gkCoord.this.x = gkMath.mod_non_neg(gkCoord.this.x, coord.x);
			gkCoord.this.y = gkMath.mod_non_neg(gkCoord.this.y, coord.y);
		}

		public void mod_eq (double scalar) {
			gkCoord.this.x = gkMath.mod_non_neg(gkCoord.this.x, scalar);
			gkCoord.this.y = gkMath.mod_non_neg(gkCoord.this.y, scalar);
		}

		public void rotate_radians (double radians) {
			this.set_by_polar(gkCoord.this.get_magnitude(), gkCoord.this.get_radians() + radians);
		}

		public void rotate_degrees (double degrees) {
			this.rotate_radians(Math.toRadians(degrees));
		}

		/** Returns this point's x and y values as a String. */
		public String toString () {
			return gkCoord.this.toString();
		}

		public gkCoord get_accessor () {
			// Returns the same instance, not a copy.
			return gkCoord.this;
		}
	}
}
