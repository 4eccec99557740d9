/*
 * Draw callback taking x and y offsets, implemented by objects passed to GameWorld.drawInWorld.
 */
package lorlario.ppbehaviors;

public interface Drawable {

	public void drawMe(double xOff, double yOff);
}
