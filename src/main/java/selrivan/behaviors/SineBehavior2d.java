package selrivan.behaviors;

import selrivan.behaviors.interfaces.Object2d;

/*
TODO: move3dX/Y/Z?
TODO: curve2rR(rad, ...)
TODO: Handle multiple curves?
*/

/**
This behavior takes a 2d point and uses an internal sin wave function to
modify the position like a sin wave.
*/
public class SineBehavior2d extends Behavior {
	// PROPERTIES

	/** The object to apply the SineBehavior to. */
	private Object2d parent = null;

	/** Dir NORTH::up, SOUTH::down, EAST::right, WEST::left */
	public static final int NORTH = 0;
	/**
	 * Any direction other than these four makes update move nothing while the behavior stays
	 * active.
	 */
	public static final int SOUTH = 1;
	public static final int EAST = 2;
	public static final int WEST = 3;
	private int direction = NORTH;

	/** The period of the wave. Determines the size of the waves in pixels */
	private double period = 0;

	/** The amplitude of the wave. Determines how far to go off axis */
	private double amplitude = 0;

	/** The speed in pixels per frame? */
	private double velocity = 0;

	/** Original x and y Origin (starting point). */
	private double originX = 0;
	private double originY = 0;

	// METHODS

	// CONSTRUCTOR	

	/**
	@param _parent Object with X and Y properties to treat as a sine wave.
	*/
	public SineBehavior2d(Object2d _parent) {
		behavior_init();
		set_active(false);
		parent = _parent;
	}

	/**
	 * The origin is captured here, so the wave is centred on where the object stands at this call.
	 * A period of 0 gives infinite or NaN offsets.
	 */
	public void set_sine_wave(double _velocity, double _period, double _amplitude, int _direction) {
		set_active(true);
		velocity = _velocity;
		period = _period;
		amplitude = _amplitude;
		direction = _direction;

		originX = parent.get_x();
		originY = parent.get_y();
	}

	/**
	 * This never deactivates itself. It also overwrites the off-axis coordinate every update, so
	 * any other movement on that axis is lost.
	 */
	public void update() {
		if (!get_active())
			return;

		switch (direction) {
		case NORTH:
			// The main axis moves first and the offset is computed from the new position. With
			// velocity 2 and period 40, one full wave takes 20 updates.
			parent.set_y(parent.get_y() - velocity);
			parent.set_x(originX + amplitude * Math.sin(2 * Math.PI * ((parent.get_y() - originY) / period)));
			break;
		case SOUTH:
			parent.set_y(parent.get_y() + velocity);
			parent.set_x(originX + amplitude * Math.sin(2 * Math.PI * ((parent.get_y() - originY) / period)));
			break;
		case EAST:
			parent.set_x(parent.get_x() + velocity);
			parent.set_y(originY + amplitude * Math.sin(2 * Math.PI * ((parent.get_x() - originX) / period)));
			break;
		case WEST:
			parent.set_x(parent.get_x() - velocity);
			parent.set_y(originY + amplitude * Math.sin(2 * Math.PI * ((parent.get_x() - originX) / period)));
			break;
		}
	}
}
