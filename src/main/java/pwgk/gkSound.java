package pwgk;

/**
   A sound, with class methods for batch operations on sounds via Manager.

   It supports two ways of using it:  one-shot, and managed.
   - One-shot: just load or add, set_volume and pan, play, done
   - Managed: lets you do master-volume and group volume control
             and pausing etc. without having to identify each and every gkSound by hand
  */
public class gkSound {
  /** Group-manager for batch-executing various sound commands. */
  public static class Manager {
    public Manager clear() { sounds.clear(); return this; }
    public void set_master_volume( double new_volume ) { 
      // Sets each sound's own volume again, so the output becomes master times own: 0.5 * 0.8 =
      // 0.4.
      volume = new_volume;
      for ( int i = 0; i < sounds.size(); i++ ) {
        gkSound sound = (gkSound) sounds.get( i );
        sound.set_volume( sound.volume );
      }
    }
    public Manager unload() { for ( int i = 0; i < sounds.size(); i++ ) { ((gkSound) sounds.get( i )).unload(); } return this; }
    public Manager pause()    { for ( int i = 0; i < sounds.size(); i++ ) { ((gkSound) sounds.get( i )).pause();  } return this; }
    public Manager resume()   { 
      for ( int i = 0; i < sounds.size(); i++ ) { 
        gkSound sound = (gkSound) sounds.get( i );
        // Only sounds with a position above zero restart. Sounds at position 0 and unloaded ones
        // (-1) stay silent.
        if ( sound.get_position() > 0 ) 
           sound.play(); 
       } 
       return this; 
    }
    public Manager stop()     { for ( int i = 0; i < sounds.size(); i++ ) { ((gkSound) sounds.get( i )).stop();   } return this; }
    /**
     * The new sound has nothing loaded (index -1) until load() is called.
     */
    public gkSound create() { return add( new gkSound( this ) ); }
    public int size() { return sounds.size(); }
    public gkSound get( int index ) { return (gkSound) sounds.get( index ); }

    public gkSound remove( int index ) { return (gkSound) sounds.remove( index ); }
    /**
     * snd.manager is not cleared, so later set_volume calls still scale by this manager's volume.
     */
    public gkSound remove( gkSound snd ) { sounds.remove( snd ); return snd; }

    /** 
        Adds the specified sound to this Manager, whose master volume then scales the sound's volume.
    */
    public gkSound add( gkSound snd ) { 
      // Volume is not re-applied here; the master scaling takes effect at the sound's next
      // set_volume().
      snd.manager = this;
      sounds.add( snd ); 
      return snd; 
    }
    public gkSound add( String sound_filepath, boolean loop ) { 
      gkSound snd = add( new gkSound( this ) );
      snd.load( sound_filepath, loop );
      return snd;
    }
    /**
     * The pool's copies join this manager too, because snd.manager is already this.
     */
    public Pool add( String sound_filepath, int pool_duplicate_count ) {
      gkSound snd = add( sound_filepath, false );
      return new Pool( snd, pool_duplicate_count );
    }
    
    public double volume = 1.0;
    public ObjVector sounds = new ObjVector();
  }

  // Sound pool: creates N instances of a given sound for easy management
  // If you just want to go "give me the next sound" you can use play_available()
  public static class Pool {
    public Pool( String sound_filepath, int pool_duplicate_count ) {
      this( new gkSound( sound_filepath, false ), pool_duplicate_count );
    }
    public Pool( gkSound sound, int pool_duplicate_count ) {
      // pool_duplicate_count must be at least 1: 0 makes sounds[0] throw and a negative count
      // fails allocation.
      sounds = new gkSound[ pool_duplicate_count ];
      sounds[0] = sound;
      for ( int i = 1; i < sounds.length; i++ ) { 
        sounds[i] = new gkSound( sound );
        // Only the copies are added here; the first sound keeps whatever registration it already
        // has.
        if ( sound.manager != null ) { sound.manager.add( sounds[i] ); }
      }
    }
    public int       size() { return sounds.length; }
    public gkSound       get( int index ) { return sounds[ index ]; }
    /**
     * First idle sound in array order; null when every one is playing.
     */
    public gkSound get_available() {
      for ( int i = 0; i < sounds.length; i++ ) {
        if ( !sounds[i].is_playing() ) { return sounds[i]; }
      }
      return null;
    }
    public gkSound play_available() {
      gkSound snd = get_available();
      if ( snd != null ) { snd.play(); }
      return snd;
    }
    public gkSound[] sounds;
  };

  /**
   One-shot interface. 
   If a failure occurs during initial creation, index will be -1 and exists() will return false.
  */
  public gkSound( String sound_filepath, boolean loop ) { index = -1; load( sound_filepath, loop ); set_volume( 1.0 ); }

  /**
   Creates a duplicate of another sound, sharing its manager and volume.
  */
  public gkSound( gkSound sharer ) { 
    manager = sharer.manager;
    // The sharer's index is passed on unchecked, even when it is -1.
    index = gk.audio.add_duplicate_sound( sharer.index ); 
    // Must follow the index assignment, since set_volume() ignores an unloaded sound.
    set_volume( sharer.volume );
  }
  /**
   * volume stays 0.0 until load() sets it to 1.0.
   */
  public gkSound( Manager manager ) { this.manager = manager; index = -1; }
  public boolean exists() { return (index != -1); }
  
  /** Loads a sound, unloading any previously loaded one first. */
  public boolean load( String sound_filepath, boolean loop ) { 
    // Frees any previously loaded sound before its index is overwritten.
    unload();
    index = gk.audio.add_sound( sound_filepath, loop );
    // Any volume set before this load is replaced by 1.0.
    set_volume( 1.0 );
    return (index != -1);
  }
  
  public void unload() { if ( index != -1 ) { gk.audio.unload_sound( index ); index = -1; } }
  public void play() { if ( index != -1 ) { gk.audio.play( index ); } }
  public void play( double in_volume ) { set_volume( in_volume ); play(); } // Plays & sets volume in 1 call
  public void play( double in_volume, double pan ) { set_volume( in_volume ); set_pan( pan ); play(); } // Plays & sets volume and pan in 1 call
  public void pause() { if ( index != -1 ) { gk.audio.pause( index ); } }  
  
  public void set_position( int position ) { if ( index != -1 ) { gk.audio.set_position( index, position ); } }
  /** Returns -1 if no sound is loaded */
  public int get_position() { if ( index != -1 ) { return gk.audio.get_position( index ); } else { return -1; } }
  
  
  public boolean is_playing() { 
    if ( index != -1 ) { 
      return gk.audio.is_playing( index ); } 
    else { return false; } 
  }
  public void set_repeat( boolean do_repeat ) { if ( index != -1 ) { gk.audio.set_repeat( index, do_repeat ); } }
  public void set_volume( double volume ) { 
    // When nothing is loaded the value is not even stored, so a volume set before load() is lost.
    if ( index == -1 ) return;
    this.volume = volume; 
    if ( manager != null ) { gk.audio.set_volume( index, manager.volume * volume ); }
    else { gk.audio.set_volume( index, volume ); }
  }
  public void set_pan( double pan ) { if ( index != -1 ) { gk.audio.set_pan( index, pan ); } }
  public void set_pitch_shift( double pitch ) { if ( index != -1 ) { gk.audio.set_pitch_shift( index, pitch ); } }
  
  public void stop() { if ( index != -1 ) { gk.audio.stop( index ); } }

  public int   index;  // Audio index
  public double volume;
  public Manager manager;
}
