/*
 * Base for panels that slide horizontally on screen, accept clicks while ACTIVE, then slide off
 * and hand over to the next UI state. Widgets are pinned to guiHandle by PointLockBehaviors in the
 * behaviors list, so moving guiHandle with handleSlider moves them too. Subclasses must create
 * guiHandle and handleSlider before pinning widgets or calling transitionIn. When the script queue
 * reports done, state goes from TRANSITION_IN to ACTIVE, or from TRANSITION_OUT into resolveGUI.
 */
package lorlario.gui;

import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.Wipe;
import lorlario.gui.widgets.MButton;
import lorlario.gui.widgets.WidgetPatterns;

import pwgk.gkFont;

import selrivan.behaviors.PointLockBehavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.ActionListener;
import selrivan.behaviors.interfaces.ScriptListener;
import selrivan.objects.ActionList;
import selrivan.objects.ActionQueue;
import selrivan.objects.GUI;
import selrivan.objects.Scene;
import selrivan.objects.SceneManager;
import selrivan.objects.UIState;
import selrivan.objects.VisRectangle;
import selrivan.objects.Widget;

public abstract class SlidingGUI extends GUI implements ActionListener, ScriptListener{

	/**
	 * Panel anchor; offsets given to the lockAndLoad methods are measured from its top-left
	 * corner.
	 */
	protected VisRectangle guiHandle;
	protected ActionList behaviors;
	protected ActionQueue script;
	protected SlideBehavior2d handleSlider;
	protected int state = TRANSITION_IN;
	public static final int TRANSITION_IN = 0;
	public static final int ACTIVE = 1;
	public static final int TRANSITION_OUT = 2;
	
	public static final double smallButtonPad = 32;
	public static final double smallButtonScale = 0.8;
	public static final double smallButtonYGap = 1.5 * WidgetPatterns.smallLavaButtonPattern.getHitHeight();
	
	public static final double horizontalGap = 8;
	
	protected UIState nextState;
	public String heading;	//header text drawn at the top of the panel
	public static final int slideTime = 40;
	
	public double headingScale = 1.0;
	
	public SlidingGUI(){
		behaviors = new ActionList(this);
		script = new ActionQueue(this);
	}
	
	protected void lockAndLoadTC(Widget w, double x, double y){
		widgetList.addWidget(w);
		// x is the widget's top-center point, so half its width is subtracted: a 100-wide widget
		// at x 170 gets offset 120.
		double localX = x - 0.5 * w.getDimensions().get_x();
		double localY = y;
		PointLockBehavior l = new PointLockBehavior(w.getVisRect(), guiHandle, localX, localY);
		l.set_active(true);
		behaviors.add(l);
	}
	protected void lockAndLoadTL(Widget w, double x, double y){
		widgetList.addWidget(w);
		PointLockBehavior l = new PointLockBehavior(w.getVisRect(), guiHandle, x, y);
		l.set_active(true);
		behaviors.add(l);
	}
	public void update(){
		updateNormals();
	}
	public abstract void redraw();
	
	public void drawNormals(){
		widgetList.redraw_all();
		drawText();
		script.redraw();
		behaviors.redraw();
	}
	public void updateNormals(){
		script.update();
		behaviors.update();
		// Widgets are updated only while ACTIVE, never during either slide.
		if (state == ACTIVE)
			widgetList.update_all();
	}
	
	public void drawPanelAtHandle(){
		WidgetPatterns.bambooWindowPattern.draw(guiHandle.get_x(), guiHandle.get_y(), guiHandle.get_width(), guiHandle.get_height());
	}
	
	public void fitHeadingToPanel(double currHScale){
		heading = MStrings.forceStringWidth(MGraphicsManager.normalFont, heading, (int) guiHandle.get_width(), currHScale);
	}
	public void transitionIn(){
		state = TRANSITION_IN;
		slideIn();
		script.enqueue(handleSlider);
	}
	public void slideIn(){
		// Centers the panel on x 400; a 340-wide panel stops at x 230.
		double slideToX = 400 - (guiHandle.get_width() / 2);
		handleSlider.set_new_slide(slideToX, guiHandle.get_y(), slideTime);
	}
	public void slideOut(){
		handleSlider.set_new_slide(900, guiHandle.get_y(), slideTime);
	}

	public void transitionOut(){
		state = TRANSITION_OUT;
		slideOut();
		// For a scene, the wipe is queued as the script while the slide runs alongside it in
		// behaviors, so resolveGUI waits on the wipe; otherwise the slide itself is the script.
		if (nextState == null)
			script.enqueue(handleSlider);
		else if (nextState.getType() == UIState.StateType.SCENE_TYPE){
			script.enqueue(new Wipe(0xFF000000, MConstants.WIPE_TIME, true, 0));
			behaviors.add(handleSlider);
		}
		else
			script.enqueue(handleSlider);
	}
	
	public void eventDone(ActionEvent event) {
		
	}
	
	public void scriptDone(ActionEvent event) {
		// After a slide-in, state is already ACTIVE at the next check, so resolveGUI runs only for
		// a finished slide-out.
		if (state == TRANSITION_IN)
			state = ACTIVE;
		if (state == TRANSITION_OUT)
			resolveGUI();
	}
	protected void resolveGUI(){
		if (nextState == null)
			SceneManager.getInstance().getGuiStack().pop();
		else if (nextState.getType() == UIState.StateType.SCENE_TYPE){
			SceneManager.getInstance().getGuiStack().clear();
			SceneManager.advanceScene((Scene)nextState);
		}
		else
			SceneManager.advanceGUI((SlidingGUI)nextState);
	}
	public static double findMaxRenderWidth(MButton[] buttons, gkFont normalFont, double scale, double buttonPadding){
		double maxRenderSize = -1;
		double tempWidth;
		// Measures at the given scale and resets the shared font to 1.0; returns -1 for an empty
		// array. A label 100 wide plus padding 32 gives 132.
		normalFont.set_scale(scale);
		
		for (int i=0; i<buttons.length; i++){
			tempWidth = buttonPadding + normalFont.get_width(buttons[i].getText());
			if (tempWidth > maxRenderSize)
				maxRenderSize = tempWidth;
		}
		normalFont.set_scale(1.0);
		return maxRenderSize;
	}
	public static void setWidthsToMax(MButton[] menuButtons, gkFont normalFont, double scale, double buttonPadding){
		double newWidth = SlidingGUI.findMaxRenderWidth(menuButtons, normalFont, scale, buttonPadding);
		for (int i=0; i<menuButtons.length; i++){
			menuButtons[i].getVisRect().set_width(newWidth);
		}
	}
	public double getBottomButtonY(MButton b){
		return guiHandle.get_height() - 1.5 * b.getVisRect().get_height();
	}
	public double calcLeftButtonX(MButton b1, double hGap){
		// lockAndLoadTC subtracts another half width, so the left button's right edge lands hGap
		// left of center and the right button's left edge hGap right of it: panel 300, button 100,
		// gap 8 gives 42 to 142 and 158 to 258.
		return (guiHandle.get_width() / 2.0) - (b1.getVisRect().get_width() / 2.0) - hGap;
	}
	public double calcRightButtonX(MButton b1, double hGap){
		return (guiHandle.get_width() / 2.0) + (b1.getVisRect().get_width() / 2.0) + hGap;
	}
	public void centerHandleByHeight(){
		// Centers the panel on y 300: a 470-high panel gets y 65.
		guiHandle.set_y(300 - (guiHandle.get_height() / 2.0));
	}
	
	public void drawText(){
		if (heading == null) return;
		MGraphicsManager.normalFont.set_scale(headingScale);
		MGraphicsManager.normalFont.draw_center(heading, (int) Math.floor(guiHandle.getTopCenter().get_x()), (int) Math.floor(guiHandle.get_y()));
		MGraphicsManager.normalFont.set_scale(1.0);
	}
}
