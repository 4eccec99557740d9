/*
 * Plays a one-shot splash: a 64x64 rectangle at the given point steps through the splash images
 * with AnimationBehavior, and the splash sound plays when it is built. Once the animation reports
 * it is done, the effect deactivates itself. Drawing goes through GameWorld.drawInWorld, with
 * drawMe taking the x and y offsets.
 */
package lorlario;

import lorlario.ppbehaviors.Drawable;

import pwgk.gkCoord;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.interfaces.AnimationListener;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

public class SplashEffect extends Effect implements AnimationListener,Drawable
{
    VisRectangle splash;
    AnimationBehavior animation;
    
    public SplashEffect(double x, double y)
    {
        splash = new VisRectangle(x,y,64,64);
        splash.set_handle(new gkCoord(-48,-64));
        splash.set_image(MGraphicsManager.splashImages.get(0));

        animation = new AnimationBehavior(splash, MGraphicsManager.splashImages,3);
        animation.setListener(this);

        MSoundManager.playSoundFX( MSoundManager.splash, 1.0 );
    }

    public void redraw()
    {
        GameWorld.drawInWorld(this);
    }

    public void update()
    {
        animation.update();
    }

    public void drawMe(double xOffset, double yOffset)
    {
        splash.drawMeRect(true,xOffset,yOffset);
    }

    public void doneAnimating(Object caller)
    {
        set_active(false);
    }

}
