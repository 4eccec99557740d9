/*
 * A layer that draws nothing; renderRangeByMarker reads its markType to open or close a drawing
 * section.
 */
package lorlario.bg;

public class MarkerLayer implements BackgroundLayer
{
	public int markType;
	public static final int WATER_START=1001;
	public static final int WATER_END=1002;
	public static final int BG_START=1003;
	public static final int BG_END=1004;
	public static final int FG_START=1005;
	public static final int FG_END=1006;
	
	public MarkerLayer(int type)
	{
		markType=type;
	}
	
	public void update(){}
	public void redraw(double camX, double camY){}
}
