/*
 * Before a fragment transaction is committed, the navigator asks the outgoing fragment which
 * transition to play, but only if that fragment is a TransitionOwner, and sets up the transaction
 * to match. A shared-element transition adds its view under its transition name and hands its
 * arguments to the next fragment. A NoTransition request gets the standard open animation. Any
 * other fragment or transition kind leaves the transaction as it was.
 */
package app.navigator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.navigation.api.ElementTransition;
import app.navigation.api.FragmentTransitionArguments;
import app.navigation.api.TransitionOwner;
import app.navigation.cicerone.commands.Command;
import app.navigation.support.ScreenNavigator;

/**
 * Navigator that plays the transition the current fragment asks for, when it is a TransitionOwner.
 */
public class FragmentNavigator extends ScreenNavigator {

    public FragmentNavigator(FragmentActivity activity, int containerId) {
        super(activity, containerId);
    }

    @Override
    protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment,
            FragmentTransaction transaction) {
        if (!(currentFragment instanceof TransitionOwner)) {
            return;
        }
        ElementTransition transition = ((TransitionOwner) currentFragment).getTransition();
        if (transition instanceof ElementTransition.SharedElementTransition) {
            ElementTransition.SharedElementTransition shared = (ElementTransition.SharedElementTransition) transition;
            // A transition without a view (no row was tapped) runs without a shared element.
            if (shared.getView() != null && shared.getTransitionName() != null) {
                // Shared elements between fragments need reordering allowed, so it is turned on
                // only when a shared element is actually added.
                transaction.setReorderingAllowed(true);
                transaction.addSharedElement(shared.getView(), shared.getTransitionName());
            }
            // The arguments reach the next fragment even when no view or name was given.
            FragmentTransitionArguments.putTransitionArguments(nextFragment, shared.getTransitionArguments());
        } else if (transition instanceof ElementTransition.NoTransition) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
    }
}
