/*
 * Shows a translucent column over the grid column under the mouse. Update turns the mouse x into
 * world space and then into a grid column. Starting at the last row, it walks toward row 0 until
 * it finds a filled square, or reaches row 0 if none is filled. Redraw turns the column back into
 * screen x and draws only while the mouse is above the play menu and fewer than two GUIs are
 * stacked.
 */
package lorlario;

import pwgk.gkCoord;

import selrivan.objects.MouseInformation;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

public class Crosshair
{
    private VisRectangle visRect;
    
    private LevelInf level;
    private ObjmanInf objMan;
    private int gridX = 0;
    private int gridY = 0;
    
    public Crosshair(LevelInf level, ObjmanInf objMan) {
        this.level = level;
        this.objMan = objMan;
        
        visRect = new VisRectangle(0.0, 0.0, 64.0, 550.0);
        visRect.set_alpha(100);
        visRect.set_color(16777088);
        visRect.set_image(MGraphicsManager.COLUMN);
        
        visRect.set_handle(new gkCoord(8.0, 0.0));
    }
    
    public void update() {
        
        // calc grid X
        double mouseX = MouseInformation.getInstance().get_x() + level.getCameraX();
        // Adding the camera x first makes the column match world positions rather than screen
        // positions, so scrolling does not shift it.
        int newGridX = level.calcObjGridX(mouseX,1.0);
        
        // calc y on grid so we can cap at the bottom of the grid
        int newGridY = objMan.getGridHeight()-1;
        // The row index stays within [0, gridHeight-1]. The loop never checks row 0, so an empty
        // column yields 0.
        while(newGridY>0 && objMan.filledSquare(newGridX,newGridY)==false) {
            newGridY--;
        }
        
        setGridX(newGridX);
        setGridY(newGridY);
    }
    
    public void redraw() {
        // Subtracting the camera x undoes the world offset added in update.
        visRect.set_x(level.calcScreenX(gridX)-level.getCameraX());
        visRect.set_y(0.0);  // start drawing from top of screen
        
        if(MouseInformation.getInstance().get_y() < MConstants.PLAY_MENU_Y &&
           SceneManager.getInstance().getGuiStack().getSize() < 2)
        {   
            visRect.drawMeRect(false);
        }
    }
    
    public int getGridX() {
        return gridX;
    }
    
    public int getGridY() {
        return gridY;
    }
    
    public void setGridX(int gridX) {
        this.gridX = gridX;
    }
    
    public void setGridY(int gridY) {
        this.gridY = gridY;
    }
    
}
