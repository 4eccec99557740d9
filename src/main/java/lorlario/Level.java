package lorlario;

import lorlario.bg.BGHeightLookup;
import lorlario.gridobjs.Monkey;
import lorlario.gridobjs.MonkeyState;
import lorlario.gui.TutorialGUI;
import lorlario.ppbehaviors.CoinGetEffect;

import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.GameObject;
import selrivan.behaviors.interfaces.Rectangular;
import selrivan.behaviors.interfaces.TimerListener;
import selrivan.objects.MouseInformation;
import selrivan.objects.SceneManager;

/**
 * Runs one level: turns clicks into throws, converts between grid and screen coordinates, keeps
 * score on fruit and bell events, and ends the level when endTimer fires.
 */
public class Level implements GameObject, LevelInf, LevelInfo, TimerListener {

	private Crosshair crosshair = null;
	private LevelLoader loader = null;
	private Camera camera = null;
	private ObjmanInf objmanInf = null;
	private TutorialGUI tutorial = null;
	private TimerBehavior endTimer;
	
	protected boolean scrolls = false;
	public boolean updateControls = true;
	public boolean updateCamera = true;
	
	/**
	 * Counts bell hits starting from -1, so 0 means the first hit; see hitBell.
	 */
	private int bellHit = -1;
	
	protected boolean darkLevel = false;
	protected boolean raining = false;
	protected boolean waterLevel = false;
	
	public Level() {
		loader = new LevelLoader(this);
		camera = new Camera(0, 0);
		// Created inactive; only the first bell hit starts it, and timerDone then ends the level.
		endTimer = new TimerBehavior(this, 80);
		endTimer.set_active(false);
		scrolls = true;
	}

	public void loadLevel(String filename) {
		loader.loadLevel(filename);
		// Must follow loader.loadLevel, which sets objmanInf through setObjman; built earlier, the
		// crosshair would get null.
		crosshair = new Crosshair(this, objmanInf);
	}

	////////////////////////////////////////////////////////////////////////////
	// GameObject Methods
	//

	public void update() {
		if (updateControls) {
			updateUserControls();
		}

		// Runs whether or not controls are on, so update must not be called before loadLevel has
		// created the crosshair.
		crosshair.update();
		// Ticks every frame regardless of controls or tutorial, so the end countdown keeps running
		// once started.
		endTimer.update();
		
		if (updateCamera)
			camera.update();
	}

	public void redraw() {
		if (updateControls) {
			crosshair.redraw();
		}
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	// Class Methods
	//

	private void updateUserControls() {
		if (MouseInformation.getInstance().left_just_pressed()) {
			// Only clicks with y less than PLAY_MENU_Y throw; clicks at or beyond it are left to
			// the menu.
			if (MouseInformation.mouseY < MConstants.PLAY_MENU_Y)
				tryThrowNext();
		}
	}

	private void tryThrowNext() {
		// The target x is the left pixel edge of the crosshair's column. The throw animation
		// starts only if throwNext accepted the throw.
		if (objmanInf.throwNext(calcScreenX(crosshair.getGridX()), objmanInf.getPlayer().getThrowingY()))
			objmanInf.getPlayer().startThrow();
	}

	
	/**
	 * calcObjGridX/Y functions take an object's top-left corner
	 * and size and give the grid position of its center.
	 */
	public int calcObjGridX(double object_x, double objectWidth) {
		// Math.floor rounds negative centers down, unlike the cast in calcGridX: with 32-pixel
		// squares, x -10 and width 8 give center -6 and grid -1, not 0.
		return (int) Math.floor((object_x + 0.5 * objectWidth) / MConstants.SQUARE_SIZE);
	}
	
	public int calcObjGridY(double object_y, double objectHeight) {
		return (int) Math.floor((object_y + 0.5 * objectHeight) / MConstants.SQUARE_SIZE);
	}
	
	
	/**
	 * Sets up camera scrolling. When scrolling left, the player faces
	 * right and the camera starts at the far end of the level.
	 */
	protected void setScrolling(int direction, double x_loc, double max_speed,
								double accel, double decel, double x_margin) {
		camera.setScrolling(direction, x_loc, max_speed, accel, decel, x_margin);
		if (direction == -1) {
			// Scrolling left turns the player to face left and puts the camera so the view's right
			// edge is the grid's right edge.
			objmanInf.getPlayer().changeDirection(MonkeyState.LEFT);
			
			// @todo: This is a bad... imitation of the + 800 below.
			camera.set_x(calcScreenX(objmanInf.getGridWidth()) - MConstants.SCREEN_WIDTH);
		}
	}
	

	////////////////////////////////////////////////////////////////////////////
	// Methods called by Terrain
	//
	
	public void gotFruit() {
		// The player reacts even during the tutorial; only score, combo and coins are skipped
		// there.
		objmanInf.getPlayer().fruitGet();
		if (tutorial != null) {
			SceneManager.pushGUI(new TutorialGUI.TUT_1E());
		} else {
			// Get direct access to current profile.
			PlayerProfile currProfile = ProfileManager.getCurrProfile();
			
			// Increase the score, and the combo. Then update the topCombo if needed.
			currProfile.currScore = currProfile.currScore + 1;
			currProfile.currCombo = currProfile.currCombo + 1;
			// topCombo keeps the highest combo reached.
			currProfile.topCombo = (currProfile.topCombo < currProfile.currCombo) ? currProfile.currCombo : currProfile.topCombo;
			
			// Every 10th fruit in a combo gives coins: combo / 10, topping out at 3.
			if (currProfile.currCombo % 10 == 0) {
				// Coins come only at combo multiples of 10: 10 gives 1, 20 gives 2, and 30 or more
				// give 3.
				int numCoins = currProfile.currCombo / 10;
				numCoins = (numCoins > 3) ? 3 : numCoins;
				currProfile.currCoins += numCoins;
				
				addCoinEffect(numCoins);
			}
		}
	}
	
	/**
	 * Add the coin effect with the given amount of coins.
	 */
	private void addCoinEffect(int numCoins) {
		// Any count other than 1 or 2, including 0, shows the three-coin effect. The sound index
		// is the count minus one.
		if (numCoins == 1) {
			// One coin.
			GameWorld.addEffect(new CoinGetEffect(objmanInf.getPlayer().get_x(),
					objmanInf.getPlayer().get_y(),
					0));
			MSoundManager.playSoundFX(MSoundManager.coinGets[0], 1);
		} else if (numCoins == 2) {
			// Two coins.
			GameWorld.addEffect(new CoinGetEffect(objmanInf.getPlayer().get_x(),
					objmanInf.getPlayer().get_y(),
					1));
			GameWorld.addEffect(new CoinGetEffect(objmanInf.getPlayer().get_x(),
					objmanInf.getPlayer().get_y(),
					2));
			MSoundManager.playSoundFX(MSoundManager.coinGets[1], 1);
		}  else {
			// Three coins.
			GameWorld.addEffect(new CoinGetEffect(objmanInf.getPlayer().get_x(),
					objmanInf.getPlayer().get_y(),
					0));
			GameWorld.addEffect(new CoinGetEffect(objmanInf.getPlayer().get_x(),
					objmanInf.getPlayer().get_y(),
					1));
			GameWorld.addEffect(new CoinGetEffect(objmanInf.getPlayer().get_x(),
					objmanInf.getPlayer().get_y(),
					2));
			MSoundManager.playSoundFX(MSoundManager.coinGets[2], 1);
		}
	}
	public void missedFruit() {
		if (tutorial != null) {
			SceneManager.pushGUI(new TutorialGUI.TUT_1D());
		} else {
			// Any miss outside the tutorial restarts the combo, so the next coins need 10 more
			// fruit in a row.
			ProfileManager.getCurrProfile().currCombo = 0;
		}
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	// Methods to handle grid <-> screen conversion
	//
	
	public double getGroundY(double x_coord) {
		
		// @todo - fresh in a modifier of sorts. ie. the height of the tallest of
		//         front_background and back_background
		//         Will it move in a particular direction?
		//         Maybe even 2 modifiers!
		//         Performance concerns
		//         Hybrid regression/fitter.  Calc values every couple of pixels values in between.

		// Figure out world number, zero indexed.
		int world = ProfileManager.getCurrProfile().currWorld - 1;
		// x_coord is not used. The height depends only on the zero-indexed world and on whether
		// this is a water level (1) or not (0).
		int waterLevel = isWaterLevel() ? 1 : 0;
		return BGHeightLookup.lookupHeight(world, waterLevel);
	}
	
	
	
	public int calcGridX(double screen_x) {
		// The cast truncates toward zero: with 32-pixel squares, -5 maps to column 0, where
		// calcObjGridX's flooring would give -1.
		return (int)(screen_x / MConstants.SQUARE_SIZE);
	}
	
	public int calcGridY(double screen_y) {
		return (int)(screen_y / MConstants.SQUARE_SIZE);
	}
	
	public int getTilesetType(){
		// Same encoding as the water index in getGroundY: 1 for water, 0 otherwise.
		return isWaterLevel() ? 1 : 0;
	}
	
	public int calcScreenX(int gridX) {
		// Gives the left or top pixel edge of a square. For gridX of 0 or more, calcGridX of the
		// result returns gridX again.
		return MConstants.SQUARE_SIZE * gridX;
	}

	public int calcScreenY(int gridY) {
		return MConstants.SQUARE_SIZE * gridY;
	}

	
	
	////////////////////////////////////////////////////
	// MISC LEVEL EVENTS
	//
	
	public void hitBell(Monkey playerMonkey) {
		MSoundManager.playSoundFX(MSoundManager.bell, 1);
		
		bellHit++;		/* bellHit starts at -1; the first
		 					hit ends the level. */
		if (bellHit == 0) {
			// Only the first hit stops the music, starts endTimer and rings the bell. Each later
			// hit, until the timer fires, adds one coin.
			MSoundManager.audio.stop(); // Stop the soundtrack.
			endTimer.set_active(true);
			objmanInf.getBell().startRing();
		} else {
			// Get direct access to current profile.
			ProfileManager.getCurrProfile().currCoins++;
			addCoinEffect(1);
		}
		
		// @todo: else add 'display chit'? Meh.
	}
	
	public void setTutorial(TutorialGUI tut) {
		tutorial = tut;
		if (tutorial == null) {
			// While a tutorial is set, the camera is frozen. Clearing the tutorial turns camera
			// updates back on, overriding any doUpdateCamera(false).
			updateCamera = true;
		} else {
			updateCamera = false;
		}
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	// Methods that TimerListener follows.
	//

	public void timerDone(Object args) {
		// End the level.
		objmanInf.getBell().stopRing();
		// Runs once endTimer, started by the first bell hit, finishes.
		GameWorld.getInstance().levelDone();
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Methods used by subclass
	//

	public void doUpdateCamera(boolean doUpdate) {
		updateCamera = doUpdate;
	}

	
	////////////////////////////////////////////////////////////////////////////
	// Methods used by Camera
	//

	public Rectangular getScreenRect() {
		return camera.getView();
	}

	public double getCameraX() {
		return camera.get_x();
	}

	public double getCameraY() {
		return camera.get_y();
	}

	public double getCameraSpeed() {
		return camera.getCurrSpeed();
	}
	
	public boolean getScrolls() {
		return scrolls;
	}
	
	public double getScrollDirSign() {
		return camera.getDirSign();
	}
	
	public void reportFruitX(double fruitX) {
		camera.reportFruitX(fruitX);
	}
	
	public boolean isDarkLevel() {
		return darkLevel;
	}

	public void setDarkLevel(boolean darkLevel) {
		this.darkLevel = darkLevel;
	}

	public boolean isRaining() {
		return raining;
	}

	public void setRaining(boolean raining) {
		this.raining = raining;
	}

	public boolean isWaterLevel() {
		return waterLevel;
	}

	public void setWaterLevel(boolean waterLevel) {
		this.waterLevel = waterLevel;
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Methods for access to various globals
	//

	public int getDisplayHeight() { return MConstants.SCREEN_HEIGHT; }

	public int getDisplayWidth() { return MConstants.SCREEN_WIDTH; }
	
	public int getLevelHeight() {return MConstants.SCREEN_HEIGHT; }
	
	public int getLevelWidth() {
		// The extra screen width is here because it starts off at the edge of the screen.
		return MConstants.SCREEN_WIDTH + MConstants.SQUARE_SIZE * objmanInf.getGridWidth();
	}
	
	public int getWorld() {
		// Zero-indexed, like getGroundY: world 1 in the profile is 0 here.
		return ProfileManager.getCurrProfile().currWorld - 1;
	}
	
	public void setObjman(ObjmanInf objman) {
		// Set by LevelLoader before any file line is parsed; every method that uses objmanInf
		// needs it set first.
		this.objmanInf = objman;
	}
	
	public ObjmanInf getObjman() { return objmanInf; }

	public Camera getCamera() { return camera; }

	public void setUpdateControls(boolean controls) {
		// Turning controls off stops click throws and hides the crosshair, but update still moves
		// it.
		updateControls = controls;
	}

}
