package lorlario;

import lorlario.gridobjs.MGameObject;

/*
A singly linked list of objects that return
nodes that let the objects know where they are
in the list for easier removal. Objects are only
marked for removal while updating and drawing;
garbageCollect unlinks them afterwards.

The list can add nodes at both the first
and last positions.
 */

/**
 * A singly linked list for storing game objects.
 */
public class GameObjectList
{
    public interface ListCommand {
        public void execute(MGameObject obj);
    }
    
    /**
     * Handed to its object via linkToNode so the object can mark itself; unlinking waits for
     * garbageCollect so traversals never lose their place.
     */
    private class Node
    implements MObjectNode
    {
        private MGameObject data;
        private Node next;
        private boolean removeMe;
        
        private Node(MGameObject data) {
            this.data = data;
            this.next = null;
            this.removeMe = false;
        }
        
        private Node(MGameObject data, Node next) {
            this.data = data;
            this.next = next;
            this.removeMe = false;
        }
        
        private boolean checkRemove() {
            return removeMe;
        }
        
        public void removeMe() {
            removeMe = true;
        }
    }
    
    private int size = 0;
    private Node head = null;
    private Node tail = null;
    
    public void addFirst(MGameObject obj) {
        if(head==null) {
            head = new Node(obj);
            tail = head;
        }
        else {
            head = new Node(obj,head);
        }
        // Both branches leave head as the new node, so linking after the if is correct for each.
        obj.linkToNode(head);
        size++;
    }
    
    public void addLast(MGameObject obj) {
        if(head==null) {
            head = new Node(obj);
            obj.linkToNode(head);
            tail = head;
        }
        else {
            // tail must stay current or later addLast calls would attach to a dropped node.
            tail.next = new Node(obj);
            tail = tail.next;
            obj.linkToNode(tail);
        }
        size++;
    }
    
    public void update_all() {
        Node curr = head;
        while(curr!=null) {
            // Marked nodes are skipped, but their next pointers are still followed.
            if(curr.checkRemove()==false) {
                MGameObject obj = curr.data;
                // This may mark curr for removal!
                obj.update();
                
                // Check for collisions with the object CAUTION this may mark curr for removal!
                checkFreeCollision(curr);
                // Collisions run even if update() just marked curr. The check uses the position
                // update() set this frame.
                checkGridCollision(curr);
            }
            
            // we still advance through the list even if objects have been marked for removal
            curr = curr.next;
        }
    }
    
    public void checkGridCollision(Node curr) {
        
        MGameObject obj = curr.data;
        
        // don't do collisions for objects on the grid
        if(obj.isOnGrid()==true) {
            return;
        }
        
        // calculate the grid coordinates of the object, and then check to see
        // if anything interesting is in the square.
        int objGridX = obj.calcMyGridX();
        int objGridY = obj.calcMyGridY();
        
        ObjmanInf objMan = GameWorld.getInstance().getObjMan();
        
        // biteSquare's collision happens before the other, so it gets
        // informed first
        if(objMan.getBiteSquare(objGridX, objGridY)!=null) {
            // Each pair gets both callbacks, square first, then the free object.
            MGameObject biteSquare = objMan.getBiteSquare(objGridX, objGridY);
            biteSquare.gridCollision(obj);
            obj.gridCollision(biteSquare);
        }
        
        if(objMan.filledSquare(objGridX, objGridY)==true) {
            MGameObject square = objMan.getGridSquare(objGridX, objGridY);
            square.gridCollision(obj);
            obj.gridCollision(square);
        }
    }
    
    public void checkFreeCollision(Node curr) {
        
    }
    
    public void redraw_all() {
        Node curr = head;
        while(curr!=null) {
            if(curr.checkRemove()==false) {
                MGameObject obj = curr.data;
                obj.redraw();
            }
            curr = curr.next;
        }
    }
    
    /**
     * Call only after update_all and redraw_all; unlinking mid-traversal would skip nodes.
     */
    public void garbageCollect() {
        if(size==0) {
            return;
        }
        
        // first advance the list to get head updated
        while(head!=null && head.checkRemove()==true) {
            head = head.next;
            size--;
        }
        
        // the whole list may have been removed, tail included
        if(head==null) {
            tail = null;
            return;
        }
        
        // now unlink any dead nodes after the head
        Node curr = head.next;
        Node prev = head;
        while(curr!=null) {
            
            if(curr.checkRemove()==true) {
                prev.next = curr.next;
                size--;
                
                // don't forget to update tail
                if(curr.next==null) {
                    tail = prev;
                }
            }
            else {
                // The last survivor becomes tail, even if no node after it was removed.
                if(curr.next==null) {
                    tail = curr;
                }
                prev = curr;
            }
            curr = curr.next;
        }
    }
    
    /**
     * Marked nodes are skipped here too.
     */
    public void executeCommand(ListCommand command) {
        Node curr = head;
        while(curr != null) {
            if(curr.checkRemove()==false) {
                command.execute(curr.data);
            }
            curr = curr.next;
        }
    }
    
    
    
}
