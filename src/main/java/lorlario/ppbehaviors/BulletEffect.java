/*
 * Draws an animated flame that grows around a Monkey, follows it each frame, and shrinks again
 * near the end of its frame budget. The constructor queues a grow scale on an ActionList. update
 * counts frames and queues a shrink once the count reaches frames. It then runs the queued scales
 * and the repeating flame animation before re-anchoring the rectangle to the monkey.
 */
package lorlario.ppbehaviors;

import lorlario.GameWorld;
import lorlario.MGraphicsManager;
import lorlario.gridobjs.Monkey;

import selrivan.behaviors.AnimationBehavior;
import selrivan.behaviors.ScaleBehavior;
import selrivan.objects.ActionList;
import selrivan.objects.Effect;
import selrivan.objects.VisRectangle;

public class BulletEffect extends Effect implements Drawable{

	private Monkey monkey;
	private VisRectangle fireRect;
	private AnimationBehavior flameAnim;
	private ActionList actions;
	private int frames;
	private int scaleTime = 60;
	
	private int currFrame = 0;
	
	private boolean goingOut = false;
	
	//********************************************************************************
	
	public BulletEffect(Monkey monkeyIn, int frameTimerIn){
		this.monkey = monkeyIn;
		this.frames = frameTimerIn;
		
		this.fireRect = new VisRectangle(monkey.get_x(), monkey.get_y(), 10.0, 10.0);
		this.fireRect.set_handleCenter();
		
		this.flameAnim = new AnimationBehavior(fireRect, MGraphicsManager.bulletFlameImgs, 4);
		this.flameAnim.resetAnimation();
		this.flameAnim.setRepeating(true);
		
		this.actions = new ActionList();
		// The grow scale takes scaleTime frames, so frames is cut by the same amount: with
		// frameTimerIn 300 the shrink starts at frame 240, and its 60 frames end at frame 300.
		this.actions.add( new ScaleBehavior(null, this.fireRect, (double)(24 * 4), (double)(24 * 4), this.scaleTime));
		this.frames = frameTimerIn - this.scaleTime;
	}
			
			
	//********************************************************************************
	
	public void redraw() {
		GameWorld.drawInWorld(this);
	}
		
	//draw glow behind
	public void drawMe(double xOff, double yOff) {
		this.fireRect.drawMeRect(false, xOff, yOff);
	}
	
	//********************************************************************************
	
	public void update() {
		this.currFrame++;
		
		// goingOut makes the shrink get queued only once; without it a new ScaleBehavior would be
		// added on every later frame.
		if(this.currFrame  >= this.frames && !this.goingOut){
			this.goingOut = true;
			this.fizzleOut();
		}
		
		this.fireRect.set_handleCenter();
		
		this.actions.update();
		this.flameAnim.update();
		
		// The position is set after the scales and animation run, so each frame draws at the
		// monkey's current spot plus 24 on both axes.
		this.fireRect.set_x(monkey.get_x() + 24.0);
		this.fireRect.set_y(monkey.get_y() + 24.0);
		
	}
	
	public void fizzleOut(){
		this.actions.add(new ScaleBehavior(null, this.fireRect, 10.0, 10.0, this.scaleTime));		
	}

}
