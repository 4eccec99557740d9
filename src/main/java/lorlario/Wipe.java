/*
 * Draws a full-screen transition over an 800x600 area, picked from six patterns by effectNum.
 * update moves currProgress by a fixed step each frame, upward from 0 to 1 when fadeOut is set and
 * downward from 1 to 0 otherwise. redraw turns the current progress into the shape of the chosen
 * pattern. At the end value the wipe deactivates itself and runs its event callback.
 */
package lorlario;

import pwgk.gk;
import pwgk.gkMath;

import selrivan.objects.Effect;

/**
 * Used by level starts or other types of animations.
 */

public class Wipe extends Effect
{

    public float currProgress;
    public float progressPerFrame;
    public boolean fadeOut;
    public int color;
    public int effectNum;

    public static int SCREEN_WIDTH = 800;
    public static int SCREEN_HEIGHT = 600;

    public static int MAX_EFFECT_NUM = 5;

    /**
     * With fadeOut the progress runs from 0 to 1, otherwise from 1 to 0,
     * over secondsToFade seconds at 60 frames per second.
     * When it is done the wipe deactivates itself and fires its event callback.
     * This constructor picks a random effect and starts active.
     */

    public Wipe(int color, float secondsToFade, boolean fadeOut)
    {
        this.effectNum = gkMath.random(0, MAX_EFFECT_NUM);
        this.fadeOut = fadeOut;
        this.color = color;
        // The step is the reciprocal of the frame count. For example, secondsToFade = 0.5 gives
        // 1/30, so the wipe ends after 30 frames.
        progressPerFrame = 1 / (60f * secondsToFade);
        if(this.fadeOut) currProgress =0;
        else currProgress = 1;
        set_active(true);
    }


    public Wipe(int color, float secondsToFade, boolean fadeOut, int effectNum)
    {
        this.effectNum = effectNum;
        this.fadeOut = fadeOut;
        this.color = color;
        progressPerFrame = 1 / (60f * secondsToFade);
        if(this.fadeOut) currProgress =0;
        else currProgress = 1;
    }
    
    public void redraw ()
    {
        switch(effectNum)
        {
            case 0:
            {
                // The color keeps its low 24 bits and takes the alpha in its top byte, so progress
                // 0.5 gives alpha 127 over the chosen color.
                int alpha = (int) (currProgress * 255);
                int actualColor = (color & 0x00FFFFFF) | (alpha << 24);
                gk.gfx.rect_fill( 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, actualColor );
                break;
            }
            case 1:
                // Tiles the screen with 8 by 6 cells of 100 pixels. Each square has a side of 1 +
                // progress*100 and grows from the cell's top-left corner when fading out, or is
                // anchored at the bottom-right corner otherwise.
                for ( int i = 0 ; i < SCREEN_WIDTH / 100 ; i++  )
                {
                    for ( int j = 0 ; j < SCREEN_HEIGHT / 100 ; j++ )
                    {
                        if(fadeOut)
                            gk.gfx.rect_fill( i * 100, j * 100, (int)(1 + currProgress * 100), (int)(1 + currProgress * 100), color);
                        else gk.gfx.rect_fill( i * 100 + 100 - (int)(1 + currProgress * 100), j * 100 + 100 - (int)(1 + currProgress * 100), (int)(1 + currProgress * 100), (int)(1 + currProgress * 100), color);
                    }
                }
                break;
            case 2:
                // A solid band grows down from the top, or up from the bottom, with a height of 1
                // + progress*600. The 32-pixel edge image drawn at its border softens the
                // boundary.
                if(fadeOut)
                {
                    gk.gfx.rect_fill( 0, 0, SCREEN_WIDTH, (int)(1 + currProgress * SCREEN_HEIGHT), color );
                    MGraphicsManager.wipeUp.set_color(color);
                    MGraphicsManager.wipeUp.draw(0,(int)(currProgress*SCREEN_HEIGHT),SCREEN_WIDTH,32);
                }
                else
                {
                    gk.gfx.rect_fill( 0, SCREEN_HEIGHT - (int)(1 + currProgress * SCREEN_HEIGHT), SCREEN_WIDTH, (int)(1 + currProgress * SCREEN_HEIGHT), color);
                    MGraphicsManager.wipeDown.set_color(color);
                    MGraphicsManager.wipeDown.draw(0,SCREEN_HEIGHT - (int)(1 + currProgress * SCREEN_HEIGHT)-31,SCREEN_WIDTH,32);
                }
                break;
            case 3:
                // Works the same as case 2 but horizontally, with a width of 1 + progress*800
                // growing from the left or from the right.
                if(fadeOut)
                {
                    gk.gfx.rect_fill( 0, 0, (int)(1 + currProgress * SCREEN_WIDTH), SCREEN_HEIGHT, color);
                    MGraphicsManager.wipeLeft.set_color(color);
                    MGraphicsManager.wipeLeft.draw((int)(currProgress*SCREEN_WIDTH),0,32,SCREEN_HEIGHT);
                }
                else
                {
                    gk.gfx.rect_fill( SCREEN_WIDTH - (int)(1 + currProgress * SCREEN_WIDTH), 0, (int)(1 + currProgress * SCREEN_WIDTH), SCREEN_HEIGHT, color  );
                    MGraphicsManager.wipeRight.set_color(color);
                    MGraphicsManager.wipeRight.draw(SCREEN_WIDTH - (int)(1 + currProgress * SCREEN_WIDTH) - 31, 0, 32, SCREEN_HEIGHT);

                }
                break;
            case 4:
                MGraphicsManager.wipeCircle.set_color(color);
                // The +1 on each bound adds the grid points on the right and bottom edges (x =
                // 800, y = 600), giving 9 by 7 circles so the screen corners are covered as they
                // grow to a scale of progress*4.5.
                for ( int i = 0 ; i < SCREEN_WIDTH / 100 +1; i++  )
                {
                    for ( int j = 0 ; j < SCREEN_HEIGHT / 100 +1; j++ )
                    {
                        MGraphicsManager.wipeCircle.draw(i*100,j*100, currProgress*4.5);
                    }
                }
                break;
            case 5:
                MGraphicsManager.wipeDiamond.set_color(color);
                // The diamond turns 180*progress degrees and scales by 10*progress, so at progress
                // 0 it has no rotation and zero scale.
                MGraphicsManager.wipeDiamond.set_degrees(180.0*currProgress);
                for (int i = 0; i< SCREEN_WIDTH / 100 +1;i++)
                {
                    for (int j = 0; j<SCREEN_HEIGHT/100+1;j++)
                    {
                        MGraphicsManager.wipeDiamond.draw(i*100,j*100,10*currProgress);
                    }
                }
                break;
        }
    }


    public void update ()
    {
        if(fadeOut)
        {
            currProgress += progressPerFrame;
            if(currProgress >= 1)
            {
                // Progress is clamped to its end value before the callback, so a later redraw sees
                // exactly 1 or 0 rather than an overshoot.
                currProgress = 1;
                set_active(false);
                eventCallback();
            }
        }
        else
        {
            currProgress -= progressPerFrame;
            if(currProgress <= 0)
            {
                currProgress = 0;
                set_active(false);
                eventCallback();
            }
        }
    }

}
