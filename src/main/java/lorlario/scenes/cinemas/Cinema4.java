/*
 * Scripts the witch cutscene. Two monkey faces talk outside the witch's hut, then a wipe-framed
 * shot shows the witch picture for a while. The talk then goes on with the false-side face changed
 * to the witch. The font scale switches to SCARED_SCALE just before selected lines and back to
 * COMIC_FONT_SCALE right after, and the true-side face image is swapped so one slot voices both
 * monkeys. Twenty strings are read from MStrings.cinema4 through one shared TextTyper before the
 * scene transitions out.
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

public class Cinema4 extends AbstractCinema
{

	public Cinema4(gkImage.Group terrainGroup)
	{
		super(terrainGroup);
	    dialogueStrings = MStrings.cinema4;

	    // A scary witch is on stage.  Muahahaha!
	    VisRectangle witch = new VisRectangle(64.0, 64.0, this.clippingRect.get_width(), this.clippingRect.get_height());
	    witch.set_image(MGraphicsManager.witchF5);
	    DrawVisibleEffect drawWitch = new DrawVisibleEffect(witch);

	    // Starting at witch's house
	    bgRect.set_image(MGraphicsManager.witchHutB5);
	    MSoundManager.switchMusic(MSoundManager.birds);
	    // An initial pause before the faces are queued and the talk begins.
	    enqueueTimer(clippedQueue, 120);

	    // Initialize dialog text, text typer
	    VisRectangle monkey = initFace(MGraphicsManager.monkey1N, true);
	    SlideBehavior2d slideMonkey = new SlideBehavior2d(monkey, null);

	    VisRectangle monkey2 = initFace(MGraphicsManager.monkey2N, false);
	    SlideBehavior2d slideMonkey2 = new SlideBehavior2d(monkey2, null);

	    TextTyper typer = new TextTyper(MGraphicsManager.comicFont, " ", 64.0, 350.0, 3);
	    typer.setScale(COMIC_FONT_SCALE);

	    enqueueDrawLast(clippedQueue, clippedList, monkey);
	    enqueueDrawLast(clippedQueue, clippedList, monkey2);

	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    // Each SCARED_SCALE switch covers exactly the next dialogue call. The COMIC_FONT_SCALE
	    // call after it restores the normal size, since every line goes through the same typer.
	    enqueueFontScale(clippedQueue, typer, SCARED_SCALE);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueFontScale(clippedQueue, typer, COMIC_FONT_SCALE);
	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueFontScale(clippedQueue, typer, SCARED_SCALE);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueFontScale(clippedQueue, typer, COMIC_FONT_SCALE);
	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);

	    enqueueTimer(clippedQueue, 120);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    	    
	    // Inside witch's house
	    enqueueWipe(clippedQueue, clippedList, 45, true);
	    enqueueMusicChange(clippedQueue, MSoundManager.worldSongs[2]);
	    // The witch picture and the third world song are both queued between the wipe with true
	    // and the wipe with false, so they change within the same transition.
	    enqueueAddAction(clippedQueue, drawWitch, clippedList);
	    enqueueWipe(clippedQueue, clippedList, 45, false);

	    enqueueTimer(clippedQueue, 120);

	    enqueueWipe(clippedQueue, clippedList, 45, true);
	    enqueueStopAction(clippedQueue, drawWitch);
	    enqueueWipe(clippedQueue, clippedList, 45, false);
	    // From here the false-side slot carries the witch's face. It is queued after the second
	    // wipe pair, once the witch picture has been stopped.
	    enqueueImageChange(clippedQueue, monkey2, MGraphicsManager.witchFace);

	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueFontScale(clippedQueue, typer, SCARED_SCALE);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true, true);
	    enqueueFontScale(clippedQueue, typer, COMIC_FONT_SCALE);
	    // Before several lines, the true-side slot switches between monkey1N, monkey2N,
	    // monkey1Face and monkey2Face, so one face and one slide serve both monkeys. Each swap is
	    // queued right before the line it belongs to.
	    enqueueImageChange(clippedQueue, monkey, MGraphicsManager.monkey2N);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    
	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueImageChange(clippedQueue, monkey, MGraphicsManager.monkey1N);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true, true);
	    enqueueImageChange(clippedQueue, monkey, MGraphicsManager.monkey2Face);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true, true);
	    enqueueImageChange(clippedQueue, monkey, MGraphicsManager.monkey1Face);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);

	    // The witch slides in once, three more lines are typed by enqueueTyper without moving any
	    // face, and she slides out only after them. This shows four witch lines in a single
	    // appearance.
	    enqueueSlideInDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueTyper(clippedQueue, unclippedList, typer, getNextStr(), getStdTextDuration(getCurrStr()));
	    enqueueTyper(clippedQueue, unclippedList, typer, getNextStr(), getStdTextDuration(getCurrStr()));
	    enqueueTyper(clippedQueue, unclippedList, typer, getNextStr(), getStdTextDuration(getCurrStr()));
	    enqueueSlideOutFace(clippedQueue, monkey2, slideMonkey2, false);
	    enqueueImageChange(clippedQueue, monkey, MGraphicsManager.monkey1Face);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true, true);
	    enqueueImageChange(clippedQueue, monkey, MGraphicsManager.monkey2Face);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);

	    // Ends the script; the cast requires the current scene to be a CinemaScene when this
	    // command runs.
	    clippedQueue.enqueue(new ActionQueue.Command()
	    {public void execute() { ((CinemaScene) SceneManager.getCurrScene()).transitionOut(); }});
	}
}
