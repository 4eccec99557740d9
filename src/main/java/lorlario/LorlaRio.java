package lorlario;

import lorlario.scenes.SelrivanScene;
import lorlario.scenes.cinemas.AbstractCinema;

import pwgk.gk;
import pwgk.gkApp;
import pwgk.gkGfx;
import pwgk.gkImage;
import pwgk.gkInput;

import selrivan.objects.MouseInformation;
import selrivan.objects.SceneManager;

/**
 * <p>Title: LorlaRio.java </p>
 * <p>Description: An object that extends gkApp to customize gk's render/update loop.<br />
 * Inherits from gkApp's main loop, which handles timing and input events.</p>
 */

public class LorlaRio extends gkApp {
  public static boolean exitProgram;
  public static boolean hasWindowFocus;
  public static boolean enterPressed;

  public static gkImage cursor;

  /**
   * Initiate the class - Load graphics, sound, strings.
   */
  public void init() {
    exitProgram = false;
    hasWindowFocus = true;

    // Load all images before the game starts
    MGraphicsManager.loadAtInit();
    MSoundManager.loadSounds();

    // CURSOR is read only after loadAtInit, so the graphics must be loaded first.
    cursor = MGraphicsManager.CURSOR;

    gkGfx.show_mouse(false);

    MStrings.loadStrings();

    // Initialize the scene manager to get things started
    SceneManager.getInstance();
    // Sounds and strings are loaded above, before the first scene is created.
    SceneManager.advanceScene( new SelrivanScene() );
    gk.input.add_input_listener( MouseInformation.getInstance() );

    gkGfx.set_fullscreen(true);
  }

  /**
   * Update the primate panic game
   */
  public void update_game_state() {
    // Only the scene update is skipped while unfocused. enterPressed is still cleared every frame,
    // so a press made without focus is dropped.
    if(hasWindowFocus)

      SceneManager.getInstance().update();
    // this should handle all updating
      enterPressed = false;
    if ( exitProgram ) {
      end_program();
    }
  }

  /* Draw the current scene, the pause overlay when the window
   * has lost focus, and finally the cursor.
   */
  public void redraw() {
    SceneManager.getInstance().redraw();
    if ( !hasWindowFocus ) {
      // The top byte is alpha, as in Wipe, so this darkens the scene without hiding it.
      gk.gfx.rect_fill( AbstractCinema.screenRect,0x80000000);
      MGraphicsManager.normalFont.draw_center(MStrings.PAUSED,
          400,
          270);
    }
    // The cursor is drawn last so it stays above both the scene and the pause overlay.
    cursor.draw((int)MouseInformation.mouseX,(int)MouseInformation.mouseY);
  }

  // DEFINE ANY GAME INPUT LISTENER METHODS BELOW

  public void key_pressed( gkInput.Event evt ) {
	  // 28 is the raw key code of the Enter key
	  if(evt.raw_key == 28) enterPressed = true;
  }

  public void window_focus_gained( gkInput.Event evt ) {
    hasWindowFocus = true;
  }

  public void window_focus_lost( gkInput.Event evt ) {
    hasWindowFocus = false;
  }

  public static void exitProgram() {
    exitProgram = true;
  }

  public String get_default_window_title() {
    return "Primate Panic";
  }

}
