/*
 * Scripts a dialogue cutscene told over four settings. One full-area picture, the fruits
 * rectangle, has its image swapped for each setting while bgRect changes behind it. Each change of
 * setting is enqueued between two wipes, so the image and music swaps land inside the transition.
 * The monkey face speaks from the true side and the monkey2 face from the false side. Thirteen
 * lines are read from MStrings.cinema3 through one shared TextTyper before the scene transitions
 * out.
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

public class Cinema3 extends AbstractCinema
{
	
	public Cinema3(gkImage.Group terrainGroup)
	{
		super(terrainGroup);

		dialogueStrings = MStrings.cinema3;

	    // A pile of fruits is on stage
	    VisRectangle fruits = new VisRectangle(64.0, 64.0, this.clippingRect.get_width(), this.clippingRect.get_height());
	    fruits.set_image(MGraphicsManager.fruitPileF3);
	    DrawVisibleEffect drawFruits = new DrawVisibleEffect(fruits);

	    // Monkey village (two monkeys)
	    bgRect.set_image(MGraphicsManager.monkeyVillageB2);
	    MSoundManager.switchMusic(MSoundManager.worldSongs[1]);

	    clippedList.add(drawFruits);

	    // Initialize dialog text, text typer
	    VisRectangle monkey = initFace(MGraphicsManager.monkey1Face, true);
	    SlideBehavior2d slideMonkey = new SlideBehavior2d(monkey, null);

	    VisRectangle monkey2 = initFace(MGraphicsManager.monkey2Face, false);
	    SlideBehavior2d slideMonkey2 = new SlideBehavior2d(monkey2, null);

	    TextTyper typer = new TextTyper(MGraphicsManager.comicFont, " ", 64.0, 350.0, 3);
	    typer.setScale(COMIC_FONT_SCALE);

	    enqueueDrawLast(clippedQueue, clippedList, monkey);
	    enqueueDrawLast(clippedQueue, clippedList, monkey2);

	    // A pause after the faces are queued and before the first line of talk.
	    enqueueTimer(clippedQueue, 120);
	    
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);


	    // Outside Baraga's Haul
	    enqueueWipe(clippedQueue, clippedList, 45, true);
	    enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.jungleTreesB3);
	    enqueueImageChange(clippedQueue, fruits, MGraphicsManager.gorillaGuardsF9);
	    // Reuses the monkey2 slot and its slide for Baraga instead of adding a third face, so the
	    // next line shows Baraga on the false side; the next scene change sets the slot back to
	    // monkey2Face.
	    enqueueImageChange(clippedQueue, monkey2, MGraphicsManager.baragaFace);
	    enqueueMusicChange(clippedQueue, MSoundManager.baraga);
	    enqueueWipe(clippedQueue, clippedList, 45, false);

	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);

	    // Back at the village
	    enqueueWipe(clippedQueue, clippedList, 45, true);
	    enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.monkeyVillageB2);
	    enqueueImageChange(clippedQueue, fruits, MGraphicsManager.herosMonkeysF4);
	    enqueueImageChange(clippedQueue, monkey2, MGraphicsManager.monkey2Face);
	    enqueueWipe(clippedQueue, clippedList, 45, false);
	    
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);

	    // In the jungle clearing
	    enqueueWipe(clippedQueue, clippedList, 120, true);
	    enqueueImageChange(clippedQueue, bgRect, MGraphicsManager.jungleClearingB4);
	    enqueueImageChange(clippedQueue, fruits, MGraphicsManager.herosMonkeysF4);
	    enqueueMusicChange(clippedQueue, MSoundManager.worldSongs[0]);
	    enqueueWipe(clippedQueue, clippedList, 150, false);
	    
	    // The six closing lines alternate, starting from monkey, and each flag matches the side of
	    // the face that speaks.
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);
	    enqueueDialogue(monkey, slideMonkey, typer, getNextStr(), getStdTextDuration(getCurrStr()), true);
	    enqueueDialogue(monkey2, slideMonkey2, typer, getNextStr(), getStdTextDuration(getCurrStr()), false);

	    // Ends the script; the cast requires the current scene to be a CinemaScene when this
	    // command runs.
	    clippedQueue.enqueue(new ActionQueue.Command()
	    { public void execute() { ((CinemaScene) SceneManager.getCurrScene()).transitionOut(); }});
	}
	
}
