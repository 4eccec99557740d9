/*
 * Per-frame update/redraw contract; getType returns one of the StateType codes.
 */
package selrivan.objects;

public interface UIState {

	public void update();
	public void redraw();
	
	public int getType();

	public class StateType {
		public static final int GUI_TYPE = 0;
		public static final int SCENE_TYPE = 1;
	}
}
