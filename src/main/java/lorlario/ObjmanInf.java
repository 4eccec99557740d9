/*
 * Declares the ObjectManager operations that other code reaches through this type: per-frame
 * update and draw, grid placement and queries, the throw queue, bite squares, list commands, the
 * player, the raft box and the bell.
 */
package lorlario;

import lorlario.gridobjs.DinnerBell;
import lorlario.gridobjs.MGameObject;
import lorlario.gridobjs.Player;

import selrivan.behaviors.interfaces.Rectangular;
import selrivan.objects.IntCoord;

/**
 * An interface that provides access to methods in the
 * <CODE>ObjectManager</CODE> class.
 */
public interface ObjmanInf
{
  void update_all(  );
  void redraw_all(  );

  void putOnGrid(  MGameObject item );
  void addToThrowQueue( MGameObject.CanThrow item );

  void executeCommand(GameObjectList.ListCommand command);

  public boolean inThrowQueue(MGameObject.CanThrow item);
  boolean throwNext(double targX, double targY );

  MGameObject getBiteSquare(int x, int y);
  void setBiteSquare(MGameObject biteMe,int x, int y);
  void setSquare( MGameObject gameObject, int x, int y );
  /**
   * Only the coordinate form of addObject is declared here. addObjectLast, the coordinate-free
   * addObject, removeFromList and getWorldGrid can be reached only through ObjectManager itself.
   */
  void addObject( MGameObject gameObject, int x, int y );

  void removeFromGrid(MGameObject gameObjectGonnaRemove);
  void remove(MGameObject gameObject);

  boolean filledSquare(int x, int y);
  boolean checkObstacle(int x, int y);

  boolean inGridBounds(int x, int y);
  public int getGridWidth();
  public int getGridHeight();

  Player getPlayer();
  Rectangular getRaftBox();

  public void setBell(DinnerBell setBell);
  public DinnerBell getBell();

  MGameObject getGridSquare(int x, int y);

  IntCoord findFruitPath(int centerX, int centerY, int maxDistance);
}
