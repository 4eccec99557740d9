package selrivan.behaviors.interfaces;

/*
TODO: backgroundDone
TODO: cutsceneDone
TODO: scriptDone
*/

/**
* Called by *Listener classes as the main callback contract.
*/
public interface ActionListener {
	/**
	* Event Done
	*/
	void eventDone(ActionEvent _event);
}
