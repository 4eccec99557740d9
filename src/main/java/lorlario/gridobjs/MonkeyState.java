/*
 * Runs the monkey's behaviour as a state machine. MonkeyState gathers the monkey's motion,
 * animation and scripted-move behaviours, and its nested subclasses are the individual states.
 * changeState clears the shared action queue and builds the next state, passing the current one in
 * as outer, whose fields the new state then drives. Every state's constructor runs this class's
 * constructor, which makes the new state the action queue's listener, so scriptDone callbacks
 * reach whichever state was built last. States react through update, gridCollision and scriptDone,
 * and move on through the monkey's changeState after landing, colliding or finishing a queued
 * script.
 */
package lorlario.gridobjs;

import lorlario.GameWorld;
import lorlario.LevelInf;
import lorlario.MSoundManager;
import lorlario.ObjmanInf;
import lorlario.ProfileManager;
import lorlario.SplashEffect;
import lorlario.WorldGrid;
import lorlario.ppbehaviors.FollowXBehavior;
import lorlario.ppbehaviors.HopToSquare;
import lorlario.ppbehaviors.JumpOntoBoat;
import lorlario.ppbehaviors.ShakeFruit;
import lorlario.ppbehaviors.SlideToSquare;
import lorlario.vfx.ParticleFactory;

import pwgk.gkCoord;
import pwgk.gkMath;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.Behavior;
import selrivan.behaviors.MotionBehavior;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.WalkBehavior;
import selrivan.behaviors.interfaces.Rectangular;
import selrivan.behaviors.interfaces.ScriptListener;
import selrivan.objects.ActionList;
import selrivan.objects.ActionQueue;
import selrivan.objects.IntCoord;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

/**
 * Base state whose update, collision and script callbacks do nothing, so a state that does not
 * override one of them ignores that event.
 */
public class MonkeyState implements ScriptListener {

    /**
     * The monkey every state acts on; the behaviour fields below are read from it once, in the
     * constructor.
     */
    Monkey me = null;

    private MotionBehavior motion = null;
    private WalkBehavior walkAnimation = null;
    private AnimationBehavior jumpAnimation = null;
    private AnimationBehavior fallAnimation = null;
    private AnimationBehavior climbAnimation = null;
    private AnimationBehavior shakeAnimation = null;
    private AnimationBehavior stunAnimation = null;
    private AnimationBehavior swimAnimation = null;
    private AnimationBehavior hopAnimation = null;

    /**
     * Both helpers are rebuilt for each state instance, but states call them through outer, so the
     * ones in use are those built with the state being replaced.
     */
    private FallAnimationHandler fallAnimHandler;
    private FollowTurner followTurner;
    
    private FollowXBehavior follow = null;
    private HopToSquare squareHop = null;
    private SlideToSquare squareSlide = null;
    private ShakeFruit shaker = null;

    /**
     * Holds scripted actions such as slides, hops, shake lists, timers and commands; states treat
     * scriptDone as the signal that what they queued has finished.
     */
    private ActionQueue actionQueue = null;

    private LevelInf level = null;
    private ObjmanInf objMan = null;
    private VisRectangle visRect = null;

    // STATE STUFF
    public static final int FOLLOW_STATE = 0;
    public static final int AERIAL_STATE = 1;
    public static final int PICKING_STATE = 2;
    public static final int CLIMBING_STATE = 3;
    public static final int WALKING_STATE = 4;
    public static final int PULLING_STATE = 5;
    public static final int PROPEL_STATE = 6;
    public static final int STUN_STATE = 7;
    public static final int DIRECT_FALL_STATE = 8;
    public static final int SWIMMING_STATE = 9;
    public static final int BULLET_STATE = 10;

    /**
     * Direction codes used by facing, obstacle and ledge checks, with BAD_DIR meaning none.
     * handleObstacles loops over 0 to 3, so UP, LEFT, RIGHT and DOWN must stay these four
     * consecutive values.
     */
    public static final int BAD_DIR = -1;
    public static final int UP = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int DOWN = 3;

    /**
     * Copies references out of the monkey, builds the fall and turning helpers, and registers this
     * object as the action queue's listener. Because every state subclass calls this constructor,
     * building a state takes the listener role over from the previous one.
     */
    public MonkeyState(Monkey monkey) {

        me = monkey;
        visRect = me.getVisRect();

        level = MGridObject.getLevel();
        objMan = MGridObject.getObjMan();

        motion = me.getPhysMotion();
        squareHop = me.getSquareHopper();
        squareSlide = me.getSquareSlider();

        walkAnimation = me.getWalkAnimation();
        stunAnimation = me.getStunAnimation();
        swimAnimation = me.getSwimAnimation();
        jumpAnimation = me.getJumpAnimation();
        fallAnimation = me.getFallAnimation();
        shakeAnimation = me.getShakeAnimation();
        climbAnimation = me.getClimbAnimation();
        hopAnimation = me.getHopAnimation();

        follow = me.getFollowMotion();
        shaker = me.getShaker();

        // Building the handler deactivates the fall animation, so constructing any state turns it
        // off; Pulling.donePulling and Propel.resolveObstacle therefore start it after
        // changeState.
        fallAnimHandler = new FallAnimationHandler(motion, fallAnimation);
        followTurner = new FollowTurner(me);

        actionQueue = me.getActionScript();
        actionQueue.setListener(this);
    }

    /**
     * Base per-update hook with no effect; each state supplies its own.
     */
    public void update() {
    }

    public void finishedPick() {
    }

    /**
     * The default ignores collisions; Aerial, Walking (when not hopping or sliding), Propel and
     * BulletFly override it.
     */
    public void gridCollision(MGameObject obj) {
    }

    /**
     * Maps what the monkey hit to its next state. The reference is stored first because the
     * Picking, Pulling and Propel constructors read it back to find their fruit, pull target or
     * launcher.
     */
    public void normalGridCollisions(MGameObject obj) {
        me.setReference(obj);

        switch (obj.getType()) {

            case MGridObject.LAUNCHER_TYPE:
                me.changeState(PROPEL_STATE);
                break;

            case MGridObject.FRUIT_TYPE:
                me.changeState(PICKING_STATE);
                break;

            case MGridObject.VINE_TYPE:
                me.changeState(CLIMBING_STATE);
                break;

            case MGridObject.PULL_BAR_TYPE:
                me.changeState(PULLING_STATE);
                break;

            case MGridObject.CHAMELEON_TYPE:
            case MGridObject.FLYTRAP_TYPE:
                // Chameleons and flytraps share one handler, which chooses between stun, falling
                // and pulling based on where the monkey stands relative to the biter.
                handleBiter((AbstractBiter) obj);
                break;

            case MGridObject.BAT_TYPE:
                // The state changes to stunned first, and only then is the bat told of the
                // collision.
                me.changeState(STUN_STATE);
                ((Bat) obj).monkeyCollision();
                break;

            case MGridObject.ROCK_TYPE:
            case MGridObject.PIVOT_DOOR_TYPE:
                me.changeState(DIRECT_FALL_STATE);
                break;

            case MGridObject.GHOST_TYPE:
                me.changeState(STUN_STATE);
                break;

            default:
                // An unknown type leaves the state unchanged, apart from the reference set above.
                SceneManager.traceError("MonkeyState.gridCollision(): "
                        + "collision type " + obj.getType()
                        + " not recognized.");
                break;
        }
    }

    /**
     * Compares the monkey's virtual grid square with the biter's head and bite squares. For
     * example, on the bite square the monkey is stunned and the biter bites. On neither square,
     * the monkey falls straight down if the biter is already being pulled; otherwise it starts
     * pulling the biter, which Pulling reads back from the reference.
     */
    private void handleBiter(AbstractBiter bitr) {

        if (me.virtualGX == bitr.getHeadSquare().get_x()
                && me.virtualGY == bitr.getHeadSquare().get_y()) {
            // monkey on the biter's head square
            me.changeState(STUN_STATE);
        } else if (me.virtualGX == bitr.getBiteSquare().get_x()
                && me.virtualGY == bitr.getBiteSquare().get_y()) {
            // monkey on the bite square
            me.changeState(STUN_STATE);
            bitr.bite();
        } else if (bitr.isMonkeyPulling()) {
            // biter already being pulled: fall straight down
            motion.reset();
            // Motion was reset just before this, so the direct fall starts from rest under
            // gravity.
            me.changeState(DIRECT_FALL_STATE);
        } else {
            me.changeState(PULLING_STATE);
        }
    }

    /*
     * Checks for an obstacle in each direction the monkey is moving and
     * resolves the first one hit. Returns that direction, or BAD_DIR.
     */
    private int handleObstacles() {

        // dir stays in scope after the loop so the direction that hit can be returned.
        int dir;
        int mX = 0, mY = 0;
        boolean collision = false;

        gkCoord tmpCoord = null;

        // check for collision in every possible direction 
        for (dir = 0; dir < 4; dir++) {

            // Directions are tested in the order UP, LEFT, RIGHT, DOWN, and the loop stops at the
            // first blocked one. For example, velocity (3, -2) probes the top edge first; if that
            // square is an obstacle, the right edge is not checked in this call.
            if (movingInDir(dir)) {

                if (dir == UP) {
                    // The probe point is the midpoint of the edge facing the motion, converted to
                    // a grid square below.
                    tmpCoord = visRect.getTopCenter();
                } else if (dir == LEFT) {
                    tmpCoord = visRect.getLeftCenter();
                } else if (dir == RIGHT) {
                    tmpCoord = visRect.getRightCenter();
                } else if (dir == DOWN) {
                    tmpCoord = visRect.getBottomCenter();
                }

                mX = level.calcGridX(tmpCoord.get_x());
                mY = level.calcGridY(tmpCoord.get_y());

                if (objMan.checkObstacle(mX, mY)) {

                    // resolveObstacle can be overridden, so on a Propel state this ends the launch
                    // instead of bouncing.
                    resolveObstacle(dir);

                    if (objMan.getGridSquare(mX, mY).getType() == MGridObject.ROCK_TYPE
                        && dir == UP) {
                        // hitting leaves from below shakes them
                        Rectangular squareBox = objMan.getGridSquare(mX, mY)
                                .getCollisionBox();
                        // The leaf particles start 24 units right of the rock's collision-box left
                        // edge, at its top, and are given the current world number minus one.
                        GameWorld.addEffect(ParticleFactory.makeLeafShake(
                                new gkCoord(squareBox.get_x() + 24.0,
                                squareBox.get_y()),
                                ProfileManager.getCurrProfile().currWorld - 1));

                        MSoundManager.playSoundFX(MSoundManager.leaves, 
                                0.70);
                    } else if (objMan.getGridSquare(mX, mY).getType()
                            == MGridObject.BELL_TYPE) {
                        // Unlike the rock effect, a bell reacts to a hit from any direction.
                        level.hitBell(me);
                    }

                    collision = true;
                    break;
                }
            }
        }

        // Callers in this file ignore the result; BAD_DIR means no moving edge touched an
        // obstacle.
        if (collision) {
            return dir;
        } else {
            return BAD_DIR;
        }
    }

    /**
     * True only when the square is filled and holds a vine. The filled check runs first, so
     * getGridSquare is only asked about occupied squares.
     */
    public boolean checkForVine(int gridX, int gridY) {

        if (!objMan.filledSquare(gridX, gridY)) {
            return false;
        }

        if (objMan.getGridSquare(gridX, gridY).getType() == MGridObject.VINE_TYPE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Screen y grows downward here, so UP means negative velY. A zero component counts as not
     * moving either way, and an unknown dir gives false.
     */
    private boolean movingInDir(int dir) {

        boolean moving = false;

        switch (dir) {

            case UP:
                if (motion.getVelY() < 0) {
                    moving = true;
                }
                break;

            case LEFT:
                if (motion.getVelX() < 0) {
                    moving = true;
                }
                break;

            case RIGHT:
                if (motion.getVelX() > 0) {
                    moving = true;
                }
                break;

            case DOWN:
                if (motion.getVelY() > 0) {
                    moving = true;
                }
                break;

            default:
                break;
        }

        return moving;
    }

    /*
     * Get direction of travel in case of multi direction
     * non-grid aligned motion.
     */
    private int getAerialDirection() {

        double vY = motion.getVelY();
        double vX = motion.getVelX();


        if (vY < 0) {
            return 0;
        }

        if (vX < 0) {
            return 6;
        }

        if (vX > 0) {
            return 2;
        }

        if (vY > 0) {
            return 4;
        }

        return 0;
    }

    /**
     * Gives -1 only when facing LEFT and 1 for any other facing; it is used to multiply speeds and
     * grid offsets in the facing direction.
     */
    private int getDirSign() {
        return (me.getFacing() == LEFT ? -1 : 1);
    }

    /**
     * Bounces off a wall or ceiling by negating the blocked velocity component and stepping back
     * by the new velocity. For example, velY -4 against a ceiling becomes +4, and y grows by 4.
     * Horizontal hits also turn the monkey away from the wall. A hit below switches to walking,
     * and any other value does nothing.
     */
    public void resolveObstacle(int direction) {

        switch (direction) {

            // moving up
            case UP:
                motion.setVelY(-motion.getVelY());
                me.set_y(me.get_y() + motion.getVelY());
                break;

            // moving left
            case LEFT:
                motion.setVelX(-motion.getVelX());
                me.set_x(me.get_x() + motion.getVelX());
                me.changeDirection(RIGHT);
                break;

            // moving right
            case RIGHT:
                motion.setVelX(-motion.getVelX());
                me.set_x(me.get_x() + motion.getVelX());
                me.changeDirection(LEFT);
                break;

            // moving down
            case DOWN:
                // change to walking
                me.changeState(WALKING_STATE);
                break;
        }
    }

    /**
     * Handles landing: the monkey's checkTouchedGround result picks the outcome, and any unlisted
     * value means the monkey is still airborne, so nothing changes.
     */
    private void handleGround() {

        int terrainType = me.checkTouchedGround();

        switch (terrainType) {

            case MGridObject.TOUCHED_GROUND:
            case MGridObject.TOUCHED_RAFT:
                MSoundManager.playSoundFX(MSoundManager.thump, 1.0);
                GameWorld.addEffect(ParticleFactory.makeDust(visRect.getBottomCenter()));
                // Landing on ground or a raft puts the monkey back on the throw queue before it
                // resumes following.
                objMan.addToThrowQueue(me);
                me.changeState(FOLLOW_STATE);
                break;

            case MGridObject.TOUCHED_WATER:
                GameWorld.addEffect(new SplashEffect(visRect.get_x(),
                        visRect.get_y()));
                // In water the monkey is snapped to its standing height before swimming starts.
                me.set_y(me.calcStandingY());
                me.changeState(SWIMMING_STATE);
                break;

            default:
                break;
        }
    }

    /**
     * Returns DOWN when nothing supports the monkey, the horizontal direction of a drop just
     * ahead, or otherwise BAD_DIR. iX holds a grid row here.
     */
    private int checkForLedge() {

        int mX, iX; // grid coordinates

        int edge = BAD_DIR;

        gkCoord bottomIntersect = visRect.getCenter();

        mX = level.calcGridX(bottomIntersect.get_x());
        iX = level.calcGridY(bottomIntersect.get_y());

        // Row plus one is the square under the monkey's centre.
        iX++; // check below

        // nothing underneath the monkey
        if (!objMan.checkObstacle(mX, iX)) {
            return DOWN;
        }

        edge = BAD_DIR;

        // check one square in front of us for void
        if (movingInDir(LEFT)) {

            // The leading edge's midpoint gives the square the monkey is about to enter.
            bottomIntersect = visRect.getLeftCenter();
            mX = level.calcGridX(bottomIntersect.get_x());
            iX = level.calcGridY(bottomIntersect.get_y());

            edge = LEFT;

        } else if (movingInDir(RIGHT)) {

            bottomIntersect = visRect.getRightCenter();
            mX = level.calcGridX(bottomIntersect.get_x());
            iX = level.calcGridY(bottomIntersect.get_y());

            edge = RIGHT;

        }

        // check for ledge
        if (edge != BAD_DIR) {

            iX++; // check below

            // ledge when both the square in front and the one below it are free
            if (!objMan.checkObstacle(mX, iX)
                    && !objMan.checkObstacle(mX, iX - 1)) {
                // For example, walking right from (5, 3) with the right edge in column 6, a ledge
                // is reported when both (6, 3) and (6, 4) are free of obstacles.
                return edge;
            } else {
                return BAD_DIR;
            }
        } else {
            // When not moving sideways, only the support check above applies.
            return edge;
        }
    }

    /**
     * Scans five neighbours of the monkey's virtual square for a vine and returns the first one
     * found, or null. Facing LEFT probes direction indices 6, 7, 0, 1, 2; any other facing probes
     * 2, 1, 0, 7, 6, which is the same five neighbours in mirrored order.
     */
    protected IntCoord checkCloseVines() {

        int fX, fY; // future square to check

        fX = me.virtualGX;
        fY = me.virtualGY;

        IntCoord checkCoord = null;

        for (int i = 0; i < 5; i++) {

            // scan order of the neighbouring directions depends on facing
            if (me.getFacing() == LEFT) {
                checkCoord = WorldGrid.generateDirCoord(fX, fY, (((6 + i) % 8)));
            } else {
                checkCoord = WorldGrid.generateDirCoord(fX, fY, (((10 - i) % 8)));
            }

            if (checkForVine(checkCoord.get_x(), checkCoord.get_y())) {
                return checkCoord;
            }
        }

        return null; // no valid square
    }

    /**
     * Base hook with no effect; Pulling overrides it.
     */
    public void donePulling() {
    }

    /**
     * Makes the vine the reference and queues a hop onto its square. When that script ends,
     * Picking.scriptDone sees a non-fruit reference and switches to climbing.
     */
    public void goForVine(IntCoord vineSquare) {

        MGameObject vine = objMan.getGridSquare(
                vineSquare.get_x(), vineSquare.get_y());
        me.setReference(vine);

        squareHop.setTarget(vineSquare.get_x(), vineSquare.get_y(),
                Monkey.HOP_DURATION);
        actionQueue.enqueue(me.generateHopList());

        // turn toward vine
        if (vineSquare.get_x() > me.virtualGX) {
            // A vine in the same column leaves the facing unchanged.
            me.changeDirection(RIGHT);
        } else if (vineSquare.get_x() < me.virtualGX) {
            me.changeDirection(LEFT);
        }
    }

    /**
     * Clears the shared queue first, so actions queued by the old state cannot run or signal
     * completion in the new one, and the new constructor can enqueue its own first move. The
     * returned state keeps this object as its outer.
     */
    public MonkeyState changeState(int newState) {

        // clear those ticks
        actionQueue.clear();

        // get rid of monkey rotation
        visRect.set_rotation(0.0);

        switch (newState) {

            case FOLLOW_STATE:
                return new Following(this, me);

            case AERIAL_STATE:
                return new Aerial(this, me);

            case PICKING_STATE:
                return new Picking(this, me);

            case CLIMBING_STATE:
                return new Climbing(this, me);

            case WALKING_STATE:
                return new Walking(this, me);

            case PULLING_STATE:
                return new Pulling(this, me);

            case PROPEL_STATE:
                return new Propel(this, me);

            case STUN_STATE:
                return new Stunned(this, me);

            case DIRECT_FALL_STATE:
                return new DirectFall(this, me);

            case SWIMMING_STATE:
                return new Swimming(this, me);

            case BULLET_STATE:
                return new BulletFly(this, me);

            // An unknown id yields null after logging.
            default:
                SceneManager.traceError("MonkeyState.changeState(): "
                        + "state " + newState + " not recognized.");
                return null;
        }
    }

    /**
     *******************************************************************************************
     *
     * Switches between jumping and fall animations based on velY.
     *
     *******************************************************************************************
     */
    private static class FallAnimationHandler {

        private MotionBehavior motion;
        private AnimationBehavior fallAnim;
        /**
         * oldVelY keeps the previous update's vertical speed so the top of the arc can be
         * detected.
         */
        private double velY, oldVelY;

        protected FallAnimationHandler(MotionBehavior motion,
                AnimationBehavior fallAnim) {
            this.motion = motion;
            this.fallAnim = fallAnim;
            velY = 0.0;
            oldVelY = 0.0;

            this.fallAnim.set_active(false);
        }

        public void update() {
            fallAnim.update();
            velY = motion.getVelY();

            // Restarts the fall animation when the vertical speed changes from upward to downward.
            // For example, oldVelY -0.5 followed by velY 0.3 restarts it. A step that lands
            // exactly on 0 stores 0, and the next positive speed then does not restart it.
            if (oldVelY < 0 && velY > 0) {
                fallAnim.resetAnimation();
            }

            oldVelY = velY;
        }
    }

    /**
     *******************************************************************************************
     *
     * Turns the monkey to face in the direction he's moving
     *
     *******************************************************************************************
     */
    private static class FollowTurner {

        private Monkey monkey;
        /**
         * oldX starts at 0.0, so the first update with a positive x flips the image to face right.
         */
        private double newX, oldX;

        public FollowTurner(Monkey monkey) {
            this.monkey = monkey;
        }

        public void update() {
            newX = monkey.get_x();
            // An unchanged x leaves the flip as it was.
            if (newX > oldX) { // facing right

                monkey.visRect.set_hFlip(false);

            } else if (newX < oldX) { // facing left

                monkey.visRect.set_hFlip(true);
            }
            oldX = newX;
        }
    }

    public void detectStartFall() {
    }

    /**
     * Listener callbacks; the base versions do nothing, and states override scriptDone to continue
     * once their queued script ends.
     */
    public void eventDone(selrivan.behaviors.interfaces.ActionEvent event) {
    }

    public void scriptDone(selrivan.behaviors.interfaces.ActionEvent event) {
    }

    /**
     *******************************************************************************************
     *
     * STATES
     *
     *******************************************************************************************
     */
    public static class Following extends MonkeyState {

        /**
         * Horizontal offset from the raft's left edge, used only on water levels.
         */
        double distance;
        Rectangular raft;
        /**
         * The state this one replaced; its fields are the ones this state drives.
         */
        private final MonkeyState outer;
        
        public Following(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            distance = 0;
            // On land the follow behaviour moves the monkey; on water the raft offset fixed here
            // is used instead.
            state.follow.set_active(true);

            state.me.startWalkAnim();
            state.visRect.set_handle(state.me.currWalkHandle);
            state.visRect.set_y(state.me.calcStandingY());
            
            
            /* On water levels, keep the monkey within the raft's bounds. */
            if (state.level.isWaterLevel()) {
                
                raft = state.objMan.getPlayer().getRaftBox();
                // Clamps the offset so the monkey stays on the raft. For example, with the raft at
                // x 100 and width 200 and the monkey at 280 and width 40, the right edge 320
                // passes 300, so distance becomes 160 and x is set to 260.
                distance = state.visRect.get_x() - raft.get_x();
                
                if (distance < 0) {
                    distance = 0;
                } else if (state.visRect.get_x() + state.visRect.get_width() > raft.get_x() + raft.get_width()) {
                    distance = (raft.get_width() - state.visRect.get_width());
                }
                
                state.visRect.set_x(raft.get_x() + distance);
            }

            // The monkey faces the same way as the player.
            state.me.changeDirection(state.objMan.getPlayer().getFacing());
        }

        public void update() {

            if (!outer.level.isWaterLevel()) {

                outer.walkAnimation.update();
                outer.followTurner.update();
                outer.follow.update();
                
            } else {
                // On water, x is recomputed from the raft on each update, so the monkey rides
                // along at its fixed offset.
                outer.visRect.set_x(outer.objMan.getPlayer().getRaftBox().get_x() + distance);
            }
            // Height is reset on every update in both cases.
            outer.visRect.set_y(outer.me.calcStandingY());
        }
    }

    /**
     * Free flight under gravity that ends on landing, on a wall hit or on a grid collision.
     */
    public static class Aerial extends MonkeyState {

        private final MonkeyState outer;

        public Aerial(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            // The reference is cleared so that a later collision sets a fresh one.
            state.me.setReference(null);
            state.me.applyGravity();
        }

        @Override
        public void update() {

            // Motion runs first, and landing is checked before walls, so a state change from
            // landing happens before obstacle handling in the same update.
            outer.motion.update();
            outer.jumpAnimation.update();
            outer.fallAnimation.update();

            outer.fallAnimHandler.update();

            outer.handleGround();
            outer.handleObstacles();
        }

        @Override
        public void gridCollision(MGameObject obj) {
            // Any grid object hit while airborne can start a new state.
            normalGridCollisions(obj);
        }
    }

    /**
     * Moves onto a fruit, checks for a guarding biter, then shakes and picks it, and chains on to
     * the next fruit, a vine or an upward hop.
     */
    public static class Picking extends MonkeyState {

        /**
         * Shake actions for the current fruit; HandleFruitBiter queues them after the move onto
         * the fruit.
         */
        ActionList pickList;
        final MonkeyState outer;

        public Picking(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            // Uses the first grid cell of the fruit hit in the collision. The first move there is
            // a slide; later fruits are reached by hops.
            IntCoord c = new IntCoord(state.me.getReference().getGridX()[0],
                    state.me.getReference().getGridY()[0]);
            pickList = new ActionList(state.actionQueue);
            goForFruit(c, true);
        }

        public void update() {
            outer.actionQueue.update();
        }

        /**
         * Called when the queued script ends. A non-fruit reference means the script was the hop
         * from goForVine, so climbing begins; otherwise the shake has finished and the fruit is
         * picked.
         */
        public void scriptDone(selrivan.behaviors.interfaces.ActionEvent event) {
            if (outer.me.getReference().getType() != MGridObject.FRUIT_TYPE) {
                outer.me.changeState(CLIMBING_STATE);
            } else {
                MSoundManager.playSoundFX(MSoundManager.pick, 1.0);
                finishedPick();
            }

        }

        public void finishedPick() {

            // The next fruit square is searched from the monkey's own grid square, using the
            // current fruit's value, before the current fruit is picked.
            IntCoord n = outer.objMan.findFruitPath(outer.me.calcMyGridX(),
                    outer.me.calcMyGridY(), outer.me.getReference().getValue());
            ((Fruit) outer.me.getReference()).pick();

            // With no next fruit, the monkey goes for a nearby vine, or else hops upward out of
            // the picking state.
            if (n == null) {

                IntCoord vineSquare = checkCloseVines();
                if (vineSquare != null) {
                    goForVine(vineSquare);

                } else {
                    outer.jumpAnimation.set_active(false);
                    outer.me.startFallAnim();

                    // start hopping
                    outer.me.changeState(AERIAL_STATE);
                    // Negative velY is upward, so the monkey leaves the last fruit with a small
                    // hop.
                    outer.motion.setVelY(-2.0);
                    outer.me.setReference(null);
                }

            } else {
                goForFruit(n, false);
            }

        }

        /**
         * Turns toward the fruit's column, aims the slider or hopper at the fruit's first grid
         * cell, then queues the move and the steps that follow it.
         */
        public void goForFruit(IntCoord fruitSquare, boolean slideTo) {

            MGameObject fruit = outer.objMan.getGridSquare(fruitSquare.get_x(), fruitSquare.get_y());
            outer.me.setReference(fruit);

            // turn toward fruit
            if (fruitSquare.get_x() > outer.me.virtualGX) {
                outer.me.changeDirection(RIGHT);
            } else if (fruitSquare.get_x() < outer.me.virtualGX) {
                outer.me.changeDirection(LEFT);
            }

            if (slideTo) {
                outer.squareSlide.setTarget(outer.me.getReference().getGridX()[0],
                        outer.me.getReference().getGridY()[0], Monkey.SLIDE_DURATION);
                engagePickingActions(outer.squareSlide, fruit);

            } else {
                outer.squareHop.setTarget(outer.me.getReference().getGridX()[0],
                        outer.me.getReference().getGridY()[0], Monkey.HOP_DURATION);
                engagePickingActions(outer.squareHop, fruit);
            }
        }

        // shake fruit and hop toward next fruit square
        private void engagePickingActions(Behavior moveFruit, MGameObject fruitRef) {

            // The fruit's image is shaken, found through the monkey's reference, which goForFruit
            // has just set to this fruit.
            outer.shaker.setShake(((MGridObject) outer.me.getReference()).getVisRect(),
                    2, Monkey.SHAKE_FRAMES, 0.0, 3.0);

            // pickList is reused across fruits, so it is emptied before the shake and shake
            // animation are added.
            pickList.clear();
            pickList.add(outer.shaker, true);
            pickList.add(outer.shakeAnimation, false);

            // add hop and animation
            ActionList hopInstruction = new ActionList();
            outer.me.startHopAnim();
            hopInstruction.add(moveFruit, true);
            hopInstruction.add(outer.hopAnimation, false);
            // Queue order is the move with its hop animation, then HandleFruitBiter, which adds
            // the closure command and pickList only when no biter guards the fruit.
            outer.actionQueue.enqueue(hopInstruction);

            // after the move, check whether a biter guards the fruit
            outer.actionQueue.enqueue(new HandleFruitBiter(outer.me, fruitRef));
        }
        
        /**
         * Queued command that runs after the move onto a fruit square and chooses between being
         * bitten and shaking the fruit.
         */
        class HandleFruitBiter implements ActionQueue.Command {
            
            final Picking picking = Picking.this;
            private MGameObject fruit;
            private Monkey monkey;
            
            private HandleFruitBiter(Monkey monkey, MGameObject fruitRef) {
                this.monkey = monkey;
                this.fruit = fruitRef; 
                
                // If no biter is at the fruit's cell when the command is built, the fruit leaves
                // the grid straight away.
                if (outer.objMan.getBiteSquare(fruit.getGridX()[0], fruit.getGridY()[0]) == null) {
                    outer.objMan.removeFromGrid(fruit);
                }
            }

            public void execute() {
                
                // The bite square is looked up again when the command runs. If a biter guards the
                // cell, it bites and the monkey is stunned, and changeState then clears the rest
                // of the queue.
                if (outer.objMan.getBiteSquare(fruit.getGridX()[0], fruit.getGridY()[0]) != null) {
                    
                    AbstractBiter biter = (AbstractBiter)
                        outer.objMan.getBiteSquare(fruit.getGridX()[0], fruit.getGridY()[0]);
                    if (biter != null) {
                        biter.bite();
                    }
                    monkey.changeState(STUN_STATE);
                    
                } else {
                    // The constructor may already have removed the fruit, so it is removed here
                    // only if it is still on the grid.
                    if (fruit.isOnGrid()) {
                        outer.objMan.removeFromGrid(fruit);
                    }
                    outer.actionQueue.enqueue(new MonkeyStatePickingHandleFruitBiterClosure(this));
                    
                    // Queued last, so the shake runs after the closure command.
                    outer.actionQueue.enqueue(pickList);
                }
            }

        }

    }

    /**
     * Walks in the facing direction, hopping off drops ahead and falling when nothing is
     * underneath.
     */
    public static class Walking extends MonkeyState {

        private final MonkeyState outer;

        /**
         * Starts walking from rest at WALK_SPEED in the facing direction.
         */
        public Walking(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            state.me.startWalkAnim();
            state.motion.reset();
            state.motion.setVelX(Monkey.WALK_SPEED * state.getDirSign());
        }

        public void update() {
            // While a hop is queued, only the queue runs; walking, obstacle and ledge checks
            // resume once it is empty.
            if (outer.actionQueue.isEmpty()) {

                outer.walkAnimation.update();
                outer.motion.update();
                outer.handleObstacles();
                handleLedge();

            } else {
                outer.actionQueue.update();
            }
        }

        /**
         * With nothing below, walking becomes falling; a drop ahead queues a hop one column toward
         * it on the same row.
         */
        public void handleLedge() {

            int ledge = outer.checkForLedge();
            int hopDir;

            // nothing underneath
            if (ledge == DOWN) {
                outer.me.changeState(AERIAL_STATE);
                return;
            }

            // which side is the ledge on ?
            if (ledge == RIGHT) {
                // hopDir matters only when ledge is LEFT or RIGHT; BAD_DIR skips the hop below.
                hopDir = 1; // add one to current square (go right)
            } else {
                hopDir = -1; // subtract one from current square (go left)
            }

            // hop off the ledge
            if (ledge != BAD_DIR) {
                outer.squareHop.setTarget(outer.me.virtualGX + hopDir, outer.me.virtualGY, Monkey.HOP_DURATION);
                outer.actionQueue.enqueue(outer.me.generateHopList());
            }
        }

        public void gridCollision(MGameObject obj) {
            
            // Collisions are ignored while a hop or slide is moving the monkey.
            if (!(outer.squareHop.get_active() || outer.squareSlide.get_active())) {
                
                normalGridCollisions(obj);
            }
        }

        /**
         * When the ledge hop ends, the monkey falls with the hop's vertical speed, which is set
         * after changeState so the new Aerial state moves with it.
         */
        public void scriptDone(selrivan.behaviors.interfaces.ActionEvent event) {
            outer.me.changeState(AERIAL_STATE);
            outer.motion.setVelY(outer.squareHop.getYVel());
        }
    }

    /**
     * Slides square by square along a vine, then hops off its end.
     */
    public static class Climbing extends MonkeyState {

        /**
         * Set once the monkey hops off the end of the vine, so the next scriptDone ends the climb.
         */
        private boolean leavingVine;
        private final MonkeyState outer;

        public Climbing(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            leavingVine = false;
            state.me.startClimbAnim();
            // Replaces the previous state's slider, which the later slides reuse, with a new
            // SlideToSquare on the monkey's image.
            state.squareSlide = new SlideToSquare(state.visRect, null);
            // The first slide lines the monkey up with its current grid square.
            state.squareSlide.setTarget(state.me.virtualGX, state.me.virtualGY, Monkey.SLIDE_DURATION);
            state.actionQueue.enqueue(state.squareSlide);
        }

        public void update() {
            outer.climbAnimation.update();
            outer.actionQueue.update();
        }

        /**
         * Each finished slide moves the climb on. A biter at the current square bites and stuns
         * the monkey. Otherwise the vine gives the next square to slide to, and at the vine's end
         * the monkey hops one column sideways; that hop's end drops it into the aerial state.
         */
        public void scriptDone(selrivan.behaviors.interfaces.ActionEvent event) {

            IntCoord c;

            if (leavingVine) {
                outer.motion.setVelocities(0.0, outer.squareHop.getYVel());
                outer.me.changeState(AERIAL_STATE);
                return;
            }

            c = ((Vine) outer.me.getReference()).getNextSquare(outer.me.virtualGX, outer.me.virtualGY);

            if (outer.objMan.getBiteSquare(outer.me.virtualGX, outer.me.virtualGY) != null) {
                
                ((AbstractBiter) outer.objMan.getBiteSquare(outer.me.virtualGX, outer.me.virtualGY)).bite();
                outer.me.changeState(STUN_STATE);
                
            } else if (c != null) {
                outer.squareSlide.setTarget(c.get_x(), c.get_y(), Monkey.CLIMB_SPEED);
                outer.actionQueue.enqueue(outer.squareSlide);

            } else {

                // if moving toward an obstacle, turn around
                if (outer.objMan.filledSquare(outer.me.virtualGX + outer.getDirSign(), outer.me.virtualGY)
                        && MGridObject.isObstacle(outer.objMan.getGridSquare(outer.me.virtualGX + outer.getDirSign(), outer.me.virtualGY).getType())) {
                    // changeDirection() is called before getDirSign is read again below, so the
                    // hop target uses the facing after that call.
                    outer.me.changeDirection();
                }
                outer.squareHop.setTarget(outer.me.virtualGX + outer.getDirSign(), outer.me.virtualGY, Monkey.HOP_DURATION);
                outer.actionQueue.enqueue(outer.me.generateHopList());

                // All three animations are turned off before the hop off the vine.
                outer.climbAnimation.set_active(false);
                outer.jumpAnimation.set_active(false);
                outer.fallAnimation.set_active(false);
                outer.me.setReference(null);

                leavingVine = true;
            }
        }

    }

    /**
     * Hangs from a pullable object until donePulling drops the monkey.
     */
    public static class Pulling extends MonkeyState {

        Pullable pullable;
        IntCoord pullSquare;
        private final MonkeyState outer;

        public Pulling(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            pullable = null;
            pullSquare = null;
            state.me.setHangImage();
            // The reference set by the collision is treated as a Pullable, which supplies the
            // square to hang from.
            pullable = (Pullable) state.me.getReference();
            pullSquare = pullable.getPullSquare();
            // Slides there in half the usual slide time, with physics motion paused.
            state.squareSlide.setTarget(pullSquare.get_x(), pullSquare.get_y(), Monkey.SLIDE_DURATION / 2);
            state.actionQueue.enqueue(state.squareSlide);
            state.motion.set_active(false);

            // The pullable is told of the touch now; startHang follows once the slide finishes.
            pullable.monkeyTouch(state.me);
        }

        public void update() {
            outer.actionQueue.update();
        }

        public void scriptDone(selrivan.behaviors.interfaces.ActionEvent event) {
            pullable.startHang(outer.me);
        }

        /**
         * Drops the monkey straight down from rest. The fall animation is started after
         * changeState because building the new state deactivates it.
         */
        public void donePulling() {
            outer.motion.reset();
            outer.me.changeState(DIRECT_FALL_STATE);
            outer.me.startFallAnim();
        }
    }

    /**
     * Slides into a launcher's mouth, then flies horizontally until it hits something.
     */
    public static class Propel extends MonkeyState {

        /**
         * The launcher that started this state; collisions with it are ignored while the monkey is
         * in and leaving its mouth.
         */
        private MGameObject launcher;
        private final MonkeyState outer;

        public Propel(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            launcher = null;
            // Slides into the launcher's mouth in half the slide time, with physics paused;
            // scriptDone then fires the launch.
            IntCoord c = ((Launcher) state.me.getReference()).getMouthCoords();
            launcher = state.me.getReference();
            state.squareSlide.setTarget(c.get_x(), c.get_y(), Monkey.SLIDE_DURATION / 2);
            state.actionQueue.enqueue(state.squareSlide);
            state.motion.set_active(false);
        }

        public void update() {
            outer.actionQueue.update();
            outer.motion.update();

            // Obstacles are checked only while the slider is inactive, so the slide into the mouth
            // is never interrupted.
            if (!outer.squareSlide.get_active()) {
                handleObstacles();
            }
        }

        public void gridCollision(MGameObject obj) {
            if (obj != launcher) {
                normalGridCollisions(obj);
            }
        }

        /**
         * Public wrapper over the base method. The base calls resolveObstacle, so the override
         * below runs.
         */
        public void handleObstacles() {
            super.handleObstacles();
        }

        /**
         * Any hit ends the launch: landing on something below switches to walking, and any other
         * side switches to falling. The fall animation starts after changeState, which deactivates
         * it.
         */
        @Override
        public void resolveObstacle(int direction) {

            outer.visRect.set_rotation(0.0);

            if (direction == DOWN) {
                outer.me.changeState(WALKING_STATE);
            } else {
                outer.me.changeState(AERIAL_STATE);
                outer.me.startFallAnim();
            }
        }

        /**
         * Ends the launch in a fall when the monkey's left edge is left of the camera x, or its
         * right edge is more than 800 to the right of it. For example, with camera x 1000, a right
         * edge at 1805 triggers the change.
         */
        public void checkForScreenEdge() {

            if (outer.visRect.get_x() < outer.level.getCameraX()
                    || outer.visRect.getRightCenter().get_x() > outer.level.getCameraX() + 800.0) {
                outer.me.changeState(AERIAL_STATE);
            }
        }

        /**
         * Fires the launch. Motion restarts from rest and moves at PROPELL_SPEED; a reference
         * value of 6 sends the monkey left with spark direction 1, and any other value sends it
         * right with 0.
         */
        public void scriptDone(selrivan.behaviors.interfaces.ActionEvent event) {

            int sparkDir;

            outer.me.setLaunchImage();
            outer.motion.reset();
            outer.motion.set_active(true);

            // set direction based on which launch direction
            outer.me.changeDirection(outer.me.getReference().getValue() == 6 ? LEFT : RIGHT);
            sparkDir = (outer.me.getReference().getValue() == 6 ? 1 : 0);
            GameWorld.addEffect(ParticleFactory.makeMaskSparks(outer.visRect.getCenter(), sparkDir));
            MSoundManager.playSoundFX(MSoundManager.launch, 1.0);

            outer.motion.setVelX(Monkey.PROPELL_SPEED * outer.getDirSign());
        }
    }

    /**
     * A knockback fall, followed by a timed stun on the ground.
     */
    public static class Stunned extends MonkeyState {

        private final MonkeyState outer;

        public Stunned(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            GameWorld.addEffect(ParticleFactory.makeStarburst(state.visRect.getCenter()));
            MSoundManager.playSoundFX(MSoundManager.ouch, 1.0);
            state.me.setHurtFallImage();
            state.stunAnimation.set_active(false);
            state.motion.reset();
            state.me.applyGravity();
            // A random sideways speed between -2.5 and 2.5 knocks the monkey either way as it
            // falls.
            state.motion.setVelX(gkMath.random(-2.5, 2.5));
        }

        /**
         * Runs in two phases: falling under motion until landing, then standing still while the
         * stun animation and a STUN_TIME timer run; the end of the timer calls scriptDone.
         */
        public void update() {

            outer.motion.update();
            outer.actionQueue.update();
            outer.stunAnimation.update();

            // landed while still falling
            if (outer.me.checkTouchedGround() == 1 && outer.motion.get_active()) {

                // stay in place while twirling
                outer.motion.set_active(false);
                // Motion is now inactive, so neither this branch nor handleGround runs again in
                // this state.
                outer.stunAnimation.resetAnimation();
                outer.stunAnimation.set_active(true);
                GameWorld.addEffect(ParticleFactory.makeDust(outer.visRect.getBottomCenter()));

                // add timer to count till stun over
                outer.actionQueue.enqueue(new TimerBehavior(null, Monkey.STUN_TIME));
            } else if (outer.motion.get_active()) {
                // Any other checkTouchedGround result goes through the normal landing handling.
                outer.handleGround();
            }
        }

        /**
         * Once the stun is over, the monkey goes back on the throw queue and follows again.
         */
        public void scriptDone(selrivan.behaviors.interfaces.ActionEvent event) {

            outer.objMan.addToThrowQueue(outer.me);
            outer.stunAnimation.set_active(false);
            outer.me.changeState(FOLLOW_STATE);
        }
    }

    /**
     * Falls straight down from the current position.
     */
    public static class DirectFall extends MonkeyState {

        private final MonkeyState outer;

        public DirectFall(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            // Has no obstacle checks and no collision handling, so only a landing seen by
            // handleGround ends this state.
            state.me.setReference(null);
            state.me.applyGravity();
        }

        public void update() {

            outer.motion.update();
            outer.fallAnimation.update();
            outer.handleGround();
        }
    }

    /**
     * Swims along with the camera until it reaches the raft, then jumps aboard.
     */
    public static class Swimming extends MonkeyState implements JumpOntoBoat.JumpListener {

        private JumpOntoBoat jumper;
        private final MonkeyState outer;

        public Swimming(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            // Swims toward the player: RIGHT when the player is further right, and LEFT otherwise,
            // including an equal x.
            int dir = LEFT;
            state.me.startSwimAnim();

            // set direction according to player's position
            if (state.objMan.getPlayer().get_x() > state.me.get_x()) {
                dir = RIGHT;
            }

            state.me.changeDirection(dir);

            // The jump onto the boat stays inactive until handleRaft starts it, and this state
            // receives its jumpDone.
            jumper = new JumpOntoBoat(state.me, state.motion, this);
            jumper.set_active(false);

            state.motion.reset();
            state.motion.set_active(true);
        }

        public void update() {

            // just outta water, jumpin
            if (jumper.get_active()) {
                jumper.update();
                outer.hopAnimation.update();

                // no jumpin, swimmin
            } else {
                // Recomputed on each update so the monkey outpaces camera scrolling in either
                // direction. For example, a camera speed of -1.5 adds 1.5 to SWIM_SPEED, toward
                // the facing side.
                outer.motion.setVelX((Math.abs(outer.level.getCameraSpeed()) + Monkey.SWIM_SPEED) * outer.getDirSign());
                outer.motion.update();
                outer.swimAnimation.update();
                handleRaft();
            }
        }

        public void handleRaft() {
            // A checkTouchedGround result of 3 starts the jump onto the boat; update then runs the
            // jumper instead of swimming for as long as it is active.
            if (outer.me.checkTouchedGround() == 3) {
                jumper.start();

                // start hopping animation by hand
                outer.me.startHopAnim();
            }
        }

        /**
         * Puts the monkey back on the throw queue and has it follow the player.
         */
        public void swimDone() {
            outer.objMan.addToThrowQueue(outer.me);
            outer.me.changeState(FOLLOW_STATE);
        }

        /**
         * JumpOntoBoat callback, which ends swimming the same way.
         */
        public void jumpDone() {
            swimDone();
        }
    }

    /**
     * Flight under gravity that collects any fruit it passes through.
     */
    public static class BulletFly extends MonkeyState {

        private final MonkeyState outer;

        public BulletFly(MonkeyState state, Monkey monkey) {
            super(monkey);
            outer = state;

            state.me.setReference(null);
            state.me.applyGravity();
        }

        /**
         * Works like Aerial but without obstacle checks, so only a landing ends the flight.
         */
        public void update() {

            outer.motion.update();
            outer.jumpAnimation.update();

            outer.fallAnimHandler.update();

            outer.handleGround();
        }

        /**
         * Every object touched becomes the reference. Fruit is picked and removed from the grid at
         * once, and the flight continues in this state.
         */
        public void gridCollision(MGameObject gridObject) {

            outer.me.setReference(gridObject);

            if (gridObject.getType() == MGridObject.FRUIT_TYPE) {
                ((Fruit) gridObject).pick();
                outer.objMan.removeFromGrid(gridObject);
            }
        }
    }
}
