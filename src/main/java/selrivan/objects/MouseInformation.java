/*
 * Tracks the mouse position and left/right button state in static fields that every caller shares.
 * The gkInput listener callbacks write the raw state as events arrive: presses, releases and
 * moves. Once per frame, update_user_input compares each button's current flag with its flag from
 * the previous call to derive one-frame "just pressed" and "just released" edges. The instance
 * getters read the same static fields, so every instance reports identical values. The getInstance
 * singleton serves hit tests against rectangles.
 */
package selrivan.objects;

import pwgk.gkInput;

import selrivan.behaviors.interfaces.MouseData;
import selrivan.behaviors.interfaces.Object2d;
import selrivan.behaviors.interfaces.Rectangular;

public class MouseInformation implements gkInput.Listener, MouseData, Object2d
{
    /**
     * Created lazily by getInstance; the constructor does nothing, so the static fields start at
     * their declared defaults.
     */
    public static MouseInformation instance;
    
    // mouse information
    public static double oldMouseX = 0;
    public static double mouseX = 0;
    public static double oldMouseY = 0;
    public static double mouseY = 0;

    public static boolean leftMousePressed = false;
    public static boolean leftMouseWasPressed = false;
    public static boolean rightMousePressed = false;
    public static boolean rightMouseWasPressed = false;

    public static boolean leftMouseJustPressed = false;
    public static boolean rightMouseJustPressed = false;

    public static boolean leftMouseJustReleased = false;
    public static boolean rightMouseJustReleased = false;
    
    
    public MouseInformation()
    {
        
    }
    
    /**
     * Delegates to update_user_input, so each call advances the edge detection by one frame.
     */
    public void update()
    {
        update_user_input();
    }

    public void redraw()
    {
    }
    
    public static MouseInformation getInstance()
    {
        if (instance == null)
            instance = new MouseInformation();
        
        return instance;
    }
    
    public void update_user_input()
    {
        // Copies the position as it stands at this call. Until the next move event,
        // get_old_x/get_old_y equal the current position; after one, they hold the position seen
        // at the last update.
        oldMouseX = mouseX;
        oldMouseY = mouseY;

        // inspect last state of input
        if (leftMouseWasPressed == false
            && leftMousePressed == true)
        {
            // Rising edge: not held at the last update, held now. For example, a press arriving
            // between updates gives was=false and pressed=true, so this update sets just-pressed.
            // The next update sees was=true and pressed=true, so it clears the flag; the edge
            // lasts exactly one frame. A press and release that both land between two updates
            // leave pressed false and produce no edge.
            leftMouseJustPressed = true;
            leftMouseJustReleased = false;
        }
        else if (leftMouseWasPressed == true
            && leftMousePressed == false)
        {
            leftMouseJustPressed = false;
            leftMouseJustReleased = true;
        }
        else
        {
            // Held on both frames or idle on both, so neither edge is reported.
            leftMouseJustPressed = false;
            leftMouseJustReleased = false;
        }

        if (rightMouseWasPressed == false
            && rightMousePressed == true)
        {
            rightMouseJustPressed = true;
            rightMouseJustReleased = false;
        }
        else if (rightMouseWasPressed == true
            && rightMousePressed == false)
        {
            rightMouseJustPressed = false;
            rightMouseJustReleased = true;
        }
        else
        {
            rightMouseJustPressed = false;
            rightMouseJustReleased = false;
        }
        
        // Must run after the edge checks above, so that the next call compares against this
        // frame's state rather than its own.
        leftMouseWasPressed = leftMousePressed;
        rightMouseWasPressed = rightMousePressed;
    }
    
    /**
     * Edges count as inside. With rect x=10 and width=20, mouseX 10 and 30 are inside, while 30.5
     * is outside. Both axes must pass.
     */
    public static boolean checkMouseOverRectangle(Rectangular rect)
    {
    	if(getInstance().get_x() < rect.get_x() || getInstance().get_y() < rect.get_y()
    	   || getInstance().get_x() > rect.get_x() + rect.get_width() 
    	   || getInstance().get_y() > rect.get_y() + rect.get_height()
    		)
    		return false;
    	else 
    		return true;
    }

    public double get_old_x() {
		return oldMouseX;
	}

	public double get_old_y() {
		return oldMouseY;
	}

	public double get_x() {
		return mouseX;
	}

	public double get_y() {
		return mouseY;
	}

	public boolean left_pressed() {
		return leftMousePressed;
	}

	public boolean left_was_pressed() {
		return leftMouseWasPressed;
	}

	public boolean left_just_pressed() {
		return leftMouseJustPressed;
	}

	public boolean left_just_released() {
		return leftMouseJustReleased;
	}

	public boolean right_pressed() {
		return rightMousePressed;
	}

	public boolean right_was_pressed() {
		return rightMouseWasPressed;
	}

	public boolean right_just_pressed() {
		return rightMouseJustPressed;
	}

	public boolean right_just_released() {
		return rightMouseJustReleased;
	}
	public void key_pressed(gkInput.Event event){}
	public void key_released(gkInput.Event event){}
	public void key_typed(gkInput.Event event){}
	/**
	 * Button 0 maps to left and 1 to right. Only the raw held flag is set here; the just-pressed
	 * edge appears at the next update_user_input.
	 */
	public void mouse_pressed(gkInput.Event event) 
	{
	        if (event.mouse_button == 0)
	        {
	            leftMousePressed = true;
	        }
	        if (event.mouse_button == 1)
	        {
	            rightMousePressed = true;
	        }
	}
	public void mouse_released(gkInput.Event event) 
	{
		if (event.mouse_button == 0)
        {
            leftMousePressed = false;
        }
        else if (event.mouse_button == 1)
        {
            rightMousePressed = false;
        }
		
	}
	public void mouse_clicked(gkInput.Event event){}
	public void mouse_moved(gkInput.Event event)
	{
		// The position changes only when the event reports the mouse present; otherwise the last
		// known coordinates are kept.
		if(event.mouse_present())
		{
            mouseX = event.mouse_x;
            mouseY = event.mouse_y;
		}
	}
	public void mouse_drag_start(gkInput.Event event){}
	public void mouse_drag(gkInput.Event event){}
	public void mouse_drag_end(gkInput.Event event){}
	public void window_focus_gained(gkInput.Event event){}
	public void window_focus_lost(gkInput.Event event){}
	/**
	 * Both setters ignore their argument; the position comes only from mouse_moved.
	 */
	public void set_x(double x) {	}
	public void set_y(double y) {	}
}
