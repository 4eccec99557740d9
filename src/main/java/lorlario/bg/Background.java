/*
 * Owns an ordered list of background layers, which the factory-chosen builder fills when the
 * object is made. update ticks each layer in list order. The render methods redraw either an index
 * range or the layers between a pair of marker layers, so water, background and foreground
 * sections can be drawn at different times.
 */
package lorlario.bg;

import java.util.ArrayList;

import lorlario.LevelInfo;
import lorlario.bg.builder.BackgroundBuilder;
import lorlario.bg.builder.BackgroundBuilderFactory;

public class Background
{
	protected ArrayList layers;
	protected LevelInfo levelInfo;
	protected BackgroundBuilder builder;
	
	public Background(LevelInfo li)
	{
		levelInfo=li;
		// The list exists before the builder is made and run, so layers it adds through this
		// instance have a list to join.
		layers=new ArrayList();
		builder=BackgroundBuilderFactory.getBuilder(this);
		builder.build();
	}
	
	public void update()
	{
		for(int i=0;i<layers.size();i++)
		{
			((BackgroundLayer)layers.get(i)).update();
		}
	}
	
	public LevelInfo getLevelInfo()
	{
		return levelInfo;
	}
	
	public void unload()
	{
		builder.unload();
	}
	
	public void addLayer(BackgroundLayer lyr)
	{
		layers.add(lyr);
	}
	
	public void insertLayer(int index, BackgroundLayer lyr)
	{
		layers.add(index,lyr);
	}
	
	public void removeLayer(int index)
	{
		layers.remove(index);
	}
	
	public void renderRangeByIndex(int start,int end,double camX,double camY)
	{
		// end is inclusive and indexes outside the list are skipped, so renderAll on an empty list
		// draws nothing.
		for(int i=start;i<=end;i++)
		{
			if(i>=0 && i<layers.size())
			{
				((BackgroundLayer)layers.get(i)).redraw(camX,camY);
			}
		}
	}
	
	public void renderRangeByMarker(int start,int end,double camX,double camY)
	{
		boolean inRange=false;
		for(int i=0;i<layers.size();i++)
		{
			// A start marker turns drawing on before the check below and an end marker turns it
			// off first, so only layers between them draw. Without a start marker nothing draws;
			// without an end marker drawing runs to the list's end.
			if(layers.get(i) instanceof MarkerLayer)
			{
				MarkerLayer theLyr=(MarkerLayer)layers.get(i);
				if(theLyr.markType==start)
				{
					inRange=true;
				}
				if(theLyr.markType==end)
				{
					inRange=false;
				}
			}
			if(inRange)
			{
				((BackgroundLayer)layers.get(i)).redraw(camX,camY);
			}
		}
	}
	
	public void renderAll(double camX, double camY)
	{
		renderRangeByIndex(0,layers.size()-1,camX,camY);
	}
	
	public void renderWater(double camX,double camY)
	{
		renderRangeByMarker(MarkerLayer.WATER_START, MarkerLayer.WATER_END, camX, camY);
	}
	
	public void renderBackground(double camX,double camY)
	{
		renderRangeByMarker(MarkerLayer.BG_START, MarkerLayer.BG_END, camX, camY);
	}
	
	public void renderForeground(double camX,double camY)
	{
		renderRangeByMarker(MarkerLayer.FG_START, MarkerLayer.FG_END, camX, camY);
	}
}
