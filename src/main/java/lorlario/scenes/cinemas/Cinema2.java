/*
 * Scripts a throne room cutscene. Baraga's guards picture and Shade's picture are drawn from the
 * first frame over a throne room background, with the Baraga music playing. After a wait, both
 * pictures are stopped between two wipes, leaving the bare background. Then eight lines alternate
 * between Shade's and Baraga's faces, read from MStrings.cinema2 through one shared TextTyper,
 * before the scene transitions out.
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

public class Cinema2 extends AbstractCinema
{

	public Cinema2(gkImage.Group terrainGroup)
	{
		super(terrainGroup);
		dialogueStrings = MStrings.cinema2;
	    
		// Baraga and the guards are on stage
	    VisRectangle baraga = new VisRectangle(64.0, 64.0, this.clippingRect.get_width(), this.clippingRect.get_height());
	    baraga.set_image(MGraphicsManager.baragaGuardsF1);
	    DrawVisibleEffect drawBaraga = new DrawVisibleEffect(baraga);

	    // Shade is already onscreen, in position
	    VisRectangle shade = new VisRectangle(64.0, 64.0, this.clippingRect.get_width(), this.clippingRect.get_height());
	    shade.set_image(MGraphicsManager.shadeF2);
	    DrawVisibleEffect drawShade = new DrawVisibleEffect(shade);

	    MSoundManager.switchMusic(MSoundManager.baraga);
	    bgRect.set_image(MGraphicsManager.throneRoomB1);
	    
	    clippedList.add(drawBaraga);
	    clippedList.add(drawShade);
	    
	    enqueueTimer(clippedQueue, 180);
		// The stop actions sit between the wipe with true (60) and the wipe with false (30), so
		// the stage pictures drop out during the transition rather than on a plain cut.
		enqueueWipe(clippedQueue, clippedList, 60, true);
		enqueueStopAction(clippedQueue, drawBaraga);
		enqueueStopAction(clippedQueue, drawShade);
		enqueueWipe(clippedQueue, clippedList, 30, false);

	    
	    // Initialize dialog text, text typer
	    VisRectangle baragaFace = initFace(MGraphicsManager.baragaFace, false);
	    SlideBehavior2d slideBaraga = new SlideBehavior2d(baragaFace, null);

	    VisRectangle shadeFace = initFace(MGraphicsManager.shadeFace, true);
	    SlideBehavior2d slideShade = new SlideBehavior2d(shadeFace, null);
	    
	    TextTyper typer = new TextTyper(MGraphicsManager.comicFont, " ", 64.0, 350.0, 3);
	    typer.setScale(COMIC_FONT_SCALE);

	    enqueueDrawFirst(clippedQueue, clippedList, baragaFace);
	    enqueueDrawFirst(clippedQueue, clippedList, shadeFace);

	    // Shade always speaks with true and Baraga with false, matching the side each face got
	    // from initFace; both faces are queued to draw before the first line.
	    enqueueDialogue(shadeFace, slideShade, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueDialogue(baragaFace, slideBaraga, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueDialogue(shadeFace, slideShade, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueDialogue(baragaFace, slideBaraga, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueDialogue(shadeFace, slideShade, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueDialogue(baragaFace, slideBaraga, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueDialogue(shadeFace, slideShade, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueDialogue(baragaFace, slideBaraga, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);

	    clippedQueue.enqueue(new ActionQueue.Command()
	    { public void execute() { ((CinemaScene) SceneManager.getCurrScene()).transitionOut(); }});
	}
}
