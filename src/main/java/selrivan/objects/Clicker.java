package selrivan.objects;

import pwgk.gkImage;

import selrivan.behaviors.ClickableBehavior;
import selrivan.behaviors.interfaces.ClickListener;

/**
 * A Clicker is a widget that notifies its parent GUI when clicked.
 * Subclasses determine how it is drawn.
 */
public abstract class Clicker extends Widget
{

    public ClickableBehavior clickBehavior;

    public Clicker(ClickListener listensToMe, double x, double y, double width, double height)
    {
        super(listensToMe, x, y, width, height);
        clickBehavior = new ClickableBehavior(spacialObj, this, MouseInformation.getInstance());
    }

    public abstract void redraw();

    public void setImage(gkImage image)
    {
        // Unlike Button, the image here does not change with mouse state.
        spacialObj.set_image(image);
    }

    public void update()
    {
        clickBehavior.update();
    }

    public void click(Object source)
    {
        // The widget itself is passed on so the parent can tell its widgets apart.
        parentGUI.click(this);
    }

    public boolean isHovering()
    {
        return clickBehavior.get_hovering();
    }
}
