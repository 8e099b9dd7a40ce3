/*
 * Subtype of NullPointerException that adds no state or constructors.
 */
package core.util;

public class NullValueException extends NullPointerException {
}
