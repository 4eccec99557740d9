/*
 * A static 48-pixel foliage tile whose image is chosen by the tile kind passed in and stored in
 * value.
 */
package lorlario.gridobjs;

import lorlario.MGraphicsManager;

import selrivan.objects.VisRectangle;

public class Rock extends MGridObject {

	public static final int LEFT_TILE=0;
	public static final int MID_TILE=1;
	public static final int RIGHT_TILE=2;
	public static final int SOLO_TILE=3;
	
	public Rock(int typ) {
		super();
		// The position is taken from the first grid coordinate as it stands at construction.
		visRect=new VisRectangle(level.calcScreenX(gridX[0]),level.calcScreenY(gridY[0]),48,48);
		this.value=typ;
		
		// A kind other than the four constants leaves the tile with no image set.
		if(this.value==LEFT_TILE) {
			visRect.set_image(MGraphicsManager.foliage_left);
		} else if(this.value==MID_TILE) {
			visRect.set_image(MGraphicsManager.foliage_mid);
		} else if(this.value==RIGHT_TILE) {
			visRect.set_image(MGraphicsManager.foliage_right);
		} else if(this.value==SOLO_TILE) {
			visRect.set_image(MGraphicsManager.foliage_solo);
		}
		this.type=ROCK_TYPE;
	}
	
	public void update() {
	
	}
	
	public void gridCollision(MGameObject block) {
		
	}
	
}
