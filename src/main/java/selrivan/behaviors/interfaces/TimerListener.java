/*
 * Receives the TimerBehavior that reached its end frame, through timerDone.
 */
package selrivan.behaviors.interfaces;

public interface TimerListener {
	public void timerDone(Object _source);
}
