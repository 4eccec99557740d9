package lorlario.gui.widgets;

import lorlario.MGraphicsManager;

import pwgk.gkImage;

import selrivan.behaviors.interfaces.ClickListener;
import selrivan.objects.CheckBox;

/**
 * Designed for use within a RadioSet, this CheckBox widget
 * shows a boy or girl head.  When selected, they will show
 * as selected.
 *
 */
public class CharSelect extends CheckBox
{
	/**
	 * Checked state
	 */
	private gkImage check;
	/**
	 * Hover over checked state
	 */
	private gkImage checkHover;
	/**
	 * Unchecked state
	 */
	private gkImage uncheck;
	/**
	 * Hover over unchecked state
	 */
	private gkImage uncheckHover;


	/**
	 * Create a new boy or girl CharSelect
	 * 
	 * @param gui Reference to the GUI this widget belongs to.
	 * @param isBoy If true, create a boy, otherwise create a girl.
	 */
	public CharSelect(ClickListener gui, boolean isBoy)
	{
		// Fixed 96x96 hit area.
		super(gui, 0, 0, 96, 96);
		gkImage.Group boyGirl = null;
		if(isBoy)
			boyGirl = MGraphicsManager.boyIcon;
		else
			boyGirl = MGraphicsManager.girlIcon;
		// The icon group must hold at least four images, in this order: checked, checked hover,
		// unchecked, unchecked hover.
		check = boyGirl.get(0);
		checkHover = boyGirl.get(1);
		uncheck = boyGirl.get(2);
		uncheckHover = boyGirl.get(3);
	}

	public void click(Object obj)
	{
		// Passes this widget, not obj, to the owning GUI.
		parentGUI.click(this);
	}

	public void redraw() 
	{
		// Chooses one of four images from the checked and hovering flags. Hovering always picks
		// the hover variant.
		if(!getChecked() && !clickBehavior.get_hovering())
			spacialObj.set_image(uncheck);
		else if(getChecked() && !clickBehavior.get_hovering())
			spacialObj.set_image(check);
		else if(!getChecked() && clickBehavior.get_hovering())
			spacialObj.set_image(uncheckHover);
		else
			spacialObj.set_image(checkHover);
		
		spacialObj.drawMe(false);
	}

}
