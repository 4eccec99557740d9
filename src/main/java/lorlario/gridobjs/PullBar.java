package lorlario.gridobjs;

import lorlario.MGraphicsManager;
import lorlario.ppbehaviors.PullBarBehavior;

import selrivan.objects.IntCoord;
import selrivan.objects.VisRectangle;

/**
 * The handle that the monkey can grab to open a pulley door
 */
public class PullBar extends MGridObject implements Pullable {

	/**
	 * The contraption that this bar is attached to
	 */
	private PulleyDoorSet contraption=null;

	/**
	 * The behavior to be applied to the monkey when he swings on a pulley bar
	 */
	private PullBarBehavior barPuller=null;
	
	/**
	 * The y-coord that the bar starts at
	 */
	private double startingY=0;
	
	/**
	 * Number of frames it takes to pull the bar from top to bottom
	 */
	private static int PULLSPEED=30;
	
	/**
	 * Number of frames it takes for the monkey to reach the bottom having dropped vertically
	 */
	private static int MONKEY_HANGTIME=300;

	
	public PullBar() {
		super();
		visRect=new VisRectangle(0,0,48,48);
		visRect.set_image(MGraphicsManager.pullBar);
		this.type=PULL_BAR_TYPE;
		this.value=0;
	}
	
	public void update() {
		if(barPuller!=null) {
			this.barPuller.update();
		}
	}
	
	/**
	 * Each call replaces the behavior and restarts the pull; update does nothing until the first
	 * call.
	 */
	public void startHang(Monkey monkey) {
		this.barPuller=new PullBarBehavior(monkey,contraption,PULLSPEED,MONKEY_HANGTIME);
	}
	
	public void gridCollision(MGameObject block) {
	}
	
	public void putOnGrid(int x, int y) {
		super.putOnGrid(x,y);
		// Read after placing so it holds the on-grid screen y.
		this.startingY=visRect.get_y();
	}
	
	public PulleyDoorSet getContraption() {
		return contraption;
	}
	
	/**
	 * Returns the square position that holds the
	 * bar to swing the monkey from.
	 */
	public IntCoord getPullSquare() {
		// The bar's first grid square.
		return new IntCoord(this.gridX[0],this.gridY[0]);
	}
	
	/**
	 * Returns true while the bar is on the grid
	 */
	public boolean isMonkeyPulling() {
		// monkeyTouch removes the bar from the grid, so this turns false once the monkey reaches
		// the bottom.
		return isOnGrid();
	}
	
	/**
	 * Called when a monkey REACHES THE BOTTOM
	 */
	public void monkeyTouch(Monkey monk) {
		this.removeMeFromGrid();//get off the grid
	}
	
	public void setContraption(PulleyDoorSet set) {
		this.contraption=set;
	}
	
	public double getStartingY() {
		return startingY;
	}

}
