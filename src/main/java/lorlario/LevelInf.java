/*
 * Declares the level operations that Level implements: conversions between screen pixels and grid
 * squares, camera queries, fruit and bell event callbacks, and level-wide flags and toggles.
 */
package lorlario;

import lorlario.gridobjs.Monkey;
import lorlario.gui.TutorialGUI;

import selrivan.behaviors.interfaces.Rectangular;

public interface LevelInf {
	public double getGroundY(double x_coord);
	/**
	 * In Level, this floors the object's center divided by the square size, while calcGridX
	 * truncates, so negative coordinates can map to different squares.
	 */
	public int calcObjGridX(double object_x, double objectWidth);
	public int calcObjGridY(double object_y, double objectHeight);
	public int calcGridX(double screen_x);
	public int calcGridY(double screen_y);
	public int calcScreenX(int gridX);
	public int calcScreenY(int gridY);
	public double getCameraX();
	public double getCameraY();
	public void reportFruitX(double fruitX);
	public void gotFruit();
	public void missedFruit();
	public void hitBell(Monkey playerMonkey);
	public double getScrollDirSign() ;
	public double getCameraSpeed();
	public Rectangular getScreenRect();
	public boolean isDarkLevel();
	public boolean isRaining();
	public boolean isWaterLevel();
	public void doUpdateCamera(boolean doUpdate);
	public void setTutorial(TutorialGUI tutorial);
	public void setUpdateControls(boolean controls);
}
