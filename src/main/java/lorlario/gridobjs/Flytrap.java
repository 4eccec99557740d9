/*
 * A torch-base biter standing in one column: it bites the square above its head and is pulled from
 * the square below, with an animated flame drawn over the bite square. When a hang starts, the
 * flame shrinks and a hangTime timer runs in the script. When that script finishes, hangOver
 * restores the bite square and grows the flame back to full height.
 */
package lorlario.gridobjs;

import lorlario.MGraphicsManager;

import pwgk.gkCoord;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.ScaleBehavior;
import selrivan.behaviors.TimerBehavior;
import selrivan.objects.ActionList;
import selrivan.objects.IntCoord;
import selrivan.objects.VisRectangle;

public class Flytrap extends AbstractBiter
{
	private VisRectangle torchFlame;
	private AnimationBehavior flameAnimation;

	public Flytrap()
    {
		type = FLYTRAP_TYPE;
		visRect = new VisRectangle(0.0, 0.0, 48.0, 48.0);
		setIdleImage();
		// 180 ticks, the same hang length the chameleon uses.
		hangTime = 3*60;
		visRect.set_handle(new gkCoord(0.0, 16.0));
		torchFlame = new VisRectangle(visRect.get_x(), visRect.get_y(), 48, 96);
		flameAnimation = new AnimationBehavior(torchFlame, MGraphicsManager.flameImgs, 5);
		flameAnimation.resetAnimation();
		// For the 48x96 flame this puts the handle at (24, 96), its bottom centre.
		torchFlame.set_handle(new gkCoord(torchFlame.get_width()/2,
									torchFlame.get_height()));
	}

	/**
	 * Repeats the inherited update and adds the flame animation, so it must keep calling actions
	 * and script itself.
	 */
	public void update()
	{
		actions.update();
		script.update();
		flameAnimation.update();
	}

	public void drawMe(double offsetX, double offsetY)
    {
		torchFlame.drawMeRect(true, offsetX, offsetY);
		visRect.drawMe(true, offsetX, offsetY);
	}

	public void putOnGrid(int x, int y) {
		originalGridPlacement(x, y);
	}

	private void originalGridPlacement(int x, int y)
    {
		// Placing at (4,6) gives bite (4,5), head (4,6), pull (4,7) and occupied cells (4,6) and
		// (4,7); the base image sits 64 pixels below the bite square's top.
		biteCoords = new IntCoord(x, y-1);
		headCoords = new IntCoord(x, y);
		pullCoords = new IntCoord(x, y+1);
		visRect.set_x(calcScreenX(biteCoords.get_x()));
		visRect.set_y(calcScreenY(biteCoords.get_y()) + 72.0 - 8.0);
		torchFlame.set_x(calcScreenX(biteCoords.get_x()));
		torchFlame.set_y(calcScreenY(biteCoords.get_y()));
		for (int index=0; index < 2; index++) {
			gridX[index] = x;
			gridY[index] = y + index;
		}
		addBiteCoord();
		objMan.putOnGrid(this);
	}

	public void startHang(Monkey pullMonkey)
    {
		actions.clear();
		ActionList shrink = new ActionList();

		shrink.add(new ScaleBehavior(null, torchFlame,
				48.0, 48.0, 10.0), false);
		shrink.add(new TimerBehavior(null, hangTime), true);
		script.enqueue(shrink);
		removeBiteCoord();
		setPassiveImage();
	}

	public void hangOver()
    {
		pullMonkey.hangComplete(this);
		pullMonkey = null;
		monkeyPulling = false;
		addBiteCoord();
		addHanger();
		actions.add(new ScaleBehavior(null, torchFlame,
				48.0, 96.0, 10.0));
		setIdleImage();
	}

	protected void setBiteImage() {
		visRect.set_image(MGraphicsManager.torchBaseImgs.get(0));
	}

	protected void setIdleImage() {
		visRect.set_image(MGraphicsManager.torchBaseImgs.get(0));
	}

	protected void setPassiveImage() {
		visRect.set_image(MGraphicsManager.torchBaseImgs.get(1));
	}
}
