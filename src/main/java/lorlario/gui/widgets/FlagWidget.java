/*
 * Shows one flag from the shared flag frames as a clickable square, and advances its waving
 * animation only while the flag is marked selected.
 */
package lorlario.gui.widgets;

import lorlario.MGraphicsManager;

import pwgk.gkImage;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.interfaces.ClickListener;

/**
 * A clickable flag that plays its waving animation while selected.
 */
public class FlagWidget extends MClicker
{
	private static double flagSize = 64;
	private AnimationBehavior animator;
	private boolean selected = false;
	private int flagNum;
	private final static int animSpeed = 7;
    private static final int frames = 4;
    

	public FlagWidget(ClickListener listener, double x, double y, int flagNum)
	{
		super(listener, x, y, flagSize, flagSize, null);		
		this.flagNum = flagNum;
		gkImage.Group flagAni = new gkImage.Group();
		for(int i = 0; i < frames; i++)
		{
			// Each flag uses four consecutive frames, so flagNum 2 takes indices 8 through 11.
			flagAni.add(MGraphicsManager.flagImgs.get(this.flagNum * frames + i)); 
		}
        animator = new AnimationBehavior(spacialObj, flagAni, animSpeed);		

	}

    public void update()
    {
        super.update();
        // When deselected, the animator is not updated, so the flag stays on its current frame.
        if(selected)
	        animator.update();
    }

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
