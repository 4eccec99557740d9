package lorlario;

/**
 * Level and screen sizes in pixels, tileset type and zero-indexed world.
 */
public interface LevelInfo {
	/**
	 * This interface is for classes that are used by Camera in a read-only mode.
	 */
	public int getLevelWidth();
	public int getLevelHeight();
	public int getDisplayWidth();
	public int getDisplayHeight();
	public int getTilesetType();
	
	public int getWorld();
}
