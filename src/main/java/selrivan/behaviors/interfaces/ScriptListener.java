package selrivan.behaviors.interfaces;

/**
 * Implementors must provide both eventDone and scriptDone.
 */
public interface ScriptListener extends ActionListener {
	/** Pass itself to potential consumers of the scripte */
	public void scriptDone(ActionEvent _actor);
	// TODO: Rather use "ActionStack"?, that despite the name changing now and then,
	// still works to perform any behavior?
}
