package selrivan.objects;

/**
 * A simple linked stack of GUI's.
 */
public class GUIStack
{
    private class Node
    {
        Node next;
        GUI data;
        private Node(GUI data, Node next)
        {
            this.data = data;
            this.next = next;
        }
    }

    private Node head;
    private int size = 0;

    public GUIStack()
    {
        head = null;
    }

    /**
     * Calls the update method of the top GUI, if there is one.
     */
    public void update_top_GUI()
    {
        // Only the top GUI is ticked. GUIs beneath it are drawn but not updated.
        if( head != null )
            head.data.update();
    }

    /**
     * Redraws all GUI's in the stack, bottom to top.
     */
    public void redraw_all_GUIs()
    {
        Node temp = head;
        // size must match the node count, because nodes are written from the last slot down.
        Node[] nodes = new Node[size];
        int i = size-1;
        while( temp != null )
        {
            // Filling from the end reverses the stack. nodes[0] is the bottom GUI, and the top GUI
            // is drawn last, over the others.
            nodes[i--] = temp;
            temp = temp.next;
        }
        for( int j = 0; j < nodes.length; j++ )
            nodes[j].data.redraw();
    }

    /**
     * Accepts the specified GUI, making it the top.
     */
    public void push(GUI data)
    {
        head = new Node(data, head);
        size++;
    }

    /**
     * Returns and yanks the top GUI, or null if it does not exist.
     */
    public GUI pop()
    {
        if( head == null )
            return null;
        GUI temp = head.data;
        head = head.next;
        size--;
        return temp;
    }

    /**
     * Returns the top GUI without yanking it.  Undefined if it is null.
     */
    public GUI peek()
    {
        // Throws NullPointerException on an empty stack, whereas pop() returns null.
        return head.data;
    }

    /**
     * Clears all GUI's in the stack.
     */
    public void clear()
    {
        head = null;
        size = 0;
    }

    /**
     * Returns the size of the stack, or the number of nodes (GUI's) in the stack.
     */
    public int getSize() { return size; }
}
