/*
 * The contract for objects placed on the world grid: screen position and size, occupied grid
 * cells, type and value codes, conversion between grid and screen coordinates, collision checks,
 * placement on and removal from the grid, and a link to an MObjectNode. CanThrow adds throwing
 * with a velocity and aiming at a target.
 */
package lorlario.gridobjs;

import lorlario.MObjectNode;

import selrivan.behaviors.interfaces.GameObject;
import selrivan.behaviors.interfaces.Object2d;
import selrivan.behaviors.interfaces.Rectangular;

public interface MGameObject extends GameObject, Object2d {

    public double get_x();

    public void set_x(double x);

    public double get_y();

    public void set_y(double y);

    public double get_width();

    public double get_height();

    /**
     * getGridX and getGridY are parallel arrays: index i in both names one occupied cell, as Ghost
     * and Launcher fill them.
     */
    public int[] getGridX();

    public int[] getGridY();

    public int getType();

    public int getValue();

    public boolean isObstacle();

    public int calcMyGridX();

    public int calcMyGridY();

    public double calcScreenX(int xCoord);

    public double calcScreenY(int yCoord);

    public boolean isOnScreen();

    public boolean isOnGrid();

    public void clearGridCoords();

    public void deleteThis();

    public void putOnGrid(int xStart, int yStart);

    public void gridCollision(MGameObject obj);

    public Rectangular getCollisionBox();

    public boolean overlapsMe(MGameObject obj);

    public void linkToNode(MObjectNode node);

    public MObjectNode getNode();

    public interface CanThrow extends MGameObject{

        public void throwMe(double velX, double velY);

        public void setTarget(Object2d target);
    }
}
