package selrivan.objects;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.ActionListener;

/**
 * Effect is the abstraction of something that can be ticked and drawn, such as a
 * colliding spark. Effects are ActionEvents that are typically added to an EffectList,
 * which removes them once they are no longer active.
 */
public abstract class Effect implements ActionEvent
{

    /**
     * Public, and also written by set_active(); both change the same flag.
     */
    public boolean active;
    private ActionListener listener = null;

    public Effect()
    {
        // Effects start active. An EffectList drops an effect on the first update() after it
        // becomes inactive.
        active = true;
    }

    /**
     * Can be ticked method.
     */
    public abstract void update();

    /**
     * Can be redrawn method.
     */
    public abstract void redraw();

    /**
     * Can be ticked if and only if this returns true.
     */
    public boolean get_active()
    {
        return active;
    }

    /**
     * Handles calling the ActionListener, if it isn't null
     */
    public void eventCallback()
    {
        // Only notifies. active is left unchanged, so an owner that removes effects by
        // get_active() still needs set_active(false).
        if( listener != null )
            listener.eventDone(this);
    }

    /**
     * Sets the ActionListener that is notified by eventCallback.
     */
    public void setEventListener(ActionListener viaList)
    {
        listener = viaList;
    }

    /**
     * If its value is false, it will no longer be ticked.
     */
    public void set_active(boolean value)
    {
        active = value;
    }

}
