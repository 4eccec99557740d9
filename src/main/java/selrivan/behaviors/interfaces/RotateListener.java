/*
 * Callback told, with the source object, that rotating is done.
 */
package selrivan.behaviors.interfaces;

public interface RotateListener {
	public void doneRotating(Object _source);
}
