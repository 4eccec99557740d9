/*
 * Base for every background builder: it keeps the Background that build adds layers to and
 * requires build and unload.
 */
package lorlario.bg.builder;

import lorlario.bg.Background;

public abstract class BackgroundBuilder {
	
	/**
	 * This is not final, so reassigning it changes the resource root used by every later load.
	 */
	public static String RES_BASE_PATH = "/res/lorlario";
	
	protected Background parentBG;
	
	public BackgroundBuilder(Background bg)
	{
		this.parentBG = bg;
	}

	public abstract void build();

	public abstract void unload();
}
