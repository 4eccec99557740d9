package selrivan.objects;

import selrivan.behaviors.interfaces.ClickListener;

/**
 * A GUI is a UIState that holds a list of widgets and receives their clicks.
 */
public abstract class GUI implements ClickListener, UIState
{

    public WidgetList widgetList;

    public GUI()
    {
        // Each GUI owns a fresh WidgetList.
        widgetList = new WidgetList();
    }

    public int getType()
    {
        // Identifies this state as a GUI to code that switches on StateType.
        return StateType.GUI_TYPE;
    }

    public abstract void update();

    public abstract void redraw();

    public abstract void click(Object source);
}
