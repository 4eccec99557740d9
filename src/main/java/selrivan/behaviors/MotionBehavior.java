package selrivan.behaviors;

import selrivan.behaviors.interfaces.Object2d;

/**
 *  Construct to store physics information as a component within another object.
 */
public class MotionBehavior extends Behavior {

	private Object2d moveObj = null;

	/* Physics modifyable values */
	private double accelX       = 0.0;
	private double accelY       = 0.0;
	private double velX         = 0.0;
	private double terminalVelX = 0.0;
	private double velY         = 0.0;
	private double terminalVelY = 0.0;

	/**
	 * Instantiation constructor takes an object to move around
	 */
	public MotionBehavior(Object2d moving) {
		behavior_init();
		// Inactive until an acceleration is set.
		set_active(false);
		moveObj = moving;
	} /* End MotionBehavior */


	/**
	 *  Instantiation with known values
	 */
	public MotionBehavior(Object2d moving, double xAccel, double yAccel) {
		behavior_init();
		set_active(true);
		moveObj = moving;
		setAcceleration(xAccel, yAccel);
	} /* End MotionBehavior */


	/**
	 *  Full constructor
	 */
	public MotionBehavior(Object2d moving, double xAccel, double yAccel, double terminalVelX, double terminalVelY ) {
		behavior_init();
		moveObj = moving;
		// setAcceleration activates the behavior.
		setAcceleration (xAccel, yAccel, terminalVelX, terminalVelY);
	} /* End MotionBehavior */


	/**
	 *  Sets the Controllers to apply at any given time.
	 *  This will reset the acceleration to an exact value.
	 */
	public void setAcceleration(double xAccel, double yAccel, double terminalX, double terminalY) {
		accelX = xAccel;
		accelY = yAccel;
		setTerminalVelocities(terminalX, terminalY);
		set_active(true);
	} /* End setAcceleration */


	/** If neither terminal velocities are used */
	public void setAcceleration(double xAccel, double yAccel) {
		accelX = xAccel;
		accelY = yAccel;
		unsetTerminalVels();
		set_active(true);
	} /* End setAcceleration */


	/**
	 * Changes this x velocity
	 */
	public void setVelX (double velX) {
		// Setting a velocity does not activate the behavior.
		this.velX = velX;
	} /* End setVelX */


	/**
	 * Changes this y velocity
	 */
	public void setVelY(double velY) {
		this.velY = velY;
	} /* End setVelY */


	/**
	 * Changes both velocities
	 */
	public void setVelocities(double velX, double velY) {
		setVelX(velX);
		setVelY(velY);
	} /* End setVelocities */


	/**
	 *  Redirects behavior to use terminal velocity values
	 *  while running the motion configuration.
	 */
	public void setTerminalVelocities(double x, double y) {
		// Takes effect on the next update. Current velocities are not clamped here.
		terminalVelX = x;
		terminalVelY = y;
	} /* End setTerminalVelocities */


	/**
	 *  Strand the object at its proper velocity
	 *  by removing any terminal velocity boundaries
	 */
	public void unsetTerminalVels() {
		// With MAX_VALUE as the cap, velocity is never clamped in practice.
		terminalVelX = Double.MAX_VALUE;
		terminalVelY = Double.MAX_VALUE;
	} /* End unsetTerminalVels */


	/**
	 *  Advances basic object physics
	 */
	public void update() {

		if(!get_active())
			return;

		/* Accelerate */
		velX += accelX;
		// Acceleration is applied before the clamp and the move, so this update's step already
		// includes it.
		velY += accelY;

		/* Do not exceed our terminal velocity */
		if(velX >= terminalVelX)
			velX = terminalVelX;

		// Caps apply only from above. A negative velocity of any size passes through.
		if (velY >= terminalVelY)
			velY = terminalVelY;

		/* Update position */
		moveObj.set_x(moveObj.get_x() + velX);
		moveObj.set_y(moveObj.get_y() + velY);
	} /* End Update */


	/**
	 *  Resets all accelerations to zero along with all velocities.
	 *  resets terminal velocities
	 */
	public void reset() {
		unsetTerminalVels();
		// Leaves active unchanged, so the object stays still until new velocities or accelerations
		// are set.
		accelX = accelY = 0.0;
		velY = velX = 0.0;
	} /* End reset */

	
	/* --------------------- Getters and setters ------------------------- */
	
	public double getAccelX() {
		return accelX;
	} /* End getAccelX */
	
	public double getAccelY() {
		return accelY;
	} /* End getAccelY */
	
	public double getVelX() {
		return velX;
	} /* End getVelX */
	
	public double getVelY() {
		return velY;
	} /* End getVelY */
	
	public void setTerminalVelX(double tvx) {
		terminalVelX = tvx;
	} /* End setTerminalVelX */
	
	public void setTerminalVelY(double tvy) {
		terminalVelY = tvy;
	} /* End setTerminalVelY */
} /* End MotionBehavior */
