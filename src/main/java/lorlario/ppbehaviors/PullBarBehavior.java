/*
 * Plays the pulley door sequence when a monkey hangs on a pull bar. The door rotates 90 degrees
 * while the monkey and bar slide down by the contraption's pull distance. After hangTime frames
 * the door rotates back, the bar slides up, and the monkey is released through hangComplete. The
 * end of each rotation sets the door state: the first end opens it, and the second closes it and
 * snaps the bar to the grid.
 */
package lorlario.ppbehaviors;

import lorlario.gridobjs.Monkey;
import lorlario.gridobjs.PivotDoor;
import lorlario.gridobjs.PullBar;
import lorlario.gridobjs.PulleyDoorSet;

import selrivan.behaviors.Behavior;
import selrivan.behaviors.RotateBehavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.Object2d;
import selrivan.behaviors.interfaces.RotateListener;
import selrivan.behaviors.interfaces.SlideListener;
import selrivan.behaviors.interfaces.TimerListener;

public class PullBarBehavior extends Behavior implements SlideListener, RotateListener, TimerListener{

	/**
	 * Typed as CanHang so that the timer end can call hangComplete; the constructors store a
	 * Monkey here.
	 */
	private CanHang monkey;
	private PulleyDoorSet contraption;
	private PullBar bar;
	private PivotDoor door;
		
	//both drop
	private RotateBehavior rotator;
	private SlideBehavior2d monkeySlider;
	private SlideBehavior2d barSlider;
	
	//hang time
	private TimerBehavior timer;
	
	double speed = 0.0;
	int hangTime = 0;
	
	//**************************************************************
	
	public PullBarBehavior(Monkey monkeyIn, PulleyDoorSet contraptionIn){
		this.monkey = monkeyIn;
		this.contraption = contraptionIn;
		this.bar = this.contraption.getBar();
		this.door = this.contraption.getDoor();
		
		//get drop down set up
		this.rotator = new RotateBehavior(this.door.getVisRect(), this);
		this.monkeySlider = new SlideBehavior2d(this.monkey, this);
		this.barSlider = new SlideBehavior2d(this.bar.getVisRect(), this);
		
		// timer is only created in setPullAction, which must run before update has anything to do.
		this.set_active(false);
	}

	public PullBarBehavior(Monkey monkeyIn, PulleyDoorSet contraptionIn, double speedIn, int hangTimeIn){
		this.monkey = monkeyIn;
		this.contraption = contraptionIn;
		this.bar = this.contraption.getBar();
		this.door = this.contraption.getDoor();
		
		//get drop down set up
		this.rotator = new RotateBehavior(this.door.getVisRect(), this);
		this.monkeySlider = new SlideBehavior2d(this.monkey, this);
		this.barSlider = new SlideBehavior2d(this.bar.getVisRect(), this);
		this.timer = new TimerBehavior(this);
		
		this.setPullAction(speedIn, hangTimeIn);
	}
	
	//**************************************************************
	
	public void setPullAction(double speedIn, int hangTimeIn){
		this.speed = speedIn;
		this.hangTime = hangTimeIn;
		
		// The door's own setting picks the opening direction, and timerDone uses the opposite sign
		// to rotate back.
		int dir = this.door.opensClockwise() ? 1 : -1;
		
		//top hinged
		this.rotator.set_rotation(90 * dir, this.speed);
		this.door.removeAllButPivot();
		
		//slide the monkey and the bar by the pull distance
		this.monkeySlider.set_new_slide(monkey.get_x(), monkey.get_y() + this.contraption.getPullDistance(), this.speed);
		// Both slides get the same speed value as the rotation, and the same pull distance.
		this.barSlider.set_new_slide(bar.get_x(), bar.get_y() + this.contraption.getPullDistance(), this.speed);
		
		// A new timer is made on each call, so calling setPullAction again restarts the hang count
		// from hangTime.
		this.timer = new TimerBehavior(this, this.hangTime);
		
		this.set_active(true);
	}
	
	//**************************************************************
	
	public void update(){
		if(!this.get_active()) return;
		
		this.rotator.update();
		this.monkeySlider.update();
		this.barSlider.update();
		this.timer.update();
	}
	
	//**************************************************************
	
	public void doneRotating(Object rotator){
		// Called at the end of both rotations; the door's open state decides whether this end
		// opens or closes it.
		if(!this.door.isOpen()){
			this.door.open();
		} else {
			this.door.close();
			
			//fix the bar to be on the grid
			this.bar.putOnGrid(this.bar.calcGridX(this.bar.get_x()), this.bar.calcGridY(this.bar.get_y()));
		}
	}

	/**
	 * Slide ends need no action here; the timer and the rotation ends drive the sequence.
	 */
	public void doneSliding(Object slider) {
		
	}
	
	//**************************************************************

	public void timerDone(Object obj){
		//bring it down
		int dir = this.door.opensClockwise() ? -1 : 1;
		this.rotator.set_rotation(90 * dir, this.speed);
		this.door.removeAllButPivot();

		// Only the bar slides back up. The monkey slider is switched off after hangComplete, so
		// this behavior no longer moves the monkey.
		this.barSlider.set_new_slide(bar.get_x(), bar.get_y() - this.contraption.getPullDistance(), this.speed);
		
		monkey.hangComplete(this);
		this.monkeySlider.set_active(false);
	}
	
	//**************************************************************
	
	public interface CanHang extends Object2d {
		
		public void hangComplete(Object pBar);
	}

}
