/*
 * The in-play toolbar along the bottom of the screen. It holds a menu button and one potion button
 * for each potion type the current profile has when the toolbar is built. Clicking a potion spawns
 * particles at its button, applies the potion, decreases the profile's count, updates the label,
 * and marks the button empty at zero. The menu button pushes an InPlayMenu on top of the toolbar.
 * The toolbar activates at once, and its transitionOut does nothing.
 */
package lorlario.gui;

import lorlario.GameWorld;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.gridobjs.BananaPotion;
import lorlario.gridobjs.BulletPotion;
import lorlario.gridobjs.HurricanePotion;
import lorlario.gridobjs.MagnetPotion;
import lorlario.gridobjs.MorphPotion;
import lorlario.gui.widgets.LevelMenuButton;
import lorlario.gui.widgets.PotionButton;
import lorlario.vfx.ParticleFactory;

import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

public class InPlayGUI extends SlidingGUI
{
	// LevelMenu should really be a dialog... w/e
	private LevelMenuButton menu;
	
	private PotionButton waterButton;
	private PotionButton earthButton;
	private PotionButton windButton;
	private PotionButton lightningButton;
	private PotionButton fireButton;
	
	public InPlayGUI()
	{
	    guiHandle = new VisRectangle(0, 532, 800, 75);
	    menu = new LevelMenuButton(this, 128, MStrings.MENU);
	    lockAndLoadTC(menu, 
	    				690, 
	    				20);
	    // Each potion has a fixed slot at rowLeft + buttonSpacing * n. Slot 3 is at x 248 and slot
	    // 7 at x 520. A potion with no stock leaves its slot blank instead of moving the other
	    // buttons.
	    double buttonSpacing = 68;
	    double rowLeft = 44;
	    double rowTop = 0;
	    
	    PlayerProfile currProfile = ProfileManager.getCurrProfile();
	    
	    // A button is created only if its count is above zero at construction. Otherwise the field
	    // stays null, and no clicked widget can ever match it.
	    if(currProfile.bananaPotions > 0)
	    {
	    	waterButton = new PotionButton(this, MGraphicsManager.yellowPotion);
		    waterButton.setImage(MGraphicsManager.yellowPotion.get(0));
		    waterButton.setText("" + currProfile.bananaPotions);
		    lockAndLoadTL(waterButton, rowLeft + buttonSpacing * 3, rowTop);
	    }
	    
	    if(currProfile.magnetPotions > 0)
	    {
	    	lightningButton = new PotionButton(this, MGraphicsManager.bluePotion);
	    	lightningButton.setImage(MGraphicsManager.bluePotion.get(0));
	    	lightningButton.setText("" + currProfile.magnetPotions);
	    	lockAndLoadTL(lightningButton, rowLeft + buttonSpacing * 4, rowTop);
	    }
	    
	    if(currProfile.hurricanePotions > 0)
	    {
	    	windButton = new PotionButton(this, MGraphicsManager.lavenderPotion);
	    	windButton.setImage(MGraphicsManager.lavenderPotion.get(0));
	    	windButton.setText("" + currProfile.hurricanePotions);
	    	lockAndLoadTL(windButton, rowLeft + buttonSpacing * 5, rowTop);
	    }
	    
	    if(currProfile.morphPotions > 0)
	    {
	    	earthButton = new PotionButton(this, MGraphicsManager.greenPotion);
	    	earthButton.setImage(MGraphicsManager.greenPotion.get(0));
	    	earthButton.setText("" + currProfile.morphPotions);
	    	lockAndLoadTL(earthButton, rowLeft + buttonSpacing * 6, rowTop);
	    }
	    
	    if(currProfile.bulletPotions > 0)
	    {
	    	fireButton = new PotionButton(this, MGraphicsManager.redPotion);
	    	fireButton.setImage(MGraphicsManager.redPotion.get(0));
	    	fireButton.setText("" + currProfile.bulletPotions);
	    	lockAndLoadTL(fireButton, rowLeft + buttonSpacing * 7, rowTop);
	    }
	    
	    transitionIn();
	}
	
	public void transitionIn() { state = ACTIVE; }	
	public void transitionOut()
	{
	}
	
	public void redraw() { drawNormals(); }
	
	public void click(Object o)
    {
		// Counts are read from and decreased on the shared current profile, so the change shows up
		// at once everywhere that profile is read.
		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		
		if(o == menu)
		{
			// The menu is pushed onto the SceneManager's GUI stack above this toolbar. nextState
			// holds the menu, but no transition is started.
			nextState = new InPlayMenu();
			SceneManager.pushGUI((SlidingGUI) nextState);
		}
		else if(o == waterButton && currProfile.bananaPotions > 0)
		{
			// The particle effect is placed at the centre of the clicked button before the potion
			// takes effect.
			GameWorld.addEffect(ParticleFactory.makePotionUse(waterButton.getVisRect().getCenter()));
			new BananaPotion().useItem();
			--(currProfile.bananaPotions);
			waterButton.setText("" + currProfile.bananaPotions);
			
			if(currProfile.bananaPotions == 0)
			{
				waterButton.setEmpty();
			}
		}
		else if(o == earthButton && currProfile.morphPotions > 0)
		{
			GameWorld.addEffect(ParticleFactory.makePotionUse(earthButton.getVisRect().getCenter()));
			new MorphPotion().useItem();
			--(currProfile.morphPotions);
			earthButton.setText("" + currProfile.morphPotions);
			
			if(currProfile.morphPotions == 0)
			{
				earthButton.setEmpty();
			}
		}
		else if(o == lightningButton && currProfile.magnetPotions > 0 && !currProfile.magnetActive)
		{
			// This branch runs only while no magnet effect is active. A click during the effect
			// does nothing and uses no potion.
			GameWorld.addEffect(ParticleFactory.makePotionUse(lightningButton.getVisRect().getCenter()));
			new MagnetPotion().useItem();
			--(currProfile.magnetPotions);
			lightningButton.setText("" + currProfile.magnetPotions);
			
			if(currProfile.magnetPotions == 0)
			{
				lightningButton.setEmpty();
			}
		}
		else if(o == windButton && currProfile.hurricanePotions > 0)
		{
			GameWorld.addEffect(ParticleFactory.makePotionUse(windButton.getVisRect().getCenter()));
			new HurricanePotion().useItem();
			--(currProfile.hurricanePotions);
			windButton.setText("" + currProfile.hurricanePotions);
			
			if(currProfile.hurricanePotions == 0)
			{
				windButton.setEmpty();
			}
		}
		else if(o == fireButton && currProfile.bulletPotions > 0 && !currProfile.bulletActive)
		{
			// As with the magnet potion, a click while a bullet effect is active is ignored and
			// uses no potion.
			GameWorld.addEffect(ParticleFactory.makePotionUse(fireButton.getVisRect().getCenter()));
			new BulletPotion().useItem();
			--(currProfile.bulletPotions);
			fireButton.setText("" + currProfile.bulletPotions);
			
			if(currProfile.bulletPotions == 0)
			{
				fireButton.setEmpty();
			}
		}
    }

}
