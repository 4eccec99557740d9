/*
 * Keeps a singly linked FIFO of throwable objects that trail one another. The first in line
 * targets the player, and each later one targets the object ahead of it. Enqueuing appends to the
 * tail and sets only the new item's target. Throwing launches the head, then walks the rest and
 * sets every target again from position 1, so the chain closes up. The size counter is kept in
 * step with the nodes by both methods.
 */
package lorlario;

import lorlario.gridobjs.MGameObject;

import selrivan.objects.SceneManager;

public class ThrowQueue {

    private int size;
    private QueueNode head;

    private class QueueNode {
        MGameObject.CanThrow data;
        QueueNode next;

        private QueueNode(MGameObject.CanThrow data)
        {
            this.data = data;
            this.next = null;
        }
    }

    public ThrowQueue()
    {
        size = 0;
        head = null;
    }

    public void enqueueItem(MGameObject.CanThrow thrower)
    {
        size++;
        QueueNode temp;
        if(head == null) {
            head = new QueueNode(thrower);
            temp = head;
        }
        else
        {
            temp = head;
            while(temp.next != null) temp = temp.next;
            temp.next = new QueueNode(thrower);
            temp = temp.next;
        }
        // size is the new item's one-based position, so a third item gets the second item as its
        // target.
        setFollowConstants(temp.data, size);
    }

    public boolean throwNextItem(double x, double y)
    {
        if(size == 0 || head == null) return false;
        else
        {
            head.data.throwMe(x, y);
            head = head.next;
            size--;

            //iterate from head, setting follow parameters
            int i = 1;
            QueueNode temp = head;
            while(temp != null)
            {
                setFollowConstants(temp.data, i++);
                temp = temp.next;
            }
            return true;
        }
    }

    public int getSize() { return size; }

    public boolean searchQueue(MGameObject.CanThrow thrower)
    {
        QueueNode temp = head;
        while(temp != null)
        {
            if(temp.data == thrower) return true;
            temp = temp.next;
        }
        return false;
    }

    private MGameObject.CanThrow getFollower(int offset)
    {
        QueueNode temp = head;
        while( offset > 0 ) {
            temp = temp.next;
            offset--;
        }
        return temp.data;
    }

    /**
     * Position 1 follows the player, and position n follows the node at index n-2, the one
     * directly ahead. Only positions 1 to 5 are handled; any other value is reported through
     * traceError and the item's target is left unchanged.
     */
    private void setFollowConstants(MGameObject.CanThrow item, int queueSize)
    {
        switch (queueSize) {
            case 1: item.setTarget(GameWorld.getInstance().getObjMan().getPlayer()); break;
            case 2: item.setTarget(getFollower(0)); break;
            case 3: item.setTarget(getFollower(1)); break;
            case 4: item.setTarget(getFollower(2)); break;
            case 5: item.setTarget(getFollower(3)); break;
            default: SceneManager.traceError("ThrowQueue.setFollowConstants(): " + queueSize + " items not recognized.");
        }
    }


}
