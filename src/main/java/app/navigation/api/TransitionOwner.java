/*
 * Gives callers the ElementTransition through getTransition.
 */
package app.navigation.api;

public interface TransitionOwner {

    ElementTransition getTransition();

}
