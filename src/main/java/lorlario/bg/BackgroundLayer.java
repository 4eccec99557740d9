/*
 * Contract for one background layer: a per-frame update and a redraw at a camera position.
 */
package lorlario.bg;

public interface BackgroundLayer
{
	public abstract void update();
	public abstract void redraw(double camX, double camY);
}
