package selrivan.objects;

import pwgk.gkImage;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.ScriptListener;

/**
 * A scene owns its images, actions, script and GUI stack, and starts in TRANSITION_IN.
 */
public abstract class Scene implements ScriptListener, SceneManager.LoadManagable, UIState
{
    public gkImage.Group scene_images;
    
    public ActionList actions;
    public ActionQueue script;
    public GUIStack guiStack;
    
    // these should never change often, if at all
    protected static final int TRANSITION_IN = 0;
    protected static final int ACTIVE = 1;
    protected static final int TRANSITION_OUT = 2;
    
    // this will change often
    public int state = TRANSITION_IN;
    
    public Scene()
    {
	state = TRANSITION_IN;
	
	scene_images = new gkImage.Group();
	actions = new ActionList();
	// The script is given this scene, so eventDone and scriptDone are called back on it.
	script = new ActionQueue(this);
	guiStack = new GUIStack();
    }    
    
    /** Override this to provide an implementation for loading the graphics & any other resources. */
    public abstract void load_graphics();
    
    /** Override this to provide an implementation for loading any other data, such as game info files. */
    public abstract void load_data();
    
    /**
     * Unloads any dynamic graphics. Looks at the graphics group &
     * assumes that anything it finds is dynamically loaded.
     * (implemented from the interface LoadManagable).
     */
    public void unload()
    {
        // Unload runs before clear, while the group still lists the images to release.
        scene_images.unload();
        scene_images.clear();
    }

    /**
     * Override this to provide an implementation for executing anything
     * whenever the scene is being entered. (Load any animations to be played,
     * etc.)
     */
    public void transitionIn() { }

    /**
     * Override this to provide an implementation for executing anything
     * whenever the scene is being left. (Unload whatever, etc.)
     */
    public void transitionOut() { }
    
    /** Call this with empty parameters to load all dynamic resources in an organized manner. */
    public void load()
    {
        // Graphics load first, then data, so transitionIn can use both.
        load_graphics();
        load_data();
        
        transitionIn();
    }
    
    @Override
    public void eventDone(ActionEvent event) {
        
    }
    
    @Override
    public void scriptDone(ActionEvent event) {
        
    }

    public void update()
    {
        // Only the top GUI is updated, but every GUI on the stack is drawn. Lower GUIs stay
        // visible while frozen.
        guiStack.update_top_GUI();
        actions.update();
        script.update();
    }

    public void redraw()
    {
        guiStack.redraw_all_GUIs();
        actions.redraw();
        script.redraw();
    }

    public int getType()
    {
        return StateType.SCENE_TYPE;
    }
    
}
