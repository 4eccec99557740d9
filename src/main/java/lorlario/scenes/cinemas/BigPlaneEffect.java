/*
 * Self-contained cutscene effect: a large plane slides across while its two propellers animate,
 * lightning strikes the front propeller, smoke and an explosion follow, and the damaged propeller
 * spins. The constructor builds the whole script in an ActionQueue whose entries run one after
 * another, while ongoing effects sit in an ActionList that keeps running alongside it. update
 * moves the propellers with the plane every frame. When the queue finishes, scriptDone deactivates
 * the effect and notifies its listener.
 */
package lorlario.scenes.cinemas;

import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.vfx.ParticleFactory;

import pwgk.gkCoord;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.RotateBehavior;
import selrivan.behaviors.SlideBehavior2d;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.Object2d;
import selrivan.behaviors.interfaces.ScriptListener;
import selrivan.behaviors.interfaces.SlideListener;
import selrivan.behaviors.interfaces.TimerListener;
import selrivan.objects.ActionList;
import selrivan.objects.ActionQueue;
import selrivan.objects.ActionQueue.Command;
import selrivan.objects.DrawVisibleEffect;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

public class BigPlaneEffect extends Effect implements ScriptListener {
	private VisRectangle bigPlane;
	private VisRectangle prop, propBack;
	/**
	 * Propeller offsets from the plane's top-left; a plane at (100, 64) puts prop at (340, 176)
	 * and propBack at (452, 128).
	 */
	private double propOffsetX = 240, 
																				propOffsetY = 112,
																				propBOffsetX = 352,
																				propBOffsetY = 64;
	private ActionQueue queue;
	private ActionList list = new ActionList();

	public BigPlaneEffect() {
		queue = new ActionQueue(this);

		bigPlane = new VisRectangle(
			0.0,
			64.0, 
			416.0,
			250);
		
		bigPlane.set_image(MGraphicsManager.c1_plane_big);
		
		prop = new VisRectangle(
			bigPlane.get_x()+propOffsetX,
			bigPlane.get_y()+propOffsetY,
			64.0,
			80.0);
			
		prop.set_image(MGraphicsManager.c1_prop_front.get(0));
		prop.set_handleCenter();
		
		propBack = new VisRectangle(
				bigPlane.get_x()+propBOffsetX,
				bigPlane.get_y()+propBOffsetY,
				64.0,
				80.0);
				
		propBack.set_image(MGraphicsManager.c1_prop_back.get(0));		
		queue.enqueue(new AbstractCinema.PlayMusic(MSoundManager.planeClose));
		AnimationBehavior propAnim = 
			new AnimationBehavior(prop, MGraphicsManager.c1_prop_front,
					1);
			
		AnimationBehavior propBAnim = 
				new AnimationBehavior(propBack, MGraphicsManager.c1_prop_back,
						1);
		
		
		// The propeller animations go straight into the list, so they run from the first update
		// instead of waiting on the queue.
		list.add( propAnim );
		list.add( propBAnim );
		queue.enqueue(new Command() {
			public void execute() {list.add(new CloudEffect());}
			});
		
		queue.enqueue(new Command() {
			public void execute() {
				list.addLast(new DrawVisibleEffect(bigPlane), false);}
			});
		final SlideBehavior2d bigPlaneSlider = new SlideBehavior2d(bigPlane, null);
		// Slides the plane to x 688 over 600 frames; the slider is added to the list rather than
		// queued, so the script continues while the plane moves.
		queue.enqueue(new Command() {
			public void execute() {
				bigPlaneSlider.set_new_slide(
					688.0,
					bigPlane.get_y(),
					600.0 );}
			});
		queue.enqueue(new Command() {
			public void execute() {list.add(bigPlaneSlider, false);}
			});
		queue.enqueue(new TimerBehavior(null, 90));
		
		final VisRectangle lightning = new VisRectangle(			
			bigPlane.get_x()+60.0,
			64.0,
			256.0,
			256.0);
		lightning.set_image(MGraphicsManager.c1_lightning);
		
		final DrawVisibleEffect lightningDraw = 
			new DrawVisibleEffect(lightning);
		
		// The lightning x is taken at strike time, 90 frames in, because prop has moved with the
		// plane since construction.
		queue.enqueue(new Command() {
			public void execute() {lightning.set_x(prop.get_x());}
			});
		
		queue.enqueue(new Command() {
			public void execute() {list.addLast(lightningDraw, false);}
			});
		
		queue.enqueue(new AbstractCinema.PlaySFXCommand(MSoundManager.lightning));
		queue.enqueue(
			new Command() {
				// Smoke spawns from prop every 20 frames and follows it as the plane moves.
				public void execute() {list.addLast(
					new SmokeSpawn(prop, 20), false);}
				});
		
		queue.enqueue(new TimerBehavior(null, 10) );
		
		queue.enqueue( new Command() {
			public void execute () {list.addLast(
					ParticleFactory.makeIntroEngineExplosion(prop.getCenter()),
					false); }
			});
		queue.enqueue(new AbstractCinema.PlaySFXCommand(MSoundManager.explosion));
		queue.enqueue(new TimerBehavior(null, 15) );
		queue.enqueue(new Command() {
			public void execute() {lightningDraw.set_active(false);}
			});
		// The front animation is stopped and 2 frames pass before the damaged image is set.
		AbstractCinema.enqueueStopAction(queue, propAnim);
		AbstractCinema.enqueueTimer(queue, 2);
		queue.enqueue( new Command() {
			public void execute() {prop.set_image(MGraphicsManager.c1_prop_dmg);}
			});
		queue.enqueue(new AbstractCinema.StopSound(MSoundManager.planeClose));
		queue.enqueue(new AbstractCinema.PlayMusic(MSoundManager.planeBroke));
		queue.enqueue(new Command() {
			public void execute() {
				// Moves the handle from the center set at construction to (25, 36) for the spin
				// that update applies.
				prop.set_handle(new gkCoord(25.0, 36.0));
				}
			});
		// Holds 200 frames on the broken plane before the music stops and the queue ends.
		queue.enqueue( new TimerBehavior(null, 200));
		queue.enqueue(new AbstractCinema.StopSound(MSoundManager.planeBroke) );
		}
	
	/**
	 * Propellers are drawn after the list so they appear over the plane.
	 */
	public void redraw() {
		list.redraw();
		queue.redraw();
		prop.drawMe(true);
		propBack.drawMe(true);
		}
	
	public void update() {
		list.update();
		queue.update();
		prop.set_x(bigPlane.get_x()+propOffsetX);
		prop.set_y(bigPlane.get_y()+propOffsetY);
		propBack.set_x(bigPlane.get_x()+propBOffsetX);
		propBack.set_y(bigPlane.get_y()+propBOffsetY);
		// Compares against the damaged image by identity, so the 3.0 rotation step applies on
		// every update only after the swap.
		if (prop.get_image() == MGraphicsManager.c1_prop_dmg)
			RotateBehavior.simpleRotation(prop, 3.0);		
		}
	
	/**
	 * Called when the queue's last entry finishes.
	 */
	public void scriptDone(ActionEvent event) {
		set_active(false);
		eventCallback();
		}
	
	public void eventDone(ActionEvent event) {}
	
	public static class SmokeSpawn extends Effect implements TimerListener {
		private TimerBehavior timer;
		private Object2d origin;
		private ActionList smokeList;
		
		/**
		 * One puff appears at once, then another each time the repeating timer fires, each at the
		 * origin's position at that moment.
		 */
		public SmokeSpawn(Object2d origin, int interval) {
			this.origin = origin;
			timer = new TimerBehavior(this, interval);
			timer.setRepeat(true);
			smokeList = new ActionList();
			smokeList.add( new SmokePuff(
				this.origin.get_x(), this.origin.get_y()) );
			}
		
		public void redraw() {smokeList.redraw();}
		
		public void update() {
			timer.update();
			smokeList.update();
			}
		
		public void timerDone(Object source) {
			smokeList.add( new SmokePuff(origin.get_x(), origin.get_y()) );
			}
		}
	
	public static class SmokePuff extends Effect 
													implements TimerListener, SlideListener
	{
		private VisRectangle smokePuff;
		private TimerBehavior timer;
		private SlideBehavior2d slider;
		private int imgIndex = 0;
		
		public SmokePuff(double x, double y) {
			smokePuff = new VisRectangle(x, y,
				32.0, 32.0);
			smokePuff.set_image( MGraphicsManager.puff_imgs.get(imgIndex) );
			smokePuff.set_handleCenter();
			
			// Drifts 200 pixels left and up to y 0 over 60 frames, e.g. from (300, 180) to (100,
			// 0).
			slider = new SlideBehavior2d(
				smokePuff, this, x-200, 0.0, 60.0);
			timer = new TimerBehavior(this, 20);
			timer.setRepeat(true);
			}
		
		public void redraw() {smokePuff.drawMe(true);}
		
		public void update() {
			slider.update();
			timer.update();
			}
		
		/**
		 * Images 0, 1 and 2 show from frames 0, 20 and 40; the third firing, at frame 60, stops
		 * the timer.
		 */
		public void timerDone(Object source) {
			if (imgIndex < 2) {
				imgIndex++;
				smokePuff.set_image(MGraphicsManager.puff_imgs.get(imgIndex) );
				}
			else
				timer.set_active(false);
			}
		
		/**
		 * Reports to any listener and then deactivates the puff once its slide ends.
		 */
		public void doneSliding(Object source) {
			eventCallback();
			this.set_active(false);
			}
		}
	}
