package selrivan.objects;

import selrivan.behaviors.interfaces.ActionEvent;
import selrivan.behaviors.interfaces.ActionListener;

/**
 * This class can be used to execute multiple ActionEvent's in a row.
 * The only difference between an ActionList and an ActionQueue is that
 * all Actions within an ActionList are ticked/drawn at the same time,
 * while ActionEvent's within an ActionQueue are ticked/drawn one at a time.
 * NOTE: Any ActionEvent added to this list with add(ActionEvent) will be set
 * to have this object as its listener (for callback purposes).
 */
public class ActionList implements ActionListener, ActionEvent
{
    /**
     * One link of the singly linked list; removeMe is set by update() when the event reports
     * itself inactive.
     */
    private class EventNode
    {
        private ActionEvent data;
        private EventNode next;
        private boolean removeMe; //used for garbage collection
        private EventNode(ActionEvent data)
        {
            this.data = data;
            next = null;
            removeMe = false;
        }
    }

    private EventNode head;
    private EventNode tail;
    private ActionListener listener;
    private int size = 0;
    private boolean active;

    /**
     * This constructor instantiates to list without a listener.
     */
    public ActionList()
    {
        listener = null;
    }

    /**
     * This constructor instantiates this object to forward completed
     * ActionEvent's to the specified listener.
     */
    public ActionList(ActionListener listener)
    {
        this.listener = listener;
    }

    /**
     * This method calls every ActionEvent's version of this method
     * EXACTLY ONCE, then removes the ones that are no longer active.
     */
    public void update()
    {
        // Events are ticked front to back. Since add() prepends, the most recently added event is
        // ticked first.
        for(EventNode temp = head; temp != null; temp = temp.next)
        {
            temp.data.update();
            // Nodes are only marked here. Unlinking waits for garbageCollect(), so this loop never
            // follows a removed link.
            if( !temp.data.get_active() )
                temp.removeMe = true;
        }
        garbageCollect();
    }

    /**
     * This method calls every ActionEvent's version of this method 
     * EXACTLY ONCE.
     */
    public void redraw()
    {
        for(EventNode temp = head; temp != null; temp = temp.next)
            temp.data.redraw();
    }

    /**
     * The specified ActionEvent is a new element of this list.
     */
    public void add(ActionEvent act)
    {
        masterAdd(act);
        // The listener is attached after the node is in the list, so callbacks from this event
        // reach this list's eventDone().
        act.setEventListener(this);
    }

    /**
     * The specified ActionEvent is a new element of this list.
     * The boolean flag controls whether this ActionList is set as
     * the ActionEvent's listener; otherwise its listener is cleared.
     */
    public void add(ActionEvent act, boolean listenToList)
    {
        masterAdd(act);
        ActionListener conditional = null;
        if( listenToList )
            conditional = this;
        act.setEventListener(conditional);
    }

    /**
     * Inserts at the head, not the tail: after add(a) then add(b), update() visits b before a. A
     * null event is ignored and does not change size.
     */
    private void masterAdd(ActionEvent act)
    {
        if( act == null ) return;
        if( head == null )
        {
            head = new EventNode(act);
            tail = head;
        }
        else
        {
            EventNode node = new EventNode(act);
            node.next = head;
            head = node;
        }
        size++;
    }
    
    /**
     * The specified ActionEvent is an addition to the back of this list.
     * The boolean flag determines whether this ActionList will be the
     * callback reciever.
     */
    public void addLast(ActionEvent act, boolean listenToList)
    {
        // Unlike add(), this appends, so insertion order is kept.
        if( act == null ) return;
        if( head == null )
        {
            head = new EventNode(act);
            tail = head;
        }
        else
        {
            tail.next = new EventNode(act);
            tail = tail.next;
        }
        size++;
        ActionListener conditional = null;
        if( listenToList )
            conditional = this;
        act.setEventListener(conditional);
    }

    /**
     * Returns the number of ActionEvent's in this list.
     */
    public int getSize() { return size; }

    /**
     * Determines whether this ActionList has any ActionEvent's in it.
     * @return  True if and only if this list is empty
     */
    public boolean isEmpty() { return (size == 0); }

    /**
     * For callback purposes, an ActionEvent has just completed an 
     * eventCallback method; it is passed on to this list's listener.
     */
    public void eventDone(ActionEvent act)
    {
        // This only forwards. The finished event stays in the list until it reports inactive and
        // garbageCollect() drops it.
        if( listener != null )
            listener.eventDone(act);
    }

    /**
     * Clears this list of all of its ActionEvent's.  For each of
     * these, the list no longer is registered as its listener.
     */
    public void clear()
    {
        EventNode temp = head;
        while( temp != null )
        {
            // Detaching each event before dropping the nodes stops cleared events from calling
            // back into this list.
            temp.data.setEventListener(null);
            temp = temp.next;
        }
        head = tail = null;
        size = 0;
    }

    /**
     * Sets the listener of this ActionList.
     */
    public void setEventListener(ActionListener listener)
    {
        this.listener = listener;
    }

    /**
     * This method Garbage collects the ActionList, removing
     * ActionEvent's that are no longer active.
     */
    public void garbageCollect()
    {
        if( size == 0 ) return;
        // Leading nodes are dropped by the removeMe mark set in update(). Nodes after the head are
        // tested with get_active() at this moment instead.
        while( head != null && head.removeMe )
        {
            head = head.next;
            size--;
        }
        // Everything was removed, so tail is cleared too. Otherwise a later addLast() would link
        // onto a dropped node.
        if( head == null )
        {
            tail = null;
            return;
        }
        EventNode last = head;
        EventNode curr = head.next;
        while( curr != null )
        {
            if( !curr.data.get_active() )
            {
                last.next = curr.next;
                // Removing the last node moves tail back to its predecessor.
                if( curr.next == null )
                    tail = last;
                curr = curr.next;
                size-- ;
                continue;
            }
            last = curr;
            if( curr.next == null )
                tail = curr;
            curr = curr.next;
        }
    }

    /**
     * Notifies this object's listener that this list is done.
     */
    public void eventCallback()
    {
        if( listener != null )
            listener.eventDone(this);
    }

    /**
     * Returns whether this object will be executed.
     */
    public boolean get_active()
    {
        // An empty list reports inactive even after set_active(true), so it counts as finished.
        if( !active )
            return false;
        return size > 0;
    }

    /**
     * Sets whether this object will be executed.
     */
    public void set_active(boolean value)
    {
        active = value;
    }

    /**
     * This class can be plugged into an ActionQueue, and when executed,
     * will clear the ActionList that is passed to its constructor.
     */
    public static class ClearCommand implements ActionQueue.Command
    {
        private ActionList list;
        public ClearCommand(ActionList list)
        {
            this.list = list;
        }
        public void execute()
        {
            list.clear();
        }
    }

}
