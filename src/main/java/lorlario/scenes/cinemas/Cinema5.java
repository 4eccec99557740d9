/*
 * Builds a scripted cutscene entirely inside the constructor. It sets the first background and
 * switches music right away, then appends commands to the inherited clippedQueue, which play out
 * later in the order they were added. Two face rectangles, each paired with a SlideBehavior2d,
 * share one TextTyper, so every line of text goes through the same typer and the same scale.
 * Backgrounds, faces and music change between pairs of wipes, and a silhouette effect is added for
 * one stretch and then stopped. The last command calls transitionOut on the current scene.
 */
package lorlario.scenes.cinemas;

import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.MStrings;

import pwgk.gkImage;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.ActionQueue;
import selrivan.objects.DrawVisibleEffect;
import selrivan.objects.SceneManager;
import selrivan.objects.TextTyper;
import selrivan.objects.VisRectangle;

public class Cinema5 extends AbstractCinema
{
	public Cinema5(gkImage.Group group) {
		super(group);
		dialogueStrings = MStrings.cinema5;
		// The background and the music are set directly rather than queued, so they take effect as
		// soon as the cinema is constructed, before the 300 pause at the head of the queue runs.
		bgRect.set_image(MGraphicsManager.heiroglyphicsB6);
		
		// Re-start the music
		MSoundManager.switchMusic(MSoundManager.worldSongs[3]);
		
		// Short pause before the scene starts.
		enqueueTimer(clippedQueue, 300);
		
		// A silhouette image
		VisRectangle sillh = new VisRectangle(64, 64, 
				clippingRect.get_width(), clippingRect.get_height());
		// The silhouette is built now, but it only enters clippedList when the later
		// enqueueAddAction command runs; until then the effect just wraps it.
		sillh.set_image(MGraphicsManager.protectorSilhouetteF6);
		DrawVisibleEffect sillhEffect = new DrawVisibleEffect(sillh);
		
		// Faces.
		VisRectangle ape = initFace(MGraphicsManager.monkey1Face, true);
		// Each face is created with the same flag that ends its dialogue calls below (true for
		// ape, false for human); keep the two paired when adding lines.
		SlideBehavior2d apeSlide = new SlideBehavior2d(ape, null);
		VisRectangle human = initFace(MGraphicsManager.man1Face, false);
		SlideBehavior2d humanSlide = new SlideBehavior2d(human, null);
		
		// Little text typer.
		TextTyper typer = new TextTyper(MGraphicsManager.comicFont, " ", 64, 350, 3);
		typer.setScale(COMIC_FONT_SCALE);
		
		// Faces get drawn on top of everything
		enqueueDrawLast(clippedQueue, clippedList, ape);
		enqueueDrawLast(clippedQueue, clippedList, human);
		
		// Java evaluates arguments left to right, so getNextStr() runs before getCurrStr() and the
		// duration is computed after it; the source order of these calls fixes the order of the
		// queued lines.
		enqueueDialogue(ape, apeSlide,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		// Everything queued between this wipe with true and the next one with false runs between
		// those two wipe commands, so background, both faces and music all change together.
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.lifeboatsOceanB7);
		enqueueImageChange(clippedQueue, human, MGraphicsManager.darkfellowFace);
		// The ape rectangle is reused with a different image instead of creating a new face, so
		// apeSlide keeps driving it.
		enqueueImageChange(clippedQueue, ape, MGraphicsManager.man1Face);
		enqueueMusicChange(clippedQueue, MSoundManager.flashback);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		enqueueDialogue(human, humanSlide, 
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueDialogue(ape, apeSlide,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true, true);
		
		// Face switch.
		enqueueImageChange(clippedQueue, ape, MGraphicsManager.man2Face);
		
		// Keep this interaction going.
		enqueueDialogue(ape, apeSlide,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(human, humanSlide, 
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		// The ape rectangle toggles between man1Face and man2Face, and each swap is queued right
		// before the line it belongs to.
		enqueueImageChange(clippedQueue, ape, MGraphicsManager.man1Face);
		enqueueDialogue(ape, apeSlide,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true, true);
		enqueueImageChange(clippedQueue, ape, MGraphicsManager.man2Face);
		enqueueDialogue(ape, apeSlide,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		// A line with no face: the typer text goes to unclippedList instead of through a dialogue
		// call.
		enqueueTyper(clippedQueue, unclippedList, 
				typer, getNextStr(), 
				getStdTextDuration(getCurrStr()));
		enqueueImageChange(clippedQueue, ape, MGraphicsManager.man1Face);
		enqueueDialogue(ape, apeSlide,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(human, humanSlide, 
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);

		// Go to the next screen.
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.oceanB8);
		// The silhouette is added behind this wipe pair and stays until the stop command after the
		// jungle-clearing segment.
		enqueueAddAction(clippedQueue, sillhEffect, clippedList);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		enqueueTimer(clippedQueue, 180);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueMusicChange(clippedQueue, MSoundManager.worldSongs[1]);
		enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.jungleClearingB4);
		enqueueImageChange(clippedQueue, ape, MGraphicsManager.monkeyKingFace);
		// The same silhouette rectangle gets a new image, so the effect already added shows the
		// new figure without a second add.
		enqueueImageChange(clippedQueue, sillh, MGraphicsManager.monkeyKingF7);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		enqueueSlideInDialogue(ape, apeSlide,
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueTyper(clippedQueue, unclippedList, 
				typer, getNextStr(), 
				getStdTextDuration(getCurrStr()));
		enqueueTyper(clippedQueue, unclippedList, 
				typer, getNextStr(), 
				getStdTextDuration(getCurrStr()));
		enqueueTyper(clippedQueue, unclippedList, 
				typer, getNextStr(), 
				getStdTextDuration(getCurrStr()));
		enqueueTyper(clippedQueue, unclippedList, 
				typer, getNextStr(), 
				getStdTextDuration(getCurrStr()));
		// The face slides out before the wipe, and the effect is stopped after it.
		enqueueSlideOutFace(clippedQueue, ape, apeSlide, true);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueStopAction(clippedQueue, sillhEffect);
		
		// Back to the opening screen and faces.
		enqueueMusicChange(clippedQueue, MSoundManager.worldSongs[3]);
		// The opening background, music and face images come back, but the human rectangle now
		// shows a second monkey face for the closing exchange.
		enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.heiroglyphicsB6);
		enqueueImageChange(clippedQueue, ape, MGraphicsManager.monkey1Face);
		enqueueImageChange(clippedQueue, human, MGraphicsManager.monkey2Face);
		
		enqueueWipe(clippedQueue, clippedList, 45, false);
		enqueueTimer(clippedQueue, 180);
		enqueueDialogue(ape, apeSlide,
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(human, humanSlide, 
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		// Runs last in the queue; the cast needs the current scene to be a CinemaScene or it
		// throws ClassCastException.
		clippedQueue.enqueue(new ActionQueue.Command() {
			@Override
			public void execute() {
				((CinemaScene)SceneManager.getCurrScene()).transitionOut();
			}
		});
	}
}
