/*
 * Shows the PCore logo intro for showTime frames between two wipes, loading its two images into
 * the static PCore animation, then advances to a MenuScene with scriptLoad set so the title logo
 * animates in.
 */
package lorlario.scenes;

import lorlario.MConstants;
import pwgk.gkImage;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.objects.SceneManager;

public class PwgkScene extends MScene {
	
	private static PCore pcoreAnim;
	
	public PwgkScene(){
		// pcoreAnim is static, so each new scene replaces the animation and restarts it from time
		// zero.
		pcoreAnim = new PCore(); 
		pcoreAnim.init();		
	}
	
	public void load_graphics() {
		pcoreAnim.logo.img_logo = new gkImage(MConstants.RES_DIRECTORY + "plasmacore_logo.png");
		pcoreAnim.logo.img_logo.set_handle( 5 );
		pcoreAnim.logo.img_powered_by = new gkImage(MConstants.RES_DIRECTORY + "powered_by.png");
		pcoreAnim.logo.img_powered_by.set_handle( 5 );
		scene_images.add(pcoreAnim.logo.img_logo);
		scene_images.add(pcoreAnim.logo.img_powered_by);
	}

	public void load_data() {
		
	}

	public void transitionIn() {
		enqueueWipe(false);
		enqueueTimer(showTime);
		enqueueWipe(true);
	}
	
	public void scriptDone(ActionEvent evt) {
		SceneManager.advanceScene(new MenuScene(true));
	}
	
	public void update(){
		pcoreAnim.update();
		super.update();
	}
	
	public void redraw(){
		// The animation draws first, then the inherited redraw paints over it.
		pcoreAnim.redraw();
		super.redraw();
	}

	public static final int showTime = 120; //Make PWGK scene show for this many frames.
}
