package lorlario.gridobjs;

import selrivan.objects.IntCoord;

/**
 * Describes an object in a level that the monkey can pull
 */
public interface Pullable {

	/**
	 * Grid square the monkey grabs to begin.
	 */
	public IntCoord getPullSquare();
	
	public void monkeyTouch(Monkey m);
	
	/**
	 * Tells the Pullable to start doing stuff with the monkey
	 */
	public void startHang(Monkey m);
	
	/**
	 * True while a pull is still in progress.
	 */
	public boolean isMonkeyPulling();
	
	public int getType();

}
