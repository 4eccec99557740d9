/*
 * A bell occupying a 2x2 block of grid squares, drawn with a rope from the top of the screen down
 * to its top edge; startRing and stopRing switch its animation on and off.
 */
package lorlario.gridobjs;

import lorlario.MGraphicsManager;

import pwgk.gkCoord;

import selrivan.behaviors.AnimationBehavior;
import selrivan.objects.VisRectangle;

public class DinnerBell extends MGridObject
{
	private AnimationBehavior bellAnimation;
	private VisRectangle rope;

	public DinnerBell()
    {
		type = BELL_TYPE;
		gridX = new int[2*2];
		gridY = new int[2*2];
		clearGridCoords();
		visRect = new VisRectangle(0, 0, 96, 96);
		visRect.set_image(MGraphicsManager.bellImgs.get(0));
		bellAnimation = new AnimationBehavior(visRect, MGraphicsManager.bellImgs, 2);
		bellAnimation.set_active(false);
	}

	public void putOnGrid(int x, int y)
	{
		// Slots 0 and 1 are the top row and slots 2 and 3 the bottom; placing at (2,4) gives gridX
		// {2,3,2,3} and gridY {4,4,5,5}.
		gridX[0] = gridX[2] = x;
		gridX[1] = gridX[3] = x + 1;
		gridY[0] = gridY[1] = y;
		gridY[2] = gridY[3] = y + 1;
		visRect.set_x(calcScreenX(gridX[0]));
		visRect.set_y(calcScreenY(gridY[0]));
		rope = new VisRectangle(visRect.get_x() + 24, 0, 48, 48);
        rope.set_image(MGraphicsManager.doorRope);
        rope.set_handleCenter();
        rope.set_rotation(90);
		objMan.putOnGrid(this);
	}

	public void update() {
		bellAnimation.update();
	}

    public void drawMe(double offX, double offY)
    {
        super.drawMe(offX, offY);
        // The rope runs down the bell's horizontal centre, 48 into its 96-wide sprite, from screen
        // y 0 to the bell's top.
        RopeDrawer.drawRope(MGraphicsManager.doorRope,
                            new gkCoord(visRect.get_x() + offX + 48.0, 0),
                            new gkCoord(visRect.get_x() + offX + 48.0, visRect.get_y()));
    }

	public void gridCollision(MGameObject otherObj)
	{
	}

	public void startRing() {
		bellAnimation.set_active(true);
	}

	public void stopRing() {
		bellAnimation.set_active(false);
	}
}
