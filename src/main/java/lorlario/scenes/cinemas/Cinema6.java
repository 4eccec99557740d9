/*
 * Scripts a longer cutscene in the constructor by appending commands to the inherited
 * clippedQueue, after setting the first background and switching music at once. Two ape faces with
 * their own SlideBehavior2d trade lines through one shared TextTyper, whose scale is switched
 * between COMIC_FONT_SCALE and SCARED_SCALE by queued commands that persist until the next one.
 * Backgrounds change inside wipe pairs, mostly through enqueueImageSwap with string keys and
 * sceneImages. One silhouette effect is added, stopped, restarted and re-added several times with
 * different images. A final command calls transitionOut on the current scene.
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

public class Cinema6 extends AbstractCinema
{
	public Cinema6(gkImage.Group group) {
		super(group);
		dialogueStrings = MStrings.cinema6;
		
		// A silhouette image
		VisRectangle sillh = new VisRectangle(64, 64, 
				clippingRect.get_width(), clippingRect.get_height());
		sillh.set_image(MGraphicsManager.burningPileF8);
		// The effect is created once, up front, because the same object is added, stopped,
		// restarted and re-added throughout the script below.
		DrawVisibleEffect sillhEffect = new DrawVisibleEffect(sillh);

		// Background and music are set directly at construction, not queued, so they are in place
		// before the first 180 pause runs.
		bgRect.set_image(MGraphicsManager.outsideVolcanoB9);
		
		// New music
		MSoundManager.switchMusic(MSoundManager.birds);
		
		enqueueTimer(clippedQueue, 180);
		
		// Faces.
		VisRectangle ape1 = initFace(MGraphicsManager.monkey1Face, true);
		// ape1 is created with true and ape2 with false, and each keeps that flag as the last
		// argument of its dialogue calls below.
		SlideBehavior2d apeSlide1 = new SlideBehavior2d(ape1, null);
		VisRectangle ape2 = initFace(MGraphicsManager.monkey2Face, false);
		SlideBehavior2d apeSlide2 = new SlideBehavior2d(ape2, null);
		
		// Little text typer.
		TextTyper typer = new TextTyper(MGraphicsManager.comicFont, " ", 64, 350, 3);
		typer.setScale(COMIC_FONT_SCALE);
		
		// Faces get drawn on top of everything
		enqueueDrawLast(clippedQueue, clippedList, ape1);
		enqueueDrawLast(clippedQueue, clippedList, ape2);
		
		// getNextStr() is evaluated before getCurrStr() in every call here, because Java evaluates
		// arguments left to right.
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		// Change to a volcano
		enqueueWipe(clippedQueue, clippedList, 45, true);
		// Unlike the image changes, this swap takes a string key plus sceneImages rather than an
		// MGraphicsManager image.
		enqueueImageSwap(clippedQueue, bgRect, "b10", sceneImages);
		
		// Switch to scary music.
		enqueueMusicChange(clippedQueue, MSoundManager.levelSelectVolcano);
		
		enqueueWipe(clippedQueue, clippedList, 45, false);
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		// A scale set on the shared typer stays for every later line until another
		// enqueueFontScale, which is why the one after the slide-in line restores COMIC_FONT_SCALE
		// for the closing typer text.
		enqueueFontScale(clippedQueue, typer, SCARED_SCALE);
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		enqueueSlideInDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueFontScale(clippedQueue, typer, COMIC_FONT_SCALE);
		
		// Final words.
		enqueueTyper(clippedQueue, unclippedList, 
				typer, getNextStr(), 
				getStdTextDuration(getCurrStr()));
		enqueueSlideOutFace(clippedQueue, ape1, apeSlide1, true);
		
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b11", sceneImages);
		// The burning-pile silhouette is added behind this wipe, held across one 180 pause, then
		// stopped inside the next wipe pair.
		enqueueAddAction(clippedQueue, sillhEffect, clippedList);
		
		enqueueWipe(clippedQueue, clippedList, 45, false);

		enqueueTimer(clippedQueue, 180);
		
		enqueueWipe(clippedQueue, clippedList, 45, true);
		
		enqueueStopAction(clippedQueue, sillhEffect);
		
		enqueueWipe(clippedQueue, clippedList, 45, false);

		// Alternating lines, each with its own text size.
		enqueueFontScale(clippedQueue, typer, SCARED_SCALE);
		// ape1 shows monkey1N for the alternating block and is switched back to monkey1Face after
		// the next wipe.
		enqueueImageChange(clippedQueue, ape1, MGraphicsManager.monkey1N);
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		
		// The scale is set before each line: SCARED_SCALE for ape1 and COMIC_FONT_SCALE for ape2.
		// The block ends on an ape1 line, leaving the typer at SCARED_SCALE.
		enqueueFontScale(clippedQueue, typer, COMIC_FONT_SCALE);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueFontScale(clippedQueue, typer, SCARED_SCALE);
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		
		enqueueFontScale(clippedQueue, typer, COMIC_FONT_SCALE);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueFontScale(clippedQueue, typer, SCARED_SCALE);
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		
		enqueueFontScale(clippedQueue, typer, COMIC_FONT_SCALE);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueFontScale(clippedQueue, typer, SCARED_SCALE);
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		
		enqueueFontScale(clippedQueue, typer, COMIC_FONT_SCALE);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueFontScale(clippedQueue, typer, SCARED_SCALE);
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		
		enqueueWipe(clippedQueue, clippedList, 45, true);
		
		enqueueImageSwap(clippedQueue, bgRect, "b9", sceneImages);
		enqueueImageSwap(clippedQueue, sillh, "f4", sceneImages);
		enqueueMusicChange(clippedQueue, MSoundManager.worldSongs[0]);
		// sillhEffect was stopped earlier. After its image is swapped to "f4", a go command is
		// queued before the effect is added back to clippedList.
		enqueueGoAction(clippedQueue, sillhEffect);
		enqueueAddAction(clippedQueue, sillhEffect, clippedList);
		
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		enqueueImageChange(clippedQueue, ape1, MGraphicsManager.monkey1Face);
		// Needed because the alternating block left the typer at SCARED_SCALE.
		enqueueFontScale(clippedQueue, typer, COMIC_FONT_SCALE);
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		enqueueDialogue(ape1, apeSlide1,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(ape2, apeSlide2,	
				typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b10", sceneImages);
		enqueueMusicChange(clippedQueue, MSoundManager.levelSelectVolcano);
		// The effect is stopped inside the same wipe pair that brings back the volcano background
		// and music.
		enqueueStopAction(clippedQueue, sillhEffect);
		
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		enqueueTimer(clippedQueue, 180);
		
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b11", sceneImages);
		enqueueImageSwap(clippedQueue, sillh, "f6", sceneImages);
		enqueueMusicChange(clippedQueue, MSoundManager.worldSongs[4]);
		// Same restart order as before, go then add, now with image "f6" and a different song.
		enqueueGoAction(clippedQueue, sillhEffect);
		enqueueAddAction(clippedQueue, sillhEffect, clippedList);
		
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		// One last scene.
		enqueueTimer(clippedQueue, 180);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b12", sceneImages);
		// The silhouette effect is stopped in the wipe pair that brings in background "b12", ahead
		// of the last 180 pause.
		enqueueStopAction(clippedQueue, sillhEffect);

		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		enqueueTimer(clippedQueue, 180);
		
		// Queued after the final pause; as in Cinema5, the cast requires the current scene to be a
		// CinemaScene.
		clippedQueue.enqueue(new ActionQueue.Command() {
			@Override
			public void execute() {
				((CinemaScene)SceneManager.getCurrScene()).transitionOut();
			}
		});
	}
}
