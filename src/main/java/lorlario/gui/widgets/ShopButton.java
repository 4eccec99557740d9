/*
 * Shows one shop entry for a potion or upgrade chosen by an MGridObject item code, and carries out
 * its purchase. The constructor's switch runs one setup method, which fills in the icon frames,
 * label, info text, price and ownership cap. Owned counts are not stored here; they are read from
 * ProfileManager's current profile on each call, so sold-out and buyable status follow the
 * profile. update passes input to the base button only while canBuy holds, and buyMe raises the
 * matching profile counter, charges the price and saves the profile.
 */
package lorlario.gui.widgets;

import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.gridobjs.MGridObject;

import pwgk.gk;
import pwgk.gkCoord;
import pwgk.gkFont;
import pwgk.gkImage;

import selrivan.behaviors.ButtonBehavior;
import selrivan.behaviors.interfaces.ClickListener;
import selrivan.objects.VisRectangle;

public class ShopButton extends MButton{

	/**
	 * Item icon, 56 by 56, created at the button's top-left; drawToppings moves it to the drawing
	 * point on every frame.
	 */
	private VisRectangle icon;
	/**
	 * Icon frames for this item: drawInfo shows frame 1 while the button is hovered and buyable,
	 * and frame 0 otherwise.
	 */
	private gkImage.Group iconImgs;
	
	public static final double buttonWidth = 336;
	public static final double buttonHeight = 64;
	
	//tells how this upgrade will look
	private int cost;
	/**
	 * MGridObject item code; the constructor, buyMe and getNumOwned all switch on it. A code
	 * outside the eight handled ones runs no setup, which leaves cost and maxOwned at 0.
	 */
	private int type;
	/**
	 * Fixed screen position of the hover info text, independent of where the button itself sits.
	 */
	private int panelX = 40;
	private int panelY = 390;
	
	//keeps us from creating a hundred of each potion
	private int maxOwned;
	public static final int MAX_ITEMS_OWNED = 99;
	public static final int MAX_UPGRADES_OWNED = 2;
	
	/**
	 * Shared by all shop buttons; drawText and drawInfo set the shared normal font to this scale
	 * and put it back to 1 afterwards.
	 */
	public static double infoFontScale = .5;
	
	/**
	 * Potion prices in coins, paired with items by the setup methods; for example setBananaItem
	 * charges WATER_COST (5) and setBulletItem charges FIRE_COST (25).
	 */
	private static final int WATER_COST = 5;
	private static final int LIGHTNING_COST = 15;
	private static final int EARTH_COST = 10;
	private static final int WIND_COST = 20;
	private static final int FIRE_COST = 25;
	
	private static final int MONKEY_COST = 100;
	private static final int BAG_COST = 150;
	private static final int HYPER_COST = 200;
	
	private String info;
	private String lockedInfo;
	/**
	 * Text that drawInfo prints, picked once in the constructor from info or lockedInfo according
	 * to the locked flag.
	 */
	private String currInfo;
	private boolean locked = true;
	
	public ShopButton(ClickListener listener, int type, boolean locked) {
		
		super(listener, buttonWidth, buttonHeight, null);
		this.type = type;
		
		// The icon must exist before the switch, because every setup method sets its first image.
		icon = new VisRectangle(spacialObj.get_x(), spacialObj.get_y(), 56, 56);	
		
		this.locked = locked;
		
		switch(this.type){
			case MGridObject.BANANA_ITEM:
				setBananaItem();
				break;
			case MGridObject.MAGNET_ITEM:
				setMagnetItem();
				break;
				
			case MGridObject.HURRICANE_ITEM:
				setHurricaneItem();
				break;
				
			case MGridObject.MORPH_ITEM:
				setMorphItem();
				break;
				
			case MGridObject.BULLET_ITEM:
				setBulletItem();
				break;
				
			case MGridObject.MORE_MONKEY_ITEM:
				setMonkeyPlusItem();
				break;
				
			case MGridObject.BIGGER_BAG_ITEM:
				setBagPlusItem();
				break;
				
			case MGridObject.HYPER_MONKEY_ITEM:
				setHyperMonkeyItem();
				break;
		}
		
		if (!this.locked){
			currInfo = info;
		}else{
			currInfo = lockedInfo;
		}
		
	}

	/**
	 * Locked or sold-out entries skip the base button's update entirely, so its input handling is
	 * not run for them.
	 */
	public void update() {
		if (canBuy()){
			super.update();
		}
	}
	
	public void redraw() {
		spacialObj.drawMeRect(true);
		drawToppings();
		
	}
	
	
	public void updateIconPosition(){
		icon.set_x( spacialObj.get_x());
		icon.set_y(spacialObj.get_y());
	}
	
	public void drawToppings(){
		gkCoord drawPoint = new gkCoord(spacialObj.get_coords());
		
		// pressed state: shift the contents down a little
		if (buttonBehavior.get_state() == ButtonBehavior.STATE_DOWN){
			drawPoint.get_mutator().add(0, 3);
		}
		drawText(drawPoint);
		icon.set_coords(drawPoint);
		icon.drawMeRect(true);
		// Sold out is checked first, so an entry that is both sold out and locked shows only the
		// sold-out overlay.
		if(this.isSoldOut())drawSoldOut(drawPoint);
		else if (locked)
			drawLocked(drawPoint);
	}
	
	public void drawText(gkCoord drawPt){
		gkFont font = MGraphicsManager.normalFont;
		font.set_scale(ShopButton.infoFontScale);
		
		// Layout relative to the draw point: name at +60,+8, a 32 by 32 coin icon at +60,+28 and
		// the price at +88,+28. The owned count is right-aligned 12 pixels inside the button's
		// right edge.
		font.draw(text, (int)drawPt.get_x() + 60, (int)drawPt.get_y() + 8);
		font.draw_right(MStrings.OWNED + " " + this.getNumOwned(), (int)(spacialObj.get_x() + spacialObj.get_width() - 12), (int)drawPt.get_y() + 28, 0);
		
		MGraphicsManager.coin.draw((int)drawPt.get_x() + 60, (int)drawPt.get_y() + 28, 32, 32);
		font.draw("x" + this.getCost(), (int)drawPt.get_x() + 88, (int)drawPt.get_y() + 28);
		
		font.set_scale(1);
	}
	
	public void drawSoldOut(gkCoord drawPt){
		drawBarredRect();
		gkFont font = MGraphicsManager.normalFont;
		font.set_scale(.8);
		font.draw_center(MStrings.SOLD_OUT, (int)spacialObj.getTopCenter().get_x(), (int)spacialObj.getTopCenter().get_y() + 16);
		font.set_scale(1);
	}
	
	public void drawLocked(gkCoord drawPt){
		drawBarredRect();
		gkFont font = MGraphicsManager.normalFont;
		font.set_scale(.8);
		font.draw_center(MStrings.LOCKED, (int)spacialObj.getTopCenter().get_x(), (int)spacialObj.getTopCenter().get_y() + 16);
		font.set_scale(1);
	}
	
	/**
	 * Inset overlay shared by the sold-out and locked states. For the 336 by 64 button it fills
	 * 322 by 52, starting 6 right and 4 down from the corner.
	 */
	public void drawBarredRect(){
		gkCoord position = new gkCoord(spacialObj.get_x() + 6, spacialObj.get_y() + 4);
		gkCoord size = new gkCoord(spacialObj.get_width() - 14, spacialObj.get_height() - 12);
		gk.gfx.rect_fill(position, size, 0xA0000000);
	}
	
	/**
	 * Example: an upgrade with 2 owned against its cap of 2 is sold out; a potion is sold out at
	 * 99.
	 */
	public boolean isSoldOut(){
		return this.getNumOwned() >= this.maxOwned;
	}
	
	/**
	 * Depends only on the cap and the lock flag; the coin balance is not consulted here.
	 */
	public boolean canBuy(){
		return !isSoldOut() && !locked;
	}
	
	public void drawInfo(){
		if (this.buttonBehavior.checkMouseoverNow()){
			MGraphicsManager.normalFont.set_scale(ShopButton.infoFontScale);
			MGraphicsManager.normalFont.draw(currInfo, panelX, panelY);
			MGraphicsManager.normalFont.set_scale(1.0);
		}
		// The highlighted frame is used only when the entry is also buyable, so locked and
		// sold-out icons stay on frame 0.
		if (buttonBehavior.isHovering() && canBuy()){
			icon.set_image(this.iconImgs.get(1));
		}
		else {
			icon.set_image(this.iconImgs.get(0));
		}	
	}
	
	//item setup
	private void setBananaItem() {
		icon.set_image(MGraphicsManager.yellowPotion.get(0));
		this.iconImgs = MGraphicsManager.yellowPotion;
		text = MStrings.YELLOW_POTION;
		info = MStrings.YELLOW_INFO;
		lockedInfo = MStrings.LOCKED_ITEM_INFO;
		cost = WATER_COST;
		this.maxOwned = ShopButton.MAX_ITEMS_OWNED;
	}
	
	private void setMagnetItem() {
		icon.set_image(MGraphicsManager.bluePotion.get(0));
		this.iconImgs = MGraphicsManager.bluePotion;
		text = MStrings.BLUE_POTION;
		info = MStrings.BLUE_INFO;
		lockedInfo = MStrings.LOCKED_ITEM_INFO;
		cost = LIGHTNING_COST;
		this.maxOwned = ShopButton.MAX_ITEMS_OWNED;
	}
	
	private void setHurricaneItem() {
		icon.set_image(MGraphicsManager.lavenderPotion.get(0));
		this.iconImgs = MGraphicsManager.lavenderPotion;
		text = MStrings.LAVENDER_POTION;
		info = MStrings.LAVENDER_INFO;
		lockedInfo = MStrings.LOCKED_ITEM_INFO;
		cost = WIND_COST;
		this.maxOwned = ShopButton.MAX_ITEMS_OWNED;
	}
	
	private void setMorphItem() {
		icon.set_image(MGraphicsManager.greenPotion.get(0));
		this.iconImgs = MGraphicsManager.greenPotion;
		text = MStrings.GREEN_POTION;
		info = MStrings.GREEN_INFO;
		lockedInfo = MStrings.LOCKED_ITEM_INFO;
		cost = EARTH_COST;
		this.maxOwned = ShopButton.MAX_ITEMS_OWNED;
	}
	
	private void setBulletItem() {
		icon.set_image(MGraphicsManager.redPotion.get(0));
		this.iconImgs = MGraphicsManager.redPotion;
		text = MStrings.RED_POTION;
		info = MStrings.RED_INFO;
		lockedInfo = MStrings.LOCKED_ITEM_INFO;
		cost = FIRE_COST;
		this.maxOwned = ShopButton.MAX_ITEMS_OWNED;
	}
	
	private void setMonkeyPlusItem() {
		icon.set_image(MGraphicsManager.monkeyUpgradeImgs.get(0));
		this.iconImgs = MGraphicsManager.monkeyUpgradeImgs;
		text = MStrings.EXTRA_MONKEY;
		info = MStrings.EXTRA_MONKEY_INFO;
		lockedInfo = MStrings.LOCKED_UPGRADE_INFO;
		cost = MONKEY_COST;
		this.maxOwned = ShopButton.MAX_UPGRADES_OWNED;
	}
	
	private void setBagPlusItem() {
		icon.set_image(MGraphicsManager.bagUpgradeImgs.get(0));
		this.iconImgs = MGraphicsManager.bagUpgradeImgs;
		text = MStrings.BIGGER_BAG;
		info = MStrings.BAG_UPGRADE_INFO;
		lockedInfo = MStrings.LOCKED_UPGRADE_INFO;
		cost = BAG_COST;
		this.maxOwned = ShopButton.MAX_UPGRADES_OWNED;
	}
	
	private void setHyperMonkeyItem() {
		icon.set_image(MGraphicsManager.hyperUpgradeImgs.get(0));
		this.iconImgs = MGraphicsManager.hyperUpgradeImgs;
		text = MStrings.HYPER_MONKEY;
		info = MStrings.HYPER_MONKEY_INFO;
		lockedInfo = MStrings.LOCKED_UPGRADE_INFO;
		cost = HYPER_COST;
		this.maxOwned = ShopButton.MAX_UPGRADES_OWNED;
	}
	
	
	
	public int getCost() {
		return cost;
	}
	
	public gkImage getIconGraphic(){
		return icon.get_image();
	}

	/**
	 * Raises this type's profile counter, subtracts getCost() from coins and writes the profile
	 * once with both changes. The default branch still subtracts getCost(), which is 0 for a type
	 * that ran no setup.
	 */
	public void buyMe() {
		//increments its corresponding player item
		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		
		switch (type){
			case MGridObject.BANANA_ITEM:
				currProfile.bananaPotions++;
				break;
			case MGridObject.MAGNET_ITEM:
				currProfile.magnetPotions++;
				break;
			case MGridObject.HURRICANE_ITEM:
				currProfile.hurricanePotions++;
				break;
			case MGridObject.MORPH_ITEM:
				currProfile.morphPotions++;
				break;
			case MGridObject.BULLET_ITEM:
				currProfile.bulletPotions++;
				break;
			case MGridObject.MORE_MONKEY_ITEM:
				currProfile.extraMonkeys++;
				break;
			case MGridObject.BIGGER_BAG_ITEM:
				currProfile.bagUpgrades++;
				break;
			case MGridObject.HYPER_MONKEY_ITEM:
				currProfile.hyperMonkeys++;
				break;
			default:
				break;
		
		
		}
		
		currProfile.coins -= this.getCost();		
		
		ProfileManager.writeProfile(currProfile);
		
	}
	
	/**
	 * Reads the current profile on every call. It returns -1 for an unhandled type, which
	 * isSoldOut then compares against a maxOwned of 0.
	 */
	public int getNumOwned(){
		PlayerProfile currProfile = ProfileManager.getCurrProfile();
		
		switch (type){
		case MGridObject.BANANA_ITEM:
			return currProfile.bananaPotions;
		case MGridObject.MAGNET_ITEM:
			return currProfile.magnetPotions;
		case MGridObject.HURRICANE_ITEM:
			return currProfile.hurricanePotions;
		case MGridObject.MORPH_ITEM:
			return currProfile.morphPotions;
		case MGridObject.BULLET_ITEM:
			return currProfile.bulletPotions;
		case MGridObject.MORE_MONKEY_ITEM:
			return currProfile.extraMonkeys;
		case MGridObject.BIGGER_BAG_ITEM:
			return currProfile.bagUpgrades;
		case MGridObject.HYPER_MONKEY_ITEM:
			return currProfile.hyperMonkeys;
		default:
			return -1;
		}
	}
	
	
	
	
	
}
