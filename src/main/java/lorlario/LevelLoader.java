package lorlario;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import lorlario.gridobjs.Bat;
import lorlario.gridobjs.Chameleon;
import lorlario.gridobjs.DinnerBell;
import lorlario.gridobjs.Flytrap;
import lorlario.gridobjs.Ghost;
import lorlario.gridobjs.Launcher;
import lorlario.gridobjs.MGameObject;
import lorlario.gridobjs.MGridObject;
import lorlario.gridobjs.Monkey;
import lorlario.gridobjs.MonkeyState;
import lorlario.gridobjs.PivotDoor;
import lorlario.gridobjs.PulleyDoorSet;
import lorlario.gridobjs.Raft;
import lorlario.gridobjs.Rock;
import lorlario.gridobjs.Vine;

import pwgk.gkMath;

import selrivan.objects.IOManager;
import selrivan.objects.IntCoord;
import selrivan.objects.SceneManager;

/**
 * Loads the files, and sets up the level.
 */
public class LevelLoader {
	private Level level = null;
	/**
	 * File lines in order; a line's index is also used as its grid row, see the parse loop.
	 */
	private LinkedList levelStrings = null;
	private ObjectManager objMan = null;
	
	/**
	 * Variables for special lines.
	 */
	public static String SCROLL_RIGHT_STR	= "SCROLLRIGHT";
	public static String SCROLL_LEFT_STR	= "SCROLLLEFT";
	public static String TERRAIN			= "TERRAIN";
	public static String LINK_TRAP_DOOR		= "LINK";
	public static String TURN_OBJ			= "TURN";
	
	public final static int BELL_PAD = 18;
	private int height = 0;					// Stores the GRID height (not number of lines in the file)
	
	public LevelLoader(Level level) {
		this.level = level;
	}
	
	public void loadLevel(String filename) {
		levelStrings = IOManager.readFile(filename);
		// The first line must be a grid row, because its length becomes the grid width. An empty
		// file fails here.
		String firstLine = (String)levelStrings.get(0);

		// If this line lies, then we majorly screwed up somewhere else.
		// @branch - this isn't very defensive of me.

		this.height = calcGridHeight(levelStrings);
		objMan = new ObjectManager(firstLine.length(), height);
		
		// Publish the manager before any object is created or any command runs, since setScrolling
		// and grid objects reach it through these.
		level.setObjman(objMan);
		GameWorld.getInstance().setObjMan(objMan);
		MGridObject.setObjMan(objMan);
		MGridObject.setLevel(level);

		// All levels have a player starting at a fixed position.
		// @branch - should he start at the bottom of the level screen?
		//           No - he moves when the level does.
		//	  		 And I don't like that I'm treating the player
		//  		 differently.
		Raft playerRaft = new Raft(); // @todo - Fix this hack

		objMan.getPlayer().setRaft(playerRaft);
		
		// Three monkeys plus any extras from the profile.
		int numMonkeys = 3 + ProfileManager.getCurrProfile().extraMonkeys;
		
		Monkey[] dummyMonkeys = new Monkey[numMonkeys];
		for (int i = 0; i < dummyMonkeys.length; i++) {
			dummyMonkeys[i] = new Monkey();
			objMan.addObjectLast(dummyMonkeys[i]);
			// Each monkey is both a scene object and queued for throwing; the raft is added after
			// them.
			objMan.addToThrowQueue(dummyMonkeys[i]);
		}
		objMan.addObjectLast(playerRaft);

		////////////////////////////////////////////////////////////////////////
		// Parses the file really heavily hacked.
		//
		
		int j = 0;		/* Keeps track of how many level lines we've read in. */
		// j is the file line index, also counted for keyword lines, and is used as the grid row.
		// Rows and validLine agree only when keyword lines follow all grid rows. TURN and LINK
		// also need their target rows already parsed.
		for (Iterator level_iter = levelStrings.iterator(); level_iter.hasNext(); ) {
			String lineStr = (String)level_iter.next();
			
			////////////////////////////////////////////////////////////////////
			// Check for special lines that we care about.
			//
			if (checkSpecialLines(lineStr))
				{ j++; continue; }

			for (int i = 0; i < lineStr.length(); i++) {
				////////////////////////////////////////////////////////////////
				// We're on normal level lines.
				//
				char currChar = lineStr.charAt(i);
				// The digit itself is passed as the fruit subtype.
				if (currChar >= '1' && currChar <= '8') {
					// Normal terrain tiles.
					objMan.addObject(MGridObject.createGridObj(MGridObject.FRUIT_TYPE, currChar), i, j);
				} else if (currChar == MGridObject.ROCK) {
					// The subtype depends on row neighbours: three rocks in a row become LEFT, MID
					// and RIGHT tiles, and a lone rock stays SOLO.
					int subType = Rock.SOLO_TILE;
					// Look for blocks on both sides.
					if ( validSquare(i+1, j) && validSquare(i-1, j) &&
						 getSquare(i+1, j) == MGridObject.ROCK && getSquare(i-1, j) == MGridObject.ROCK) {
						subType = Rock.MID_TILE;
					} else if ( validSquare(i+1, j) && getSquare(i+1, j) == MGridObject.ROCK ) {
						subType = Rock.LEFT_TILE;
					} else if ( validSquare(i-1, j) && getSquare(i-1, j) == MGridObject.ROCK ) {
						subType = Rock.RIGHT_TILE;
					}
					// pop in the block as appropriate for sub_type.
					objMan.addObject(MGridObject.createGridObj(MGridObject.ROCK_TYPE, subType), i, j);
				} else if (currChar == MGridObject.LAUNCHER_EAST) {
					// Add rotating stone dude thing.
					objMan.addObjectLast(MGridObject.createGridObj(MGridObject.LAUNCHER_TYPE, WorldGrid.EAST), i, j);
				} else if (currChar == MGridObject.LAUNCHER_WEST) {
					// Add rotating stone dude thing.
					objMan.addObjectLast(MGridObject.createGridObj(MGridObject.LAUNCHER_TYPE, WorldGrid.WEST), i, j);
				} else if (currChar == MGridObject.VINE_CHAR) {
					// Only the top cell of a vertical vine run makes an object; the cells below
					// are covered by its length.
					handleVineChar(i, j);
				} else if (PivotDoor.charStartsDoor(currChar)) {
					// Create moving trap door thing.
					startDoor(i, j, currChar);	
				} else if (currChar == MGridObject.PULL_BAR) {
					// create switch thingy.
					objMan.addObject(MGridObject.createGridObj(MGridObject.PULL_BAR_TYPE, 0), i, j);
				} else if (currChar == MGridObject.BAT_CHAR) {
					objMan.addObject(new Bat(), i, j);
				} else if (currChar == MGridObject.GHOST_CHAR) {
					objMan.addObject(new Ghost(), i, j);
				} else if (currChar == MGridObject.FLYTRAP_CHAR) {
					objMan.addObject(new Flytrap(), i, j);
				} else if (currChar == MGridObject.CHAMELEON_LEFT || currChar == MGridObject.CHAMELEON_RIGHT) {
					// Left-facing chameleons get WEST, right-facing ones EAST.
					int sub_type = currChar == MGridObject.CHAMELEON_LEFT ? WorldGrid.WEST : WorldGrid.EAST;
					objMan.addObject(new Chameleon(sub_type), i, j);
				}
			} /* end for (loading horizontal terrain) */

			j++;
		}


		DinnerBell bell = new DinnerBell(); 
		objMan.setBell(bell);
		// The bell goes on row 2: ten columns before the far end when scrolling right, otherwise
		// at column 6. The grid must be at least 10 columns wide.
		if (level.getScrollDirSign() == 1) {
			objMan.addObject(bell, objMan.getGridWidth() - 10, 2);
		} else {
			objMan.addObject(bell, 6, 2);
		}
		
		// So that viewport centers on player.
		objMan.getPlayer().update();
		playerRaft.update();

		// Put the monkeys on the raft near the player.
		for (int i = 0; i < dummyMonkeys.length; i++) {
			// Scattered within 25 pixels either side of the player.
			dummyMonkeys[i].set_x(objMan.getPlayer().get_x() + gkMath.random(-25, 25));
			dummyMonkeys[i].changeState(MonkeyState.FOLLOW_STATE);
			dummyMonkeys[i].update();
		}
	}
	
	
	/** Counts the lines that are not special commands. */
	private int calcGridHeight(LinkedList lines) {
		// Must list the same keywords as checkSpecialLines, matched by prefix. For example, 20
		// lines with 2 commands give a height of 18.
		int height = lines.size();
		for (Iterator iter = lines.iterator(); iter.hasNext();) {
			String line = (String) iter.next();
			if (lineMatchesStr(line, SCROLL_RIGHT_STR)
					|| lineMatchesStr(line, SCROLL_LEFT_STR)
					|| lineMatchesStr(line, TERRAIN)
					|| lineMatchesStr(line, TURN_OBJ)
					|| lineMatchesStr(line, LINK_TRAP_DOOR)) {
				height--;
			}
		}
		return height;
	}
	
	/**
	 * Starts an extending trap door thingy with a starting square
	 * on grid_x, grid_y and pointing in the direction 'door_dir'.
	 */
	private void startDoor(int grid_x, int grid_y, char first_door_char) {
		int door_dir = PivotDoor.getDoorDir(first_door_char);
		
		// Find the door length by advancing along the direction of the door.
		IntCoord currPos = WorldGrid.generateDirCoord(grid_x, grid_y, door_dir);
		// Length counts the head plus each extension character in the door direction, stopping at
		// the grid edge. A head with two extensions gives 3.
		int door_length = 1;
		while (validSquare(currPos.get_x(), currPos.get_y())
				&& PivotDoor.extensionChar(
						  getSquare(currPos.get_x(), currPos.get_y()), door_dir)) {
			door_length++;
			currPos = WorldGrid.generateDirCoord(currPos.get_x(), currPos.get_y(), door_dir);
		}
		// the 'door_length' includes the head, so 1 is the minimum length.
		objMan.addObject(MGridObject.createPivotDoor(door_length, door_dir),
								grid_x, grid_y);
	}
	
	private void handleVineChar(int i, int j) {
		if (validLine(j-1)) {
			String aboveStr = getLine(j-1);
			// Assumes the row above is at least as long as this one, so rows should all be the
			// same length.
			char aboveChar = aboveStr.charAt(i);
			// A vine starts here on the top row or below any cell that is not VINE_CHAR.
			if (aboveChar != MGridObject.VINE_CHAR) {
				// Start generating a new vine.
				generateVine(i, j);
			}
		} else {
			generateVine(i, j);
		}
	}

	/**
	 * Some lines must be processed before we actually parse in the board.
	 * That is delegated to this function.
	 * 
	 * Such as turning on level scrolling, or entering level metadata.
	 * 
	 * Returns true if we matched anything, false otherwise.
	 */
	private boolean checkSpecialLines(String lineStr) {
		int direction;
		if ( lineMatchesStr(lineStr, SCROLL_RIGHT_STR)
		     || lineMatchesStr(lineStr, SCROLL_LEFT_STR)
		) {

			StringTokenizer tokenizer = new StringTokenizer(lineStr);
			// These defaults apply unless exactly five arguments follow the keyword; any other
			// count keeps all of them. A malformed number throws NumberFormatException.
			double x_loc = 200;
			double max_speed = 600;
			double accel = 0.5;
			double decel = 2;
			double x_margin = 4;
			if (tokenizer.countTokens() == 6) {
				tokenizer.nextToken();	// Skip over command name. BRANCH: awkward.
				x_loc 			= Double.parseDouble(tokenizer.nextToken());
				max_speed		= Double.parseDouble(tokenizer.nextToken());
				accel			= Double.parseDouble(tokenizer.nextToken());
				decel			= Double.parseDouble(tokenizer.nextToken());
				x_margin		= Double.parseDouble(tokenizer.nextToken());
			}
			
			// Right gives sign 1, left gives -1; neither keyword is a prefix of the other.
			direction = lineMatchesStr(lineStr, SCROLL_RIGHT_STR) ? 1 : -1;
			level.setScrolling(direction, x_loc, max_speed, accel, decel, x_margin);
			return true;
		} else if (lineMatchesStr(lineStr, TERRAIN)) {
			// WARNING: This code stinks pretty darn bad.
			StringTokenizer tokenizer = new StringTokenizer(lineStr);
			// Malformed commands still return true, so the line is never parsed as a grid row.
			if (tokenizer.countTokens() != 2) {
				SceneManager.traceError("LevelLoader.checkSpecialLines(): "
										+"TERRAIN command contained "+(tokenizer.countTokens()-1)+" arguments"
										+" (1 expected).");
				return true;
			}
			tokenizer.nextToken();	// Skip over command name. BRANCH: awkward.
			// Only 1 turns water on; any other value leaves the flag as it was.
			if (Integer.parseInt(tokenizer.nextToken()) == 1) {
				level.setWaterLevel(true);
			}
			return true;
		} else if (lineMatchesStr(lineStr, TURN_OBJ)) {
			StringTokenizer tokenizer = new StringTokenizer(lineStr);
			if (tokenizer.countTokens() != 4) {
				SceneManager.traceError("LevelLoader.checkSpecialLines(): "
										+"TURN command contained "+(tokenizer.countTokens()-1)+" arguments"
										+" (3 expected).");
				return true;
			}
			tokenizer.nextToken();	// Skip over command name. BRANCH: awkward.
			int gridX = Integer.parseInt(tokenizer.nextToken());
			int gridY = Integer.parseInt(tokenizer.nextToken());
			int dir_index = Integer.parseInt(tokenizer.nextToken());
			// TURN needs a launcher already placed at that square, so its row must be parsed
			// before this line.
			if (!objMan.filledSquare(gridX, gridY)) {
				SceneManager.traceError("LevelLoader.checkSpecialLines(): "
						+ "TURN command for (" + gridX + ", " + gridY + ") failed (empty sqaure).");
				return true;
			}
			if (objMan.getGridSquare(gridX, gridY).getType() != MGridObject.LAUNCHER_TYPE) {
				SceneManager.traceError("LevelLoader.checkSpecialLines(): "
						+ "TURN command for (" + gridX + ", " + gridY + ") failed (not a launcher).");
				return true;
			}
			Launcher rotPillar = (Launcher) objMan.getGridSquare(gridX, gridY);
			rotPillar.enableTurning(dir_index);
			return true;
		} else if (lineMatchesStr(lineStr, LINK_TRAP_DOOR)) {
			StringTokenizer tokenizer = new StringTokenizer(lineStr);
			if (tokenizer.countTokens() != 5) {
				SceneManager.traceError("LevelLoader.checkSpecialLines(): "
										+"Link command contained "+(tokenizer.countTokens()-1)+" arguments"
										+" (4 expected).");
				return true;
			}
			tokenizer.nextToken();	// Skip over command name. BRANCH: awkward.
			IntCoord pointCoordOne = new IntCoord(Integer.parseInt(tokenizer.nextToken()),
					 							 Integer.parseInt(tokenizer.nextToken()));
			IntCoord pointCoordTwo = new IntCoord(Integer.parseInt(tokenizer.nextToken()),
												 Integer.parseInt(tokenizer.nextToken()));
			
			MGameObject objOne = objMan.getGridSquare(pointCoordOne.get_x(), pointCoordOne.get_y());
			MGameObject objTwo = objMan.getGridSquare(pointCoordTwo.get_x(), pointCoordTwo.get_y());
			if (objOne == null || objTwo == null) {
				IntCoord badCoord = (objOne == null) ? pointCoordOne : pointCoordTwo;
				SceneManager.traceError(
						"LevelLoader: LINK command failed. "
						+ badCoord + " was empty.");
				return true;
			}
			
			// Either coordinate may hold the pull bar, as long as the other holds the door.
			int typeOne = objOne.getType();
			int typeTwo = objTwo.getType();

			// First object is switch.
			if (typeOne == MGridObject.PULL_BAR_TYPE
					&& typeTwo == MGridObject.PIVOT_DOOR_TYPE) {
				// Now, some coordinate acrobatics to create the "pulley"
				createContraption(pointCoordOne, pointCoordTwo);
			} else if (typeTwo == MGridObject.PULL_BAR_TYPE
						&& typeOne == MGridObject.PIVOT_DOOR_TYPE) {
				// Now, some coordinate acrobatics to create the "pulley"
				createContraption(pointCoordTwo, pointCoordOne);
				
			} else {
				SceneManager.traceError("LevelLoader: "
										+"The objects at "+pointCoordOne+" "+pointCoordTwo
										+" were not linkable.");
			}

			return true;
		} else {
			// If we're here, then we didn't match anything.
			// That situation is expected and is not an error.
			return false;
		}
	}

	
	/**
	 * Rather checks if the first few chars on 'lineStr' match 
	 * 'metadataKey'.
	 */
	private boolean lineMatchesStr(String lineStr, String metadataKey) {
		// A line matches if it starts with the keyword, so "TERRAIN 1" and "TERRAINX" both match.
		// A grid row beginning with a keyword would be read as a command.
		if (lineStr.length() < metadataKey.length())
			return false;
		else {
			String sub_str = lineStr.substring(0, metadataKey.length());
			return sub_str.equals(metadataKey);
		}
	}
	
	private void createContraption(IntCoord switchPos, IntCoord doorPos) {
		// The pulley goes one row above the switch, so a linked switch needs a row above it.
		IntCoord pulleyUpper = new IntCoord(switchPos.get_x(), switchPos.get_y() - 1);
		objMan.addObject(MGridObject.createGridObj(MGridObject.PULLEY_TYPE, 0), pulleyUpper.get_x(), pulleyUpper.get_y());
		
		PulleyDoorSet pulleySet = new PulleyDoorSet();
		pulleySet.linkSet(switchPos, doorPos, pulleyUpper);
	}
	
	/**
	 * Gets a square from levelStrings.
	 */
	private char getSquare(int i, int j) {
		// No bounds check; callers test validSquare first.
		return ((String)levelStrings.get(j)).charAt(i);
	}
	/**
	 * Getter function provides a nice error box on invalid requests.
	 */
	private String getLine(int j) {
		if (!validLine(j)) {
			SceneManager.traceError("Tried to read level invalid line "+j);
			// Callers check validLine before calling, so null is not expected here.
			return null;
		} else {
			return (String)levelStrings.get(j);
		}
	}
	
	private boolean validLine(int j) {
		// Compares against the grid height, so keyword lines placed after the grid fall outside
		// it.
		if (j < 0 ||  j >= height) {
			return false;
		} else {
			return true;
		}
	}

	private boolean validSquare(int i, int j) {
		if (!validLine(j)) {
			return false;
		}
		String iLevel = (String)levelStrings.get(j);
		// The column is checked against this row's own length.
		if (i < 0 || i >= iLevel.length()) {
			return false;
		}
		return true;
	}

	/**
	 * Generates a vine that starts at (i, j) and proceeds down
	 * from there while the column holds vine characters.
	 */
	private void generateVine(int i, int j) {
		int len = 1;
		// Length counts the start cell and the VINE_CHAR cells below it, stopping at the last grid
		// row: three vine cells above a blank give 3.
		char nextChar = validLine(j+len) ? getLine(j+len).charAt(i) : ' ';
		while (Vine.isVineChar(nextChar)) {
			len++;
			if (!validLine(j+len))
				{ break; }
			else
				{ nextChar = getLine(j+len).charAt(i); }
			if (nextChar != MGridObject.VINE_CHAR)
				{ break; }
		}
		objMan.addObject(MGridObject.createGridObj(MGridObject.VINE_TYPE, len), i, j);
	}

}
