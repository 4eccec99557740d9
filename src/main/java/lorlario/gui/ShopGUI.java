/*
 * Runs the shop screen, with an Items tab (5 buttons) and an Upgrades tab (3 buttons). `loadTab`
 * rebuilds the button array for the chosen tab, and each button is locked or unlocked by the
 * profile's progress. Items unlock by world and level; upgrades unlock by ribbon points. Because
 * `loadTab` clears every widget and behavior, `reAddOthers` must run after it to put back the tabs
 * and the Done button. Clicking an item stacks either a purchase confirmation or a
 * not-enough-coins notice, depending on the player's coins. Unlike the sliding panels, this one
 * becomes active at once and leaves through a full-screen wipe.
 */
package lorlario.gui;

import lorlario.GameWorld;
import lorlario.MConstants;
import lorlario.MGraphicsManager;
import lorlario.MStrings;
import lorlario.PlayerProfile;
import lorlario.ProfileManager;
import lorlario.Wipe;
import lorlario.gridobjs.MGridObject;
import lorlario.gui.widgets.MButton;
import lorlario.gui.widgets.ShopButton;
import lorlario.gui.widgets.ShopTab;
import lorlario.scenes.LevelSelectScene;

import pwgk.gkFont;

import selrivan.objects.IntCoord;
import selrivan.objects.SceneManager;
import selrivan.objects.VisRectangle;

/**
 * ShopGUI
 * 
 * The primary GUI of the upgrades and items scene, it offers the user
 * two options, items & upgrades, which they can purchase using the 
 * coins they have collected in the levels they have completed. 
 * 
 * Items: Items are pickups that give players an advantage on a level.
 * 
 * Upgrades: Upgrades effect players stats, a special player star rating
 * must be achieved to unlock upgrades.
 * 
 */
public class ShopGUI extends SlidingGUI {
	
	private ShopButton[] itemButtons;
	private static final int numItems = 5;
	private static final int numUpgrades = 3;
	/**
	 * Ribbon points needed for each unlocked upgrade; see `countUnlockedUpgrades`.
	 */
	public static final int POINTS_PER_UPDGRADE = 12;
	
	private MButton done;
	
	/**
	 * 1 means the Items tab and 2 means the Upgrades tab; no other values are used.
	 */
	private int activeTab = 1;
	
	private ShopTab tab1, tab2;
	private static double tabWidth = 140;
	private static double tabHeight = 32;
	
	
	private static double itemXLock = 24, itemYLock = 24;
													
	private static double yourCoinsTextScale = 0.75;
	/**
	 * These are static and computed in the constructor, so they reflect the most recently built
	 * shop.
	 */
	private static int youHaveBaseX, youHaveBaseY, youHaveTxtWidth;
	private static gkFont youHaveFont;

	private VisRectangle upgradeTab;
	
	public ShopGUI() {
		
		guiHandle = new VisRectangle(384, 64, 384, 448);
		
		loadTab(1);
		
		tab1 = new ShopTab(this, tabWidth, tabHeight, -4, 3, MStrings.ITEMS);
		double itemsTextScale = MStrings.calcTextScale(MGraphicsManager.normalFont, MStrings.ITEMS, tabWidth);
		tab1.setTextScale(itemsTextScale);
		
		tab2 = new ShopTab(this, tabWidth, tabHeight, 10, 4, MStrings.UPGRADES);
		double upgradesTextScale = MStrings.calcTextScale(MGraphicsManager.normalFont, MStrings.UPGRADES, tabWidth);
		tab2.setTextScale(1.0/upgradesTextScale);

		done = new MButton(this, MStrings.DONE);
		
		
		reAddOthers();
		
		upgradeTab = new VisRectangle(352, 0, 450, 95);
		upgradeTab.set_image(MGraphicsManager.shopTabPart); 
		
		
	
		
		youHaveFont = MGraphicsManager.normalFont;
		// The coin line aligns with the item buttons' left edge (`itemXLock`) plus 12, and sits
		// 375 pixels below the panel top.
		youHaveBaseX = (int) (guiHandle.get_x() + itemXLock + 12);
		youHaveBaseY = (int) (guiHandle.get_y() + 375);
		
		// The text is measured at the same 0.75 scale used to draw it in `drawText`, then the
		// shared font goes back to 1.0.
		youHaveFont.set_scale(yourCoinsTextScale);
		youHaveTxtWidth = youHaveFont.get_width(MStrings.YOU_HAVE);
		youHaveFont.set_scale(1.0);
		
		transitionIn();
		
		
	}
	
	public void update() {
		
		script.update();
		behaviors.update();
		// Widgets get input only while active, so buttons stop responding once `transitionOut`
		// starts the wipe.
		if (state == ACTIVE) {
			widgetList.update_all();
		}
		
	}
	
	public void transitionIn() {
		// Becomes active immediately with no slide-in, because the panel is fixed in place.
		state = ACTIVE;
	}
	
	
	public void transitionOut() {
		state = TRANSITION_OUT;
		script.enqueue(new Wipe(0xFF000000, MConstants.WIPE_TIME, true, 0));
	}
	
	
	
	public void redraw() {
		
		if (activeTab == 2) {
			MGraphicsManager.shopTabPart.draw(upgradeTab.get_coords());
		} 
		
		// Item info is drawn only while this panel is on top of the stack and active, so it hides
		// while a confirmation or money notice covers the shop.
		if (SceneManager.getCurrScene().guiStack.peek() == this) {
			if (state == ACTIVE) {
				for (int i = 0; i < itemButtons.length; i++) {
					itemButtons[i].drawInfo();
				}
			}
		}
		
	
		
		drawNormals();
	}
	

	public void click(Object clicked) {
		
		int clickedShopItem = checkShopButtons(clicked); //which item was clicked? But only if its these itemButtons. 
		
		if (clicked == done) {
			
			nextState = new LevelSelectScene();
			
			
			transitionOut();
		} else if (clicked == tab2 && activeTab == 1) {
			loadTab(2);
			// This is needed after every `loadTab`: that call empties the widget list, so without
			// it the tabs and Done would vanish.
			reAddOthers();
		} else if (clicked == tab1 && activeTab == 2) {
			loadTab(1);
			reAddOthers();
		} else if (clickedShopItem != -1) {
			// The coin check happens here, before the confirmation opens; `ShopConfirmBuy` itself
			// does not check coins again.
			if (ProfileManager.getCurrProfile().coins >= itemButtons[clickedShopItem].getCost()) {
				SceneManager.pushGUI(new ShopConfirmBuy(itemButtons[clickedShopItem]));
			} else {
				SceneManager.pushGUI(new ShopMoreMoney());
			}
			
		}
		
	}
	
	
	
	public int checkShopButtons(Object clicked) {
		
		for (int i = 0; i < itemButtons.length; i++) {
			if (clicked == itemButtons[i]) {
				return i;
			}
		}
		return -1;
	}
	
	
	/**
	 * Make sure that the basic buttons like done, items, upgrades, alwyas get updated to their
	 * proper places because you can't be certain whether they were at a certain place / certain
	 * size at the time they were added.
	 */
	public void reAddOthers() {
		
		double tabX = 0;
		double tabY = -40;
		
		// Done is placed at the horizontal middle and 30 pixels below the panel's bottom edge,
		// outside the panel.
		lockAndLoadTL(done, (guiHandle.get_width()/2), guiHandle.get_height()+30);
		
		lockAndLoadTL(tab1, tabX, tabY);
		// Tab 2 starts one pixel to the right of tab 1's right edge. Both tabs sit 40 pixels above
		// the panel top.
		lockAndLoadTL(tab2, tabX + tabWidth + 1, tabY);
		
		
	}
	
	
	public void loadTab(int tab) {
		// Clearing removes the old tab's buttons and their lock behaviors, but also the tabs and
		// Done, which the caller restores.
		widgetList.clear();
		behaviors.clear();
		activeTab = tab;
		
		int buttonCount = numItems;
		if (activeTab == 2) {
			buttonCount = numUpgrades;
		}
		
		
		
		itemButtons = new ShopButton[buttonCount];
		for (int i = 0; i < buttonCount; i++) {
			
			if (activeTab == 1) {
				
				// Locking is by position, not by each item's own rule: with 3 unlocked, indices
				// 0–2 are open and 3–4 are locked. Each item's ID is `BANANA_ITEM + i`, so the IDs
				// are assumed consecutive.
				boolean locked = i >= countUnlockedItems(ProfileManager.getCurrProfile());
				itemButtons[i] =  new ShopButton(this, MGridObject.BANANA_ITEM + i, locked);
				
			} else {
				boolean locked = i >= countUnlockedUpgrades(ProfileManager.getCurrProfile());
				
				itemButtons[i] = new ShopButton(this, MGridObject.MORE_MONKEY_ITEM + i, locked);
			}
			
				itemButtons[i].setImages(MGraphicsManager.shopButtonImgs.get(0), MGraphicsManager.shopButtonImgs.get(1), MGraphicsManager.shopButtonImgs.get(0));
				
				// Buttons are stacked every 65 pixels (64 high plus a 1-pixel gap), starting 24
				// pixels from the panel's top-left corner.
				lockAndLoadTL(itemButtons[i], itemXLock, itemYLock + i*64 + i);
				
				// Called after the lock so that the icon follows the button's final position.
				itemButtons[i].updateIconPosition();
			}
			
	}
	
	private int countUnlockedItems(PlayerProfile profile) {
		
		IntCoord[] coords = MConstants.UNLOCK_ITEMS;
		int unlocked = 0;
		for (int i = 0; i < numItems; i++) {
			
			// An item is unlocked once the player is past its world, or in that world at or beyond
			// its level. For an unlock at (2,3): world 2 level 3 is unlocked, world 1 level 9 is
			// locked, and world 3 level 1 is unlocked. `UNLOCK_ITEMS` needs at least `numItems`
			// entries.
			if ((profile.world == coords[i].get_x() && profile.level >= coords[i].get_y()) ||
					(profile.world > coords[i].get_x())) {
				
				unlocked++;
			}
			
		}
		return unlocked;
	}
	
	public static int countUnlockedUpgrades(PlayerProfile profile) {

		// Integer division then a cap at 3: 30 points gives 2 upgrades, 11 gives 0, and 50 gives 4
		// capped to 3.
		int upgrades = GameWorld.calcRibbonPts() / (POINTS_PER_UPDGRADE);
		if (upgrades > numUpgrades) {
			upgrades = numUpgrades;  
		}
		
		return upgrades;
	}
	
	public void drawText() {
		
		youHaveFont.set_scale(yourCoinsTextScale);
		
		youHaveFont.draw(MStrings.YOU_HAVE, youHaveBaseX, youHaveBaseY);
		
		// The coin icon is 48×48 and sits 16 pixels past the "you have" text. The "x" count starts
		// 50 pixels past it, just right of the icon.
		MGraphicsManager.coin.draw(youHaveBaseX + youHaveTxtWidth + 16, youHaveBaseY, 48, 48);
		youHaveFont.draw("x" + ProfileManager.getCurrProfile().coins, youHaveBaseX + youHaveTxtWidth + 50, youHaveBaseY);
		
		youHaveFont.set_scale(1.0);
		
	}
	
	
	
	}
