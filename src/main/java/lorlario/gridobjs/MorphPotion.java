package lorlario.gridobjs;

import lorlario.GameObjectList;
import lorlario.GameWorld;
import lorlario.MGraphicsManager;
import lorlario.ProfileManager;
import lorlario.ppbehaviors.Drawable;

import pwgk.gkMath;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.interfaces.AnimationListener;
import selrivan.objects.Effect;
import selrivan.objects.IntCoord;
import selrivan.objects.VisRectangle;

/** Morph potion turns on-screen adult monkeys and ropes into random fruit */
public class MorphPotion extends MGridObject implements MGridObject.Item {
  
  public MorphPotion(){
    type = MORPH_ITEM;
  }

  public void useItem() {
    MorphCommand command = new MorphCommand();
    objMan.executeCommand(command);

    //if didn't do anything, put item back in bag
    if (!command.didSomething) {
      // The potion is counted back only when nothing on screen was changed.
      ProfileManager.getCurrProfile().morphPotions++;
    }
    
  }

  public void update(){}
  public void gridCollision(MGameObject obj){}

  public static class MorphCommand implements GameObjectList.ListCommand {
    //tells whether or not did something, in which case does not put item back in bag
    boolean didSomething = false;

    public void execute(MGameObject obj){
      if (obj.isOnScreen() && 
        (obj.getType() == FLYTRAP_TYPE ||
         obj.getType() == CHAMELEON_TYPE)){
        //if adult monkey, turn it into a fruit
        AbstractBiter m = (AbstractBiter)obj;
        // Head square is read before the biter is deleted; the fruit and the effect both use it.
        IntCoord headSquare = m.getHeadSquare();
        //show morph effect at the head square
        GameWorld.addEffect(new MorphEffect((m.calcScreenX(headSquare.get_x())) - 8.0,
          (m.calcScreenY(headSquare.get_y())) - 8.0));
        // The held monkey is released before the biter is removed.
        m.dropMonkey();
        objMan.setBiteSquare(null, m.getBiteSquare().get_x(), m.getBiteSquare().get_y());
        m.deleteThis();
        //generate random type of fruit
        objMan.addObject(createGridObj(FRUIT_TYPE,
          gkMath.random(0,7)+Fruit.BANANA),
          headSquare.get_x(),
          headSquare.get_y()); 
        // One command runs over every object, so a single morph anywhere keeps the potion spent.
        didSomething = true;
      } else if (obj.isOnScreen() && obj.isOnGrid() && 
        (obj.getType() == BAT_TYPE || obj.getType() == GHOST_TYPE)){
        //if ropes, turn them into fruits
        GameWorld.addEffect(new MorphEffect(obj.get_x() - 8.0, obj.get_y() - 8.0));
        // The first grid cell is saved before removal, and the fruit is placed there. The isOnGrid
        // check makes sure the cell exists.
        IntCoord coord = new IntCoord(obj.getGridX()[0], obj.getGridY()[0]);
        objMan.removeFromGrid(obj);
        obj.deleteThis();
        objMan.addObject(createGridObj(FRUIT_TYPE,
          gkMath.random(0,7)+Fruit.BANANA),
          coord.get_x(),
          coord.get_y());
        didSomething = true;
      }
    }
  }

  public static class MorphEffect extends Effect implements AnimationListener, Drawable {

    private VisRectangle morph;
    private AnimationBehavior animator;

    public MorphEffect(double x, double y) {
      // The 64-pixel effect is offset by -8 to centre it over a 48-pixel square: 24 - 32 = -8.
      morph = new VisRectangle(x, y, 64.0, 64.0);
      animator = new AnimationBehavior(morph, MGraphicsManager.morphImgs, 8);
      // Plays once, then doneAnimating deactivates the effect and fires its callback.
      animator.setRepeating(false);
      animator.setListener(this);
    } 
    
    public void redraw(){
      GameWorld.drawInWorld(this);
    }

    public void update() {
      animator.update(); 
    }

    public void drawMe(double mcx, double mcy) {
      morph.drawMeRect(true, mcx, mcy);
    }

    public void doneAnimating(Object from) {
      set_active(false);
      eventCallback();
    }
  }
}
