/*
 * Ties a pull bar, a pivot door and a pulley that already sit on the level grid into one
 * contraption, and gives each part a link back to it. linkSet must run after those objects are
 * placed, because it looks up each square through the object manager and checks its type. It also
 * works out, from the pulley's position, which way the door swings. The getters then expose the
 * bar, door and pulley, along with the door's direction, length and pull distance.
 */
package lorlario.gridobjs;

import lorlario.LevelInf;
import lorlario.ObjmanInf;

import selrivan.objects.IntCoord;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

public class PulleyDoorSet {

	/**
	 * Both of these are fetched in linkSet and stay null until it runs.
	 */
	ObjmanInf objMan;
	LevelInf world;
	private PullBar bar=null;
	private PivotDoor door=null;
	private Pulley pulley=null;
	//how far in pixels this is pulled
	private double pullDistance=0;
	
	public PulleyDoorSet() {
		
	}
	
	public void update() {
	}
	
	public void redraw() {
	}
	
	public void linkSet(IntCoord pull, IntCoord door, IntCoord pulley) {
		world=MGridObject.getLevel();
		objMan=MGridObject.getObjMan();
		
		// A failed check only traces an error, and linking carries on past it.
		checkValidSquare(pull);
		checkValidSquare(door);
		checkValidSquare(pulley);
		
		//Set the bar
		MGameObject temp;
		temp=objMan.getGridSquare(pull.get_x(),pull.get_y());
		checkValidBar(temp,pull);
		this.bar=(PullBar)temp;
		bar.setContraption(this);
		
		//Set the door
		temp=objMan.getGridSquare(door.get_x(),door.get_y());
		checkValidDoor(temp,door);
		this.door=(PivotDoor)temp;
		this.door.setContraption(this);
		//now that we know the direction the door faces, we can know which way the door should open
		if(this.door.getDirection()==2) {
			this.door.setClockwise(pulley.get_y()>this.door.getPivotY());
		} else if(this.door.getDirection()==6) {
			this.door.setClockwise(pulley.get_y()<this.door.getPivotY());
		} else if(this.door.getDirection()==0) {
			this.door.setClockwise(pulley.get_x()>this.door.getPivotX());
		} else if(this.door.getDirection()==4) {
			this.door.setClockwise(pulley.get_x()<this.door.getPivotX());
		}
		
		//Set the pulley
		temp=objMan.getGridSquare(pulley.get_x(),pulley.get_y());
		checkValidPulley(temp,pulley);
		this.pulley=(Pulley)temp;
		this.pulley.setContraption(this);
		
		// The pull distance is 48 pixels per unit of door length, so a door of length 3 gives 144.
		this.pullDistance=48*this.door.getLength();
	}
	
	private void checkValidSquare(IntCoord pull) {
		if(!objMan.filledSquare(pull.get_x(),pull.get_y())) {
			SceneManager.traceError("PulleyDoorSet.linkSet(): ["+pull.get_x()+", "+pull.get_y()+"] is off the grid or null.");
		}
	}
	
	private void checkValidBar(MGameObject block, IntCoord pull) {
		if(block.getType()!=MGridObject.PULL_BAR_TYPE) {
			SceneManager.traceError("PulleyDoorSet.linkSet(): ["+pull.get_x()+", "+pull.get_y()+"] is not a PullBar.");
		}
	}
	
	private void checkValidPulley(MGameObject block, IntCoord pull) {
		if(block.getType()!=MGridObject.PULLEY_TYPE) {
			SceneManager.traceError("PulleyDoorSet.linkSet(): ["+pull.get_x()+", "+pull.get_y()+"] is not a Pulley.");
		}
	}
	
	private void checkValidDoor(MGameObject block, IntCoord pull) {
		if(block.getType()!=MGridObject.PIVOT_DOOR_TYPE) {
			SceneManager.traceError("PulleyDoorSet.linkSet(): ["+pull.get_x()+", "+pull.get_y()+"] is not a PivotDoor.");
		}
	}
	
	public VisRectangle getHandleVisRect() {
		return bar.visRect;
	}
	
	public double getPullDistance() {
		return this.pullDistance;
	}
	
	public boolean opensClockwise() {
		return this.door.opensClockwise();
	}
	
	public int getDirection() {
		return this.door.getDirection();
	}
	
	public int getLength() {
		return this.door.getLength();
	}
	
	public PullBar getBar() {
		return this.bar;
	}
	
	public PivotDoor getDoor() {
		return this.door;
	}
	
	public Pulley getPulley() {
		return this.pulley;
	}
}
