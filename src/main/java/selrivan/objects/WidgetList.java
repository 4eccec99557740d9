/*
 * Keeps widgets in a singly linked list so they can be updated or redrawn as a group. The list
 * runs newest-first, and clear drops every node.
 */
package selrivan.objects;

public class WidgetList
{
	private class Node{Widget data; Node next;
					private Node(Widget data, Node next) {this.data = data; this.next = next;}}
	private Node head = null;

	public void update_all()
	{
		 Node current = head;
		 while (current != null)
		 {
			 current.data.update();
			 current = current.next;
		 }
	}

	public void redraw_all()
	{
		Node current = head;
		while (current != null)
		{
			current.data.redraw();
			current = current.next;
		}
	}


	public void addWidget(Widget data)
	{
		// Prepends in constant time, so adding A then B visits B before A.
		head = new Node(data, head);
	}
	public void clear()
	{
		head = null;
	}
}
