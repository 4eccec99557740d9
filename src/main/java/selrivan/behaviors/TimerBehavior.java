package selrivan.behaviors;

import selrivan.behaviors.interfaces.TimerListener;

/*
TODO: Add a times repeated option.
TODO: Accept any amount of time (seconds) instead of just frames?
TODO: repeat(int _times)
*/

/**
* Notify someone that you've reached your desired frame difference.
*/
public class TimerBehavior extends Behavior {
	// PROPERTIES
	
	private TimerListener listener = null;
	
	/** Total number of frames that this timer will wait for before finishing. */
	private int endTime = 0;
	/** The current frame, counted since the timer was set. */
	private int currTime = 0;
	/** Whether the timer restarts after it's done. */
	private boolean repeating = false;
	
	// CONSTRUCTOR
	
	public TimerBehavior(TimerListener _listener) {
		behavior_init();
		
		listener = _listener;
		set_active(false);
	}
	
	/**
	* @param _endTime Total number of frames that this timer will wait for before finishing.
	*/
	public TimerBehavior(TimerListener _listener, int _endTime) {
		behavior_init();
		
		listener = _listener;
		// setTimer activates the timer, so this constructor starts counting immediately.
		setTimer(_endTime);
	}
	
	// METHODS
	
	/**
	* @param _endTime Total number of frames that this timer will wait for before finishing.
	*/
	public void setTimer(int _endTime) {
		currTime = 0;
		endTime = _endTime;
		set_active(true);
	}
	
	public void update() {
		if (!get_active())
			return;
		
		// The count increments before the check, so an endTime of 1, 0 or below fires on the first
		// update.
		currTime++;
		
		if (currTime >= endTime) {
			// On repeat, setTimer resets to 0 and reactivates before the callbacks, so a repeating
			// timer fires every endTime updates unless the listener stops it.
			set_active(false);
			if (repeating)
				setTimer(endTime);
			eventCallback();
			if (listener != null)
				listener.timerDone(this);
		}
	}
	
	
	/**
	 * Returns the int count widened to double.
	 */
	public double checkTime() {
		return currTime;
	}
	
	/**
	 * The result is clamped to 0..endTime. The compound assignment truncates back to int, so 5
	 * minus 2.5 leaves 2.
	 */
	public void subtractTime(double _subtractCurrTime) {
		currTime -= _subtractCurrTime;
		if (currTime < 0) {
			currTime = 0;
		} else if (currTime > endTime) {
			currTime = endTime;
		}
	}
	
	public double checkEndTime() {
		return endTime;
	}
	
	/**
	 * This does not reset currTime. Lowering the end time to or below the current count makes the
	 * timer fire on the next update.
	 */
	public void changeEndTime(int _endTime) {
		endTime = _endTime;
	}
	
	
	public void setRepeat(boolean _repeating) {
		repeating = _repeating;
	}
	
	
	public void setListener(TimerListener _listener) {
		listener = _listener;
	}
}
