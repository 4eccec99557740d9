package selrivan.objects;

import selrivan.behaviors.ClickableBehavior;
import selrivan.behaviors.interfaces.ClickListener;

/**
 * A CheckBox is a widget that toggles its checked state and notifies its parent GUI when clicked.
 * Subclasses determine how it is drawn.
 */
public abstract class CheckBox extends Widget
{
    protected ClickableBehavior clickBehavior;
    private boolean checked;

    public CheckBox(ClickListener listensToMe, double x, double y, double width, double height)
    {
        super(listensToMe, x, y, width, height);
        clickBehavior = new ClickableBehavior(spacialObj, this, MouseInformation.getInstance());
    }

    public void update()
    {
        clickBehavior.update();
    }

    public void click(Object source)
    {
        // Toggling before notifying lets the parent GUI read the new state from getChecked().
        toggle_checked();
        parentGUI.click(this);
    }

    public void toggle_checked()
    {
        checked = !checked;
    }

    public boolean getChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        // Sets the state without notifying the parent GUI.
        this.checked = checked;
    }

    public abstract void redraw();

}
