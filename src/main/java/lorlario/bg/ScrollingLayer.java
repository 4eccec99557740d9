/*
 * Base for layers that need their owning Background, through which they read level and display
 * sizes.
 */
package lorlario.bg;

public abstract class ScrollingLayer implements BackgroundLayer
{
	public Background parentBackground;
	
	public ScrollingLayer(Background parent)
	{
		parentBackground=parent;
	}
	
	public abstract void update();
	public abstract void redraw(double camX, double camY);
}
