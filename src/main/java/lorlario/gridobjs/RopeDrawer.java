package lorlario.gridobjs;

import pwgk.gkCoord;
import pwgk.gkImage;

public class RopeDrawer {
	public static void drawRope(gkImage img,gkCoord start,gkCoord end) {
		//calculate the rotation
		double ropeLength=(double)start.distance_to(end);
		double ropeAngle=end.minus(start).get_radians();
		
		gkCoord[] corners=computeQuad(start,ropeLength,ropeAngle,img.height);
		
		//scale the pic
		float startX=1-(float)(ropeLength/img.width);
		img.set_uv(startX, 0, 1, 1);
		
		img.draw(corners[0].get_x(),corners[0].get_y(),corners[1].get_x(),corners[1].get_y(),
				corners[2].get_x(),corners[2].get_y(),corners[3].get_x(),corners[3].get_y());
	}
	
	public static gkCoord[] computeQuad(gkCoord start,double length,double angle, double height) {
		// The quad is built along the x axis, centered on y=0, then rotated, so its center line
		// runs from start to end.
		gkCoord topLeft=new gkCoord(0,-0.5*height).rotated_by_radians(angle);
		gkCoord topRight=new gkCoord(length,-0.5*height).rotated_by_radians(angle);
		gkCoord botLeft=new gkCoord(0,0.5*height).rotated_by_radians(angle);
		gkCoord botRight=new gkCoord(length,0.5*height).rotated_by_radians(angle);
		//translate all of these points to the start
		topLeft=topLeft.plus(start);
		topRight=topRight.plus(start);
		botRight=botRight.plus(start);
		botLeft=botLeft.plus(start);
		//gkImage.draw() draws a quad out of 4 points so just set those to be the vertices
		return new gkCoord[] {topLeft, topRight, botRight, botLeft};
	}
}
