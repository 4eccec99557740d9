/*
 * A raw Vector of Object whose constructors pass capacity arguments straight through.
 */
package pwgk;

import java.util.Vector;

public class ObjVector extends Vector {
	public ObjVector() {
		super();
	}
	public ObjVector(int initialCapacity) {
		super(initialCapacity);
	}
	public ObjVector(int initialCapacity, int capacityIncrement) {
		super(initialCapacity, capacityIncrement);
	}	
}
