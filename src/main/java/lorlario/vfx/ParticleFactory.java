/*
 * Builds preset effects by passing fixed numbers to the CustomBurst or SmokeStream constructors,
 * so each effect's look lives in its argument list. A burst places, speeds and sizes all its
 * particles when constructed. A SmokeStream starts empty and gains smoke only when radiate is
 * called. The two nested subclasses change only redraw. Every call returns a new emitter.
 */
package lorlario.vfx;

import lorlario.MGraphicsManager;

import pwgk.gkCoord;
import pwgk.gkImage;
import pwgk.gkMath;

import selrivan.objects.Particle;

//a set of particle stream creator functions which produce preset effects.

public class ParticleFactory {


	//small smoke stream for the intro
	public static SmokeStream makeSmallIntroSmokeStream(gkCoord pos){
		SmokeStream s = null;

		// Smoke lives 40 to 80 ticks, starts at 0.2 to 0.5 of image size, grows by 1.03 per
		// update, drifts (-1,-1) per tick and spawns within 5 px; each radiate call adds one with
		// chance 0.4.
		return new SmokeStream(
			new gkImage[]{ MGraphicsManager.vfx_smoke_small },
			pos.get_x(),
			pos.get_y(),
			40,
			80,
			0.2,
			0.5,
			1.03,
			new gkCoord(-1,-1),
			5,
			0.4
		);
	}
	
	//engine explosion for the intro
	public static CustomBurst makeIntroEngineExplosion(gkCoord pos){
		CustomBurst s = null;

		// Gravity (0,0.2) is added to velocity each update, while wind (-5,0) is added straight to
		// position, so every spark also slides 5 px in x per tick.
		return new IntroEngineExplosion(
			new gkImage[]{ MGraphicsManager.vfx_generic_spark },
			30,
			new gkCoord(pos.get_x(), pos.get_y()),
			16,
			2,
			4,
			0,
			360,
			0.25,
			2,
			new gkCoord(-5,0),
			new gkCoord(0,0.2),
			30,
			60
		);
	}

	//draws every live particle without an offset
	public static class IntroEngineExplosion extends CustomBurst {
		public IntroEngineExplosion(
			gkImage[] imgs,
			int num_particles,
			gkCoord start_coord,
			double start_rad,
			double min_start_speed,
			double max_start_speed,
			double min_angle,
			double max_angle,
			double min_start_scale,
			double max_start_scale,
			gkCoord wind,
			gkCoord gravity,
			int min_age,
			int max_age
		){
			super(imgs, num_particles, start_coord, start_rad, min_start_speed, max_start_speed,
				min_angle, max_angle, min_start_scale, max_start_scale,
				wind, gravity, min_age, max_age);
		}
		/**
		 * Null and dead entries are skipped, so only live particles draw, each at its own stored
		 * coordinates.
		 */
		public void redraw(){
			Particle p = null;
			for(int i=0; i<particles.size(); i++){
				p = (Particle)(particles.get(i));
				if((p != null)&&(!p.isDead)){
					//same position
					p.draw(0,0);
				}
			}
		}
	}

	//sparkly poofiness when getting a fruit
	public static CustomBurst makeFruitGetBurst(gkCoord pos){
		CustomBurst s = null;

		// Picks from the whole vfx_fruitget_sparkle array; wind (0,-0.75) moves each sparkle 0.75
		// px in y per tick for its 10 to 30 ticks.
		return new CustomBurst(
			MGraphicsManager.vfx_fruitget_sparkle,
			12,
			new gkCoord(pos.get_x(),pos.get_y()),
			24,
			0,
			1,
			180,
			360,
			0.25,
			1,
			new gkCoord(0,-0.75),
			new gkCoord(0,0),
			10,
			30
		);
	}

	//leaves shaken loose; side picks the leaf image set
	public static CustomBurst makeLeafShake(gkCoord pos, int side){
		CustomBurst s = null;
		
		// side must be a valid index into vfx_leaf_shake; 3 to 5 leaves keep scale 1, live exactly
		// 60 ticks and drift 1 px in y per tick.
		CustomBurst burst = new CustomBurst(
			MGraphicsManager.vfx_leaf_shake[side],
			gkMath.random(3,5),
			new gkCoord(pos.get_x(),pos.get_y()),
			24,
			0,
			1,
			0,
			180,
			1,
			1,
			new gkCoord(0,1),
			new gkCoord(0,0),
			60,
			60
		);
		// Rotation becomes 0 on each update, so the travel angle set at construction shows only
		// until the first update.
		burst.setDirectional(false);
		return burst;
	}

	//sparks from a mask. side = which direction the sparks fly
	public static CustomBurst makeMaskSparks(gkCoord pos, int side){
		CustomBurst s = null;

		double startAngle;
		double endAngle;
		// Side 0 aims a 20 degree spread around 0 (360 to 370 equals 0 to 10); any other value
		// aims 170 to 190.
		if(side == 0){
			startAngle = 350;
			endAngle = 370;
		} else {
			startAngle = 170;
			endAngle = 190;
		}

		CustomBurst burst = new CustomBurst(
			MGraphicsManager.vfx_mask_sparks,
			30,
			new gkCoord(pos.get_x(),pos.get_y()),
			48,
			5,
			10,
			startAngle,  //really East and West
			endAngle,    // " " "
			1,
			3,
			new gkCoord(0,0),
			new gkCoord(0,0.2),
			20,
			30
		);
		burst.setDirectional(false);
		return burst;
	}

	//A little spiky burst of stars
	public static CustomBurst makeStarburst(gkCoord pos){
		CustomBurst s = null;

		// No wind or gravity, so each star moves in a straight line at its start speed for 15
		// ticks.
		return new CustomBurst(
			new gkImage[]{ MGraphicsManager.vfx_star },
			gkMath.random(3,5),
			new gkCoord(pos.get_x(),pos.get_y()),
			10,
			1,
			5,
			0,
			360,
			1,
			1,
			new gkCoord(0,0),
			new gkCoord(0,0),
			15,
			15
		);
	}

	//drops flying out in all directions
	public static CustomBurst makePluck(gkCoord pos){
		CustomBurst s = null;

		// Gravity 0.5 is added to y velocity each update, bending each drop's path.
		return new CustomBurst(
			new gkImage[]{ MGraphicsManager.vfx_drop },
			gkMath.random(3,5),
			new gkCoord(pos.get_x(),pos.get_y()),
			24,
			3,
			5,
			0,
			360,
			1,
			1,
			new gkCoord(0,0),
			new gkCoord(0,0.5),
			15,
			15
		);
	}

	//a small puff of dust
	public static CustomBurst makeDust(gkCoord pos){
		CustomBurst s = null;

		return new CustomBurst(
			new gkImage[]{ MGraphicsManager.vfx_dust },
			3,
			new gkCoord(pos.get_x(),pos.get_y()),
			24,
			1,
			2,
			180,
			360,
			0.3,
			1,
			new gkCoord(0,0),
			new gkCoord(0,0),
			15,
			15
		);
	}

	//rays bursting out when a potion is used
	public static CustomBurst makePotionUse(gkCoord pos){
		CustomBurst s = null;

		// Directional stays on and no force changes velocity, so each ray keeps pointing along its
		// starting angle.
		return new PotionUseEffect(
			new gkImage[]{ MGraphicsManager.vfx_ray },
			12,
			new gkCoord(pos.get_x(),pos.get_y()),
			40,
			1,
			2,
			0,
			360,
			0.5,
			2,
			new gkCoord(0,0),
			new gkCoord(0,0),
			30,
			30
		);
	}

	//draws every live particle without an offset
	public static class PotionUseEffect extends CustomBurst {
		public PotionUseEffect(gkImage[] imgs, int num_particles, gkCoord start_coord, double start_rad, 
			double min_start_speed, double max_start_speed,
			double min_angle, double max_angle,
			double min_start_scale, double max_start_scale,
			gkCoord wind, gkCoord gravity, int min_age, int max_age){
			super(imgs, num_particles, start_coord, start_rad, min_start_speed, max_start_speed,
				min_angle, max_angle, min_start_scale, max_start_scale,
				wind, gravity, min_age, max_age);
		}
		/**
		 * Same as IntroEngineExplosion.redraw.
		 */
		public void redraw(){
			Particle p = null;
			for(int i=0; i<particles.size(); i++){
				p = (Particle)(particles.get(i));
				if((p != null)&&(!p.isDead)){
					//same position
					p.draw(0,0);
				}
			}
		}
	}

	//a splash of drops
	public static CustomBurst makeSplash(gkCoord pos){
		CustomBurst s = null;

		// 8 to 15 drops between 220 and 300 degrees at 3 to 10 px/tick, under gravity 0.5.
		return new CustomBurst(
			new gkImage[]{ MGraphicsManager.vfx_drop },
			gkMath.random(8,15),
			new gkCoord(pos.get_x(),pos.get_y()),
			24,
			3,
			10,
			220,
			300,
			0.6,
			1.2,
			new gkCoord(0,0),
			new gkCoord(0,0.5),
			15,
			15
		);
	}

	//a splat of drops
	public static CustomBurst makeSplat(gkCoord pos){
		CustomBurst s = null;

		// 5 drops from a 50 px circle over 200 to 340 degrees, all living 20 ticks.
		return new CustomBurst(
			new gkImage[]{ MGraphicsManager.vfx_splat_drop },
			5,
			new gkCoord(pos.get_x(),pos.get_y()),
			50,
			2,
			4,
			200,
			340,
			0.5,
			1,
			new gkCoord(0,0),
			new gkCoord(0,0.2),
			20,
			20
		);
	}


	
}
