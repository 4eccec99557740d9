/*
 * Runs the shop: load_data starts the shop music and adds an EyeBlink effect to the actions list,
 * transitionIn pushes the shop GUI under an opening wipe, and scriptDone enables GUI updates once
 * the wipe ends. setHappyKeeper adds a further effect to the same list.
 */
package lorlario.scenes;

import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.gui.ShopGUI;
import lorlario.ppbehaviors.ShopHappyFx;

import pwgk.gkMath;

import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.TimerListener;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

public class ShopScene extends MScene {
	
	public void update() {
		if (state == ACTIVE)
			guiStack.update_top_GUI();
		actions.update();
		script.update();
	}
	
	/**
	 * Actions draw before the GUI stack, so the blink and other keeper effects sit beneath the
	 * shop GUI.
	 */
	public void redraw() {
		MGraphicsManager.background.draw(0, 0, 800, 600);
		actions.redraw();
		guiStack.redraw_all_GUIs();
		script.redraw();
	}
	
	public void transitionIn() {
		guiStack.push(new ShopGUI());
		enqueueWipe(false);
	}

	public void scriptDone(ActionEvent evt) {
		if (state == TRANSITION_IN)
			state = ACTIVE;
	}

	public void load_data() {
		MSoundManager.switchMusic(MSoundManager.shop);
		actions.add(new EyeBlink());
	}

	public void load_graphics() {
		MGraphicsManager.loadShopScene(scene_images);
	}
	
	public void setHappyKeeper(){
		actions.add(new ShopHappyFx());
	}
	
	/**
	 * Toggles a closed-eyes overlay: eyes stay open for a random 180 to 240 frames, then closed
	 * for 8 to 12 frames before the next open spell.
	 */
	public static class EyeBlink extends Effect implements TimerListener {
		private VisRectangle blinkEyes = new VisRectangle(160,160,64,32);
		private TimerBehavior blinkTimer;
		
		public boolean eyesOpen;
		
		private EyeBlink() {
			blinkEyes.set_image(MGraphicsManager.shopkeeperBlink);
			eyesOpen = true;
			blinkTimer = new TimerBehavior(this,gkMath.random(180,240));
		}

		public void redraw() {
			if (!eyesOpen)
				blinkEyes.drawMe(true);
		}
	
		public void update() {
			blinkTimer.update();
		}

		public void timerDone(Object data) {
			if (eyesOpen)
				blinkTimer.setTimer(gkMath.random(8,12));
			else
				blinkTimer.setTimer(gkMath.random(180,240));
			eyesOpen = !eyesOpen;
		}
		
	}
}
