/*
 * Shows rivermanlogo.jpg as the shared MGraphicsManager background for showTime frames between a
 * wipe with opening false and one with opening true, then scriptDone advances to a new
 * DistributorScene.
 */
package lorlario.scenes;

import lorlario.MConstants;
import lorlario.MGraphicsManager;

import pwgk.gkImage;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.objects.SceneManager;

public class SelrivanScene extends MScene {
	
	
	public void load_graphics() {
		MGraphicsManager.background = (new gkImage.Composite(MConstants.RES_DIRECTORY + "rivermanlogo.jpg")).to_image();
		scene_images.add(MGraphicsManager.background);
	}

	public void load_data() {
		
	}

	public void transitionIn() {
		enqueueWipe(false);
		enqueueTimer(showTime);
		enqueueWipe(true);
	}
	
	public void scriptDone(ActionEvent evt) {
		SceneManager.advanceScene(new DistributorScene());
	}

	public static final int showTime = 120; //Show this scene for this many frames.
}
