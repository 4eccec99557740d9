package lorlario.gridobjs;

import lorlario.MGraphicsManager;
import lorlario.WorldGrid;

import pwgk.gkCoord;
import pwgk.gkImage;

import selrivan.objects.IntCoord;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

/** Doors that rotate about one point.
  */
public class PivotDoor extends MGridObject {

  //pulley contraption this door belongs to
  private PulleyDoorSet contraption = null; 
  //image to be drawn on the top of pivot
  private VisRectangle knob = null;

  //direction as set if the door is closed, start direction
  private int direction = 6;
  //data for number of squares horizontally/verticlly the door extends
  private int length = 0;
  //screen coords and position information
  private double pivotSX = 0.0, pivotSY = 0.0; 
  //precalculated values for pivotDoor math calculations
  private double pivotToEnd = 0.0, pivotToRP = 0.0, 
                 angPivToRP = 0.0, halfSquare = 0.0;

  //clockwise or counterclockwise rotate?
  private boolean openClockwise = true;
  private int rotDirSign = -1;

  //pivotCoords
  private int pivotX = 0, pivotY = 0;
  //false = closed, true = open
  private boolean open = false;
  
  /** Sets the visual square, called once */
  public PivotDoor(int len, int dir) {
    super();
    type = PIVOT_DOOR_TYPE;
    value = len;
    length = len;
    direction = dir;
    // Only logged; construction goes on with the short length.
    if (length < 2) {
      SceneManager.traceError("PivotDoor.init(): pivot door length is less than 2.");
    }
    
    // Distance from the pivot centre to the far edge of the door. For example, length 3 gives 3 *
    // 48 - 24 = 120.
    pivotToEnd = length * 48 - 24;
    halfSquare = 24.0; 
    // Distance from the pivot centre to the centre of the last cell. For example, length 3 gives
    // 96.
    pivotToRP = 48 * (length - 1);

    visRect = new VisRectangle(0.0,0.0, 48.0, 
      48.0);
    // One grid cell per door square; index 0 is always the pivot.
    gridX = new int[length];  gridY = new int[length];
    clearGridCoords();
    
    // Square canvas, length * 48 on each side; the blocks are drawn only along the top row.
    gkImage.Composite doorBlocks = new gkImage.Composite(length * 48, 
      length * 48);
    //draw the left side of the door
    doorBlocks.draw(MGraphicsManager.pivotBlock, 0.0, 0.0);
    //draw the door
    for (int i = 1; i < (length - 1); i++) {
      doorBlocks.draw(MGraphicsManager.pivotDoorMid, i * 48, 0.0);
    }
    //draw the right side of the blocks
    doorBlocks.draw(MGraphicsManager.pivotDoorEnd, (length - 1) * 48, 0.0); 
    //draw this composite image onto the visRect
    visRect.set_image(new gkImage(doorBlocks));
    visRect.set_handleCenter();
    //-1 because direction 0 is painted pointing left
    visRect.set_rotation(( ((direction / 2) + 3) % 4) * 90);

    //knob has image doorknob, is overlaid on top of pivotpoint
    knob = new VisRectangle(0.0, 0.0, 48.0, 48.0);
    knob.set_image(MGraphicsManager.doorKnob);

  }

  /** Given the pivot x,y coordinates, puts the pivot point at the given position */
  public void putOnGrid(int targetGX, int targetGY) {
    putOnGrid(targetGX, targetGY, direction);
  }

  /**
   * Cell i lies i steps from the pivot in direction dir. Callers that move the door must call
   * removeFromGrid first, as open and close do.
   */
  private void putOnGrid(int targetGX, int targetGY, int dir) {
    IntCoord pos = new IntCoord(targetGX, targetGY);
    for (int i = 0; i < length; i++) {
      gridX[i] = pos.get_x();
      gridY[i] = pos.get_y();
      pos = WorldGrid.generateDirCoord(pos.get_x(), pos.get_y(), dir);
    }
    pivotX = gridX[0];
    pivotY = gridY[0];
    visRect.set_x(calcScreenX(pivotX));
    visRect.set_y(calcScreenY(pivotY));
    knob.set_x(calcScreenX(pivotX));
    knob.set_y(calcScreenY(pivotY));

    // Pixel centre of the pivot square, the origin for getRopePoint.
    pivotSX = calcScreenX(pivotX) + halfSquare;
    pivotSY = calcScreenY(pivotY) + halfSquare;
    objMan.putOnGrid(this);
  }

  public void drawMe(double mcx, double mcy) {
    visRect.drawMe(true, mcx, mcy);
    knob.drawMe(true, mcx, mcy);
  }

  /** Collapses all grid cells of the door onto the pivot point */
  public void removeAllButPivot() {
    // Old cells are unregistered before the coordinates change. Afterwards every entry repeats the
    // pivot cell.
    objMan.removeFromGrid(this);
    for (int i = 0; i < length; i++) {
      gridX[i] = pivotX;
      gridY[i] = pivotY;
    }
    objMan.putOnGrid(this);
  }

  public void update(){}
  public void gridCollision(MGameObject mgo){}

  /** makes the door rotate to open position */
  public void open() {
    objMan.removeFromGrid(this);
    int turn = (openClockwise) ? 2 : -2;
    // A turn of 2 is 90 degrees. Adding 8 keeps the value non-negative, for example (8 + 0 - 2) %
    // 8 = 6. The result is always taken from the closed direction, so opening twice does not turn
    // further.
    int endDirection = (8 + direction + turn) % 
                            8;
    putOnGrid(pivotX, pivotY, endDirection);
    open = true;
  } 

  /** makes the door rotate to closed position */
  public void close() {
    objMan.removeFromGrid(this);
    int endDirection = (8 + direction) % 
                            8;
    putOnGrid(pivotX, pivotY, endDirection);
    open = false;
  }

  /** Returns the coordinates of the center of the last row of cells 
    * from the pivotpoint
    */
  public gkCoord getRopePoint() {
    gkCoord delta;
    // Rotation is converted from degrees to radians. After setClockwise, angPivToRP is 0, so only
    // the rotation counts. For example, length 3 at rotation 0 puts the point 96 pixels along
    // angle 0 from the pivot centre.
    double angle = rotDirSign * angPivToRP + 
                  visRect.get_rotation() * Math.PI / 180.0; 
    delta = gkCoord.polar(pivotToRP, angle); 
    return new gkCoord(delta.get_x() + pivotSX, delta.get_y() + pivotSY);
  }
 
  public void setClockwise(boolean dir) {
    openClockwise = dir;
    rotDirSign = (openClockwise) ? 1 : -1;
    angPivToRP = 0.0;
  }
  
  //======== static methods =============
  public static boolean charStartsDoor(char c) {
      switch (c) {
          case PIVOT_ROCK_LEFT:
          case PIVOT_ROCK_UP:
          case PIVOT_ROCK_RIGHT:
          case PIVOT_ROCK_DOWN:
            return true;
          default:
            return false;
      }
  }

  public static int getDoorDir(char c) {
    //read in the pivotdoor opening char and interpret it
    switch (c) {
      case PIVOT_ROCK_LEFT:
        return WorldGrid.WEST;
      case PIVOT_ROCK_UP:
        return WorldGrid.NORTH;
      case PIVOT_ROCK_RIGHT:
        return WorldGrid.EAST;
      case PIVOT_ROCK_DOWN:
        return WorldGrid.SOUTH;
      default:
        SceneManager.traceError("PivotDoor.getDoorDir(): Invalid char: "
            + c);
        // Unknown chars are logged and return -1, which is not a valid direction.
        return -1;
    }
  }
  
  public static boolean extensionChar(char c, int direction) {
    switch (direction) {
      case WorldGrid.NORTH: return (c == PIVOT_UP_EXTEND);
      case WorldGrid.EAST: return (c == PIVOT_RIGHT_EXTEND);
      case WorldGrid.SOUTH: return (c == PIVOT_DOWN_EXTEND);
      case WorldGrid.WEST: return (c == PIVOT_LEFT_EXTEND);
      default: SceneManager.traceError("PivotDoor.extensionChar(): invlid direction " +
        direction); 
    }
    // Reached only for an unrecognised direction, after it is logged.
    return false;
  }
  public int getPivotX(){return pivotX;}
  public int getPivotY(){return pivotY;}
  public boolean opensClockwise(){return openClockwise;}
  public int getDirection(){return direction;}
  public int getLength(){return length;}
  public boolean isOpen(){return open;}
  public PulleyDoorSet getContraption(){return contraption;}
  public void setContraption(PulleyDoorSet pds){
    contraption = pds;
  }

}
