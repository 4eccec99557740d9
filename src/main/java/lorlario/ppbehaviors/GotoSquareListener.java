package lorlario.ppbehaviors;

/**
 * Told when a hop or slide to a grid square finishes; the behavior passes itself.
 */
public interface GotoSquareListener {
	
	/**
	 * callback interface for objects with goto square behaviors.
	 * @param gotoSq the goto behavior calling back
	 */
	public void ArrivedAtSquare(Object gotoSq);

}
