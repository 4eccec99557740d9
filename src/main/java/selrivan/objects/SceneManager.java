/*
 * Holds the current scene in static state and drives it each frame. update refreshes the mouse
 * edges before the scene updates, so scene code sees this frame's just-pressed flags. The GUI
 * helpers act on the current scene's stack, so a scene must be set through advanceScene first.
 */
package selrivan.objects;

import pwgk.gk;

public class SceneManager
{

    private static SceneManager instance;
    private static Scene currScene;

    /*
     * Use these to manage resource ID's.
     * The effect is that every resource that uses an ID gives a unique integer while using
     * this scheme.
     */
    private static long nextID = 0;

    // debug options
    public static boolean printErrors = true;

    public interface LoadManagable
    {

        public void load();

        public void unload();
    }

    private SceneManager()
    {
    	// Creating the singleton restarts ID numbering.
    	nextID = 0;
    }

    public void update()
    {
        MouseInformation.getInstance().update_user_input();

        currScene.update();
    }

    public void redraw()
    {
        currScene.redraw();
    }
    
    public static SceneManager getInstance()
    {
    	if(instance == null)
    		instance = new SceneManager();
    	return instance;
    }

    public static Scene getCurrScene()
    {
        return currScene;
    }

    public static void advanceScene(Scene s)
    {
    	currScene = s;
        // The scene becomes current immediately; its loading is only queued.
        LoadManager.queueLoad(currScene);
    }

    public static long getID()
    {
        // Pre-increment, so the first ID returned is 1 and 0 is never handed out.
        return ++nextID;
    }
    
    public GUIStack getGuiStack()
    {
    	return currScene.guiStack;
    }

    public static void advanceGUI(GUI g)
    {
        // Replaces the top GUI rather than stacking on it.
        currScene.guiStack.pop();
        currScene.guiStack.push(g);
    }

    public static void pushGUI(GUI g)
    {
        currScene.guiStack.push(g);
    }

    public static void traceError(String errorMsg)
    {
        if (printErrors)
        {
        	gk.trace(errorMsg);
            IOManager.writeToFile("lastError.txt", errorMsg);
        }
    }
}
