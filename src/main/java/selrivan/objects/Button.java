/*
 * Widget whose image follows a ButtonBehavior state. update advances the behavior and then picks
 * the up, hover or down image. click passes the button itself to the parent GUI.
 */
package selrivan.objects;

import pwgk.gkImage;

import selrivan.behaviors.ButtonBehavior;
import selrivan.behaviors.interfaces.ClickListener;

/**
 * A button is a widget that switches between up, hover and down images and notifies
 * its parent GUI when clicked. Subclasses determine how it is drawn.
 */
public abstract class Button extends Widget
{

    protected ButtonBehavior buttonBehavior;
    protected gkImage buttonUp;
    protected gkImage buttonDown;
    protected gkImage buttonHover;

    public Button(ClickListener listensToMe, double x, double y, double width, double height)
    {
        super(listensToMe, x, y, width, height);
        buttonBehavior = new ButtonBehavior(spacialObj, this, MouseInformation.getInstance());
    }

    public void update()
    {
        buttonBehavior.update();
        // Runs after the behavior update so the image matches the state from this same tick.
        updateImage();
    }

    public void click(Object source)
    {
        parentGUI.click(this);
    }

    public void setImages(gkImage buttonUp, gkImage buttonDown, gkImage buttonHover)
    {
        this.buttonUp = buttonUp;
        this.buttonDown = buttonDown;
        this.buttonHover = buttonHover;
        // The up image is shown until the first update chooses one by state.
        spacialObj.set_image(this.buttonUp);
    }

    public abstract void redraw();

    public void updateImage()
    {
        int currState = buttonBehavior.get_state();
        // A state other than these three leaves the current image in place.
        if( currState == ButtonBehavior.STATE_UP )
            spacialObj.set_image(buttonUp);
        else if( currState == ButtonBehavior.STATE_HOVER )
            spacialObj.set_image(buttonHover);
        else if( currState == ButtonBehavior.STATE_DOWN )
            spacialObj.set_image(buttonDown);
    }

}
