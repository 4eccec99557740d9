/*
 * Animates a tile source by stepping through an image array once every frameLength updates,
 * returning the current frame for every tile position.
 */
package lorlario.bg;

import pwgk.gkImage;

public class InfiniteCyclingTile extends InfiniteSingleTile
{
	gkImage[] tileImages;
	protected int frameLength;
	protected int frame;
	protected int frameTimer;
	boolean pingPong=false;
	int direction=1;
	
	public InfiniteCyclingTile(gkImage[] images,int length)
	{
		super(images[0]);
		tileImages=images;
		frameLength=length;
		frame=0;
		frameTimer=0;
	}
	
	public void update()
	{
		frameTimer--;
		if(frameTimer<=0)
		{
			frame+=direction;
			frameTimer=frameLength;
			
			// In ping-pong mode, overshooting either end reverses direction and steps back two, so
			// 3 images run 0,1,2,1,0,1,2 and so on.
			if(frame>=tileImages.length)
			{
				if(pingPong)
				{
					direction=-direction;
					frame=Math.max(frame-2,0);
				}
				else
				{
					frame=0;
				}
			}
			if(frame<0)
			{
				if(pingPong)
				{
					direction=-direction;
					frame=Math.min(frame+2,tileImages.length-1);
				}
				else
				{
					frame=0;
				}
			}
		}
	}
	
	public gkImage getTileAt(int row,int col)
	{
		return tileImages[frame];
	}
	
	public void setPingPong(boolean val)
	{
		pingPong=val;
	}
}
