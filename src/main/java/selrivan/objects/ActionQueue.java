package selrivan.objects;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.ActionListener;
import selrivan.behaviors.interfaces.ScriptListener;

/**
 * The ActionQueue is a collection of actions and commands that are lined up one after the other.
 * Only the FRONT element is executed with its update and redraw method; when the FRONT
 * element tells the queue that it is done, it is removed from the list, and the process repeated.
 * Commands are executed, one-by-one, as soon as they reach the front during an update.
 * Note that an ActionQueue itself is simply another ActionEvent.
 * NOTE: Any ActionEvent added to this list will be set to have this object as
 * its listener (for callback purposes).*/
public class ActionQueue implements ActionListener, ActionEvent
{

    /** A command is an object stored within an ActionQueue; it allows function-like
     * objects to get executed in sequence.
     */
    public static interface Command
    {

        /** This method allows such an object to essentially be executed.
         *  Note that when this method completes, the queue moves on to the next
         *  item (be it another Command, or an ActionEvent).
         */
        public void execute();

    }

    /**
     * Node kind is tracked by the type field, and update() and redraw() cast based on it.
     */
    private class AbstractNode
    {
        protected int type;
        protected AbstractNode next;
    }

    private class ActionNode extends AbstractNode
    {
        private ActionEvent action;
        private ActionNode(ActionEvent act)
        {
            type = ACTION_NODE;
            action = act;
            next = null;
        }
    }

    private class CommandNode extends AbstractNode
    {
        private Command command;
        private CommandNode(Command com)
        {
            type = COMMAND_NODE;
            command = com;
            next = null;
        }
    }

    private int size = 0;
    private boolean active;
    private static int ACTION_NODE = 0;
    private static int COMMAND_NODE = 1;

    private AbstractNode head;
    private AbstractNode tail;
    private ScriptListener listensToMe;
    private ActionListener actionListener;

    /** Instantiates the Queue with the specified ScriptListener. */
    public ActionQueue(ScriptListener listensToMe)
    {
        this.listensToMe = listensToMe;
    }

    /** This method calls the update() method of the current ActionEvent.
     * In addition, it will execute all Commands that it comes to one-by-one.*/
    public void update()
    {
        AbstractNode temp = head;
        // Commands at the front run back to back within one update. Each is popped through
        // eventDone(null), until an action reaches the front or the queue empties.
        while( temp != null && temp.type == COMMAND_NODE )
        {
            ((CommandNode)temp).command.execute();
            eventDone(null);
            // Head is re-read rather than using temp.next, because eventDone() has just advanced
            // head.
            temp = head;
        }
        if( temp != null && temp.type == ACTION_NODE )
        {
            ((ActionNode)temp).action.update();
        }
    }

    /** This method calls the redraw() method of the current ActionEvent,
     * if it exists.  Any commands which come after this will be executed
     * at the next update. */
    public void redraw()
    {
        // Only an action at the front is drawn. A command at the front waits for the next
        // update().
        if( head != null && head.type == ACTION_NODE )
        {
            ((ActionNode)head).action.redraw();
        }
    }

    /** The specified ActionEvent is a new element of this list. */
    public void enqueue(ActionEvent act)
    {
        if( act == null ) return;
        if( head == null )
        {
            head = new ActionNode(act);
            tail = head;
        }
        else
        {
            tail.next = new ActionNode(act);
            tail = tail.next;
        }
        size++;
        // Only actions get this queue as their listener. Commands are popped by update() itself.
        act.setEventListener(this);
    }

    /** The specified Command is a new element of this list. */
    public void enqueue(Command com)
    {
        if( com == null ) return;
        if( head == null )
        {
            head = new CommandNode(com);
            tail = head;
        }
        else
        {
            tail.next = new CommandNode(com);
            tail = tail.next;
        }
        size++;
    }

    /** Returns the number of elements in this queue. **/
    public int getSize() { return size; }

    /** Determines whether this ActionQueue has any ActionEvent's in it.
     * @return  True if and only if this list is empty.
     */
    public boolean isEmpty() { return (size == 0); }

    /** For callback purposes, an ActionEvent has just completed an
     * eventCallback method and is now removed from the front of this list.
     */
    public void eventDone(ActionEvent act)
    {
        if( size == 0 ) return;
        // The front is popped whatever event is passed in, so an event must call back only while
        // it is at the front.
        head = head.next;
        size-- ;
        // Emptying the queue notifies the ActionListener through eventCallback() first, then the
        // ScriptListener's scriptDone(). Otherwise only the ScriptListener hears eventDone().
        if( size == 0 )
        {
            eventCallback();
            if( listensToMe != null )
                listensToMe.scriptDone(act);
        }
        else if( listensToMe != null )
            listensToMe.eventDone(act);
    }

    /**
     * Clears this list of all of its ActionEvent's.
     */
    public void clear()
    {
        AbstractNode temp = head;
        while( temp != null )
        {
            // Commands hold no listener, so only action nodes are detached.
            if( temp.type == ACTION_NODE )
                ((ActionNode)temp).action.setEventListener(null);
            temp = temp.next;
        }
        head = null;
        size = 0;
    }

    /** Sets the ScriptListener that is notified as elements complete. */
    public void setListener(ScriptListener listensToMe)
    {
        this.listensToMe = listensToMe;
    }

    /** For callback purposes, whenever this object can no longer be ticked,
     * it may let its ActionListener listener know, thus stating that he is
     * no longer responsible for ticking the object.
     */
    public void eventCallback()
    {
        if ( actionListener != null )
            actionListener.eventDone(this);
    }

    /** Returns whether this object will be executed. */
    public boolean get_active()
    {
        // An empty queue is inactive regardless of the flag.
        if( !active ) return false;
        return (size > 0);
    }

    /** Sets the object responsible for ticking this object. */
    public void setEventListener(ActionListener actionListener)
    {
        this.actionListener = actionListener;
    }

    /** Sets whether this object will be executed. */
    public void set_active(boolean value)
    {   
        this.active = value;
    }
}
