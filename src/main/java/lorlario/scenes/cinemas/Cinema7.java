/*
 * Builds an entire cutscene inside its constructor: it sets up the background, three effect
 * layers, two speaker faces and one shared text typer, then appends every step to clippedQueue in
 * the order it will play. Each enqueueDialogue or enqueueTyper call draws its text with
 * getNextStr() from MStrings.cinema7, so moving, adding or removing a call shifts which line every
 * later call shows. Every background or effect-layer swap sits between an enqueueWipe with true
 * and one with false. The last queued command calls transitionOut() on the current CinemaScene,
 * which then picks the next scene.
 */
package lorlario.scenes.cinemas;

import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.MStrings;
import lorlario.ppbehaviors.Credits;

import pwgk.gkImage;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.objects.ActionQueue;
import selrivan.objects.DrawVisibleEffect;
import selrivan.objects.SceneManager;
import selrivan.objects.TextTyper;
import selrivan.objects.VisRectangle;

public class Cinema7 extends AbstractCinema
{
	public Cinema7(gkImage.Group images)
	{
		super(images);
		// Must be set before the first getNextStr() call below, since every dialogue and typer
		// step reads from this array.
		dialogueStrings = MStrings.cinema7;
		
		// All three layers share the origin 64,64 and the clippingRect size, so they overlap
		// exactly; clippingRect must already be set by the super constructor.
		VisRectangle gorillaEffect = new VisRectangle(64.0, 64.0, clippingRect.get_width(), clippingRect.get_height());
		gorillaEffect.set_image(MGraphicsManager.gorillaGuardsF9);
		VisRectangle baragaEffect = new VisRectangle(64.0, 64.0, clippingRect.get_width(), clippingRect.get_height());
		baragaEffect.set_image(MGraphicsManager.baragaGuardsF1);
		VisRectangle cloudEffect = new VisRectangle(64.0, 64.0, clippingRect.get_width(), clippingRect.get_height());
		cloudEffect.set_image(MGraphicsManager.shadeF2);
				
		// The draw wrappers, not the rectangles, are what the queue later stops, restarts and
		// re-adds, so the same two instances are reused for the whole scene.
		DrawVisibleEffect gorillaEffectDraw = new DrawVisibleEffect(gorillaEffect);
		DrawVisibleEffect baragaEffectDraw = new DrawVisibleEffect(baragaEffect);
		new DrawVisibleEffect(cloudEffect);
		
		bgRect.set_image(MGraphicsManager.jungleTreesB3);
		// Music starts here at construction time, while every later music change goes through the
		// queue and happens at its place in the sequence.
		MSoundManager.switchMusic(MSoundManager.baraga);
		
		// The boolean marks the gorilla face true and the monkey face false, and every
		// enqueueDialogue or slide step for a face passes that same flag; keep them matched when
		// adding lines.
		VisRectangle gorillaFace = initFace(MGraphicsManager.gorillaFace, true);
		SlideBehavior2d gorillaSlide = new SlideBehavior2d(gorillaFace, null);
		VisRectangle monkeyFace1 = initFace(MGraphicsManager.monkey1Face, false);
		SlideBehavior2d monkeySlide1 = new SlideBehavior2d(monkeyFace1, null);
		
		// One typer serves every line, both spoken dialogue and the face-less enqueueTyper steps.
		TextTyper textTyper = new TextTyper(MGraphicsManager.comicFont, " ", 64.0, 350.0, 3);
		textTyper.setScale(COMIC_FONT_SCALE);
		
		enqueueDrawLast(clippedQueue, clippedList, gorillaFace);
		enqueueDrawLast(clippedQueue, clippedList, monkeyFace1);
				
		// The gorilla layer is in clippedList from the start, while the baraga layer is only added
		// by the queued step before the level-select music.
		clippedList.add(gorillaEffectDraw);
				
		enqueueTimer(clippedQueue, 180);
		
		// Java evaluates arguments left to right, so getNextStr() runs before getCurrStr() and the
		// duration is computed for the string this step shows.
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false, true);
		// Queued image changes between lines let monkeyFace1 show several portraits without
		// creating more rectangles.
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey2Face);
		
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);		
		
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey1Face);
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false, true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey2Face);		
		
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
				
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		
		// Both wipes use 45, and the background, face and effect-layer swaps between them all take
		// effect before the second wipe.
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b2", sceneImages);
		enqueueImageChange(clippedQueue, gorillaFace, MGraphicsManager.baragaFace);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey1Face);
		
		enqueueImageSwap(clippedQueue, gorillaEffect, "f4", sceneImages);
		enqueueWipe(clippedQueue, clippedList, 45, false);

		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);

		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);

		// The gorilla slides in for this line, the next typer line appears with no face of its
		// own, and the face slides out at the following step.
		enqueueSlideInDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueTyper(clippedQueue, unclippedList, textTyper, getNextStr(), getStdTextDuration(getCurrStr()));
		
		enqueueSlideOutFace(clippedQueue, gorillaFace, gorillaSlide, true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey2Face);		
		
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.shadeFace);
		
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey1Face);	
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false, true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.shadeFace);
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey2Face);	
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.shadeFace);
		// Same slide-in, extra typer line, slide-out pattern as the gorilla's, here for the monkey
		// face.
		enqueueSlideInDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueTyper(clippedQueue, unclippedList, textTyper, getNextStr(), getStdTextDuration(getCurrStr()));
		
		enqueueSlideOutFace(clippedQueue, monkeyFace1, monkeySlide1, false);
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey2Face);	
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.shadeFace);
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		// This wipe pair switches music and stops both effect layers; later steps restart them one
		// at a time.
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b13", sceneImages);
		enqueueMusicChange(clippedQueue, MSoundManager.protector);
		enqueueStopAction(clippedQueue, gorillaEffectDraw);
		enqueueStopAction(clippedQueue, baragaEffectDraw);
		
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		// A face-less typer line opens this part, taking the next string just like the dialogue
		// calls.
		enqueueTyper(clippedQueue, unclippedList, textTyper, getNextStr(), getStdTextDuration(getCurrStr()));
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b2", sceneImages);
		// Restarting a stopped layer takes three steps in this order: swap its image,
		// enqueueGoAction, then enqueueAddAction into clippedList.
		enqueueImageSwap(clippedQueue, gorillaEffect, "f9", sceneImages);
		enqueueGoAction(clippedQueue, gorillaEffectDraw);
		enqueueAddAction(clippedQueue, gorillaEffectDraw, clippedList);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		// From here to the final dialogue block the queue runs a slideshow: each background holds
		// for a 120 timer, then a wipe pair swaps it, sometimes starting or stopping an effect
		// layer.
		enqueueTimer(clippedQueue, 120);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b14", sceneImages);
		enqueueStopAction(clippedQueue, gorillaEffectDraw);
		enqueueWipe(clippedQueue, clippedList, 45, false);

		enqueueTimer(clippedQueue, 120);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b15", sceneImages);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		enqueueTimer(clippedQueue, 120);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b3", sceneImages);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		// A single monkey line interrupts the slideshow, and it resumes with the next wipe.
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b14", sceneImages);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		enqueueTimer(clippedQueue, 120);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b16", sceneImages);
		enqueueImageSwap(clippedQueue, gorillaEffect, "f10", sceneImages);
		enqueueGoAction(clippedQueue, gorillaEffectDraw);
		enqueueAddAction(clippedQueue, gorillaEffectDraw, clippedList);
		enqueueWipe(clippedQueue, clippedList, 45, false);

		enqueueTimer(clippedQueue, 120);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b17", sceneImages);
		enqueueStopAction(clippedQueue, gorillaEffectDraw);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		enqueueTimer(clippedQueue, 120);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b16", sceneImages);
		enqueueImageSwap(clippedQueue, gorillaEffect, "f11", sceneImages);
		enqueueGoAction(clippedQueue, gorillaEffectDraw);
		enqueueAddAction(clippedQueue, gorillaEffectDraw, clippedList);
		enqueueWipe(clippedQueue, clippedList, 45, false);

		enqueueTimer(clippedQueue, 120);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b18", sceneImages);
		enqueueStopAction(clippedQueue, gorillaEffectDraw);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		enqueueTimer(clippedQueue, 120);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		enqueueImageSwap(clippedQueue, bgRect, "b2", sceneImages);
		enqueueImageSwap(clippedQueue, gorillaEffect, "f3", sceneImages);
		enqueueGoAction(clippedQueue, gorillaEffectDraw);
		enqueueAddAction(clippedQueue, gorillaEffectDraw, clippedList);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		enqueueTimer(clippedQueue, 120);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		// The baraga layer enters only here, with the music switch, using the same swap, go and
		// add order as the gorilla layer.
		enqueueImageSwap(clippedQueue, baragaEffect, "f12", sceneImages);
		enqueueMusicChange(clippedQueue, MSoundManager.levelSelect);
		enqueueGoAction(clippedQueue, baragaEffectDraw);
		enqueueAddAction(clippedQueue, baragaEffectDraw, clippedList);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		enqueueTimer(clippedQueue, 120);
		enqueueWipe(clippedQueue, clippedList, 45, true);
		// The gorilla layer stops while the baraga layer stays on and gets a new image.
		enqueueStopAction(clippedQueue, gorillaEffectDraw);
		enqueueImageSwap(clippedQueue, baragaEffect, "f4", sceneImages);
		enqueueWipe(clippedQueue, clippedList, 45, false);
		
		enqueueTimer(clippedQueue, 120);
		
		// Dialogue alternates gorilla then monkey four times, with the monkey portrait toggled
		// before each monkey line.
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey2Face);
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey1Face);
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey2Face);
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		enqueueImageChange(clippedQueue, monkeyFace1, MGraphicsManager.monkey1Face);
		enqueueDialogue(monkeyFace1, monkeySlide1, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), false);
		
		enqueueDialogue(gorillaFace, gorillaSlide, textTyper, getNextStr(), getStdTextDuration(getCurrStr()), true);
		// Unlike the 45 pairs above, this pair is uneven, 90 going in and 10 coming out, and the
		// background image is set to null in between.
		enqueueWipe(clippedQueue, clippedList, 90, true);
		enqueueMusicChange(clippedQueue, MSoundManager.protector);
		enqueueImageChange(clippedQueue, bgRect, null);
		enqueueStopAction(clippedQueue, gorillaEffectDraw);
		enqueueStopAction(clippedQueue, baragaEffectDraw);
		enqueueWipe(clippedQueue, clippedList, 10, false);
				
		// roll the credits
		Credits credits = new Credits(-0.5);
		// The credits join unclippedList, the same list the face-less typer lines use, rather than
		// clippedList.
		enqueueAddAction(clippedQueue, credits, unclippedList);
		// The queue waits 3780 before stopping the credits, so this count alone sets how long they
		// run.
		enqueueTimer(clippedQueue, 3780);
		enqueueStopAction(clippedQueue, credits);
		enqueueWipe(clippedQueue, clippedList, 60, true);
				
		// The last background goes on between a 60 wipe pair, and a 60 timer runs before the final
		// image appears.
		enqueueImageSwap(clippedQueue, bgRect, "b19", sceneImages);
		enqueueWipe(clippedQueue, clippedList, 60, false);
		enqueueTimer(clippedQueue, 60);
		
		// Built now, but it is only drawn once the queue reaches the enqueueDrawFirst step below.
		VisRectangle teamFace = new VisRectangle(368.0, 96.0, 80.0, 80.0);
		teamFace.set_image(MGraphicsManager.protectorWink);
		
		// Unlike the faces, which used enqueueDrawLast, this one uses enqueueDrawFirst.
		enqueueDrawFirst(clippedQueue, clippedList, teamFace);
		enqueueTimer(clippedQueue, 120);
		// leave the scene once everything above has played
		clippedQueue.enqueue(new ActionQueue.Command()
		{
			// Runs only when every earlier step has finished; the cast requires the current scene
			// to be a CinemaScene when it runs.
			public void execute()
			{
				((CinemaScene)SceneManager.getCurrScene()).transitionOut();
			}
		});
	}
}
