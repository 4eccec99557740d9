/*
 * Plays a timed logo intro: a powered-by image over a rotating, clipped logo fades out while a
 * centered logo fades in, holds and fades out. LogoAnimation keeps two independent state counters
 * that step through the state constants in order, each with its current start time and scheduled
 * next start time. update advances a 60-ticks-per-second clock and steps both states, and draw
 * turns progress within each state into alpha values. PCore stops updating and drawing its
 * animation once the logo finishes.
 */
package lorlario.scenes;

import pwgk.gk;
import pwgk.gkCoord;
import pwgk.gkImage;

public class PCore {

	public LogoAnimation logo;


	public static class LogoAnimation {

		public final int state_pending = 0;
		public final int state_fading_in = 1;
		public final int state_holding = 2;
		public final int state_fading_out = 3;
		public final int state_finished = 4;

		// NOTE ABOUT "time": these values always refer to time values in seconds.
		// If you want to specify this in terms of frames, just divide it by 60.
		public double time_when_powered_by_starts_fading_out = 0.0;
		public double time_for_powered_by_to_fade_out        = 1.0;
		public double time_when_logo_starts_fading_in        = 0.5;
		public double time_for_logo_to_fade_in               = 1.0;
		public double time_to_hold_logo                      = 0.5;
		public double time_for_logo_to_fade_out              = 0.2;

		public double shimmer_rotations_per_second           = 0.5;
		
		public gkImage img_powered_by;
		public gkImage img_logo;
		public gkCoord screen_center;
		
		public int ticks;
		public double time;
		
		public int    powered_by_state;
		public int    logo_state;
		
		public double cur_powered_by_state_start_time;
		public double cur_logo_state_start_time;
		public double next_powered_by_state_start_time;
		public double next_logo_state_start_time;
		
		// Default constructor
		public LogoAnimation(){
			// Integer halving of the display size, e.g. an 800x600 display gives a center of (400,
			// 300).
			screen_center = new gkCoord( gk.gfx.display_width/2  , 
					                     gk.gfx.display_height/2 ); 
			init(); }
		// Constructor that lets you set the number of seconds to hold it perfectly still
		public LogoAnimation( double time_to_hold_logo_ ){
			screen_center = new gkCoord( gk.gfx.display_width/2  , 
				                         gk.gfx.display_height/2 );
			time_to_hold_logo = time_to_hold_logo_;
			init(); }
		public void init(){	reset(); }
		/**
		 * The powered-by image starts already holding with its next change due at time 0.0, so the
		 * very first update moves it to fading out; the logo waits in pending until 0.5 seconds.
		 */
		public void reset(){
			ticks = 0;
			time  = 0.0;
			powered_by_state = state_holding;
			next_powered_by_state_start_time = time_when_powered_by_starts_fading_out;
			cur_powered_by_state_start_time  = 0.0;
			logo_state = state_pending;
			next_logo_state_start_time = time_when_logo_starts_fading_in;
			cur_logo_state_start_time  = 0.0; }
		public boolean is_done(){
			return logo_state == state_finished; }
		public void update(){
			ticks++;
			// Sixty ticks make one second, so tick 30 gives time 0.5.
			time = (double)ticks / 60.0;
			if( time >= next_powered_by_state_start_time && powered_by_state != state_finished ){
				cur_powered_by_state_start_time = time;
				powered_by_state++;
				switch( powered_by_state ){
				case state_fading_out:
					next_powered_by_state_start_time += time_for_powered_by_to_fade_out; }}
			// Next start times add each state's length to the previous scheduled time rather than
			// to the current time, so a late frame does not delay later states. With the defaults
			// the powered-by fade runs 0.0 to 1.0, and the logo fades in 0.5 to 1.5, holds 1.5 to
			// 2.0 and fades out 2.0 to 2.2.
			if( time >= next_logo_state_start_time && logo_state != state_finished ){
				cur_logo_state_start_time = time;
				logo_state++;
				switch( logo_state ){
				case state_fading_in:
					next_logo_state_start_time += time_for_logo_to_fade_in;
					break;
				case state_holding:
					next_logo_state_start_time += time_to_hold_logo;
					break;
				case state_fading_out:
					next_logo_state_start_time += time_for_logo_to_fade_out;
					break; }}
		}
		public void draw(){
			// Progress through the current state as a fraction of its scheduled length, capped at
			// 1.0; e.g. at time 1.0 during the logo fade-in, (1.0 - 0.5) / (1.5 - 0.5) gives 0.5.
			double powered_by_fade = (time - cur_powered_by_state_start_time) /
										     (next_powered_by_state_start_time - cur_powered_by_state_start_time);
			if( powered_by_fade > 1.0 ){ powered_by_fade = 1.0; }
			double logo_fade = (time - cur_logo_state_start_time) /
			                           (next_logo_state_start_time - cur_logo_state_start_time);
			if( logo_fade > 1.0 ){ logo_fade = 1.0; }
			// Equal to 1 - cos(logo_fade * pi / 2), an easing curve from 0 to 1; at logo_fade 0.5
			// it is about 0.29, giving alpha 74.
			double logo_pulse = 1.0 + Math.sin( logo_fade * Math.PI / 2.0 + ( (3.0/2.0)*Math.PI ) );
			// Fraction of the current second; at 0.5 rotations per second the shimmer angle goes
			// from 45 to 225 degrees each second and then jumps back.
			double shimmer_phase = time - Math.floor(time);
			int width  = img_powered_by.width;
			int height = img_powered_by.height;
			int cx = (int) screen_center.get_x();
			int cy = (int) screen_center.get_y();
			switch( powered_by_state ){
			case state_holding:
				// The clip is the powered-by image's rectangle centered on screen, so the
				// double-size rotating logo shows only inside that area, beneath the powered-by
				// image.
				gk.gfx.set_clip(cx - (width/2), cy - (height/2), width, height);
				img_logo.set_degrees( (shimmer_phase * shimmer_rotations_per_second * 360.0) + 45 );
				img_logo.set_alpha(255);
				img_logo.draw_scale(screen_center, 2.0);
				img_powered_by.draw(screen_center);
				break;
			case state_fading_out:
				gk.gfx.set_clip(cx - (width/2), cy - (height/2), width, height);
				img_logo.set_degrees( ((shimmer_phase * shimmer_rotations_per_second * 360.0) + 45) );
				img_logo.set_alpha((int)(255.0*(1.0-powered_by_fade)));
				img_logo.draw_scale(screen_center, 2.0);
				img_powered_by.draw(screen_center);
				break; }
			// Clearing the clip before the second pass lets the centered logo draw unclipped.
			gk.gfx.clear_clip();
			switch( logo_state ){
			case state_fading_in:
				img_logo.set_degrees(0.0);
				img_logo.set_alpha((int)(255.0*logo_pulse));
				break;
			case state_holding:
				img_logo.set_degrees(0.0);
				img_logo.set_alpha(255);
				break;
			case state_fading_out:
				img_logo.set_degrees(0.0);
				img_logo.set_alpha((int)(255.0*(1.0-logo_pulse) ));
				break;
			default:
				// In pending or finished states nothing further is drawn.
				return; }
			img_logo.draw(screen_center); }}
	
	public void init(){
		// Must run before update or redraw, since logo is only created here.
		logo = new LogoAnimation(0.5); }
	public void update(){
		if( !logo.is_done() )
			logo.update();
	}
	
	private int count = 0;
	public void redraw(){
		gk.gfx.cls(0xff000000);
		if( !logo.is_done() )
			logo.draw();
	}

}
