/*
 * ClassCastException subtype that only passes its message to the superclass.
 */
package core.util;

public class TypeMismatchException extends ClassCastException {
    public TypeMismatchException(String message) {
        super(message);
    }
}
