/*
 * A launcher covering 2x2 grid cells and facing east or west, drawn over an animated glow.
 * initialPutOnGrid turns the given mouth cell into four occupied cells and a screen position.
 * After enableTurning, the script runs a timer. scriptDone then calls turn(), which switches the
 * direction code, shifts the mouth one cell, and queues a start animation, an image flip, a finish
 * animation and another timer, so the turning repeats.
 */
package lorlario.gridobjs;

import lorlario.MGraphicsManager;
import lorlario.WorldGrid;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.ScriptListener;
import selrivan.objects.ActionQueue;
import selrivan.objects.IntCoord;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

public class Launcher extends MGridObject implements ScriptListener {

private IntCoord mouthCoords = null;
private IntCoord topLeftCoords = null;

private ActionQueue script = null;


private boolean turning = false;

/**
 * The default of 30 is replaced by the value given to enableTurning.
 */
private int turnTime = 30;

private VisRectangle glow;
private AnimationBehavior glowAnimation;

public Launcher(int dir) {
	type = LAUNCHER_TYPE;
		value = dir;
		
		gridX = new int[4];
		gridY = new int[4];
		
		clearGridCoords();
		
		//launchers cover 2x2 grid cells
		visRect = new VisRectangle(0,0,96,96);
		
		setGraphic(value);

		//glow stuff
		glow = new VisRectangle(0,0,96,96);
		glow.set_image(MGraphicsManager.maskGlowImgs.get(0));
		glowAnimation = new AnimationBehavior(glow,MGraphicsManager.maskGlowImgs,10);

		script = new ActionQueue(this);
		
	}
	
	/** 
	  * Sets the graphic for the launcher, using the direction.
	  */
	private void setGraphic(int direction) {
		// There is a single west-facing image; east is shown by flipping it horizontally.
		visRect.set_image(MGraphicsManager.launcherWest);

		switch(direction) {
			case WorldGrid.EAST:
			   visRect.set_hFlip(true);
			   break;
			case WorldGrid.WEST:
				visRect.set_hFlip(false);
				break;
			default:
				SceneManager.traceError("Launcher.setGraphic(): direction "+direction+" not recognized.");
		}

	}

	public void drawMe(double offsetX, double offsetY) {
		glow.drawMeRect(true, offsetX, offsetY);
		visRect.drawMe(true, offsetX, offsetY);
	}

	public void update() {
		script.update();
		glowAnimation.update();
	}

	public void putOnGrid(int xPos, int yPos) {
		//draws the launcher's occupying areas
		initialPutOnGrid(xPos, yPos);

	}

	private void initialPutOnGrid(int xPos, int yPos) {
			
			mouthCoords = new IntCoord(xPos, yPos);
			
			if (value == WorldGrid.EAST) {
				 // Index 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right. For EAST
				 // with the mouth at (5,4), the cells are x 4..5 and y 3..4 with top-left (4,3);
				 // for WEST they are x 5..6 with top-left (5,3).
				 gridX[0] = gridX[2] = xPos-1;
				 gridX[3] = gridX[1] = xPos;
				 
				 gridY[0] = gridY[1] = yPos - 1;
				 gridY[3] = gridY[2] = yPos;
			  
				topLeftCoords = new IntCoord(mouthCoords.get_x()-1, mouthCoords.get_y()-1);
			}
			else {
				
				 gridX[2] = gridX[0] = xPos;
				 gridX[1] = gridX[3] = xPos + 1;  
				 
				 gridY[0] = gridY[1] = yPos - 1;
				 gridY[3] = gridY[2] = yPos;
				 
				 topLeftCoords = new IntCoord(mouthCoords.get_x(), mouthCoords.get_y()-1);
			}
			
			//declare screen locations so they can be referenced later
			visRect.set_x(calcScreenX(topLeftCoords.get_x()));
		 visRect.set_y(calcScreenY(topLeftCoords.get_y()));
		 
			//put the glow where the visrect is
		 glow.set_x(get_x());
		 glow.set_y(get_y());

			objMan.putOnGrid(this);
	}

	private void turn() {
			int newValue, xAdj;
			
			// Leaving WEST moves the mouth one cell right; otherwise it moves one cell left.
			// gridX/gridY and the screen position are not changed here.
			if (value == WorldGrid.WEST) {
				newValue = 2;
				xAdj = 1;
		   			}
		   		else  {
		   			newValue = 6;
		   			xAdj = -1;
		   		}
			value = newValue;
		   		
		   		mouthCoords.set_x(mouthCoords.get_x() + xAdj);
		   		
		   		AnimationBehavior finishAnim = new AnimationBehavior(visRect, MGraphicsManager.maskFinishTurn, 5);
		   		finishAnim.setRepeating(false);
		   		
		   		AnimationBehavior startAnim = new AnimationBehavior(visRect, MGraphicsManager.maskStartTurn, 5);
		   		startAnim.setRepeating(false);

		   		// The queue runs in order: start animation, image flip, finish animation, then a
		   		// wait of turnTime.
		   		script.enqueue(startAnim);
		   		
		   		script.enqueue(new ActionQueue.Command()
				{
					public void execute() {
						visRect.set_hFlip(!visRect.get_hFlip());
					}
				});
		   		
		   		script.enqueue(finishAnim);
		   		
		   		script.enqueue(new TimerBehavior(null, turnTime));
	}

	public void eventDone(ActionEvent evt) {}

	public void scriptDone(ActionEvent evt) {
		turn();
	}

	public void enableTurning(int t) {

		//the turn cycle begins when this method is called

		turning = true;

		turnTime = t;

		// This first timer starts the cycle that scriptDone continues by calling turn().
		script.enqueue(new TimerBehavior(null, turnTime));

	}

	public IntCoord getMouthCoords() {
		return mouthCoords;
	}

	public void gridCollision(MGameObject obj) {}

	public boolean isTurning() {
		return turning;
	}
	

} //end Launcher class
