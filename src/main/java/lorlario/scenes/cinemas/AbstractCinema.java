/*
 * Base for scripted cutscenes drawn in a 688x256 panel at (64, 64) on an 800x600 screen.
 * Subclasses fill the clipped and unclipped queues and lists with commands, timers and behaviors,
 * using the static enqueue helpers and the dialogue builders. Each update advances the clipped
 * list, the clipped queue and the unclipped list. redraw paints clipped content inside the panel,
 * then unclipped content over the whole screen. The instance listens to both queues, with empty
 * callbacks here, and reads dialogue from dialogueStrings, which a subclass must set before
 * getNextStr or getCurrStr are called.
 */
package lorlario.scenes.cinemas;

import lorlario.MGraphicsManager;
import lorlario.MSoundManager;
import lorlario.Wipe;

import pwgk.gk;
import pwgk.gkCoord;
import pwgk.gkImage;
import pwgk.gkRect;
import pwgk.gkSound;

import selrivan.behaviors.SlideBehavior2d;
import selrivan.behaviors.TimerBehavior;
import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.IsVisible;
import selrivan.behaviors.interfaces.ScriptListener;
import selrivan.objects.ActionList;
import selrivan.objects.ActionQueue;
import selrivan.objects.ActionQueue.Command;
import selrivan.objects.DrawVisibleEffect;
import selrivan.objects.TextTyper;
import selrivan.objects.VisRectangle;
import selrivan.objects.Visible2d;

public abstract class AbstractCinema 
										implements ScriptListener{

	/**
	 * Panel geometry in screen pixels; xTR is the right edge, 64 + 688 = 752, and anchors
	 * right-side faces and their exit slides.
	 */
	public static final double xTL = 64.0,
																yTL = 64.0,
																width = 688.0,	
																xTR = xTL + width,
																height = 256.0,	
																textY = 350.0;
	
	//graphical constants
	public static final double COMIC_FONT_SCALE = 3.0/4.0;
	public static final double SCARED_SCALE = 1.0/2.0;
	/**
	 * Frame counts: faces slide in and out over 30 frames, text stays 120 frames after typing
	 * ends, and each character takes 3 frames to appear.
	 */
	public static final int FACE_SLIDE_IN = 30;
	public static final int FACE_SLIDE_OUT = 30;
	public static final int TEXT_LINGER = 120;
	public static final int FRAMES_PER_CHAR = 3;
	
	/**
	 * Starts at -1 so that the first getNextStr call returns element 0.
	 */
	private int currStrIndex = -1;
	
	public static final gkCoord topLeft = new gkCoord(64.0, 64.0);
	public static final gkRect clippingRect = new gkRect(
		xTL,
		yTL, 
		width, height );
		
	public static final gkRect screenRect = new gkRect(0, 0, 
																												800.0,
																												600.0);		
										
	protected gkImage.Group sceneImages;
	
	/**
	 * Clipped entries draw only inside the panel; unclipped entries may draw anywhere on the
	 * screen, which dialogue typers rely on.
	 */
	protected final ActionList clippedList = new ActionList();
	protected final ActionList unclippedList = new ActionList();
	protected final ActionQueue clippedQueue = new ActionQueue(this);
	protected final ActionQueue unclippedQueue = new ActionQueue(this);
	
	protected VisRectangle bgRect = new VisRectangle(
		xTL, yTL, width, height);

	protected String[] dialogueStrings;
	
	
	/**
	 * Clears all four containers and registers this cinema as listener of both queues, so a
	 * subclass constructor starts enqueueing from an empty state.
	 */
	public AbstractCinema(gkImage.Group sceneImages) {
		clippedList.clear();
		unclippedList.clear();
		clippedQueue.clear();
		clippedQueue.setListener(this);
		unclippedQueue.clear();
		unclippedQueue.setListener(this);
		currStrIndex = -1;
		this.sceneImages = sceneImages;
		}
	
	/**
	 * Steps the clipped list, the clipped queue and the unclipped list in that order;
	 * unclippedQueue is not stepped by this method.
	 */
	public void update() {
		clippedList.update();
		clippedQueue.update();
		unclippedList.update();
		}
	
	/**
	 * The clip rectangle is set before each group, so everything up to clippedList is cut to the
	 * panel and unclippedList can reach the full 800x600 screen; the background goes first so
	 * queued and listed items paint over it.
	 */
	public void redraw() {
		gk.gfx.set_clip(clippingRect);
		if (bgRect.get_image() != null)
			bgRect.drawMe(true);
		clippedQueue.redraw();
		clippedList.redraw();
		
		gk.gfx.set_clip(screenRect);
		unclippedList.redraw();
		}
	
	/**
	 * Increments before reading, so successive calls return elements 0, 1, 2 and so on; reading
	 * past the array end throws ArrayIndexOutOfBoundsException.
	 */
	public String getNextStr() {
		currStrIndex++;
		return dialogueStrings[currStrIndex];
		}
	
	/**
	 * Needs at least one prior getNextStr call, since index -1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getCurrStr() {return dialogueStrings[currStrIndex];}
	
	//Static queue construction
	public static void enqueueTimer(
			ActionQueue queue, int duration) {
		// A timer with no listener serves only as a pause of duration frames in the queue.
		queue.enqueue( new TimerBehavior(null, duration) );
		}
	
	public static void enqueueImageChange(
			ActionQueue queue, IsVisible target, gkImage image) {
		queue.enqueue( new ImageChangeCommand(target, image) );
		}
	
	public static void enqueueImageSwap(
			ActionQueue queue, IsVisible target, String newImgID,
			gkImage.Group newSrc) {
		queue.enqueue( new ImageLoadSwapCommand( target, newImgID, newSrc) );
		}
	
	public static void enqueueStopAction(
			ActionQueue queue, ActionEvent action) {
		queue.enqueue( new StopCommand(action) );
		}
	
	public static void enqueueGoAction(
			ActionQueue queue, ActionEvent action) {
		queue.enqueue( new GoCommand(action) );
		}
	
	public static void enqueueAddAction(
			ActionQueue queue, ActionEvent action, ActionList list) {
		queue.enqueue( new AddToListCommand(action, list) );
		}
	
	
	public static void enqueueDrawFirst(
			ActionQueue queue, ActionList list, Visible2d toDraw) {
		queue.enqueue( new DrawFirstCommand(toDraw, list) );
		}
	
	public static void enqueueDrawLast(
			ActionQueue queue, ActionList list, Visible2d toDraw) {
		queue.enqueue( new DrawLastCommand(toDraw, list) );
		}
	
	public static void enqueueWipe(
			ActionQueue queue, ActionList host, int frames, boolean in) {
		// frames is divided by 60 for the wipe, so 30 frames gives 0.5; the timer of the same
		// length queued after it keeps later entries waiting while the wipe runs.
		Wipe wipe = new Wipe(0xFF000000, (float)(frames/60.0), in, 0);
		queue.enqueue( new AddWipeCommand(wipe, host) );
		enqueueTimer(queue ,frames);
		}
	
	public static void enqueueMusicChange(
			ActionQueue queue, gkSound music) {
		queue.enqueue( new ChangeMusicCommand(music) );
		}
	
	public static void enqueueFontScale(
			ActionQueue queue, TextTyper target, double scale) {
		queue.enqueue( new TypeScaleCommand(target, scale) );
		}
	
	/**
	 * Frames to type str at FRAMES_PER_CHAR, plus TEXT_LINGER so the finished text stays up for
	 * 120 more frames.
	 */
	public static int getStdTextDuration(String str) {
		return TextTyper.getTotalDuration(str, FRAMES_PER_CHAR)
				+ TEXT_LINGER;
		}
	
	//////////////////////
	//Actor positions and movement
	//////////////////////
	public static void enqueueTyper(
			ActionQueue queue, final ActionList drawList, 
			final TextTyper typer,
			String typerStr, int typeDuration) {
		// The typer is reset before it joins drawList, so it never shows the previous string;
		// after typeDuration frames it is deactivated, and two 2-frame timers then hold the queue
		// 4 more frames.
		queue.enqueue(new ResetTyperCommand(typer, typerStr));
		queue.enqueue(new Command() {
			public void execute() {
				drawList.add(typer);
				}
			});
		enqueueTimer(queue, typeDuration);
		enqueueStopAction(queue, typer);
		enqueueTimer(queue, 2);
		enqueueTimer(queue, 2);
		}
	
	
	protected void enqueueDialogue(
			final VisRectangle face, 
			final SlideBehavior2d slider, 
			final TextTyper dialogueTyper,
			String dialogueStr, int typeDuration, boolean left,
			boolean enterInClipped) {
		
		// Queue order: load the text, flip and slide the face in, add the typer, wait, stop the
		// typer, pause 2 frames, then slide the face out.
		clippedQueue.enqueue(new ResetTyperCommand(dialogueTyper, dialogueStr));
		
		// Left faces stop at the panel's left edge; right faces stop flush with the right edge and
		// are mirrored, e.g. width 128 gives 752 - 128 = 624.
		final double xTarget = left?
				xTL: xTR - face.get_width();
		final boolean hFlip = !left;
		
		clippedQueue.enqueue(new Command() {
			public void execute() {
				face.set_hFlip(hFlip);
				}
			});
		
		clippedQueue.enqueue(new Command() {
			public void execute() {
				slider.set_new_slide(xTarget, face.get_y(), FACE_SLIDE_IN);
				}
		});
		// The slider reports its completion to clippedQueue, so enqueueing the slider right after
		// makes the queue wait until the face has arrived.
		clippedQueue.enqueue( new Command() {
			public void execute() {
				slider.setEventListener(clippedQueue);
				}
			});
		clippedQueue.enqueue(slider);
		// Added to the unclipped list so the text is drawn without the panel clip.
		clippedQueue.enqueue(new Command() {
			public void execute() {
				unclippedList.add(dialogueTyper);
				}
			});
		enqueueTimer(clippedQueue, typeDuration);
		enqueueStopAction(clippedQueue, dialogueTyper);
		enqueueTimer(clippedQueue, 2);
		// Exit targets lie just past the panel edge on the face's side, e.g. 64 - 128 = -64 on the
		// left or 752 on the right, so the clip hides the face once it has left.
		final double xTarget2 = left?
			xTL - face.get_width(): xTR;
		
		clippedQueue.enqueue( new Command() {
			public void execute() {
				slider.set_new_slide(xTarget2, face.get_y(), FACE_SLIDE_OUT);
				}
			});
		// Without enterInClipped the exit slide runs from clippedList and the queue moves on at
		// once; with it, the slider is queued again and the queue waits for the exit to finish.
		if (!enterInClipped)
		clippedQueue.enqueue( new Command() {
			public void execute() {
				clippedList.add(slider);
				}
			});
		else
			clippedQueue.enqueue(slider);
		}
	
	protected void enqueueDialogue(
			final VisRectangle face, 
			final SlideBehavior2d slider, 
			final TextTyper dialogueTyper,
			String dialogueStr, int typeDuration, boolean left) {
		enqueueDialogue(face, slider, dialogueTyper, dialogueStr, typeDuration, left, false);
		}
	
	/**
	 * Same opening as enqueueDialogue but leaves the face in place after the text;
	 * enqueueSlideOutFace can remove it later.
	 */
	protected void enqueueSlideInDialogue(
			final VisRectangle face, 
			final SlideBehavior2d slider, 
			final TextTyper dialogueTyper,
			String dialogueStr, int typeDuration, boolean left) {
		
		clippedQueue.enqueue(new ResetTyperCommand(dialogueTyper, dialogueStr));
		
		final double xTarget = left?
				xTL: xTR - face.get_width();
		final boolean hFlip = !left;
		
		clippedQueue.enqueue(new Command() {
			public void execute() {
				face.set_hFlip(hFlip);
				}
			});
		
		clippedQueue.enqueue(new Command() {
			public void execute() {
				slider.set_new_slide(xTarget, face.get_y(), FACE_SLIDE_IN);
				}
		});
		clippedQueue.enqueue( new Command() {
			public void execute() {
				slider.setEventListener(clippedQueue);
				}
			});
		clippedQueue.enqueue(slider);
		clippedQueue.enqueue(new Command() {
			public void execute() {
				unclippedList.add(dialogueTyper);
				}
			});
		enqueueTimer(clippedQueue, typeDuration);
		enqueueStopAction(clippedQueue, dialogueTyper);
		enqueueTimer(clippedQueue, 2);
		}
	
	
	/**
	 * Queues the exit target and then the slider itself, so the queue waits until the face is off
	 * the panel.
	 */
	protected void enqueueSlideOutFace(
		ActionQueue queue, final VisRectangle face, final SlideBehavior2d slider,
		boolean left) {
		final double xTarget = left?
			xTL - face.get_width(): xTR;
	
		queue.enqueue( new Command() {
			public void execute() {
				slider.set_new_slide(xTarget, face.get_y(), FACE_SLIDE_OUT);
				}
			});
		queue.enqueue(slider);
		}
	
	/**
	 * Places the face 5 pixels outside the chosen panel edge with its bottom on the panel bottom;
	 * a 128x128 image gives y = 64 + 256 - 128 = 192 and, on the left, x = 64 - 128 - 5 = -69.
	 */
	protected VisRectangle initFace(gkImage faceImg, boolean left) {
		double x = left?
				xTL - faceImg.width - 5.0:
				xTR + 5.0;
		VisRectangle face = new VisRectangle(x, yTL + height - faceImg.height,
				faceImg.width, faceImg.height);
		face.set_image(faceImg);
		return face;
		}
	
	
	
	/**
	 * Empty queue callbacks; subclasses may override them to react when queued entries finish.
	 */
	public void scriptDone(ActionEvent event) {}
	public void eventDone(ActionEvent event) {}
	
	//Command objects
	
	public static class ImageChangeCommand implements Command {
		private IsVisible image;
		private gkImage newImg;
		
		public ImageChangeCommand(IsVisible image, gkImage newImg) {
			this.image = image;
			this.newImg = newImg;
			}
		public void execute() {
			image.set_image(newImg);
			}
		}
	
	public static class ImageLoadSwapCommand implements Command {
		private IsVisible image;
		private String newImgID;
		private gkImage.Group newSrc;
		
		public ImageLoadSwapCommand(IsVisible image, String newImgID,
				gkImage.Group newSrc)
			{
			this.image = image;
			this.newImgID = newImgID;
			this.newSrc = newSrc;
			}
		/**
		 * Passes the target's current image to MGraphicsManager.swapLoadedImage and shows whatever
		 * image that call returns.
		 */
		public void execute() {
			image.set_image(MGraphicsManager.swapLoadedImage(
				image.get_image(), newImgID, newSrc) );
			}
		}
	
	public static class AddToListCommand implements Command {
		private ActionEvent actEvent;
		private ActionList list;
		
		public AddToListCommand(ActionEvent actEvent, ActionList list) {
			this.actEvent = actEvent;
			this.list = list;
			}
		public void execute() {
			list.add(actEvent);
			}
		}
	
	public static class StopCommand implements Command {
		private ActionEvent event;
		
		public StopCommand(ActionEvent event) {
			this.event = event;
			}
		public void execute() {
			event.set_active(false);
			}
		}
	
	public static class GoCommand implements Command {
		private ActionEvent event;
		
		public GoCommand(ActionEvent event) {
			this.event = event;
			}
		public void execute() {
			event.set_active(true);
			}
		}
	
	/////////
	//list-draw effect commands
	/////////
	
	public static class DrawFirstCommand implements Command {
		protected Visible2d toDraw;
		protected ActionList list;
		
		public DrawFirstCommand(Visible2d toDraw, ActionList list) {
			this.toDraw = toDraw;
			this.list = list;
			}
		
		public void execute(){
			list.add( new DrawVisibleEffect(toDraw) );}
		}
	
	/**
	 * Differs from DrawFirstCommand only in inserting with addLast instead of add.
	 */
	public static class DrawLastCommand extends DrawFirstCommand {
		public DrawLastCommand(Visible2d toDraw, ActionList list) {
			super(toDraw, list);
			}
		
		public void execute(){
			list.addLast( new DrawVisibleEffect(toDraw), false );}
		}
	
	public static class ResetTyperCommand implements Command {
		private TextTyper typer;
		private String newStr;
		
		public ResetTyperCommand(TextTyper typer, String newStr) {
			this.typer = typer;
			this.newStr = newStr;
			}
		public void execute() {typer.reset(newStr);}
		}
	
	public static class TypeScaleCommand implements Command {
		private double scale;
		private TextTyper typer;
		
		public TypeScaleCommand(TextTyper typer, double scale) {
			this.scale = scale;
			this.typer = typer;
			}
		public void execute() {typer.setScale(scale);}
		}
	
	public static class AddWipeCommand implements Command {
		private Wipe wipe;
		private ActionList host;
		
		public AddWipeCommand(Wipe wipe, ActionList host) {
			this.wipe = wipe;
			this.host = host;
			}
		
		public void execute() {host.addLast(wipe, false);}
		}
	
	public static class ChangeMusicCommand implements Command {
		protected gkSound song;
		
		public ChangeMusicCommand(gkSound song) {
			this.song = song;
			}
		
		public void execute() {
			MSoundManager.switchMusic(song);
			}
		}
	
	/**
	 * Plays the sound directly instead of going through MSoundManager.switchMusic.
	 */
	public static class PlayMusic extends ChangeMusicCommand {
		public PlayMusic(gkSound song) {
			super(song);
			}
		
		public void execute() {song.play();}
		}

	public static class PlaySFXCommand implements Command {
		private gkSound.Pool sfx;
		
		public PlaySFXCommand(gkSound.Pool sfx) {this.sfx = sfx;}
		
		public void execute() {
			MSoundManager.playSoundFX(sfx, 1.0);
			}
		}
	
	public static class PlayRepeatSFXCommand implements Command {
		private gkSound.Pool sfx;
		
		public PlayRepeatSFXCommand(gkSound.Pool sfx) {this.sfx = sfx;}
		
		/**
		 * Takes a free sound from the pool and loops it; when get_available returns null, nothing
		 * plays.
		 */
		public void execute() {
			gkSound sound = sfx.get_available();
			if (sound != null) {
				sound.set_repeat(true);
				sound.play(1.0);
				}
			}
		}
	
	public static class StopSound implements Command {
		private gkSound song;
		
		public StopSound(gkSound song) {this.song = song;}
		
		public void execute() {song.stop();}
		}
	}
