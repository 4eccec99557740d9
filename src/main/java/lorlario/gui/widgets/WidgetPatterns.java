/*
 * Builds every shared pattern from images in the GUI directory, cutting each into pieces with
 * sizes in 16-pixel units, and keeps them in static fields that widgets such as TitleClicker read.
 * loadStandardPatterns has to run before any pattern is used. unloadStandardPatterns calls unload
 * on all nine fields, so it expects a prior load.
 */
package lorlario.gui.widgets;

import lorlario.MConstants;
import pwgk.gkBitmap;

/**
 * Storage for any general pattern used in the widget package.
 */
public class WidgetPatterns {

	public static WindowPattern bambooWindowPattern;
	public static ButtonPattern smallLavaButtonPattern;
	public static ButtonPattern mediumLavaButtonPattern;
	public static ButtonPattern largeLavaButtonPattern;
	public static CheckboxPattern lavaCheckboxPattern;
	public static TextEntryPattern lavaTextEntryPattern;
	public static PointerWindowPattern tutorialWindowPattern;
	public static WindowPattern lavaTextRegionPattern;
	public static ButtonPattern titleGlowPattern;
	
	/**
	 * Loads all the standard patterns used by the standard widgets in
	 * this package.
	 */
	public static void loadStandardPatterns(){
		//slice sizes are given in multiples of 16 pixels
		int slice = 16;
		
		// Window slices: 96-pixel left and top corners around a 128 by 128 centre tile; the right
		// and bottom pieces take the rest of the bitmap.
		bambooWindowPattern = new WindowPattern(new gkBitmap(MConstants.GUI_DIRECTORY + "bamboo_window.png"), slice*6, slice*6, slice*8, slice*8);
		
		smallLavaButtonPattern = new ButtonPattern(new gkBitmap(MConstants.GUI_DIRECTORY + "lavabutton_small.png"), slice*3, slice*4, slice*1, slice*1, slice*1, slice*1);
		mediumLavaButtonPattern = new ButtonPattern(new gkBitmap(MConstants.GUI_DIRECTORY + "lavabutton_med.png"), slice*3, slice*4, slice*1, slice*1, slice*1, slice*1);
		largeLavaButtonPattern = new ButtonPattern(new gkBitmap(MConstants.GUI_DIRECTORY + "lavabutton_large.png"), slice*4, slice*4, slice*1, slice*3/2, slice*1, slice*3/2);
		lavaCheckboxPattern = new CheckboxPattern(new gkBitmap(MConstants.GUI_DIRECTORY + "lava_checkbox.png"));
	
		// Left end 16 pixels wide, a 64-pixel centre tile, and a right end taking the remaining
		// width.
		lavaTextEntryPattern = new TextEntryPattern(new gkBitmap(MConstants.GUI_DIRECTORY + "lava_textentry.png"), slice*1, slice*4);
		
		tutorialWindowPattern = new PointerWindowPattern(new gkBitmap(MConstants.GUI_DIRECTORY + "tutorial_window.png"), new gkBitmap(MConstants.GUI_DIRECTORY + "tutorial_point_down.png"), new gkBitmap(MConstants.GUI_DIRECTORY + "tutorial_point_up.png"), slice*2, slice*2, slice*2, slice*2, slice*1, slice*1, slice*1, slice*2);	
		
		titleGlowPattern = new ButtonPattern(new gkBitmap(MConstants.GUI_DIRECTORY + "title_menu_glow.png"), slice*4, slice*4, 0, slice*2, 0, slice*2);
		
		// Text region: 16-pixel corners around a 64 by 64 tiled centre.
		lavaTextRegionPattern = new WindowPattern(new gkBitmap(MConstants.GUI_DIRECTORY + "lava_textregion.png"), slice*1, slice*1, slice*4, slice*4);
	}
	
	/**
	 * Unloads all the patterns loaded by loadStandardPatterns.
	 */
	public static void unloadStandardPatterns(){
		// The order differs from loading, but every pattern loaded above is released.
		bambooWindowPattern.unload();
		smallLavaButtonPattern.unload();
		mediumLavaButtonPattern.unload();
		largeLavaButtonPattern.unload();
	    lavaCheckboxPattern.unload();
	    lavaTextEntryPattern.unload();
	    tutorialWindowPattern.unload();
	    titleGlowPattern.unload();
	    lavaTextRegionPattern.unload();
	}
}
