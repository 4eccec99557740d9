/*
 * Slides an object over a set time to the screen position of a grid square, using the level's
 * grid-to-screen conversion, and reports arrival when the slide finishes. The two-argument
 * constructor leaves it inactive until setTarget is called. doneSliding deactivates it, fires
 * eventCallback, then tells the GotoSquareListener.
 */
package lorlario.ppbehaviors;

import lorlario.GameWorld;

import selrivan.behaviors.Behavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.behaviors.interfaces.Object2d;
import selrivan.behaviors.interfaces.SlideListener;

public class SlideToSquare extends Behavior implements SlideListener{

	SlideBehavior2d slider = null;
	GotoSquareListener listener = null;
	Object2d gridObj = null;
	
		
	//************************************************************
	
	public SlideToSquare(Object2d gridObjIn, GotoSquareListener lisIn){
		this.listener = lisIn;
		this.gridObj = gridObjIn;
		this.slider = new SlideBehavior2d(this.gridObj, this);
		
		// No slide is set here, so update stays a no-op until setTarget.
		this.set_active(false);
	}
	
	public SlideToSquare(Object2d gridObjIn, GotoSquareListener lisIn, int gridX, int gridY, int time){
		this.listener = lisIn;
		this.gridObj = gridObjIn;
		this.slider = new SlideBehavior2d(this.gridObj, this);
		
		this.setTarget(gridX, gridY, time);
	}
	
	
	//**********************************************************************
	
	public void setTarget(int gridX, int gridY, int time){
		// Grid coordinates go through the current level's calcScreenX and calcScreenY, so the
		// target follows that level's layout.
		this.setSlider(GameWorld.getInstance().getLevel().calcScreenX(gridX), GameWorld.getInstance().getLevel().calcScreenY(gridY), time);
		this.set_active(true);
	}
	
	//**********************************************************************
	
	public void update(){
		if(!this.get_active()) return;
		
		this.slider.update();
	}
	
	//************************************************************

	private void setSlider(double x, double y, double time){
		// The int time from setTarget widens to double here.
		this.slider.set_new_slide(x, y, time);
	}
	
	public void doneSliding(Object obj){
		this.set_active(false);
		this.eventCallback();
		
		// With no listener, eventCallback is the only arrival report.
		if(this.listener != null){
			this.listener.ArrivedAtSquare(this);
		}		
	}
		
	//************************************************************
	
	public void setListener(GotoSquareListener listener){
		this.listener = listener;
	}
}
