package lorlario.gui.widgets;

import lorlario.MGraphicsManager;

import pwgk.gkImage;

import selrivan.behaviors.interfaces.ClickListener;

public class PotionButton extends MClicker
{

	private gkImage.Group images;
	private boolean empty = false;
	
	/**
	 * Create a potion button.  This is a special subclass of the clicker which
	 * handles graphics and displaying the correct graphic based on hover status.
	 * 
	 * @param gui The listener notified on clicks.
	 * @param images The normal and hover images of the potion.
	 */
	public PotionButton(ClickListener gui, gkImage.Group images)
	{
		// 64x64 and no text.
		super(gui, 64, 64, null);
		this.images = images;
	}

	public void update()
   {
	   super.update();
	   // Once empty, hover swapping stops, so the empty image stays. Image 0 is the normal image
	   // and image 1 is the hover image.
	   if(!empty)
		{
		   if(clickBehavior.get_hovering())
				spacialObj.set_image(images.get(1));
			else
				spacialObj.set_image(images.get(0));
		}
  }

	public void setEmpty()
	{
		empty = true;
		spacialObj.set_image(MGraphicsManager.emptyPotion.get(0));
		// Replaces any label with a single space.
		setText(" ");
	}
}
