package selrivan.behaviors.interfaces;

/*
TODO: make this visible as well?
*/

public interface FadeListener {
	/**
	 * The name is snake_case, unlike the other listeners, so implementors must match this exact
	 * spelling.
	 */
	public void done_fading(Object _source);
}
