package pwgk;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * Base app. Subclasses override init, update_game_state and redraw; the call_ wrappers catch and
 * print exceptions so a failing step does not escape.
 */
public class gkApp implements gkInput.Listener
{
	// static init
	static
	{
		System.loadLibrary("pwgk");
	}

	// logo object
	protected gkLogo logo = null;
	
	// Stops (kills) all running threads
	public static void stop_all_threads()
	{
		// activeCount is only an estimate, so the loop uses the number enumerate actually filled
		// in. The calling thread is skipped so it survives.
		Thread[] threads = new Thread[Thread.activeCount()];
		int count = Thread.enumerate(threads);

		// Stop all running threads
		for(int i = 0; i < count; ++i)
		{
			if(threads[i] != Thread.currentThread())
				stop_thread(threads[i]);
		}
	}

	// Stops a thread
	public static native void stop_thread(Thread th);

	// Loads a resource and returns its bytes, or null on failure
	public byte[] load_resource(String pathname)
	{
		// Replace any backslashes with frontslashes
		pathname = pathname.replace('\\', '/');
		
		// Resource names always use '/', which is why backslashes were replaced first.
		InputStream strm = getClass().getResourceAsStream(pathname);

		// Resource not found
		if(strm == null)
		{
			gk.log("ERROR: Couldn't find resource '" + pathname + "'");
			return null;
		}

		// The stream is closed whether reading succeeds or throws.
		try(strm)
		{
			// Load them all
			byte[] data = strm.readAllBytes();
			
			return data;
		}
		catch(IOException e)
		{
			gk.trace("ERROR: IO error loading '" + pathname + "'");
			return null;
		}
	}
	
	// Sets up the gk globals
	public void setup_gk(int width, int height)
	{
		try {
			// gk.input has to exist before this app can be added as its listener. If any step
			// throws, the later ones are skipped and sys_font stays null, which call_redraw checks
			// for.
			gk.app = this;
			gk.gfx = new gkGfx(width, height);
			gk.input = new gkInput();
			gk.input.add_input_listener(this);
			gk.audio = new gkAudio();
	
			// Redirect system output
			System.setOut(new PrintStream(new gkInput.LogOutputStream()));
			System.setErr(new PrintStream(new gkInput.TraceOutputStream()));
	
			// load the system font
			gk.sys_font = new gkFont("/res/font_fixedsys.png", false);
			gk.sys_font.adjust_character_widths(-1);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	
	// Returns the window's default title
	public String get_default_window_title()
	{
		return "Plasma Core";
	}
	
	// Returns false to prevent fullscreen toggle
	public boolean on_toggle_fullscreen(boolean to_fullscreen) { return true; }

	// Returns false to prevent close
	public boolean on_close_request() { return true; }

	// Quits the app
	public native void end_program();
	

	//////////  Input processing events ///////////////////////////
	
	// Key events
	public void key_pressed(gkInput.Event e) {}
	public void key_released(gkInput.Event e) {}
	public void key_typed(gkInput.Event e) {}

	// Mouse events
	public void mouse_pressed(gkInput.Event e) {}
	public void mouse_released(gkInput.Event e) {}
	public void mouse_clicked(gkInput.Event e) {}
	public void mouse_moved(gkInput.Event e) {}
	public void mouse_drag_start(gkInput.Event e) {}
	public void mouse_drag(gkInput.Event e) {}
	public void mouse_drag_end(gkInput.Event e) {}

	// Window events
	public void window_focus_gained(gkInput.Event e) {}
	public void window_focus_lost(gkInput.Event e) {}
	

	
	//////////  Overridable methods ///////////////////////////////
	
	// Initializes the app
	public void init()	{ }  
	
	// Updates the game state
	public void update_game_state()	{ }  
	
	// Renders the game display
	public void redraw()
	{
		// Clear screen to blue
		gk.gfx.cls(0xFF0000FF);
	}

	// For internal use only

	// Initializes the game
	public void call_init()
	{
		try
		{
			init();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	// Updates the game state
	public void call_update_game_state()
	{
		try
		{
			// Update input
			gk.input.update();

			// Play logo if needs be
			if(logo != null)
			{
				// While a logo is set, it takes the place of the game update until its update
				// returns false; then it is cleared and the game runs.
				if(!logo.update())
					logo = null;
			}

			else // Update game
				update_game_state();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	// Renders the game display
	public void call_redraw(int total_w, int total_h)
	{
		try
		{
			// Stored before clipping is reset, since the reset uses the total area.
			gk.gfx.total_width = total_w;
			gk.gfx.total_height = total_h;

			// Reset clipping
			gk.gfx.set_clip_to_total_area();
			
			if(logo != null)
				logo.draw();
	
			else // Redraw game
				redraw_screen();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Print out trace messages
		try
		{
			if(gk.sys_font != null)
			{
				gk.gfx.set_clip_to_total_area();
				
				int y, i;
				int text_height;
				String str;
				// A message containing newlines counts one font height per line.
				for(i = text_height = 0; i < gk.trace_messages.size(); ++i)
				{
					text_height += gk.sys_font.get_height() * num_lines(gk.trace_messages.get(i).toString());
				}
				
				// Text taller than the display starts above the top so the newest lines stay
				// visible: 300 px of text on a 240 px display starts at y = -60.
				if(text_height < gk.gfx.display_height)
					y = 0;
				else
					y = gk.gfx.display_height - text_height;
				
				for(int j = 0; j < gk.trace_messages.size(); ++j)
				{
					str = gk.trace_messages.get(j).toString();
					gk.sys_font.draw(str, 0, y);
					y += gk.sys_font.get_height() * num_lines(str);
				}
			}
		}
		catch (Exception ex)
		{
			// Do nothing
		}
	}

	// Redraws the game objects, taking into account a variably-sized display area
	protected void redraw_screen()
	{
		// Don't overlap the border
		int x_off, y_off, x_off_r, y_off_b;
		x_off = y_off = x_off_r = y_off_b = 0;
		// Extra width is split with any odd pixel going right: 5 extra gives a 2 px left border
		// and a 3 px right border.
		int total_extra = gk.gfx.total_width - gk.gfx.display_width;

		if(total_extra > 0)
		{
			x_off = total_extra / 2;
			x_off_r = total_extra - x_off;

			// Draw left border
			gk.gfx.set_clip(0, 0, x_off, gk.gfx.total_height);
			redraw_border(3);
			
			// Draw right border
			gk.gfx.set_origin(x_off + gk.gfx.display_width, 0);
			gk.gfx.set_clip(0, 0, x_off_r, gk.gfx.total_height);
			redraw_border(1);
		}

		total_extra = gk.gfx.total_height - gk.gfx.display_height;
		if(total_extra > 0)
		{
			y_off = total_extra / 2;
			y_off_b = total_extra - y_off;

			// Draw top border
			gk.gfx.set_origin(x_off, 0);
			gk.gfx.set_clip(0, 0, gk.gfx.display_width, y_off);
			redraw_border(0);
			
			// Draw bottom border
			gk.gfx.set_origin(x_off, y_off + gk.gfx.display_height);
			gk.gfx.set_clip(0, 0, gk.gfx.display_width, y_off_b);
			redraw_border(2);
		}

		// Redraw the display area
		gk.gfx.set_origin(x_off, y_off);
		gk.gfx.clear_clip();
		redraw();
	}

	// Redraws the border in the current clipping rect
	protected void redraw_border(int side)
	{
		// Fill it with black :)
		gk.gfx.rect_fill(gk.gfx.get_clip(), 0xFF000000);
	}

	// Returns the number of lines in the string
	protected int num_lines(String msg)
	{
		// Counts '\n' plus one, so an empty string is 1 line and a trailing newline adds a line.
		int num_lines = 1;
		for(int i = 0; i < msg.length(); ++i)
		{
			if(msg.charAt(i) == '\n')
				++num_lines;
		}
		return num_lines;
	}
}
