/*
 * Tutorial tips shown over a running level, each a fixed panel with help text and one button. They
 * do not slide: transitionIn makes them ACTIVE at once and transitionOut only sets the state, so
 * each subclass's click leaves by calling SceneManager directly. Some chain to the next tip with
 * advanceGUI; the rest pop themselves off the GUI stack, most also clearing the level's tutorial,
 * while TUT_1C re-enables level controls and TUT_1D leaves a banana in the level.
 */
package lorlario.gui;

import lorlario.GameWorld;
import lorlario.LevelInf;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.ObjmanInf;
import lorlario.gridobjs.Fruit;
import lorlario.gui.widgets.TutorialButton;
import lorlario.gui.widgets.WidgetPatterns;

import selrivan.behaviors.ScaleBehavior;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

public abstract class TutorialGUI extends SlidingGUI{

	protected ObjmanInf objman;
	protected GameWorld world = GameWorld.getInstance();
	protected LevelInf level;
	protected TutorialButton okay;
	protected String helpText;
	
	public static int t1_banana_x = 11;
	public static int t1_banana_y = 3;
	public static final double textScale = 0.4;
	public static final double buttonFontScale = 0.8;
	public static final double panelWidth = 300;

	public TutorialGUI() {
		super();
		// Field initializers run before this body, so world is already set here.
		objman = world.getObjMan();
		level = world.getLevel();

		// At x 250 with width 300 the panel spans 250 to 550, centered on x 400.
		guiHandle = new VisRectangle(250, 250, panelWidth, 100);
		centerHandleByHeight();
		
		okay = new TutorialButton(this);
		
		// The button is horizontally centered, with its top 20 above the panel's bottom edge.
		lockAndLoadTC(okay, guiHandle.get_width() / 2, guiHandle.get_height() - 20);
		
		transitionIn();
	}

	/**
	 * Same order as drawNormals, but with the tutorial window pattern in place of the bamboo one.
	 */
	public void redraw(){
		WidgetPatterns.tutorialWindowPattern.draw(guiHandle.get_x(), guiHandle.get_y(), guiHandle.get_width(), guiHandle.get_height());
		widgetList.redraw_all();
		drawText();
		script.redraw();
		behaviors.redraw();
	}
	
	public void drawText(){
		// helpText is drawn in black at the panel's corner coordinates, then the color is set back
		// to white.
		MGraphicsManager.comicFont.set_scale(textScale);
		MGraphicsManager.comicFont.set_color(0xFF000000);
		MGraphicsManager.comicFont.draw(helpText, guiHandle.get_coords());
		MGraphicsManager.comicFont.set_color(0xFFFFFFFF);
	}

	public void transitionIn(){
		// Nothing is queued on the script here; the panel is usable at once.
		state = ACTIVE;
	}
	public void transitionOut(){
		state = TRANSITION_OUT;
	}
		
	public static class TUT_1A extends TutorialGUI{
		public TUT_1A(){
			super();
			helpText = MStrings.TUT_1A;
		}
		public void click(Object src){
			// Replaces this tip with the next in the 1A, 1B, 1C chain.
			SceneManager.advanceGUI(new TUT_1B());
		}
	}
	public static class TUT_1B extends TutorialGUI{
		public TUT_1B(){
			super();
			helpText = MStrings.TUT_1B;
		}
		public void click(Object src){
			SceneManager.advanceGUI(new TUT_1C());
		}
	}
	public static class TUT_1C extends TutorialGUI{
		public TUT_1C(){
			super();
			helpText = MStrings.TUT_1C;
		}
		public void click(Object src){
			// End of the first chain: level controls are given back before popping.
			GameWorld.getInstance().getLevel().setUpdateControls(true);
			SceneManager.getInstance().getGuiStack().pop();
		}
	}
	public static class TUT_1D extends TutorialGUI{
		private Fruit banana = new Fruit(49);
		public TUT_1D(){
			super();
			helpText = MStrings.TUT_1D;
			// The banana is added at (t1_banana_x, t1_banana_y), shrunk to 1 by 1 around its
			// center, and a ScaleBehavior grows it toward 48 by 48 while the tip is shown.
			banana.visRect.set_handleCenter();
			banana.visRect.set_width(1);
			banana.visRect.set_height(1);
			objman.addObject(banana, t1_banana_x, t1_banana_y);
			behaviors.add(new ScaleBehavior(null, banana.visRect, 48, 48, 60));
			state = ACTIVE;
		}
		public void click(Object src){
			// Forces the full 48 by 48 size so the banana is correct even if the tip is dismissed
			// before scaling finishes.
			banana.visRect.set_width(48);
			banana.visRect.set_height(48);
			SceneManager.getInstance().getGuiStack().pop();
		}
	}
	public static class TUT_1E extends TutorialGUI{
		public TUT_1E(){
			super();
			helpText = MStrings.TUT_1E;
		}
		public void click(Object src){
			SceneManager.getInstance().getGuiStack().pop();
			// Pops the tip and clears the level's tutorial; TUT_2B and the remaining single tips
			// end the same way.
			level.setTutorial(null);
		}
	}
	
	public static class TUT_FRUIT extends TutorialGUI{
		public TUT_FRUIT(){
			super();
			helpText = MStrings.TUT_FRUIT;
		}
		public void click(Object src){
			SceneManager.getInstance().getGuiStack().pop();
			level.setTutorial(null);
		}
	}
	public static class TUT_COMBO extends TutorialGUI{
		public TUT_COMBO(){
			super();
			helpText = MStrings.TUT_COMBO;
		}
		public void click(Object src){
			SceneManager.getInstance().getGuiStack().pop();
			level.setTutorial(null);
		}
	}
	public static class TUT_2A extends TutorialGUI{
		public TUT_2A(){
			super();
			helpText = MStrings.TUT_2A;
		}
		public void click(Object src){
			// Second chain: TUT_2A leads to TUT_2B.
			SceneManager.advanceGUI(new TUT_2B());
		}
	}
	public static class TUT_2B extends TutorialGUI{
		public TUT_2B(){
			super();
			helpText = MStrings.TUT_2B;
		}
		public void click(Object src){
			SceneManager.getInstance().getGuiStack().pop();
			level.setTutorial(null);
		}
	}
	public static class TUT_SCROLL extends TutorialGUI{
		public TUT_SCROLL(){
			super();
			helpText = MStrings.TUT_SCROLL;
		}
		public void click(Object src){
			SceneManager.getInstance().getGuiStack().pop();
			level.setTutorial(null);
		}
	}
	public static class TUT_3 extends TutorialGUI{
		public TUT_3(){
			super();
			helpText = MStrings.TUT_3;
		}
		public void click(Object src){
			SceneManager.getInstance().getGuiStack().pop();
			level.setTutorial(null);
		}
	}
	public static class TUT_4 extends TutorialGUI{
		public TUT_4(){
			super();
			helpText = MStrings.TUT_4;
		}
		public void click(Object src){
			SceneManager.getInstance().getGuiStack().pop();
			level.setTutorial(null);
		}
	}
	public static class TUT_5 extends TutorialGUI{
		public TUT_5(){
			super();
			helpText = MStrings.TUT_5;
		}
		public void click(Object src){
			SceneManager.getInstance().getGuiStack().pop();
			level.setTutorial(null);
		}
	}
	public static class TUT_6 extends TutorialGUI{
		public TUT_6(){
			super();
			helpText = MStrings.TUT_6;
		}
		public void click(Object src){
			SceneManager.getInstance().getGuiStack().pop();
			level.setTutorial(null);
		}
	}
	public static class TUT_GHOST extends TutorialGUI{
		public TUT_GHOST(){
			super();
			helpText = MStrings.TUT_GHOST;
		}
		public void click(Object src){
			SceneManager.getInstance().getGuiStack().pop();
			level.setTutorial(null);
		}
	}
}
