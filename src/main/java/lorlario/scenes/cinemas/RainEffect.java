/*
 * Lays three rain tiles side by side, each with its own AnimationBehavior over rain_imgs, and
 * advances them together on every update.
 */
package lorlario.scenes.cinemas;

import lorlario.MGraphicsManager;

import selrivan.behaviors.AnimationBehavior;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

public class RainEffect extends Effect
{
	public static final double rainTileSize = 256.0;
	public static final int numWide = 3;
	
	private VisRectangle[] rainSquares = new VisRectangle[numWide];
	private AnimationBehavior[] animators = new AnimationBehavior[numWide];
	
	public RainEffect()
	{
		for(int i = 0; i < numWide; ++i)
		{
			// Tile i starts at x = 64 + 256i: 64, 320 and 576.
			rainSquares[i] = new VisRectangle(64.0 + (i * rainTileSize), 64.0, 256.0, 256.0);
			rainSquares[i].set_image(MGraphicsManager.rain_imgs.get(0));
			
			animators[i] = new AnimationBehavior(rainSquares[i], MGraphicsManager.rain_imgs, 5);
		}
	}
	
	public void redraw()
	{
		for(int i = 0; i < numWide; ++i)
			rainSquares[i].drawMe(true);
	}
	
	public void update()
	{
		// Only the animators change here; redraw just draws the rectangles they update.
		for(int i = 0; i < numWide; ++i)
			animators[i].update();
	}
}
