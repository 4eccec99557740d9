package selrivan.behaviors.interfaces;

/**
 * Called after the behavior has deactivated itself, so a new slide can be started here.
 */
public interface SlideListener {
	/** Called at the end of 'check_move_over'. */
	public void doneSliding(Object _source);
}
