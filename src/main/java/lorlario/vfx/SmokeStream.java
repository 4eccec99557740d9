package lorlario.vfx;

import pwgk.gkCoord;
import pwgk.gkImage;
import pwgk.gkMath;

import selrivan.objects.Particle;
import selrivan.objects.ParticleEmitter;

//a stream of expanding soft smokey things.

//they are randomly emitted with some parameters,
// and, on each frame, their alpha will change, and their scale will change
// they definitely don't have any gravity!

public class SmokeStream extends ParticleEmitter {
	gkImage[] smokeImages;	//what images can we get a smoke image from?
	int minAge;		//what's the smallest lifetime a smoke can be designed to have when emitted?
	int maxAge;		//what's the largest lifetime a smoke can be designed to have when emitted?
	double minStartScale;  //the lowest scale it can start at (multiplied onto image sizes)
	double maxStartScale;  //the highest scale it can start at.
	double scaleRate;      //the scale's per tick change ( mult )
	gkCoord wind;			//a wind that affects the stream of smoke
	double emitRadius;     //the radius in which a smoke can come from (it'll come from a polar offset
	                       //of that magnitude from the origin)
	double centerX, centerY;
	/**
	 * Checked once per radiate call, so at most one smoke is added per call; 0.4 gives about 4
	 * smokes per 10 calls.
	 */
	double radiationRate;   //chance (0-1) per call that a new smoke is radiated
	 
	

	public SmokeStream(
		gkImage[] smokeImages,
		double xCenter,
		double yCenter,
		int minAge,
		int maxAge,
		double minStartScale,
		double maxStartScale,
		double scaleRate,
		gkCoord wind,
		double emitRadius,
		double radiationRate
	){
		// base class stuff
		super(true);
		
		// set our own stuff
		this.smokeImages = smokeImages;
		centerX = xCenter;
		centerY = yCenter;
		this.minAge = minAge; 
		this.maxAge = maxAge;
		this.minStartScale = minStartScale;
		this.maxStartScale = maxStartScale;
		this.scaleRate = scaleRate;
		this.wind = wind;
		this.emitRadius = emitRadius;
		this.radiationRate = radiationRate;
	}
	

	//updates a smoke by moving it with the wind, and changing its scale/alpha
	public void updateParticle(Particle p){
		//everybody shifts with the wind (the first doubleParm holds the particle's scale)
		p.set_coords(p.get_coords().plus(wind));

		//alpha decreases with age, which is entered as a percentage from 0-1, where one is 255 and 0 is 0
		p.set_alpha((int)(255*(1-p.age)));

		//scale is multiplied by the scale rate every tick
		p.doubleParms[0] = p.doubleParms[0]*scaleRate;
		// Size is rebuilt each tick from the image size times the stored scale rather than from
		// the previous width.
		p.set_width(p.get_image().width*p.doubleParms[0]);
		p.set_height(p.get_image().height*p.doubleParms[0]);
	}
	

	public void radiate(){
		if(gkMath.random(0.0,1.0) < radiationRate){
		
			//pick a random image to use
			int image_index = gkMath.random(0,smokeImages.length-1);

			//pick ourselves a center in a circle around the center point.
			//First we offset it  (in polar)
			gkCoord randomOffset = gkCoord.polar(
				gkMath.random(0, emitRadius),
				gkMath.random(0,Math.PI*2)
			);

			//randomly pick a start scale.
			double randomScale = gkMath.random(minStartScale,maxStartScale);

			//create the particle and get it ready for animation
			Particle p = new Particle(
				//how long do we expect this to live?
				gkMath.random(minAge,maxAge),

				0,

				//what image do we want?
				smokeImages[image_index],

				//where would we like to put its center?
				centerX + randomOffset.get_x(),
				centerY + randomOffset.get_y(),

				// how large do we want the image to be, when we start?
				randomScale * smokeImages[image_index].width,
				randomScale * smokeImages[image_index].height
			);
			//and we need scale for updates. Put it in a convenient spot
			p.doubleParms = new double[1];
			p.doubleParms[0] = randomScale;

			//start with an alpha of 255... they go down overtime in the updater.
			p.set_alpha(255);

			//add this dude into the pack
			addParticle(p);
		}
	}

	public void redraw(){
		// Draws the whole pack with no offset.
		drawMe(0,0);
	}

	/**
	 * Only smokes radiated after this call start at the new center; existing ones keep their
	 * positions.
	 */
	public void changeCenter(double x, double y){
		centerX = x;
		centerY = y;
	}

	
	

}
