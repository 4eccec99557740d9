/*
 * Holds one loaded set at a time. A new set unloads the current one, loads itself and becomes
 * current, and then garbage collection is requested.
 */
package selrivan.objects;

import pwgk.gk;

public class LoadManager
{

    private static SceneManager.LoadManagable currLoadSet;
    private static SceneManager.LoadManagable newLoadSet;

    public static void queueLoad(SceneManager.LoadManagable s)
    {
        newLoadSet = s;
        
        // Passing in the current set again unloads it and then reloads it.
        if( currLoadSet != null )
            currLoadSet.unload();
        
        if( newLoadSet != null )
        {
            newLoadSet.load();
            currLoadSet = newLoadSet;
        }
        else if( newLoadSet == null )
        {
            gk.trace("null set");
            currLoadSet = null;
        }
        
        System.gc();
        System.runFinalization();

    }
}
