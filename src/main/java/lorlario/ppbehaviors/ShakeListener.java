/*
 * Callback for ShakeFruit, which passes itself when its shakes finish.
 */
package lorlario.ppbehaviors;

public interface ShakeListener {

	public void doneShaking(Object shaker);
}
