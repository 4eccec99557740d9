/*
 * Shows a floating "x" plus combo count label that rises 100 units from where it was created.
 * Update advances a slide behavior. When the slide reports done, the effect deactivates itself and
 * fires its event callback. Redraw goes through GameWorld.drawInWorld, which passes the negated
 * camera position, so drawMe adds it to get screen coordinates.
 */
package lorlario;

import lorlario.ppbehaviors.Drawable;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.behaviors.interfaces.SlideListener;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

public class FruitGet
extends Effect
implements SlideListener, Drawable
{
    // slides up
    private SlideBehavior2d slider = null;
    private VisRectangle visRect = null;
    private int comboNum;
    
    public FruitGet(int comboNum, double x, double y) {
        visRect = new VisRectangle(x, y, 48.0, 48.0);
        visRect.set_image(MGraphicsManager.fruitGet);
        // 256*256*256 is 16777216, so after the int cast the random color falls in 0..16777215.
        visRect.set_color((int)(256*256*256 * Math.random()));
        slider = new SlideBehavior2d(visRect, this, x, y-100, 90.0);
        this.comboNum = comboNum;
    }
    
    public void update() {
        slider.update();
    }

    public void redraw() {
        GameWorld.drawInWorld(this);
    }
    
    public void drawMe(double cameraX, double cameraY) {
        // The scale is set on every draw, so any scale left by other users of this font is
        // replaced.
        MGraphicsManager.comboFont.set_scale(0.65);
        MGraphicsManager.comboFont.draw("x"+comboNum, (int)(visRect.get_x()+cameraX), (int)(visRect.get_y()+cameraY));
    }
        
    /**
     * Setting inactive before the callback means the effect is already finished when the listener
     * runs.
     */
    public void doneSliding(Object object) {
        set_active(false);
        eventCallback();
    }
    
}
