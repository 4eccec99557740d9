package lorlario.gridobjs;

import lorlario.ppbehaviors.PullBarBehavior;

import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.ScriptListener;
import selrivan.objects.ActionList;
import selrivan.objects.ActionQueue;
import selrivan.objects.IntCoord;

/**
 * A grid object that bites at its bite square and can be pulled
 * by a Monkey reaching its pull square.  While a Monkey is pulling,
 * the bite square is released until the hang is over.  Subclasses
 * supply the bite, passive and idle images and may implement
 * 'removeHanger()' and 'addHanger()'.
 */
abstract public class AbstractBiter extends MGridObject
									implements Pullable, ScriptListener
{
	protected ActionList actions = null;
	protected ActionQueue script = null;
	protected IntCoord biteCoords = null;
	protected IntCoord biteCoordIndex = null;
	protected IntCoord headCoords = null;
	protected IntCoord pullCoords;
	protected PullBarBehavior.CanHang pullMonkey;
	protected boolean monkeyPulling = false;
	protected int hangTime = 0;

	public AbstractBiter()
    {
        // A biter covers two grid squares. Both slots start cleared, and each subclass fills them
        // in its own putOnGrid.
        gridX = new int[2];
        gridY = new int[2];
        clearGridCoords();
		// The queue gets this object as its ScriptListener, so scriptDone below is called back
		// when the queued timers finish.
		script = new ActionQueue(this);
		actions = new ActionList();
	}

	public void update()
    {
		actions.update();
		script.update();
	}

	protected void addBiteCoord()
    {
		objMan.setBiteSquare(this, biteCoords.get_x(), biteCoords.get_y());
	}

	public void bite()
    {
		// A bite holds for 20 ticks. When that timer finishes, scriptDone restores the idle image
		// unless a Monkey has started pulling in the meantime.
		script.enqueue(new TimerBehavior(null, 20));
		setBiteImage();
	}

	protected void removeBiteCoord()
    {
		objMan.setBiteSquare(null, biteCoords.get_x(), biteCoords.get_y());
	}

	public void monkeyTouch(Monkey pullMonkey)
    {
		monkeyPulling = true;
		this.pullMonkey = pullMonkey;
		removeHanger();
		// Clearing the script drops any pending bite timer, so a bite cannot end in the middle of
		// a pull.
		script.clear();
	}

	abstract public void startHang(Monkey pullMonkey);

	public void scriptDone(ActionEvent ae) {
		// The flag tells which timer has just finished: the hang timer or the bite timer.
		if (monkeyPulling) {
			hangOver();
		}
		else
			setIdleImage();
	}

	public void hangOver()
    {
		// The Monkey must be told before pullMonkey is nulled. The bite square and the hanger come
		// back only once the pull is over.
		pullMonkey.hangComplete(this);
		pullMonkey = null;
		monkeyPulling = false;
		addBiteCoord();
		addHanger();
		setIdleImage();
	}

	public void dropMonkey()
    {
		// The null check lets this be called when nothing is hanging. It does not clear pullMonkey
		// or monkeyPulling.
		if (pullMonkey != null) {
			pullMonkey.hangComplete(this);
		}
	}

	public boolean isMonkeyPulling()
    {
		return monkeyPulling;
	}

	public IntCoord getPullSquare()
	{
		return pullCoords;
	}

	public IntCoord getHeadSquare()
	{
		return headCoords;
	}

	public IntCoord getBiteSquare()
	{
		return biteCoords;
	}

	protected abstract void setBiteImage();

	protected abstract void setPassiveImage();

	protected abstract void setIdleImage();

    // implement if needed
    public void removeHanger() {
    }

    // implement if needed
    public void addHanger() {
    }

    public void gridCollision(MGameObject other)
    {
    }

    public void eventDone(ActionEvent ae)
    {
    }
}
