/*
 * Draws a pulley tile together with two ropes from it, one to its contraption's bar and one to the
 * door's rope point; it has no per-frame behaviour. setContraption must run before drawing,
 * because drawRopes reads the bar and door from that contraption.
 */
package lorlario.gridobjs;

import lorlario.MGraphicsManager;

import pwgk.gkCoord;

import selrivan.objects.VisRectangle;

public class Pulley extends MGridObject {

	private PulleyDoorSet contraption=null;
	private VisRectangle ropeToBar=null;
	private VisRectangle ropeToDoor=null;
	private gkCoord pulleyDrawCoord=null;
	
	public Pulley() {
		super();
		type=PULLEY_TYPE;
		visRect=new VisRectangle(0,0,48,48);
		visRect.set_image(MGraphicsManager.pulley);
		ropeToBar=new VisRectangle(0,0,48,48);
		ropeToBar.set_image(MGraphicsManager.doorRope);
		ropeToDoor=new VisRectangle(0,0,48,48);
		ropeToDoor.set_image(MGraphicsManager.doorRope);
	}
	
	public void drawMe(double xoff, double yoff) {
		// The 24-pixel offset puts the rope origin halfway down the 48-pixel tile.
		this.pulleyDrawCoord=new gkCoord(visRect.get_x()+xoff,visRect.get_y()+yoff+24);
		drawRopes(pulleyDrawCoord,xoff,yoff);
		
		// The ropes are drawn before the tile, so the pulley covers their ends.
		visRect.drawMe(true, xoff, yoff);
	}

	public void drawRopes(gkCoord pulleyOrigin, double xoff, double yoff) {
		//centered on the x-point of the pullbar
		gkCoord firstRopePoint=new gkCoord(pulleyDrawCoord.get_x()+24,pulleyDrawCoord.get_y());
		gkCoord barRopePoint=new gkCoord(contraption.getBar().get_x()+xoff+24,contraption.getBar().get_y()+yoff);
		RopeDrawer.drawRope(MGraphicsManager.doorRope,firstRopePoint,barRopePoint);
		gkCoord ropePoint=new gkCoord(contraption.getDoor().getRopePoint().get_x()+xoff,contraption.getDoor().getRopePoint().get_y()+yoff);//centered on the corner of the door that faces outward
		RopeDrawer.drawRope(MGraphicsManager.doorRope,firstRopePoint,ropePoint);
	}
	
	public void setContraption(PulleyDoorSet set) {
		this.contraption=set;
		// Once linked, the pulley is taken off the object grid.
		this.objMan.removeFromGrid(this);
	}
	
	public void update() {
		
	}
	
	public void gridCollision(MGameObject block) {
		
	}
	
	public PulleyDoorSet getContraption() {
		return contraption;
	}

}
