/*
 * A vertical vine that occupies value grid squares stacked downward from its top square, drawn as
 * a base piece, middle pieces and an end piece.
 */
package lorlario.gridobjs;

import lorlario.MGraphicsManager;

import selrivan.objects.IntCoord;
import selrivan.objects.VisRectangle;

public class Vine extends MGridObject {

	private double baseSX=0, baseSY=0;
	
	public Vine(int size) {
		super();
		this.type=VINE_TYPE;
		this.value=size;
		this.visRect=new VisRectangle(level.calcScreenX(gridX[0]),level.calcScreenY(gridY[0]),48,48*value);
		
		//fill up those extra grid coords
		gridX = new int[value];
		gridY = new int[value];
		this.clearGridCoords();
	}
	
	public void update() {
		
	}
	
	public void drawMe(double xoff, double yoff) {
		double sx=baseSX+xoff, sy=baseSY+yoff;
		MGraphicsManager.vineBase.draw(sx,sy);
		// For value 3 this draws the base at sy, a middle piece at sy+48 and the end at sy+96. For
		// value 1 only the base is drawn.
		for (int i = 1; i < value; i++) {
			if (i == value-1) {
				MGraphicsManager.vineEnd.draw(sx,sy+(value-1)*48);
			} else {
				MGraphicsManager.vineMid.draw(sx,sy+i*48);
			}
		}
	}
	
	public static boolean isVineChar(char a) {
		if(a==VINE_CHAR) {
			return true;
		} else {
			return false;
		}
	}

	public IntCoord getNextSquare(int px, int py) {
		IntCoord result=null;
		
		// Returns the square above until py reaches the top square, and returns null from there.
		if(py>gridY[0]) {
			result=new IntCoord(px,py-1);
		}
		return result;
	}
	
	public void putOnGrid(int px, int py) {
		// Square j sits j rows below py, so a 3-long vine at (5,2) covers (5,2), (5,3) and (5,4).
		for(int j=0;j<value;j++) {
			gridX[j]=px;
			gridY[j]=py+j;
		}
		this.baseSX=calcScreenX(gridX[0]);
		this.baseSY=calcScreenY(gridY[0]);
		visRect.set_x(baseSX);
		visRect.set_y(baseSY);
		
		objMan.putOnGrid(this);
	}
	
	public void gridCollision(MGameObject block) {
	}

}
