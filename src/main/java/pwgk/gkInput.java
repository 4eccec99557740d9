package pwgk;

import java.io.OutputStream;

/**
 * An API for handling keyboard and mouse input. gkInput also provides an
 * event-driven framework for keyboard and mouse input.
 */
public class gkInput
  implements gkConstants.Keys {
  
  /**
   * A simple extension of java.io.OutputStream that collects a string line by
   * line and writes each completed string with the write_line(String) method.
   */
  public static class LogOutputStream 
    extends OutputStream {
    
    protected StringBuffer buffer;
    
    public LogOutputStream() {
      buffer = new StringBuffer();
    }
    
    /**
     * Only '\n' ends a line. A '\r' is kept in the text, and each byte becomes one char, so
     * multi-byte characters are not decoded. Text after the last newline stays buffered until
     * another newline arrives.
     */
    public void write(int value) {
      if (value == '\n') {
        write_line(buffer.toString());
        // Cleared after write_line so the next line starts empty.
        buffer.setLength(0);
      } else {
        buffer.append((char)value);
      }
    }
    
    /**
     * Users can extend this class and override this method to do something
     * with the completed (line-terminated) output.
     */
    public void write_line(String line) {
      gk.log(line);
    }
  }
  
  /**
   * Uses the same line buffering as LogOutputStream, but each completed line goes to gk.trace
   * instead of gk.log.
   */
  public static class TraceOutputStream 
    extends LogOutputStream {
    
    public void write_line(String line) {
      gk.trace(line);
    }
  }
  
  /**
   * Each input event is encapsulated inside an object with this class.
   */
  public static class Event {
    /**
     * These values are stored in type. Listeners are called through a separate method per kind,
     * not by switching on type.
     */
    public final static int TYPE_KEY_PRESSED            = 0;
    public final static int TYPE_KEY_RELEASED           = 1;
    public final static int TYPE_KEY_TYPED              = 2;
    public final static int TYPE_MOUSE_PRESSED          = 3;
    public final static int TYPE_MOUSE_RELEASED         = 4;
    public final static int TYPE_MOUSE_CLICKED          = 5;
    public final static int TYPE_MOUSE_MOVED            = 6;
    public final static int TYPE_MOUSE_DRAG_START       = 7;
    public final static int TYPE_MOUSE_DRAG             = 8;
    public final static int TYPE_MOUSE_DRAG_END         = 9;
    public final static int TYPE_WINDOW_FOCUS_GAINED    = 10;
    public final static int TYPE_WINDOW_FOCUS_LOST      = 11;
    
    /**
     * The specific type of this event. When applicable, the values of other
     * fields in this object will depend on the type of the event.
     * 
     * Values can be one of:
     * 
     * TYPE_KEY_PRESSED          A key press has occurred.
     * TYPE_KEY_RELEASED         A key release has occurred.
     * TYPE_KEY_TYPED            Sent with every key press, and then repeatedly
     *                           while the last pressed key stays down, at the
     *                           rate set by first_repeat_delay and
     *                           next_repeat_delay.
     * TYPE_MOUSE_PRESSED        A mouse button press has occurred.
     * TYPE_MOUSE_RELEASED       A mouse button release has occurred.
     * TYPE_MOUSE_CLICKED        A mouse button was released without ending
     *                           a mouse drag.
     * TYPE_MOUSE_MOVED          The mouse has been moved.
     * TYPE_MOUSE_DRAG_START     While a button is held, the mouse has moved at
     *                           least 8 pixels away from where the button was
     *                           pressed. This only occurs once per mouse drag.
     * TYPE_MOUSE_DRAG           The mouse has been moved during a mouse drag.
     * TYPE_MOUSE_DRAG_END       The button that started the mouse drag has
     *                           been released.
     * TYPE_WINDOW_FOCUS_GAINED  The window has gained the OS focus.
     * TYPE_WINDOW_FOCUS_LOST    The window has lost the OS focus.
     */
    public int type;
    
    /**
     * Result: The x-coordinate of the mouse cursor.
     * 
     * Applicability: All event types.
     */
    public int mouse_x;
    
    /**
     * The y-coordinate of the mouse cursor.
     * 
     * Applicability: All event types.
     */
    public int mouse_y;
    
    /**
     * Result: The change in the mouse-cursor's x position, in pixels.
     * 
     * Applicability: Mouse move and mouse drag events.
     */
    public int dx;
    
    /**
     * Result: The change in the mouse-cursor's y position, in pixels.
     * 
     * Applicability: Mouse move and mouse drag events.
     */
    public int dy;
    
    /**
     * Result: The x-coordinate where the active mouse drag started.
     * 
     * Applicability: Mouse drag-related events.
     */
    public int drag_start_x;
    
    /**
     * Result: The y-coordinate where the active mouse drag started.
     * 
     * Applicability: Mouse drag-related events.
     */
    public int drag_start_y;
    
    /**
     * Result: The ID of the mouse button involved in the event, if applicable.
     * 
     * Applicability: Mouse events.
     */
    public int mouse_button;
    
    /**
     * The raw keyboard-scan-code involved in this key event (see gkConstants.Keys).
     * 
     * Applicability: Key events.
     */
    public int raw_key;
    
    /**
     * The ASCII-like code involved in this key event. It depends on whether
     * shift was held. Keys without an ASCII value, such as the modifier keys,
     * have an ascii_key of zero (0).
     * 
     * Applicability: Key events.
     */
    public int ascii_key;
    
    /**
     * A bitfield indicating which modifier keys were pressed when this event
     * occurred: 1 is control, 2 is alt, 4 is shift.
     * 
     * Applicability: All event types.
     */
    public int key_modifiers;
    
    /**
     * A flag indicating if the mouse was inside the display at the time of
     * the event.
     * 
     * Applicability: All event types.
     */
    public boolean mouse_present = true;
    
    /**
     * Arguments follow the field order. Callers pass 0 for fields that do not apply to the event
     * type.
     */
    public Event(int type,
                 int mouse_x,
                 int mouse_y,
                 int dx,
                 int dy,
                 int drag_start_x,
                 int drag_start_y,
                 int mouse_button,
                 int raw_key,
                 int ascii_key,
                 int key_modifiers,
                 boolean mouse_present) {
      this.type             = type;
      this.mouse_x          = mouse_x;
      this.mouse_y          = mouse_y;
      this.dx               = dx;
      this.dy               = dy;
      this.drag_start_x     = drag_start_x;
      this.drag_start_y     = drag_start_y;
      this.mouse_button     = mouse_button;
      this.raw_key          = raw_key;
      this.ascii_key        = ascii_key;
      this.key_modifiers    = key_modifiers;
      this.mouse_present    = mouse_present;
    }
    
    // Event information accessors.
    public boolean mouse_present() { return mouse_present; }
    
    // Event key info accessors.
    public boolean is_special_key() { return ascii_key == 0; }
    /**
     * 32 is space and 126 is tilde, so control codes and codes above 126 are excluded.
     */
    public boolean is_printable_ascii() { return ascii_key >= 32 && ascii_key <= 126; }
    public boolean is_digit() { return ascii_key >= '0' && ascii_key <= '9'; }
    /**
     * Only ASCII letters count.
     */
    public boolean is_letter() { return ((ascii_key >= 'a') && (ascii_key <= 'z')) || ((ascii_key >= 'A') && (ascii_key <= 'Z')); }
    public boolean is_upper() { return ascii_key >= 'A' && ascii_key <= 'Z'; }
    
    // Information accessors for the key modifiers.
    public boolean ctrl_pressed() { return (key_modifiers & 1) != 0; }
    public boolean alt_pressed()  { return (key_modifiers & 2) != 0; }
    public boolean shift_pressed() { return (key_modifiers & 4) != 0; }
  }
  
  /**
   * An interface for receiving notifications about all input events, using
   * an event-driven input model.
   * 
   * See the description of gkInput.Event for information about the input
   * events this interface may report.
   */
  public static interface Listener {
    
    // Key events.
    void key_pressed(Event e);
    /**
     * Implementers must define every method. ListenerAdapter lets a subclass override only the
     * methods it needs.
     */
    void key_released(Event e);
    void key_typed(Event e);
    
    // Mouse events.
    void mouse_pressed(Event e);
    void mouse_released(Event e);
    void mouse_clicked(Event e);
    void mouse_moved(Event e);
    void mouse_drag_start(Event e);
    void mouse_drag(Event e);
    void mouse_drag_end(Event e);
    
    // Window focus events.
    void window_focus_gained(Event e);
    void window_focus_lost(Event e);
  }
  
  /**
   * A simple implementation of the gkInput.Listener interface that simply
   * defines an empty function for every notification method. Users can
   * then declare their own listeners as instances of this class and
   * customize notification listening behavior by simply overriding the
   * methods for the events that are interesting for their application.
   */
  public static class ListenerAdapter
    implements gkInput.Listener {
    
    // Key events.
    public void key_pressed(gkInput.Event e) {}
    public void key_released(gkInput.Event e) {}
    public void key_typed(gkInput.Event e) {}
    
    // Mouse events.
    public void mouse_pressed(gkInput.Event e) {}
    public void mouse_released(gkInput.Event e) {}
    public void mouse_clicked(gkInput.Event e) {}
    public void mouse_moved(gkInput.Event e) {}
    public void mouse_drag_start(gkInput.Event e) {}
    public void mouse_drag(gkInput.Event e) {}
    public void mouse_drag_end(gkInput.Event e) {}
    
    // Window focus events.
    public void window_focus_gained(gkInput.Event e) {}
    public void window_focus_lost(gkInput.Event e) {}
  }
  
  /**
   * The current mouse position and whether it lies inside the display.
   */
  public int mouse_x;
  /**
   * mouse_present is false once a move lands outside the display; the position is still recorded.
   */
  public int mouse_y;
  public boolean mouse_present = true;
  
  /**
   * The position the mouse was at when a button was pressed while no drag
   * was active; a drag started by that press begins here.
   */
  public int drag_start_x;
  public int drag_start_y;
  /**
   * True from the move that fires TYPE_MOUSE_DRAG_START until drag_button is released.
   */
  public boolean dragging;
  /**
   * The button that started the current drag, or -1 when no drag is active.
   */
  public int drag_button;
  
  /**
   * A bitfield of all the currently-pressed mouse buttons.
   */
  public int mouse_buttons;
  
  /**
   * Stores the key-state for every key. 'true' indicates the key is pressed.
   */
  public boolean[] key_state = new boolean[256];
  
  /**
   * A bitfield of the modifier keys currently pressed down for the input
   * system: 1 is control, 2 is alt, 4 is shift.
   */
  public int key_modifiers;
  
  /**
   * Indicates if the drawing window has the OS focus or not.
   */
  public boolean have_window_focus;
  
  /**
   * Only this key repeats. Pressing a second key moves the repeat to it, and releasing it stops
   * repeats even if another key is still down.
   */
  public int last_key_index;
  /**
   * Time in ms when the next repeat is due. Holding a key from t=0 gives typed events at 0, 500,
   * 550, 600 and so on.
   */
  public long last_key_repeat_time;
  public long first_repeat_delay = 500;
  public long next_repeat_delay  = 50;
  
  /**
   * A collection of input listeners attached to the gk input system.
   */
  public ObjVector listeners = new ObjVector();
  
  public gkInput() {
    // Initialize default values for every member.
    mouse_x             = 0;
    mouse_y             = 0;
    mouse_present       = true;     // ASSUME mouse is in screen at time zero.
    drag_button         = -1;
    have_window_focus   = true;
  }
  
  /**
   * Adds a listener for input events.
   */
  public void add_input_listener(Listener listener) { listeners.add(listener); }

  /**
   * Removes a listener for input events.
   */
  public void remove_input_listener(Listener listener) { listeners.remove(listener); }
  
  /**
   * This is called on every refresh, to fire off key-repeat events for the
   * last pressed key while it is held down.
   */
  public void update() {
    // Also stops after focus loss, because key_state is cleared there.
    if (key_state[last_key_index]) {
      long time = System.currentTimeMillis();
      // At most one repeat per call. If calls are more than 50 ms apart, missed repeats are not
      // caught up.
      if (time >= last_key_repeat_time) {
        last_key_repeat_time = time + next_repeat_delay;
        // Got to send our repeat event.
        int ascii_key = 0;
        switch (last_key_index) {
          // Repeating a modifier only sets its bit again; the typed event carries ascii_key 0.
          case 29:    // left control
          case 157:   // right control
            key_modifiers |= 1;
            break;
          case 42:    // left shift
          case 54:    // right shift
            key_modifiers |= 4;
            break;
          case 56:    // left alt
          case 184:   // right alt
            key_modifiers |= 2;
            break;
          default:
          {
            // Shift is read at repeat time, so releasing shift mid-hold changes the case of later
            // repeats.
            if ((key_modifiers & 4) != 0)
              ascii_key = raw_to_ascii_uc[last_key_index];
            else
              ascii_key = raw_to_ascii_lc[last_key_index];
          }
        }
        
        Event event = new Event(Event.TYPE_KEY_TYPED,
                                mouse_x,
                                mouse_y,
                                0,
                                0,
                                0,
                                0,
                                0,
                                last_key_index,
                                ascii_key,
                                key_modifiers,
                                mouse_present);
        for (int i = 0; i < listeners.size(); ++i) {
          Listener listener = (Listener)(listeners.get(i));
          listener.key_typed(event);
        }
      }
    }
  }
  
  /**
   * Handles a key press with the scancode of the key.
   */
  public void process_key_press(int scancode) {
    try {
      // Keeps the index inside key_state. For example, 0x1D1 becomes 0xD1.
      scancode &= 0xFF;
      
      // Set the modifier bit for a pressed modifier key, or look up the
      // ASCII code of any other key.
      int temp_ascii_key = 0;
      
      // State is set before the events are sent, so listeners calling key_pressed() see the key as
      // down.
      key_state[scancode] = true;
      last_key_index = scancode;
      // The first repeat comes first_repeat_delay after the press. After that, update() uses
      // next_repeat_delay.
      last_key_repeat_time = System.currentTimeMillis() + first_repeat_delay;
      
      // A modifier sets its own bit before the event is built, so pressing shift reports shift in
      // key_modifiers.
      switch (scancode) {
        case 29:    // left control
        case 157:   // right control
          key_modifiers |= 1;
          break;
        case 42:    // left shift
        case 54:    // right shift
          key_modifiers |= 4;
          break;
        case 56:    // left alt
        case 184:   // right alt
          key_modifiers |= 2;
          break;
        default:
        {
          if ((key_modifiers & 4) != 0)
            temp_ascii_key = raw_to_ascii_uc[scancode];
          else
            temp_ascii_key = raw_to_ascii_lc[scancode];
        }
      }
      
      Event pressed_event = new Event(Event.TYPE_KEY_PRESSED,
                                      mouse_x,
                                      mouse_y,
                                      0,
                                      0,
                                      0,
                                      0,
                                      0,
                                      scancode,
                                      temp_ascii_key,
                                      key_modifiers,
                                      mouse_present);
      
      Event typed_event = new Event(Event.TYPE_KEY_TYPED,
                                    mouse_x,
                                    mouse_y,
                                    0,
                                    0,
                                    0,
                                    0,
                                    0,
                                    scancode,
                                    temp_ascii_key,
                                    key_modifiers,
                                    mouse_present);
      
      // Each listener gets pressed and then typed before the next listener runs. All listeners
      // share the same Event objects, so a change made by one is seen by the later ones.
      for (int i = 0; i < listeners.size(); ++i) {
        Listener listener = (Listener)(listeners.get(i));
        listener.key_pressed(pressed_event);
        listener.key_typed(typed_event);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Handles a key release with the scancode of the key.
   */
  public void process_key_release(int scancode) {
    try {
      // Same masking as on press, so the same key_state entry is cleared.
      scancode &= 0xFF;
      
      // Clear the modifier bit for a released modifier key, or look up the
      // ASCII code of any other key.
      int temp_ascii_key = 0;
      
      // Releasing last_key_index also ends its repeats in update().
      key_state[scancode] = false;
      
      // The bit is cleared before the event, so releasing shift does not report shift in
      // key_modifiers.
      switch (scancode) {
        case 29:    // left control
        case 157:   // right control
          key_modifiers &= ~1;
          break;
        case 42:    // left shift
        case 54:    // right shift
          key_modifiers &= ~4;
          break;
        case 56:    // left alt
        case 184:   // right alt
          key_modifiers &= ~2;
          break;
        default:
        {
          if ((key_modifiers & 4) != 0)
            temp_ascii_key = raw_to_ascii_uc[scancode];
          else
            temp_ascii_key = raw_to_ascii_lc[scancode];
        }
      }
      
      Event released_event = new Event(Event.TYPE_KEY_RELEASED,
                                       mouse_x,
                                       mouse_y,
                                       0,
                                       0,
                                       0,
                                       0,
                                       0,
                                       scancode,
                                       temp_ascii_key,
                                       key_modifiers,
                                       mouse_present);
      
      for (int i = 0; i < listeners.size(); ++i) {
        Listener listener = (Listener)(listeners.get(i));
        listener.key_released(released_event);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void process_mouse_press(int button) {
    try {
      // Keeps the shift below 32 so the bit stays inside an int. For example, 33 becomes 1.
      button &= 31;
      
      mouse_buttons |= (1 << button);
      
      // Reset the "drag start" position with the initial mouse position only if
      // we were not already dragging using another button. Otherwise, continue
      // performing whatever drag was already taking place.
      if (!dragging) {
        drag_start_x = mouse_x;
        drag_start_y = mouse_y;
      }
      
      // The press event carries no drag start, even when one was just recorded.
      Event mouse_pressed_event = new Event(Event.TYPE_MOUSE_PRESSED,
                                            mouse_x,
                                            mouse_y,
                                            0,
                                            0,
                                            0,
                                            0,
                                            button,
                                            0,
                                            0,
                                            key_modifiers,
                                            mouse_present);
      for (int i = 0; i < listeners.size(); ++i) {
        Listener listener = (Listener)(listeners.get(i));
        listener.mouse_pressed(mouse_pressed_event);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void process_mouse_release(int button) {
    try {
      button &= 31;
      
      mouse_buttons &= ~(1 << button);
      
      // Only the button that started the drag ends it. Releasing another button during a drag
      // takes the else path and reports a click for that button.
      if (dragging && (drag_button == button)) {
        Event mouse_released_event = new Event(Event.TYPE_MOUSE_RELEASED,
                                               mouse_x,
                                               mouse_y,
                                               0,
                                               0,
                                               0,
                                               0,
                                               button,
                                               0,
                                               0,
                                               key_modifiers,
                                               mouse_present);
        
        // Carries the start position so listeners can measure the whole drag.
        Event mouse_drag_end_event = new Event(Event.TYPE_MOUSE_DRAG_END,
                                               mouse_x,
                                               mouse_y,
                                               0,
                                               0,
                                               drag_start_x,
                                               drag_start_y,
                                               button,
                                               0,
                                               0,
                                               key_modifiers,
                                               mouse_present);
        for (int i = 0; i < listeners.size(); ++i) {
          Listener listener = (Listener)(listeners.get(i));
          
          listener.mouse_released(mouse_released_event);
          listener.mouse_drag_end(mouse_drag_end_event);
        }
        
        // Cleared only after all listeners are notified, so mouse_drag_end handlers still see
        // dragging as true. drag_start is not reset here; the next press made while not dragging
        // resets it.
        dragging = false;
        drag_button = -1;
      } else {
        // Unlike the drag case, this release event carries drag_start.
        Event mouse_released_event = new Event(Event.TYPE_MOUSE_RELEASED,
                                               mouse_x,
                                               mouse_y,
                                               0,
                                               0,
                                               drag_start_x,
                                               drag_start_y,
                                               button,
                                               0,
                                               0,
                                               key_modifiers,
                                               mouse_present);
        
        Event clicked_event = new Event(Event.TYPE_MOUSE_CLICKED,
                                        mouse_x,
                                        mouse_y,
                                        0,
                                        0,
                                        drag_start_x,
                                        drag_start_y,
                                        button,
                                        0,
                                        0,
                                        key_modifiers,
                                        mouse_present);
        for (int i = 0; i < listeners.size(); ++i) {
          Listener listener = (Listener)(listeners.get(i));
          listener.mouse_released(mouse_released_event);
          listener.mouse_clicked(clicked_event);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Queries if the drawing window has the OS focus or not.
   */
  public boolean have_window_focus() { return have_window_focus; }
  
  /**
   * Updates the window focus status and notifies the listeners.
   */
  public void process_window_focus_change(boolean hasFocus) {
    try {
      // Set before notifying, so listeners calling have_window_focus() see the new value.
      have_window_focus = hasFocus;
      if (hasFocus) {
        Event window_focus_gained_event = new Event(Event.TYPE_WINDOW_FOCUS_GAINED,
                                                    mouse_x,
                                                    mouse_y,
                                                    0,
                                                    0,
                                                    0,
                                                    0,
                                                    0,
                                                    0,
                                                    0,
                                                    key_modifiers,
                                                    mouse_present);
        for (int i = 0; i < listeners.size(); ++i) {
          Listener listener = (Listener)(listeners.get(i));
          listener.window_focus_gained(window_focus_gained_event);
        }
      } else {
        // All keys are treated as released without key_released events. A key held across focus
        // loss therefore stops repeating. Mouse buttons are left as they are.
        java.util.Arrays.fill(key_state, false);
        key_modifiers = 0;
        Event window_focus_lost_event = new Event(Event.TYPE_WINDOW_FOCUS_LOST,
                                                  mouse_x,
                                                  mouse_y,
                                                  0,
                                                  0,
                                                  0,
                                                  0,
                                                  0,
                                                  0,
                                                  0,
                                                  key_modifiers,
                                                  mouse_present);
        for (int i = 0; i < listeners.size(); ++i) {
          Listener listener = (Listener)(listeners.get(i));
          listener.window_focus_lost(window_focus_lost_event);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * dx and dy come from the caller; they are not computed from the previous position.
   */
  public void process_mouse_move(int x, int y, int dx, int dy) {
    try {
      // Update mouse position.
      mouse_x = x;
      mouse_y = y;
      
      // Update whether the mouse is inside the display.
      if ((mouse_x >= 0) && (mouse_y >= 0) && (mouse_x < gk.gfx.display_width) && (mouse_y < gk.gfx.display_height)) {
        mouse_present = true;
      } else {
        mouse_present = false;
      }
      
      // Detect if the mouse movement means a mouse button (or multiple) that
      // was newly pressed should become a mouse drag.
      boolean new_drag = false;
      
      // Each axis is checked on its own. With a start of (100,100), a move to (107,107) does not
      // start a drag, but (108,100) does.
      if (!dragging && mouse_buttons != 0) {
        // Are we far enough out of the start drag box to consider the drag "real"?
        if ((Math.abs(mouse_x - drag_start_x) >= 8) ||
            (Math.abs(mouse_y - drag_start_y) >= 8)) {
          dragging = true;
          new_drag = true;
          // The drag button is the lowest-numbered button that is down; it
          // stays fixed until that button is released.
          drag_button = 0;
          int temp = mouse_buttons;
          while ((temp & 1) == 0) {
            temp >>= 1;
            ++drag_button;
          }
        }
      }
      
      // Build the move event and the drag start or drag event.
      Event mouse_move_event = new Event(Event.TYPE_MOUSE_MOVED,
                                         mouse_x,
                                         mouse_y,
                                         dx,
                                         dy,
                                         0,
                                         0,
                                         0,
                                         0,
                                         0,
                                         key_modifiers,
                                         mouse_present);
      
      Event mouse_drag_status_event;
      // When no drag is active, this event is built but not sent.
      if (new_drag) {
        mouse_drag_status_event = new Event(Event.TYPE_MOUSE_DRAG_START,
                                            mouse_x,
                                            mouse_y,
                                            dx,
                                            dy,
                                            drag_start_x,
                                            drag_start_y,
                                            drag_button,
                                            0,
                                            0,
                                            key_modifiers,
                                            mouse_present);
      } else {
        mouse_drag_status_event = new Event(Event.TYPE_MOUSE_DRAG,
                                            mouse_x,
                                            mouse_y,
                                            dx,
                                            dy,
                                            drag_start_x,
                                            drag_start_y,
                                            drag_button,
                                            0,
                                            0,
                                            key_modifiers,
                                            mouse_present);
      }
      
      // While dragging, both events carry the drag start and drag button.
      if (dragging) {
        mouse_move_event.drag_start_x = drag_start_x;
        mouse_move_event.drag_start_y = drag_start_y;
        mouse_move_event.mouse_button = drag_button;
        
        mouse_drag_status_event.drag_start_x = drag_start_x;
        mouse_drag_status_event.drag_start_y = drag_start_y;
        mouse_drag_status_event.mouse_button = drag_button;
      }
      
      for (int i = 0; i < listeners.size(); ++i) {
        Listener listener = (Listener)(listeners.get(i));
        
        // mouse_moved fires on every move, even outside the display or with no button down.
        listener.mouse_moved(mouse_move_event);
        if (new_drag)
          listener.mouse_drag_start(mouse_drag_status_event);
        else if (dragging)
          listener.mouse_drag(mouse_drag_status_event);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Returns true if the mouse was inside the display at its last move.
   */
  public boolean mouse_present() {
    return mouse_present;
  }
  
  /**
   * Returns true if a particular mouse button [0, 31] is down.
   */
  public boolean mouse_pressed(int button) {
    // Java uses only the low five bits of an int shift count, so 32 tests the same bit as 0. This
    // matches the masking in process_mouse_press.
    return ((mouse_buttons & (1 << button)) != 0);
  }
  
  /**
   * Returns true if a particular key is currently pressed, using
   * one of the raw-scan values from gkConstants.Keys.
   */
  public boolean key_pressed(int scancode) {
    // Masking keeps any int inside the 256-entry array.
    return key_state[scancode & 0xFF];
  }
  
}
