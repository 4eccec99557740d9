package selrivan.objects;

/**
 * This class is a simple singly linked  list of effects that will be
 * ticked unconditionally.
 */
public class EffectList
{
    protected class Node
    {
        public Effect effect;
        public Node next;
        public Node(Effect effect)
        {
            this.effect = effect;
        }
    }

    private Node head = null;
    private int numItems;

    /**
     * The specified effect will be notified on every update/redraw, and
     * will be removed whenever its active state is false.
     */
    public void add(Effect effect)
    {
        // Prepends, so the newest effect is updated and drawn first.
        Node newNode = new Node(effect);
        newNode.next = head;
        head = newNode;
    }

    /**
     * Iterates updates all nodes in this collection.
     */
    public void update()
    {

        // All effects are ticked before any are unlinked, so an effect that turns inactive during
        // its own update is removed in this same call.
        for( Node temp = head; temp != null; temp = temp.next)
            if( temp.effect.get_active() )
                temp.effect.update();

        //Remove all front nodes that do not have an active effect
        while( head != null && !head.effect.get_active() )
            head = head.next;

        //Garbage collect the rest of the list, if not empty (and head is not null)
        if( head != null )
        {
            Node temp1 = head;
            Node temp2 = head.next;
            while( temp2 != null )
            {
                if( !temp2.effect.get_active() )
                {
                    // temp1 stays in place after an unlink, so runs of consecutive inactive nodes
                    // are all removed.
                    temp1.next = temp2.next;
                    temp2 = temp2.next;
                    continue;
                }
                temp1 = temp2;
                temp2 = temp2.next;
            }
        }

        //Count number of items.
        Node temp1 = head; numItems = 0;
        while( temp1 != null )
        {
            temp1 = temp1.next;
            numItems++;
        }
    }

    /**
     * Redraws every node in this collection.
     */
    public void redraw()
    {
        for( Node temp = head; temp != null; temp = temp.next )
            temp.effect.redraw();
    }

    /**
     * Clears this list of all items.
     */
    public void clear()
    {
        head = null;
    }

}
