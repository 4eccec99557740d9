/*
 * Reveals text one character per timer period. A repeating timer fires every framesPerChar frames,
 * each firing advances currIndex, and redraw draws only the prefix up to currIndex. When the index
 * reaches the text length, eventCallback fires and update stops ticking the timer. Because of
 * that, the callback fires once per run unless reset starts a new one.
 */
package selrivan.objects;

import pwgk.gkCoord;
import pwgk.gkFont;

import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.TimerListener;

public class TextTyper extends Effect implements TimerListener 
{

    private gkFont font;
    private String text;
    private TimerBehavior charTimer;
    private double fontScale = 1.0;
    private gkCoord coords;
    private int framesPerChar;
    private int currIndex = 0;
    private boolean fromCenter; //determines if we draw from top-left or from center.
    
    public TextTyper(gkFont font, String text, double x, double y, int framesPerChar)
    {
        coords = new gkCoord(x, y);
        this.font = font;
        this.text = text;
        this.active = true;
        this.framesPerChar = framesPerChar;
        
        charTimer = new TimerBehavior(this, this.framesPerChar);
        charTimer.set_active(true);
        charTimer.setRepeat(true);
    }
    
    public void update()
    {
        if(!active)
            return;
        
        // An empty string never ticks the timer, so no callback fires for it.
        if(currIndex >= text.length())
            return;
        
        charTimer.update();
    }
    
    public void redraw()
    {
        font.set_scale(fontScale);
        // The font's scale is reset to 1.0 after drawing, so other users of the same font are not
        // left scaled.
        if(fromCenter)
            font.draw_center(text.substring(0, currIndex), coords);
        else
            font.draw(text.substring(0, currIndex), coords);
        font.set_scale(1.0);
    }
    
    public void setDrawsFromCenter(boolean drawsFromCenter)
    {
        fromCenter = drawsFromCenter;
    }
    
    public void setScale(double scale)
    {
        fontScale = scale;
    }
    
    public void timerDone(Object object) 
    {
        currIndex++;
        if (currIndex >= text.length())
            eventCallback();
    }

    /**
     * Restarts the reveal with new text and a fresh timer period.
     */
    public void reset(String text)
    {
        set_active(true);
        currIndex = 0;
        charTimer.setTimer(framesPerChar);
        this.text = text;
    }
    
    /**
     * For example, "hello" at 3 frames per character gives 15 frames.
     */
    public static int getTotalDuration(String s, int framesPerChar)
    {
        return s.length() * framesPerChar;
    }
    
}
