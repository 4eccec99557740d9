/*
 * Maps a world and sublevel to a fixed height value. World 0 gives 512 and worlds 1 to 4 give 528
 * for sublevels 0 and 1; an unknown world is traced and gives 600.
 */
package lorlario.bg;

import pwgk.gk;

public class BGHeightLookup
{
	public static int lookupHeight(int worldNum, int sublevel)
	{
		switch(worldNum)
		{
			case 0:
			{
				if(sublevel==0)
				{
					return 512;
				}
				else if(sublevel==1)
				{
					return 512;
				}
				break;				
			}
			case 1:
			{
				if(sublevel==0)
				{
					return 528;
				}
				else if(sublevel==1)
				{
					return 528;
				}
				break;				
			}
			case 2:
			{
				if(sublevel==0)
				{
					return 528;
				}
				else if(sublevel==1)
				{
					return 528;
				}
				break;				
			}
			case 3:
			{
				if(sublevel==0)
				{
					return 528;
				}
				else if(sublevel==1)
				{
					return 528;
				}
				break;				
			}
			case 4:
			{
				if(sublevel==0)
				{
					return 528;
				}
				else if(sublevel==1)
				{
					return 528;
				}
				break;				
			}
			default:
			{
				gk.trace("BGHeightLookup: Looking up unknown world "+worldNum);
				return 600;
			}
		}
		// A known world with a sublevel other than 0 or 1 breaks out to here and gets 600, without
		// the trace the default case writes.
		return 600;
	}
}
