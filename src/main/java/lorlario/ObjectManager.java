/*
 * Routes game-object management to three helpers it creates and owns: a WorldGrid for tile
 * placement, a GameObjectList for per-frame update and draw, and a ThrowQueue for throwable items.
 * Adding an object puts it in the list and, when coordinates are given, calls the object's own
 * putOnGrid. Removing unlinks the object from the list and also from the grid if it is placed
 * there. Grid queries check bounds before reading a square. The class also keeps the player,
 * created at construction, and an optional dinner bell.
 */
package lorlario;

import lorlario.gridobjs.DinnerBell;
import lorlario.gridobjs.MGameObject;
import lorlario.gridobjs.Player;

import selrivan.behaviors.interfaces.Rectangular;
import selrivan.objects.IntCoord;
import selrivan.objects.SceneManager;

/**  The ObjectManager class provides a non-transparent interface
  *  to the behind-the-scenes routines of both the GameObjectList 
  *  and WorldGrid classes.  The manager handles the printing of error
  *  messages and update/draw calls.
**/
public class ObjectManager implements ObjmanInf
{
  /**
   * The grid, list and queue are created in the constructor and are not reassigned anywhere in
   * this class. getWorldGrid hands out the grid itself.
   */
  private WorldGrid worldGrid = null;
  private GameObjectList objectList = null;
  private ThrowQueue throwQueue = null;
  private Player player = null;
  /**
   * Stays null until setBell is called, so getBell can return null.
   */
  private DinnerBell bell = null;


  /**
   * The player is created here and added to the list straight away. Objects added later with
   * addObject go in front of it, while addObjectLast places objects behind it.
   */
  public ObjectManager(int gridWidth, int gridHeight)
  {
    objectList = new GameObjectList();
    worldGrid = new WorldGrid(gridWidth, gridHeight);
    throwQueue = new ThrowQueue();

    player = new Player();
    objectList.addFirst(player);
  }

  public void addObject(MGameObject gameObject)
  {
    objectList.addFirst(gameObject);
  }

  public void addObjectLast(MGameObject gameObject)
  {
    objectList.addLast(gameObject);
  }

  /**
   * Adds to the list first, then asks the object to place itself at (x, y). This is separate from
   * putOnGrid(item) below, which hands the item straight to worldGrid.
   */
  public void addObject(MGameObject gameObject, int x, int y)
  {
    objectList.addFirst(gameObject);
    gameObject.putOnGrid(x, y);
  }

  public void addObjectLast(MGameObject gameObject, int x, int y)
  {
    objectList.addLast(gameObject);
    gameObject.putOnGrid(x, y);
  }

  public void putOnGrid(MGameObject item)
  {
    worldGrid.putOnGrid(item);
  }

  public void addToThrowQueue(MGameObject.CanThrow item)
  {
    throwQueue.enqueueItem(item);
  }

  /**
   * Grid removal is skipped for objects not on the grid, so removeFromGrid's error trace fires
   * only on a direct call.
   */
  public void remove(MGameObject gameObject)
  {
    removeFromList(gameObject);
    if(gameObject.isOnGrid())
      removeFromGrid(gameObject);
  }

  public void removeFromList(MGameObject gameObjectGonnaRemove)
  {
    gameObjectGonnaRemove.getNode().removeMe();
  }

  /**
   * After removing the object from the grid, its stored grid coordinates are cleared as well.
   */
  public void removeFromGrid(MGameObject gameObjectGonnaRemove)
  {
    if( !gameObjectGonnaRemove.isOnGrid())
      SceneManager.traceError
      ("ObjectManager.removeFromGrid(): " + gameObjectGonnaRemove.getClass()
      + " is not on the grid.");
    else
    {
      worldGrid.removeObject(gameObjectGonnaRemove);
      gameObjectGonnaRemove.clearGridCoords();
    }
  }

  /**
   * An out-of-bounds square counts as empty, so callers can probe past the grid edge without
   * checking bounds first.
   */
  public boolean filledSquare(int x, int y)
  {
    if(worldGrid.inBounds(x, y))
    {
      if(worldGrid.getSquare(x, y) != null)
        return true;
      else
        return false;
    }
    else
      return false;
  }

  /**
   * This method specifically checks if there is an obsatcle in the
   * defined square.
   */
  public boolean checkObstacle(int x, int y)
  {
    // filledSquare has already ruled out out-of-bounds and empty squares, so isObstacle is never
    // called on null.
    if(filledSquare(x,y))
    {
      if(worldGrid.getSquare(x,y).isObstacle())
        return true;
    }
    return false;
  }

  public void setSquare(MGameObject gameObject, int x, int y)
  {
    worldGrid.setSquare(gameObject, x, y);
  }

  public IntCoord findFruitPath(int centerX, int centerY, int maxDistance)
  {
    return worldGrid.findFruitPath(centerX, centerY, maxDistance);
  }

  public boolean inGridBounds(int x, int y)
  {
    return worldGrid.inBounds(x, y);
  }

  public boolean throwNext(double targX, double targY)
  {
    return throwQueue.throwNextItem( targX, targY );
  }

  public boolean inThrowQueue(MGameObject.CanThrow item)
  {
    return throwQueue.searchQueue(item);
  }

  public MGameObject getGridSquare(int x, int y)
  {
    return worldGrid.getSquare(x, y);
  }

  public int getGridWidth()
  {
    return worldGrid.getWidth();
  }

  public int getGridHeight()
  {
    return worldGrid.getHeight();
  }

  public void update_all( )
  {
    objectList.update_all();
  }

  public void redraw_all( )
  {
    objectList.redraw_all();
  }

  public Player getPlayer()
  {
    return player;
  }

  /**
   * The error is only traced. A null raft box is still returned, so callers must handle null.
   */
  public Rectangular getRaftBox()
  {
    if( player.getRaftBox() == null )
      SceneManager.traceError
      ("ObjectManager.getRaftBox(): raft is null");
    return player.getRaftBox();
  }

  public WorldGrid getWorldGrid()
  {
    return worldGrid;
  }

  public void executeCommand( GameObjectList.ListCommand command )
  {
    objectList.executeCommand(command);
  }

  public void setBell(DinnerBell setBell)
  {
    bell = setBell;
  }

  public DinnerBell getBell()
  {
    return bell;
  }

  public MGameObject getBiteSquare(int x, int y)
  {
    return worldGrid.getBiteSquare(x, y);
  }

  public void setBiteSquare(MGameObject biteMe, int x, int y)
  {
    worldGrid.setBiteSquare(biteMe, x, y);
  }
}
