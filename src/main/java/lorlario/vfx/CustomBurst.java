package lorlario.vfx;

import pwgk.gkCoord;
import pwgk.gkImage;
import pwgk.gkMath;

import selrivan.objects.Particle;
import selrivan.objects.ParticleEmitter;

/**
 * One-shot burst: every particle is created and given its start values in the constructor, and
 * gravity, wind and directional drive the per-tick update.
 */
public class CustomBurst extends ParticleEmitter {
	gkCoord gravity;       //gravity used, in pixels/tick/tick.
	gkCoord wind;          //global wind used, in pixels/tick.
	boolean directional;   //whether to rotate the particles in the direction of travel
	public CustomBurst(
		gkImage[] imgs,         //what images would you like to pick from?
		int num_particles,     //how many particles will be emitted?
		gkCoord start_coord,      //where particles will start (roughly)
		double start_rad,       //how large a circle is it acceptable to emit particles from?
		double min_start_speed, //slowest speed particles will start at (px/tick)
		double max_start_speed, //fastest speed particles will start at (px/tick)
		double min_angle,       //lowest angle, in degrees (0 = East, 90 = North (up))
		double max_angle,       //highest angle, in degrees (0 = East, 90 = North (up))
		double min_start_scale, //the smallest initial scale we'll allow
		double max_start_scale, //the largest initial scale we'll allow
		gkCoord wind,           //constant wind (pixels/tick) to act on these particles
		gkCoord gravity,        //constant gravity (pixels/tick/tick) to act on these particles
		int min_age,            //minimum lifetime, in ticks
		int max_age             //maximum lifetime, in ticks
	){

		//should this particle emitter be made first, to the back of the pack?
		//or made later, drawn on top of others?
		super(false);

		//save these values for later; they are needed for updates
		this.wind = wind;
		this.gravity = gravity;
		directional = true;

		//set up blank particles at the start coordinate; positions, speeds,
		//sizes and images are filled in per particle below.
		generateBlankParticles(
			num_particles  ,
			min_age,
			0,
			imgs[0],
			start_coord.get_x(),
			start_coord.get_y(),
			1,
			1,
			1,
			0,
			0
		);


		//now, customize each particle a bit with starting speeds and directions.
		//they start with a starting speed and a direction, as well as a size and an alpha.
		//everything else is applied at runtime dynamically.
		for(int i=0; i<particles.size(); i++){

			//get this particle handy
			Particle p = (Particle)(particles.get(i));

			
			//variables that will be picked randomly, to go into this particle
			int im = gkMath.random(0, imgs.length-1);
			// The same angle a sets the start offset, the velocity and the rotation, so each
			// particle flies straight out along the line from start_coord it was placed on.
			double a = Math.toRadians(gkMath.random(min_angle, max_angle));
			// The offset distance is picked between 0 and start_rad, so start_rad 16 places
			// particles anywhere up to 16 px from start_coord.
			gkCoord start_pos = gkCoord.polar(gkMath.random(0,start_rad), a).plus(start_coord);
			gkCoord start_vel = gkCoord.polar(gkMath.random(min_start_speed, max_start_speed), a);
			double scale = gkMath.random(min_start_scale, max_start_scale);
			// Equal min_age and max_age give every particle the same lifetime.
			int life = gkMath.random(min_age,max_age);
		

			//now apply those values to the particle
			p.coordParms[0] = start_vel;
			p.lifeSpan = life;
			p.set_coords(start_pos);
			p.set_alpha(255);

			//image options
			p.set_width(imgs[im].width*scale);
			p.set_height(imgs[im].height*scale);
			p.set_image(imgs[im]);
			p.set_rotation(Math.toDegrees(a));


		}

	}
	

	public void updateParticle(Particle p){
		//add gravity to the velocity
		//modify loc by the current velocity
		//add wind to loc
		p.coordParms[0] = p.coordParms[0].plus(gravity);
		// Gravity goes into the velocity first, so it already affects this tick's move; wind is
		// added to the position only and never builds up.
		p.set_coords(p.get_coords().plus(p.coordParms[0]));
		p.set_coords(p.get_coords().plus(wind));
		// Alpha fades linearly with age, so age 0.5 gives (int)127.5 = 127.
		p.set_alpha((int)(255*(1-p.age)));
		if(directional){
			// Rotation follows the current velocity, so a particle turns as gravity bends its
			// path.
			p.set_rotation(Math.toDegrees(p.coordParms[0].get_radians()));
		} else {
			p.set_rotation(0);
		}

	}

	public void setDirectional(boolean b){
		directional = b;
	}


}
