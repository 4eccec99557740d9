/*
 * Draws three cloud layers of five tiles each and shifts each layer sideways every update by its
 * own step, faster for the layers drawn later.
 */
package lorlario.scenes.cinemas;

import lorlario.MGraphicsManager;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

public class CloudEffect extends Effect
{
	/**
	 * The arrays hold five entries each, matching numTilesWide, which every loop uses as its
	 * bound.
	 */
	private VisRectangle[] layer1 = new VisRectangle[5], layer2 = new VisRectangle[5], layer3 = new VisRectangle[5];
	
	private static final int numTilesWide = 5;
	private static final double l1Scroll = -0.5, l2Scroll = -1.0, l3Scroll = -1.5;
	
	public CloudEffect()
	{
		for(int i = 0; i < numTilesWide; ++i)
		{
			// Tile i starts at x = 64 + 256i, e.g. i = 4 at 1088, so the five tiles span 64 to
			// 1344.
			layer1[i] = new VisRectangle(64.0 + (256 * i), 64.0, 256.0, 256.0);
			layer1[i].set_image(MGraphicsManager.c1_clouds_l1);
			
			layer2[i] = new VisRectangle(64.0 + (256 * i), 64.0, 256.0, 256.0);
			layer2[i].set_image(MGraphicsManager.c1_clouds_l2);
			
			layer3[i] = new VisRectangle(64.0 + (256 * i), 64.0, 256.0, 256.0);
			layer3[i].set_image(MGraphicsManager.c1_clouds_l3);
		}
	}
	
	public void redraw()
	{
		// Layer 1 draws first and layer 3 last, so the fastest layer is on top.
		for(int i = 0; i < numTilesWide; ++i)
			layer1[i].drawMe(true);
		
		for(int i = 0; i < numTilesWide; ++i)
			layer2[i].drawMe(true);
		
		for(int i = 0; i < numTilesWide; ++i)
			layer3[i].drawMe(true);
	}
	
	public void update()
	{
		for(int i = 0; i < numTilesWide; ++i)
		{
			// Per update, layer 1 moves -0.5, layer 2 -1.0 and layer 3 -1.5 in x, with y
			// unchanged.
			SlideBehavior2d.simpleSlide2d(layer1[i], l1Scroll, 0.0);
			SlideBehavior2d.simpleSlide2d(layer2[i], l2Scroll, 0.0);
			SlideBehavior2d.simpleSlide2d(layer3[i], l3Scroll, 0.0);
		}
	}
}
