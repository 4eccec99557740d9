package pwgk;

public class gk implements gkConstants.Gfx, gkConstants.Keys, gkConstants.GUI
{		
	// Static init
	static 
	{
		// Runs before any native method of gk can be called, and creates the trace buffer so trace
		// works even before setup_gk.
		System.loadLibrary("pwgk");
		trace_messages = new ObjVector();
	}

	// Globals
	public static gkGfx gfx;
	public static gkApp app;
	public static gkInput input;
	public static gkAudio audio;
	public static gkFont sys_font;

	// Logs a message
	public static native void log(String data);

	// Logs a message
	public static void log(Object data)
	{
		// data must not be null, since toString is called on it.
		log(data.toString());
	}

	// Displays a message 
	public static native void messagebox(String data, String caption);

	// Displays a message 
	public static native void messagebox(String data);

	
	/**
	 * Logs the message and keeps it for on-screen display; once a 31st message arrives, the oldest
	 * is dropped, so at most 30 are kept.
	 */
	public static void trace(Object data)
	{
		log(data);
		trace_messages.add(data);
		
		if(trace_messages.size() > MAX_TRACE_MESSAGES)
			trace_messages.remove(0);
	}

	
	/////////  Utility methods ///////////////////////////////

	// Returns an array consisting of the app's command-line arguments
	public static ObjVector get_commandline_arguments()
	{
		// Splits the raw command line on spaces; text between double quotes becomes one argument
		// without its quotes, and "" adds an empty argument.
		ObjVector args = new ObjVector();
		String arg = "";
		String str = get_commandline_str();
		int i;

		for(i = 0; i < str.length(); ++i)
		{
			if(str.charAt(i) == '"')
			{
				arg = "";
				
				// Get everything between quotes
				int j;
				for(j = i + 1; j < str.length(); ++j)
				{
					if(str.charAt(j) == '"')
					{
						i = j;
						args.add(arg);
						arg = "";
						break;
					}

					arg += str.charAt(j);
				}
				// i now points at the closing quote, or at the end of the string if there is none,
				// so the loop's ++i resumes after it. Text after an unclosed quote is added by the
				// check after the loop.
				i = j;
			}
			else if(str.charAt(i) == ' ')
			{
				if(arg.length() > 0)
				{
					args.add(arg);
					arg = "";
				}
			}
			else
				arg += str.charAt(i);
		}

		if(arg.length() > 0)
			args.add(arg);
		
		return args;
	}

	
	
	/////////  Internal stuff  ///////////////////////////////

	// Trace message buffer
	public static final int MAX_TRACE_MESSAGES = 30;
	public static ObjVector trace_messages;

	protected static native String get_commandline_str();

	// Returns the contents found at the given location as a string
	public static native String load_url(String pathname);

	// Sets the window's title
	public static native void set_window_title(String title);
}
