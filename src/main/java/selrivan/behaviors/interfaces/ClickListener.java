package selrivan.behaviors.interfaces;

/**
 * The clicked source is passed as a plain Object and must be cast by the receiver.
 */
public interface ClickListener {
	/*
		Could add a boolean "double" param for double-click.
		Make clicks double collision based? 
			Or just differentiate them under the hood?
			Or just worry about it at the Clickable Object-level?
	*/
	public void click(Object _source);
}
