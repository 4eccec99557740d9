/*
 * Chooses the background builder from the level's world number and tileset type. The choice is
 * made once per call, and the builder's constructor does any loading it needs.
 */
package lorlario.bg.builder;

import lorlario.LevelInfo;
import lorlario.bg.Background;

import pwgk.gk;

public class BackgroundBuilderFactory {
	
	public static final int BG_TYPE_NORMAL = 0;
	public static final int BG_TYPE_WATER = 1;
	
	public static BackgroundBuilder getBuilder(Background bg)
	{
		LevelInfo li = bg.getLevelInfo();
		
		int world = li.getWorld();
		int type = li.getTilesetType();
		
		// Worlds 0 to 4 map type 0 to their normal builder and type 1 to their water builder. Any
		// other type breaks out of the switch to the final Shores fallback, so world 4 with type 2
		// gets BGShoresNormalBuilder. World 100 ignores the type and returns the title builder.
		switch(world)
		{
			case 0:
				{
					if (type == BG_TYPE_NORMAL)
					{
						return new BGShoresNormalBuilder(bg);
					} else if (type == BG_TYPE_WATER) {
						return new BGShoresWaterBuilder(bg);
					}
				}
			break;

			case 1:
			{
				if (type == BG_TYPE_NORMAL)
				{
					return new BGEmpireNormalBuilder(bg);
				} else if (type == BG_TYPE_WATER) {
					return new BGEmpireWaterBuilder(bg);
				}
			}
			break;
			
			case 2:
			{
				if (type == BG_TYPE_NORMAL)
				{
					return new BGAncientNormalBuilder(bg);
				} else if (type == BG_TYPE_WATER) {
					return new BGAncientWaterBuilder(bg);
				}
			}
			break;
			
			case 3:
			{
				if (li.getTilesetType() == BG_TYPE_NORMAL)
				{
					return new BGHauntedNormalBuilder(bg);
				} else if (type == BG_TYPE_WATER) {
					return new BGHauntedWaterBuilder(bg);
				}
			}
			break;
			
			case 4:
			{
				if (type == BG_TYPE_NORMAL)
				{
					return new BGVolcanoNormalBuilder(bg);
				} else if (type == BG_TYPE_WATER) {
					return new BGVolcanoWaterBuilder(bg);
				}
			}
			break;
			
			case 100:
				
				return new BGTitleBuilder(bg); 	
			
			// An unknown world is traced and still gets a usable background, the Shores normal
			// one, rather than null.
			default:
				{
					gk.trace("BackgroundBuilerFactory: Building unknown world " + li.getWorld());
					
					return new BGShoresNormalBuilder(bg);
				}
		}

		// unknown tileset type
		return new BGShoresNormalBuilder(bg);
	}
}
