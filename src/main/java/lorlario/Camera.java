/*
 * Runs a horizontally scrolling camera over an 800x600 view. Between updates, reportFruitX
 * collects the extreme fruit x for the current direction: the smallest when moving forward
 * (dirSign 1) and the largest when moving backward (-1). Each update moves a helper marker a fixed
 * step toward that x, clamps it to [minLine, maxLine] and scrolls by a speed that grows with how
 * far the helper sits from the starting end. Update then resets the collected x, so reports must
 * arrive before each update. setScrolling configures all of this and places the helper at the
 * starting end.
 */
package lorlario;

import selrivan.behaviors.interfaces.Object2d;
import selrivan.behaviors.interfaces.Rectangular;
import selrivan.objects.MouseInformation;
import selrivan.objects.VisRectangle;

public class Camera
implements Object2d
{
    
    /**
     * Created in the constructor with the given top-left and a fixed 800x600 size; scroll moves it
     * along x only.
     */
    private VisRectangle cameraView = null;
    
    private double minSpeed = 0.0;
    private double maxSpeed = 0.0;
    private double currSpeed = 0.0;
    private double dirSign = 1.0;
    
    private double minLine = 0.0;
    private double maxLine = 800.0;
    private double helperX = minLine;
    private double helperXSpeed = 2.0;
    
    private double minFruitX = 800.0;
    
    public Camera(double x, double y) {
        cameraView = new VisRectangle(x,y, 800.0, 600.0);
    }
    
    public void update() {
        // Snapping when within one step stops the helper from jumping back and forth past the
        // target, e.g. helperX 100, target 101, step 2 snaps to 101.
        if(Math.abs(helperX-minFruitX)<helperXSpeed) {
            helperX = minFruitX;
        }
        else if(helperX<minFruitX) {
            helperX += helperXSpeed;
        }
        else {
            helperX -= helperXSpeed;
        }
        
        // The clamp runs after the move, so a target outside the line leaves the helper parked at
        // the nearer end.
        if(helperX < minLine) {
            helperX = minLine;
        }
        if(helperX > maxLine) {
            helperX = maxLine;
        }
        
        scroll();
        
        //reset minFruitX
        minFruitX = (dirSign==1.0)?(800.0):(0.0);
    }

    public void redraw() {
        MGraphicsManager.CURSOR.draw(helperX, 0.0);
    }
    
    public void reportFruitX(double minFruitX) {
        // Backward scrolling also takes an equal x, because the test is "not less than". The reset
        // in update (800 forward, 0 backward) acts as the starting extreme for each frame's
        // reports.
        if(dirSign==1.0 && minFruitX<this.minFruitX) {
            this.minFruitX = minFruitX;
        }
        else if(dirSign==-1.0 && !(minFruitX<this.minFruitX)) {
            this.minFruitX = minFruitX;
        }
    }
    
    public void scroll() {
        
        // calculate scroll speed from min to max along the length.
        
        double width = maxLine - minLine;
        double xDist = 0.0;
        
        // get the helper x since it determines camera speed
        double helperX = this.helperX;
        
        if(dirSign == 1.0) {
            xDist = helperX - minLine;
        }
        else {
            xDist = maxLine - helperX;
        }
        
        currSpeed = minSpeed + (maxSpeed-minSpeed) * (xDist/width);
        
        // FASTER with right mouse button
        if(MouseInformation.rightMousePressed) {
            // Replaces the interpolated speed rather than adding to it; the sign is applied after
            // this step.
            currSpeed = maxSpeed * 1.2;
        }
        
        // direction times base speed, and add it to the view
        currSpeed *= dirSign;
        cameraView.add_x(currSpeed);
    }
    
    protected void setScrolling(int sign, double minLine, double maxLine,
                                double minSpeed, double maxSpeed,
                                double helperXSpeed)
    {
        this.dirSign = sign;
        this.minLine = minLine;
        this.maxLine = maxLine;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.helperXSpeed = helperXSpeed;
        
        // Starting at the end the scroll begins from makes xDist 0, so the first scroll runs at
        // minSpeed in either direction.
        helperX = (dirSign == 1.0)?(this.minLine):(this.maxLine);
    }
    
    public double getMinFruitX() {
        return minFruitX;
    }
    
    public Rectangular getView() {
        return cameraView;
    }
    
    public double get_x() {
        return cameraView.get_x();
    }
    
    public double get_y() {
        return cameraView.get_y();
    }
    
    public void set_x(double x) {
        cameraView.set_x(x);
    }
    
    public void set_y(double y) {
        cameraView.set_y(y);
    }
    
    public double getCurrSpeed() {
        return currSpeed;
    }
    
    public void setCurrSpeed(double currSpeed) {
        this.currSpeed = currSpeed;
    }
    
    public double getDirSign() {
        return dirSign;
    }
    
}
