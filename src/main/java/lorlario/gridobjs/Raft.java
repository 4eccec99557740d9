/*
 * A raft that is locked each frame to a point relative to the player's rectangle, and is drawn
 * only on water levels.
 */
package lorlario.gridobjs;

import lorlario.MGraphicsManager;

import selrivan.behaviors.PointLockBehavior;
import selrivan.objects.VisRectangle;

public class Raft extends MGridObject {

	private PointLockBehavior raftMover=null;
	
	public static double RAFT_WIDTH=192;
	public static double RAFT_HEIGHT=32;
	
	public Raft() {
		super();
		visRect=new VisRectangle(300,0,RAFT_WIDTH,RAFT_HEIGHT);
		visRect.set_image(MGraphicsManager.raft);
		
		// The player must already exist in the object manager. The raft is offset by a quarter of
		// its width (-48) in x. In y its middle sits 4 pixels below the player's bottom: for a
		// 128-tall player, 128 - 16 + 4 = 116.
		raftMover=new PointLockBehavior(visRect, objMan.getPlayer().getVisRect(),
				-this.visRect.get_width()/4.0,
				objMan.getPlayer().getVisRect().get_height()-this.visRect.get_height()/2.0+4);
		this.type=RAFT_TYPE;
	}
	
	public void drawMe(double xo, double yo) {
		if(level.isWaterLevel()) {
			visRect.drawMeRect(true, xo, yo);
		}
	}
	
	public void update() {
		raftMover.update();
	}
	
	public void gridCollision(MGameObject block) {
	}

}
