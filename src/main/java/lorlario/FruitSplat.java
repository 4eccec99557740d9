/*
 * Shows a 48x48 splat animation and plays the splat sound once, at construction. Update steps the
 * animator through the fruitSplat frames. When the animation reports done, the effect deactivates
 * itself and fires its event callback. Drawing goes through GameWorld.drawInWorld, which supplies
 * the negated camera position as the offset for drawMe.
 */
package lorlario;

import lorlario.ppbehaviors.Drawable;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.interfaces.AnimationListener;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

/*
A pretty cheesy effect of a splat that shows up in the fruit.
 */

public class FruitSplat
extends Effect
implements AnimationListener, Drawable
{
    VisRectangle visRect = null;
    AnimationBehavior animator = null;
    
    public FruitSplat(double x, double y) {
        // The rectangle is placed 16 to the left of the given x, so the splat is not drawn with
        // its left edge at that point.
        visRect = new VisRectangle(x-16.0, y,
                                    48.0, 48.0);
        // The first frame is set at once so the splat has an image before the animator's first
        // update.
        visRect.set_image( MGraphicsManager.fruitSplat.get(0) );
        
        animator = new AnimationBehavior(visRect,
                                         MGraphicsManager.fruitSplat,
                                         5);
        // Without this listener, doneAnimating would never be called and the effect would stay
        // active.
        animator.setListener(this);
        
        MSoundManager.playSoundFX(MSoundManager.splat, 1.0);
    }
    
    public void redraw() {
        GameWorld.drawInWorld(this);
    }
    
    public void drawMe(double cameraX, double cameraY) {
        visRect.drawMe(true, cameraX, cameraY);
    }
    
    public void update() {
        animator.update();
    }
    
    public void doneAnimating(Object obj) {
        // Deactivating before the callback matches FruitGet, so listeners see a finished effect.
        set_active(false);
        eventCallback();
    }
    
}
