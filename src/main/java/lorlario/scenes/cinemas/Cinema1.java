/*
 * Scripts the opening cutscene. The constructor sets up the first frame at once, then appends a
 * long chain of commands to clippedQueue that play later, in the order they were enqueued. A small
 * plane slides across a stormy mountain sky while three lightning flashes swap background images
 * and play a sound. Then BigPlaneEffect runs, and the plane returns with a smoke trail that
 * SmokeUpdater keeps on it. A black wipe hides the cut to the human scenes, after which two monkey
 * faces trade five lines from MStrings.cinema1 through one shared TextTyper before the scene
 * transitions out.
 */
package lorlario.scenes.cinemas;

import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.MStrings;
import lorlario.Wipe;
import lorlario.vfx.ParticleFactory;
import lorlario.vfx.SmokeStream;

import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.ActionQueue;
import selrivan.objects.DrawVisibleEffect;
import selrivan.objects.Effect;
import selrivan.objects.SceneManager;
import selrivan.objects.TextTyper;
import selrivan.objects.VisRectangle;

public class Cinema1 extends AbstractCinema
{
	/**
	 * These are timer lengths for the queued storm: SHOW_LIGHTNING is how long a lightning
	 * background stays before the mountain image returns, and SHOW_BLACK is how long the mountain
	 * image stays before the next flash or step.
	 */
	public static final int SHOW_LIGHTNING = 45;
	public static final int SHOW_BLACK = 60;
	
	/**
	 * This effect draws nothing; on each update it recentres the smoke stream on the plane, so the
	 * trail follows wherever the plane's slide has moved it.
	 */
	public class SmokeUpdater extends Effect
	{
		SmokeStream smokeStream;
		VisRectangle plane;
		
		public SmokeUpdater(SmokeStream smokeStream, VisRectangle plane)
		{
			this.smokeStream = smokeStream;
			this.plane = plane;
		}

		/* (non-Javadoc)
		 * @see selrivan.objects.Effect#redraw()
		 */
		@Override
		public void redraw()
		{
		}

		/* (non-Javadoc)
		 * @see selrivan.objects.Effect#update()
		 */
		@Override
		public void update()
		{
			// Adds 8.0 to both plane coordinates, so the smoke centre is offset from the plane's
			// position rather than equal to it; a plane at (500, 250) gives a smoke centre of
			// (508, 258).
			smokeStream.changeCenter(plane.get_x() + 8.0, plane.get_y() + 8.0);
		}
		
	}

    public Cinema1(gkImage.Group terrainGroup)
    {
        super(terrainGroup);
        
        // This is the source of the text that getNextStr fetches below, and the five dialogue
        // calls at the end read from it.
        dialogueStrings = MStrings.cinema1;
        
        // Small plane sliding across the sky
        VisRectangle plane = new VisRectangle(0.0, 128.0, 32.0, 14.0);
        plane.set_image(MGraphicsManager.c1_plane_small);
        DrawVisibleEffect drawPlane = new DrawVisibleEffect(plane);
        // The plane starts at (0, 128), and this slide carries it toward x 688 at its starting y.
        // The last argument, 1200, is later replaced by 600 when the same behaviour is re-aimed.
        SlideBehavior2d slidePlane = new SlideBehavior2d(plane, null, 688.0, plane.get_y(), 1200.0);
        RainEffect rainEffect = new RainEffect();
        
        // The plane's slide, its draw effect and the rain run from the first frame rather than
        // through the queue; the plane's two effects are stopped later and re-added by the command
        // that brings it back.
        clippedList.add(slidePlane, false);
        clippedList.add(drawPlane, false);
        clippedList.addLast(rainEffect, false);
        
        bgRect.set_image(MGraphicsManager.c1_mountain_bg);
        MSoundManager.switchMusic(MSoundManager.storm);
        // After an initial SHOW_BLACK wait come three flashes, each the same four steps: switch to
        // a lightning image, play the lightning sound, hold for SHOW_LIGHTNING, then restore the
        // mountain image and hold for SHOW_BLACK. The flashes use lightning_bg1, bg2 and bg1 in
        // turn.
        enqueueTimer(clippedQueue, SHOW_BLACK);
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_lightning_bg1);
        clippedQueue.enqueue(new PlaySFXCommand(MSoundManager.lightning));
        enqueueTimer(clippedQueue, SHOW_LIGHTNING);
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_mountain_bg);
        enqueueTimer(clippedQueue, SHOW_BLACK);
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_lightning_bg2);
        clippedQueue.enqueue(new PlaySFXCommand(MSoundManager.lightning));
        enqueueTimer(clippedQueue, SHOW_LIGHTNING);
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_mountain_bg);
        enqueueTimer(clippedQueue, SHOW_BLACK);
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_lightning_bg1);
        clippedQueue.enqueue(new PlaySFXCommand(MSoundManager.lightning));
        enqueueTimer(clippedQueue, SHOW_LIGHTNING);
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_mountain_bg);
        enqueueTimer(clippedQueue, SHOW_BLACK);
        
        // The small plane's draw and slide are stopped ahead of BigPlaneEffect but kept as
        // objects, because the command after it reuses both.
        enqueueStopAction(clippedQueue, drawPlane);
        enqueueStopAction(clippedQueue, slidePlane); 
        clippedQueue.enqueue(new BigPlaneEffect());
        
        // Trail of smoke
        SmokeStream smokeStream	= ParticleFactory.makeSmallIntroSmokeStream(new gkCoord(0.0, 0.0));
        SmokeUpdater smokeUpdater = new SmokeUpdater(smokeStream, plane);
        // The stream is built now with a placeholder centre of (0, 0) and kept inactive, so no
        // smoke appears until the command below activates it and moves it onto the plane.
        smokeStream.set_active(false);
        
        
        // Brings the plane back. The same slide is re-aimed at (500, 250) with 600 as its last
        // argument, the draw effect is set active again before being re-added, and the smoke
        // stream and its updater join the list.
        clippedQueue.enqueue(new ActionQueue.Command()
        {
            /* (non-Javadoc)
             * @see selrivan.objects.ActionQueue.Command#execute()
             */
            public void execute()
            {
                slidePlane.set_new_slide(500.0, 250.0, 600.0);
                clippedList.add(slidePlane, false);
                drawPlane.set_active(true);
                clippedList.add(drawPlane, false);
                
                smokeStream.set_active(true);
                clippedList.add(smokeStream);
                clippedList.add(smokeUpdater);
                
                // Places the smoke on the plane at once, so it does not start at the (0, 0)
                // placeholder before SmokeUpdater's first update. This uses the plane's raw
                // coordinates, without the updater's 8.0 offset.
                smokeStream.changeCenter(plane.get_x(), plane.get_y());
            }
        });
        
        
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_mountain_bg);
        enqueueTimer(clippedQueue, SHOW_BLACK);
        
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_lightning_bg1);
        clippedQueue.enqueue(new PlaySFXCommand(MSoundManager.lightning));
        enqueueTimer(clippedQueue, SHOW_LIGHTNING);
        
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_mountain_bg);
        enqueueTimer(clippedQueue, SHOW_BLACK);
        
        clippedQueue.enqueue(new ActionQueue.Command() {
			
			public void execute() {
				
				// Wipe to opaque black
				clippedList.addLast(new Wipe(0xFF000000, 3.0f, true, 0), false);
				
			}
		});
        // The stop actions below are queued after this wait, so smoke, rain and the plane are
        // removed only once it ends, and the close-up image follows them.
        enqueueTimer(clippedQueue, 180);
        
        enqueueStopAction(clippedQueue, smokeStream);
        enqueueStopAction(clippedQueue, smokeUpdater);
        enqueueStopAction(clippedQueue, rainEffect);
        
        enqueueStopAction(clippedQueue, drawPlane);
        
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_humans_close);
        enqueueMusicChange(clippedQueue, MSoundManager.birds);
        
        clippedQueue.enqueue(new ActionQueue.Command() {
			
			public void execute() {
				
				// The same opaque black wipe, but with the third argument false; it is queued
				// after the close-up image and the birds music are in place.
				clippedList.addLast(new Wipe(0xFF000000, 3.0f, false, 0), false);
				
			}
		});
        
        // This 180 wait and the 200 wait after it run back to back, holding the close-up for 380
        // before the cut to the distant view.
        enqueueTimer(clippedQueue, 180);
        
        
        // Cut to the humans from afar
        enqueueTimer(clippedQueue, 200);
        
        enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.c1_humans_far);
        enqueueMusicChange(clippedQueue, MSoundManager.worldSongs[1]);
        
        enqueueTimer(clippedQueue, SHOW_BLACK);
        
        // Initialize monkey, monkey2, dialog text, text typer
        VisRectangle monkey = initFace(MGraphicsManager.monkey1Face, true);
        SlideBehavior2d slideMonkey = new SlideBehavior2d(monkey, null);
        
        VisRectangle monkey2 = initFace(MGraphicsManager.monkey2Face, false);
        SlideBehavior2d slideMonkey2 = new SlideBehavior2d(monkey2, null);
        
        TextTyper typer = new TextTyper(MGraphicsManager.comicFont, " ", 64.0, 350.0, 3);
        typer.setScale(COMIC_FONT_SCALE);

        enqueueDrawFirst(clippedQueue, clippedList, monkey);
        enqueueDrawFirst(clippedQueue, clippedList, monkey2);
        
        // Java evaluates arguments left to right, so getNextStr runs before getCurrStr and each
        // duration is computed for the string passed in the same call. The true and false flags
        // match the side that initFace gave each face.
        enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
        enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
        enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
        enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
        enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
        
        clippedQueue.enqueue(new ActionQueue.Command()
        {
            // Ends the script by asking the current scene to transition out; the cast throws
            // ClassCastException if the current scene at that moment is not a CinemaScene.
            public void execute()
            { ((CinemaScene) SceneManager.getCurrScene()).transitionOut(); }
        });

    }
    
}
