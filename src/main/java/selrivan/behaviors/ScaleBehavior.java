/*
 * Animates a Rectangular's width and height toward target values by a fixed step on each update,
 * then stops and notifies. setScale records the current size, works out the per-frame step for
 * each axis and activates the behavior. Each update adds the step to any axis not yet met, then
 * checkDone snaps that axis to its target once it reaches or passes it. When both axes are met,
 * the behavior deactivates, fires eventCallback and calls the listener if one is set.
 */
package selrivan.behaviors;

import selrivan.behaviors.interfaces.Rectangular;
import selrivan.behaviors.interfaces.ScaleListener;

/*
TODO: originZ
*/

/**
* Can be parented to any object with a x/y/width/height.
*
* Happens on update()
*/
public class ScaleBehavior extends Behavior {
	private Rectangular rectObj = null;
	private ScaleListener listener = null;
	
	
	private double startWidth = 0;
	private double startHeight = 0;
	private double targetWidth = 0;
	private double targetHeight = 0;
	private double widthIncrease = 0;
	private double heightIncrease = 0;
	private boolean widthMet = false;
	private boolean heightMet = false;
	
	
	
	/**
	 * Stays inactive until setScale supplies targets.
	 */
	public ScaleBehavior(ScaleListener _listener, Rectangular _rectObj) {
		behavior_init();
		set_active(false);
		rectObj = _rectObj;
		listener = _listener;
	}
	
	public ScaleBehavior(ScaleListener _listener, Rectangular _rectObj, double _targetWidth, double _targetHeight, double _frames) {
		behavior_init();
		
		set_active(true);
		rectObj = _rectObj;
		listener = _listener;
		setScale(_targetWidth, _targetHeight, _frames);
	}
	
	
	
	/**
	 * Example: width 100 to 160 over 3 frames gives a step of 20, so the width goes 120, 140, 160.
	 */
	public void setScale(double _targetWidth, double _targetHeight, double _frames) {
		startWidth = rectObj.get_width();
		startHeight = rectObj.get_height();
		
		targetWidth = _targetWidth;
		targetHeight = _targetHeight;
		
		widthMet = false;
		heightMet = false;
		
		// Save changes per frames to meet the target
		widthIncrease = (targetWidth - startWidth) / _frames;
		heightIncrease = (targetHeight - startHeight) / _frames;
		
		set_active(true);
	}
	
	
	
	public void update() {
		if (!get_active())
			return;
		
		if (!widthMet)
			rectObj.set_width(rectObj.get_width() + widthIncrease);
		if (!heightMet)
			rectObj.set_height(rectObj.get_height() + heightIncrease);
		
		checkDone();
	}
	
	private void checkDone() {
		// A zero step falls to the else branch, where an unchanged width already equals its
		// target, so that axis finishes on the first check.
		if (widthIncrease > 0) {
			if (rectObj.get_width() >= targetWidth) {
				widthMet = true;
				rectObj.set_width(targetWidth);
			}
		} else {
			if (rectObj.get_width() <= targetWidth) {
				widthMet = true;
				rectObj.set_width(targetWidth);
			}
		}
		
		if (heightIncrease > 0) {
			if (rectObj.get_height() >= targetHeight) {
				heightMet = true;
				rectObj.set_height(targetHeight);
			}
		} else {
			if (rectObj.get_height() <= targetHeight) {
				heightMet = true;
				rectObj.set_height(targetHeight);
			}
		}
		
		// Deactivating before the callbacks lets a listener call setScale again to start a new
		// scale.
		if (widthMet && heightMet) {
			set_active(false);
			eventCallback();
			if (listener != null)
				listener.doneScaling(this);
		}
	}
	
	
	
	public void setListener(ScaleListener _listener) {
		listener = _listener;
	}
	
	
	
	
	/**
	 * Applies a one-off size change with no targets or per-frame state.
	 */
	public static void simpleRectScale(Rectangular _rect, double _widthChange, double _heightChange) {
		_rect.set_width(_rect.get_width() + _widthChange);
		_rect.set_height(_rect.get_height() + _heightChange);
	}
}
