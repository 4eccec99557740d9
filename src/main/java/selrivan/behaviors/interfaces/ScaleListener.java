package selrivan.behaviors.interfaces;

/**
* A listener interface for when the width and height have reached the target.
*/
public interface ScaleListener {
	/** Called at the end of 'checkDone'. */
	public void doneScaling(Object _source);
}
