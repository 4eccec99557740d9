package selrivan.behaviors.interfaces;

/*
TODO: Hits and misses callbacks for when tick?
Better handled by a timer than walker.
*/

public interface AnimationListener {
	/**
	 * The finished source arrives as a plain Object and must be cast to be used.
	 */
	public void doneAnimating(Object _source);
}
