/*
 * Holds two equally sized grids of game objects, a main grid and a bite grid, both indexed [y][x]
 * with bounds-checked access. putOnGrid and removeObject write an object, or null, into every
 * main-grid square listed by its paired coordinate arrays. findFruitPath takes the eight
 * neighbours from generateDirCoord and runs a recursive search from each. It picks the neighbour
 * that reaches the most connected on-screen fruit of one value.
 */
package lorlario;

import lorlario.gridobjs.MGameObject;
import lorlario.gridobjs.MGridObject;

import selrivan.objects.IntCoord;
import selrivan.objects.SceneManager;

public class WorldGrid
{
	private MGameObject[][] grid;
	private MGameObject[][] biteGrid;
	private int width = 0;
	private int height = 0;
	
	// directions
	public static final int NORTH = 0;
	public static final int NORTH_E = 1;
	public static final int EAST = 2;
	public static final int SOUTH_E = 3;
	public static final int SOUTH = 4;
	public static final int SOUTH_W = 5;
	public static final int WEST = 6;
	public static final int NORTH_W = 7;
	
	
	public WorldGrid(int width,int height)
	{
		this.width = width;
		this.height = height;
		
		grid = new MGameObject[this.height][this.width];
		biteGrid = new MGameObject[this.height][this.width];
	} 
	
	public MGameObject getSquare(int x,int y)
	{
		if(inBounds(x,y))
		{
			return grid[y][x];
		}
		else
		{
			// Out-of-range reads are logged and return null instead of throwing.
			SceneManager.traceError("WorldGrid.getSquare(): ("+x+", "+y+") is invalid.");
			
			return null;
		}
	}
	
	public MGameObject getBiteSquare(int x,int y)
	{
		if(inBounds(x,y))
		{
			return biteGrid[y][x];
		}
		else
		{
			return null;
		}
	}
	
	public void setSquare(MGameObject obj,int x,int y)
	{
		if(inBounds(x,y))
		{
			grid[y][x] = obj;
		}
		else
		{
			SceneManager.traceError("WorldGrid.setBiteSquare(): ("+x+", "+y+") is invalid.");
		}
	}
	
	public void setBiteSquare(MGameObject obj,int x,int y)
	{
		if(inBounds(x,y))
		{
			biteGrid[y][x] = obj;
		}
		else
		{
			SceneManager.traceError("WorldGrid.setBiteSquare(): ("+x+", "+y+") is invalid.");
		}
	}
	
	public void putOnGrid(MGameObject obj)
	{
		int[] listX = obj.getGridX();
		int[] listY = obj.getGridY();
		
		for(int i = 0;i<listX.length;i++)
		{
			int x = (int)listX[i];
			int y = (int)listY[i];
			// -1 in either coordinate marks an unused slot; getGridY must be at least as long as
			// getGridX.
			if(x != -1 && y != -1)
			{
				setSquare(obj,x,y);
			}
		}
	}
	
	/**
	 * Clears by the coordinates the object reports at call time, so call it before they change or
	 * the old squares keep the object.
	 */
	public void removeObject(MGameObject obj)
	{
		int[] listX = obj.getGridX();
		int[] listY = obj.getGridY();
		
		for(int i = 0;i<listX.length;i++)
		{
			int x = listX[i];
			int y = listY[i];
			if(x != -1 && y != -1)
			{
				setSquare(null,x,y);
			}
		}
	} 
	
	public boolean inBounds(int x,int y)
	{
		if(x >= 0 && y >= 0 && x < width && y < height)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	// returns the neighbouring square that starts the longest chain of matching fruit
	public IntCoord findFruitPath(int x,int y,int fruit)
	{
		IntCoord pt = null;
		
		int bestSize = 0;
		
		for(int dir = 0;dir<8;dir++)
		{
			// A fresh visited map per direction lets each search use the whole grid. Marking the
			// start keeps chains from passing back through it, and (x,y) must be in bounds here.
			boolean[][] visited = new boolean[height][width];
			visited[y][x] = true;
			
			IntCoord next = generateDirCoord(x,y,dir);
			int testSize = numFruit(next.get_x(),next.get_y(),fruit,visited);
			
			// Strict comparison keeps the first direction on ties, and null is returned if no
			// direction scores above 0; three matching fruit in a line east of the start give EAST
			// a score of 3.
			if(testSize > bestSize)
			{
				bestSize = testSize;
				pt = generateDirCoord(x,y,dir);
			}
		}
		
		return pt;
	}
	
	/**
	 * Scores 0 when out of bounds, already visited or not matching; otherwise marks the square and
	 * returns 1 plus the best score of its eight neighbours.
	 */
	private int numFruit(int x,int y,int type,boolean[][] visited)
	{
		int size = 0;
		
		if(inBounds(x,y))
		{
			if(visited[y][x])
			{
				return 0;
			}
			
			//grid[y][x] must be fruit of this type and showing on screen
			if(!validFruitAddition(x,y,type))
			{
				return 0;
			}
			
			// Marks are never cleared, so a square reached in one branch scores 0 in any later
			// branch of the same search.
			visited[y][x] = true;
			
			//for each neighbor, recursively find the longest chain
			int val = 0;
			for(int dir = 0;dir<8;dir++)
			{
				IntCoord next = generateDirCoord(x,y,dir);
				val = numFruit(next.get_x(),next.get_y(),type,visited);
				
				if(val > size)
				 {
					 size = val;
				 }
			}
			
			//1 more for this one
			return (size+1);
		}
		else
		{
			return 0;
		}
	}
	
	
	/**
	 * Any dir outside 0 to 7 returns null.
	 */
	public static IntCoord generateDirCoord(int x,int y,int dir)
	{
		IntCoord returnPt = null;
		
		switch(dir)
		{
			case WorldGrid.NORTH:
				returnPt = new IntCoord(x,y-1);
			break;
			case WorldGrid.NORTH_E:
				returnPt = new IntCoord(x+1,y-1);
			break;
			case WorldGrid.EAST:
				returnPt = new IntCoord(x+1,y);
			break;
			case WorldGrid.SOUTH_E:
				returnPt = new IntCoord(x+1,y+1);
			break;
			case WorldGrid.SOUTH:
				returnPt = new IntCoord(x,y+1);
			break;
			case WorldGrid.SOUTH_W:
				returnPt = new IntCoord(x-1,y+1);
			break;
			case WorldGrid.WEST:
				returnPt = new IntCoord(x-1,y);
			break;
			case WorldGrid.NORTH_W:
				returnPt = new IntCoord(x-1,y-1);
			break;
		}
		
		return returnPt;
	}
	
	/**
	 * Uses its own numbering, 0 up, 1 left, 2 right and 3 down, which differs from the eight-way
	 * constants; other values return null.
	 */
	public static IntCoord generate4Coord(int x,int y,int dir)
	{
		IntCoord returnPt = null;
		
		//   0
        //  1E2
        //   3
		
		switch(dir)
		{
			case 0:
				returnPt = new IntCoord(x,y-1);
			break;
			case 1:
				returnPt = new IntCoord(x-1,y);
			break;
			case 2:
				returnPt = new IntCoord(x+1,y);
			break;
			case 3:
				returnPt = new IntCoord(x,y+1);
			break;
		}
		
		return returnPt;
	}
	
	private boolean validFruitAddition(int x,int y,int val)
	{
		// numFruit checks bounds before calling this, so this getSquare call does not reach its
		// error branch.
		MGameObject obj = getSquare(x,y);
		if(obj == null)
		{
			return false;
		}
		else if(obj.getType() != MGridObject.FRUIT_TYPE)
		{
			return false;
		}
		else if(obj.getValue() != val)
		{
			return false;
		}
		else if(!obj.isOnScreen())
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public int getHeight()
	{
		return height;
	}
	public int getWidth()
	{
		return width;
	}
}
