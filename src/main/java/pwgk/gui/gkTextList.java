/*
 * Declares an empty gui class with no fields, constructors or methods.
 */
package pwgk.gui;

public class gkTextList {

}
