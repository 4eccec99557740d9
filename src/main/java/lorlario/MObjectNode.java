package lorlario;

/**
 * Implemented by objects that can be asked to remove themselves.
 */
public interface MObjectNode
{
    /**
     * Takes no arguments, so each implementer must already know what it is removed from.
     */
    public void removeMe();
   
}
