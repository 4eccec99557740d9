package lorlario.gridobjs;

import lorlario.GameWorld;
import lorlario.LevelInf;
import lorlario.MObjectNode;
import lorlario.ObjmanInf;
import lorlario.ppbehaviors.Drawable;

import pwgk.gkCoord;

import selrivan.behaviors.BehaviorMethods;
import selrivan.behaviors.interfaces.Rectangular;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;


/**
 * Base class for game objects that can be placed on the level grid.
 */
public abstract class MGridObject implements MGameObject, Drawable {


    /**
     * Stays null until a subclass assigns it. putOnGrid, drawMe, the collision box and every
     * position accessor use it, so it must be set before any of them runs.
     */
    public VisRectangle visRect = null;

    protected MObjectNode myNode = null;

    /**
     * Shared by every grid object. setLevel and setObjMan must run before putOnGrid,
     * checkTouchedGround, the shadow and reflection updates, or deleteThis.
     */
    protected static LevelInf level = null;
    protected static ObjmanInf objMan = null;

    /**
     * X coordinate of grid square that object inhabits.
     * Used in an array so that objects can occupy more than one cell.
     */
    protected int[] gridX;
    /**
     * Y coordinate of grid squares that object inhabits
     */
    protected int[] gridY;

    /**
     * Virtual grid coordinate for objects that cross levels: the grid coordinate
     * the object would be on if the screen scrolled forever.
     */
    protected int virtualGX = 0;
    protected int virtualGY = 0;

    // Types for objects.
    public static final int UNSET_TYPE = -1;
    public static final int NULL_TYPE = 0;
    public static final int PLAYER_TYPE = 1;
    public static final int MONKEY_TYPE = 2;
    public static final int FRUIT_TYPE = 3;
    public static final int VINE_TYPE = 4;
    public static final int ROCK_TYPE = 5;
    public static final int BAT_TYPE = 6;
    public static final int PIVOT_DOOR_TYPE = 7;
    public static final int PULL_BAR_TYPE = 8;
    public static final int PULLEY_TYPE = 9;
    public static final int LAUNCHER_TYPE = 10;
    public static final int GHOST_TYPE = 11;
    public static final int CHAMELEON_TYPE = 12;

    public static final int FLYTRAP_TYPE = 13;
    // power up types
    public static final int BANANA_ITEM = 14;
    public static final int MAGNET_ITEM = 15;
    public static final int HURRICANE_ITEM = 16;
    public static final int MORPH_ITEM = 17;
    public static final int BULLET_ITEM = 18;
    public static final int MORE_MONKEY_ITEM = 19;
    public static final int BIGGER_BAG_ITEM = 20;
    public static final int HYPER_MONKEY_ITEM = 21;
    public static final int RAFT_TYPE = 22;
    // bell
    public static final int BELL_TYPE = 23;


    // types of objects player can be touching.
    // The player can only be touching one of these at any one time.
    public static final int TOUCHED_NOTHING = 0;
    public static final int TOUCHED_GROUND = 1;
    public static final int TOUCHED_WATER = 2;
    public static final int TOUCHED_RAFT = 3;

    public static final char VINE_CHAR = '|';

    public static final char LAUNCHER_EAST = '/';
    public static final char LAUNCHER_WEST = '\\';

    public static final char PULL_BAR = '+';



    // Pivot Door constants.
    public static final char PIVOT_ROCK_RIGHT = 'o';
    public static final char PIVOT_RIGHT_EXTEND = '-';
    public static final char PIVOT_ROCK_LEFT = 'O';
    public static final char PIVOT_LEFT_EXTEND = '=';
    public static final char PIVOT_ROCK_DOWN = 'q';
    public static final char PIVOT_DOWN_EXTEND = '!';
    public static final char PIVOT_ROCK_UP = 'Q';
    public static final char PIVOT_UP_EXTEND = '$';

    public static final char BAT_CHAR = 'b';
    public static final char GHOST_CHAR = 'G';
    public static final char CHAMELEON_LEFT = '>';
    public static final char CHAMELEON_RIGHT = '<';

    public static final char FLYTRAP_CHAR = 'v';

    public static final char ROCK = '9';


    public static final int NULL_VALUE = 0;

    /**
     * Both start at UNSET_TYPE. Each subclass constructor must assign type, or getType traces an
     * error.
     */
    protected int type = UNSET_TYPE;
    protected int value = UNSET_TYPE;


    /**
     * Constructor
     */
    public MGridObject() {
        // One slot means one cell. A subclass covering more cells has to supply longer arrays, and
        // putOnGrid warns when it sees them.
        gridX = new int[1];
        gridY = new int[1];

        // -1 in every slot marks the object as off the grid, which is what isOnGrid tests for.
        clearGridCoords();
    }


    public void redraw() {
        GameWorld.drawInWorld(this);
    }

    /**
     * Draws the object at its world coordinates
     * using absolute positioning.
     *
     * @param offsetX
     * @param offsetY
     */
    public void drawMe(double offsetX, double offsetY) {
        visRect.drawMe(true, offsetX, offsetY);
    }

    /**
     * Update is called every frame to compute physics and animation.
     */
    public abstract void update();


    /**
     * Sets up the object on the grid.
     *
     * @param gridX A grid x coordinate.
     * @param gridY A grid y coordinate.
     */
    public void putOnGrid(int gridX, int gridY) {
        // The warning does not stop the call. Only cell 0 is written, and any other cells keep
        // their old values.
        if (this.gridX.length > 1)
            SceneManager.traceError("MGridObject.putOnGrid(): warning- this object is more than\n  1 square big.");
        this.gridX[0] = gridX;
        this.gridY[0] = gridY;

        // The screen position snaps to the cell's screen coordinates, and the grid coordinates are
        // in place before the object manager is given this object.
        visRect.set_x(MGridObject.getLevel().calcScreenX(this.gridX[0]));
        visRect.set_y(MGridObject.getLevel().calcScreenY(this.gridY[0]));

        objMan.putOnGrid(this);
    }

    /**
     * Resets only the local coordinates. The object manager is not told.
     */
    public void clearGridCoords() {
        for (int i = 0; i < gridX.length; i++) {
            gridX[i] = gridY[i] = -1;
        }
    }

    public void removeMeFromGrid() {
        objMan.removeFromGrid(this);
    }

    // COMPOSER METHOD ---
    public static MGridObject createGridObj(int type, int param) {
        // Returns null for any type not listed, including items, the player and pivot doors. param
        // is ignored for bats, pull bars, pulleys and ghosts.
        MGridObject newObject = null;
        switch (type) {
            case FRUIT_TYPE: newObject = new Fruit(param); break;
            case VINE_TYPE: newObject = new Vine(param); break;
            case ROCK_TYPE: newObject = new Rock(param); break;

            case BAT_TYPE: newObject = new Bat(); break;

            case PULL_BAR_TYPE: newObject = new PullBar(); break;
            case PULLEY_TYPE: newObject = new Pulley(); break;

            case LAUNCHER_TYPE: newObject = new Launcher(param); break;

            case GHOST_TYPE: newObject = new Ghost(); break;
            default:
                SceneManager.traceError("MGridObject.createObj(): setType " + type + " not recognized");
        }

        return newObject;
    }

    /**
     * Pivot doors take a grid position instead of a param, so they bypass createGridObj.
     */
    public static MGridObject createPivotDoor(int gx, int gy) {
        return new PivotDoor(gx, gy);
    }


    /**
     * A cell counts only when both its x and y are set. One -1 in a pair makes that cell off-grid.
     */
    public boolean isOnGrid() {
        for (int i = 0; i < gridX.length; i++) {
            if (gridX[i] != -1 && gridY[i] != -1)
                return true;
        }
        return false;
    }


    /**
     * @param target
     * @return true if the target's collision box overlaps this object's.
     */
    public boolean overlapsMe(MGameObject target) {
        if (BehaviorMethods.checkRectCollision(this.getCollisionBox(), target.getCollisionBox())) return true;
        return false;
    }


    public int getType() {
        // An unset type is traced, not replaced, so callers comparing against the type constants
        // can still receive -1.
        if (type == UNSET_TYPE)
            SceneManager.traceError("MGridObject.getType(): type for " + this.getClass() + " not set.");
        return type;
    }


    public int getValue() {
        if (value == UNSET_TYPE)
            SceneManager.traceError("MGridObject.getValue(): value for " + this.getClass() + " not set.");
        return value;
    }


    public void deleteThis() {
        getObjMan().remove(this);
    }


    ///////////////////////////////////////////////////
    // Item interface

    public static interface Item {
        public abstract void useItem();
    }

    ///////////////////////////////////////////////////////////////////


    public boolean isObstacle() {
        // Keep this list identical to the static isObstacle(int) below.
        if (type == ROCK_TYPE || type == PIVOT_DOOR_TYPE || type == BELL_TYPE)
            return true;

        return false;
    }

    /**
     * Lets a type code be tested without an instance.
     */
    public static boolean isObstacle(int type) {
        if (type == ROCK_TYPE || type == PIVOT_DOOR_TYPE || type == BELL_TYPE)
            return true;

        return false;
    }

    public Rectangular getCollisionBox() {
        return visRect;
    }

    /**
     * Screen y grows downward, so this is the top y that puts the bottom edge on the ground. With
     * ground at 400 and height 64 it is 336.
     */
    public double calcStandingY() {
        return getLevel().getGroundY(get_x()) - visRect.get_height();
    }

    /**
     * Calculates the grid column coordinate of this object.
     */
    public int calcMyGridX() {
        // Uses the object's extent, not a single point as calcGridX does.
        return getLevel().calcObjGridX(visRect.get_x(), visRect.get_width());
    }

    /**
     * Calculates the grid row coordinate of this object.
     */
    public int calcMyGridY() {
        return getLevel().calcObjGridY(visRect.get_y(), visRect.get_height());
    }

    public int calcGridX(double x) {
        return getLevel().calcGridX(x);
    }

    public int calcGridY(double y) {
        return getLevel().calcGridY(y);
    }

    public double calcScreenX(int gx) {
        return getLevel().calcScreenX(gx);
    }

    public double calcScreenY(int gy) {
        return getLevel().calcScreenY(gy);
    }

    /**
     * Does the object's Y position fall below the height
     * marked as ground level.  If that's true, then the
     * object is touching the ground, the water or the raft.
     * @return one of the TOUCHED_ constants
     */
    protected int checkTouchedGround() {
        // The object is touching the ground if it is below this level.
        if (visRect.get_y() < calcStandingY()) {
            // A smaller y means the object is still above its standing height.
            return TOUCHED_NOTHING;
        }
            // it is touching something, so now let's see if it is touching
            // the water or the raft.
        else if (level.isWaterLevel()) {
            // On water levels, reaching the ground line means water unless the collision box
            // overlaps the raft.
            if (BehaviorMethods.checkRectCollision(objMan.getRaftBox(), this.getCollisionBox())) {
                return TOUCHED_RAFT;
            } else {
                return TOUCHED_WATER;
            }
        } else // we must be touching the ground then
            return TOUCHED_GROUND;
    }

    /**
     * Tests the given rectangle, not this object's own.
     */
    public boolean isOnScreen(Rectangular rect) {
        return BehaviorMethods.checkRectCollision(rect, level.getScreenRect());
    }

    public boolean isOnScreen() {
        return BehaviorMethods.checkRectCollision(this.visRect, level.getScreenRect());
    }

    /**
     * Sets the given VisRectangle to this object's image with shadow specific
     * transforms (color, height, alpha). The alpha depends on how far the
     * object is from the ground.
     * @param shadow
     */
    public void updateShadow(VisRectangle shadow) {
        shadow.set_image(this.visRect.get_image());
        shadow.set_x(this.get_x());
        shadow.set_width(shadow.get_image().width);
        // The shadow is the object's image squashed to a third of its height, with its bottom edge
        // on the ground line.
        shadow.set_height(shadow.get_image().height / 3.0);
        shadow.set_y(level.getGroundY(this.get_x()) - shadow.get_height());

        // Keeps only the horizontal handle offset, so the shadow hangs from its top edge.
        shadow.set_handle(new gkCoord(this.visRect.get_handle().get_x(), 0));
        shadow.set_hFlip(this.visRect.get_hFlip());
        // Alpha grows as the object nears the ground. At y 300 over ground 400 it is (int)(70 *
        // 0.75) = 52, and at ground level it is 70. Values outside 0..70, such as a negative y or
        // a y below the ground, give 0.
        int alphaVal = (int) ((70) * (this.get_y() / level.getGroundY(this.get_x())));
        if (alphaVal > 70 || alphaVal < 0)
            alphaVal = 0;
        shadow.set_alpha(alphaVal);
        shadow.set_color(0);
    }

    public void updateReflection(VisRectangle reflect) {
        reflect.set_image(this.visRect.get_image());
        reflect.set_x(this.get_x());
        // Positive while the object is above the ground line.
        double distToGround = ((level.getGroundY(this.get_x()) - this.get_y()));
        // Places the mirrored image below the ground line, shifted by (distance - image height) /
        // 2.5. With ground 400, y 236 and height 64, it is 400 + 100 / 2.5 = 440.
        reflect.set_y(level.getGroundY(this.get_x()) + ((distToGround - reflect.get_image().height) / 2.5));
        reflect.set_width(reflect.get_image().width);
        reflect.set_height(reflect.get_image().height);
        reflect.set_handle(new gkCoord(this.visRect.get_handle().get_x(), 0));
        reflect.set_vFlip(true);
        reflect.set_hFlip(this.visRect.get_hFlip());
        reflect.set_alpha(100);
        reflect.set_color(0xFFFFFF);
    }


    /////////////////////////////////////////////////////////////////////
    // Accessors.


    /**
     * @return the visRect
     */
    public VisRectangle getVisRect() {
        return visRect;
    }

    
    public double get_x() {
        return visRect.get_x();
    }

    
    public void set_x(double x) {
        visRect.set_x(x);
    }

    
    public double get_y() {
        return visRect.get_y();
    }

    
    public void set_y(double y) {
        visRect.set_y(y);
    }

    
    public double get_width() {
        return visRect.get_width();
    }

    
    public double get_height() {
        return visRect.get_height();
    }

    /**
     * @return the gridX
     */
    public int[] getGridX() {
        // Returns the field itself, so writes by the caller change this object's grid cells.
        return gridX;
    }

    /**
     * @return the gridY
     */
    public int[] getGridY() {
        return gridY;
    }

    /**
     * @return the node
     */
    public MObjectNode getNode() {
        return myNode;
    }

    /**
     * @param node the node to set
     */
    public void linkToNode(MObjectNode node) {
        // Only stores the node. Any earlier node is not unlinked.
        this.myNode = node;
    }


    static public ObjmanInf getObjMan() {
        return objMan;
    }

    static public void setObjMan(ObjmanInf objMan) {
        MGridObject.objMan = objMan;
    }

    /**
     * Grab a pointer to the level struct.
     */
    public static LevelInf getLevel() {
        return level;
    }

    ///////////////////////////////////////////
    // Mutators.


    public static void setLevel(LevelInf level) {
        MGridObject.level = level;
    }


}
