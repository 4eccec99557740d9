package pwgk;

public class gkAudio
{
	// static init
	static
	{
		System.loadLibrary("pwgk");
	}

	// Stops the sound by pausing it and resetting its position
	public void stop(int index)
	{
		// Stopping is a pause plus a rewind to 0 ms, so the next play starts from the beginning.
		pause(index);
		set_position(index, 0);
	}
	
	// Adds the sound with the given file
	// Returns index of the sound
	// Sound will not repeat automatically
	public int add_sound(String file)
	{
		return add_sound(file, false);
	}
	
	// Sets the new sound 
	// Sound will not repeat automatically
	public boolean set_sound(int index, String file)
	{
		return set_sound(index, file, false);
	}

	// Adds the sound with the given file
	// Returns index of the sound
	public int add_sound(String file, boolean repeat)
	{
		// A free index is taken first; if loading fails, -1 is returned and set_sound has already
		// traced the error.
		int index = get_available_index();
		if(!set_sound(index, file, repeat))
			return -1;
		return index;
	}

	// Sets the new sound 
	public boolean set_sound(int index, String file, boolean repeat)
	{
		// A failure is traced with the file name, so it also shows on screen.
		if(!native_set_sound(index, file, repeat))
		{
			gk.trace("Error loading sound: " + file);
			return false;
		}
		
		return true;
	}

	// Adds the duplicate sound 
	// Returns index of the sound
	public int add_duplicate_sound(int source_sound)
	{
		// Like add_sound: -1 on failure, with the error traced by set_duplicate_sound.
		int index = get_available_index();
		if(!set_duplicate_sound(index, source_sound))
			return -1;
		return index;
	}

	// Sets a duplicate sound 
	public boolean set_duplicate_sound(int index, int source_sound)
	{
		if(!native_set_duplicate_sound(index, source_sound))
		{
			gk.trace("Error duplicating sound #" + source_sound);
			return false;
		}
		
		return true;
	}

	/////// Native calls 
	protected native int get_available_index();
	public native void unload_sound(int index);
	public native void unload_all_sounds();

	/**
	 * These natives have no access modifier, so only code in package pwgk can call them directly.
	 */
	native boolean native_set_sound(int index, String file, boolean repeat);
	native boolean native_set_duplicate_sound(int index, int sourced_from);
	native void play(int index);
	native void pause(int index);
	native void set_position(int index, int ms);
	native int get_position(int index);
	native boolean is_playing(int index);
	native void set_repeat(int index, boolean repeat);
	native void set_volume(int index, double volume);
	native void set_pan(int index, double pan);
	native void set_pitch_shift(int index, double shift);
}
