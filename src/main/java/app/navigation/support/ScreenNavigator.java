/*
 * Applies command batches to fragments. apply first flushes pending fragment transactions, then
 * copies the back stack entry names into localStackCopy, then handles each command by its type.
 * popBackStack and commit run asynchronously, so later commands in the same batch read the copy
 * rather than the FragmentManager. For that reason forward, replace, back and backTo each update
 * the copy alongside their fragment operation. Screens must be FragmentScreen instances, because
 * openTransaction casts to that type.
 */
package app.navigation.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.navigation.cicerone.CommandReceiver;
import app.navigation.cicerone.Tagged;
import app.navigation.cicerone.commands.Command;
import app.navigation.cicerone.commands.BackCommand;
import app.navigation.cicerone.commands.ReplaceCommand;
import app.navigation.cicerone.commands.BackToCommand;
import app.navigation.cicerone.commands.ForwardCommand;

import java.util.LinkedList;

import screens.FragmentScreen;

/**
 * Applies commands to the activity's fragments in one container. Each opened screen is a back
 * stack entry named by its tag.
 */
public class ScreenNavigator implements CommandReceiver {
    protected final FragmentActivity activity;
    protected final FragmentManager fragmentManager;
    protected final int containerId;
    /**
     * Tags of the back stack, kept in step with the commands of the current batch.
     */
    protected LinkedList<String> localStackCopy;

    public ScreenNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    @Override
    public void apply(Command[] commands) {
        // Flushing first makes getBackStackEntryCount reflect every earlier commit, so the copy
        // starts out current.
        fragmentManager.executePendingTransactions();
        copyStackToLocal();
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    private void copyStackToLocal() {
        localStackCopy = new LinkedList<>();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    protected void applyCommand(Command command) {
        // A command of any other type falls through and is ignored.
        if (command instanceof ForwardCommand) {
            forward(((ForwardCommand) command).getScreen(), command);
        } else if (command instanceof ReplaceCommand) {
            replace(((ReplaceCommand) command).getScreen(), command);
        } else if (command instanceof BackToCommand) {
            backTo(((BackToCommand) command).getScreen());
        } else if (command instanceof BackCommand) {
            back();
        }
    }

    protected void forward(Tagged screen, Command command) {
        FragmentTransaction transaction = openTransaction(screen, command);
        // The entry is named by the screen tag so that backTo can later find it by name.
        transaction.addToBackStack(screen.getTag()).commit();
        localStackCopy.add(screen.getTag());
    }

    protected void replace(Tagged screen, Command command) {
        // With an empty back stack, the fragment in the container is swapped without adding an
        // entry, so a later back finishes the activity.
        if (localStackCopy.isEmpty()) {
            openTransaction(screen, command).commit();
        } else {
            // Pops the top entry and pushes the new screen, so the depth stays the same; for
            // example, a stack of [A, B] replaced with C becomes [A, C].
            fragmentManager.popBackStack();
            localStackCopy.removeLast();
            forward(screen, command);
        }
    }

    protected void back() {
        if (localStackCopy.isEmpty()) {
            activity.finish();
        } else {
            fragmentManager.popBackStack();
            localStackCopy.removeLast();
        }
    }

    protected void backTo(Tagged screen) {
        int index = screen == null ? -1 : localStackCopy.indexOf(screen.getTag());
        if (index == -1) {
            // The root, or a screen that is not on the back stack.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            localStackCopy.clear();
        } else {
            // Keeps entries 0 through index; for example, index 1 in [A, B, C, D] leaves [A, B].
            // Flag 0 pops the entries above the named one but keeps that entry.
            while (localStackCopy.size() > index + 1) {
                localStackCopy.removeLast();
            }
            fragmentManager.popBackStack(screen.getTag(), 0);
        }
    }

    private FragmentTransaction openTransaction(Tagged screen, Command command) {
        // The cast throws ClassCastException for a Tagged that is not a FragmentScreen.
        Fragment fragment = ((FragmentScreen) screen).createFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The hook receives the fragment now in the container, which is null when the container is
        // empty, before the replace is added.
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        return transaction.replace(containerId, fragment);
    }

    /**
     * Hook to add animations or shared elements before the next fragment is placed.
     */
    protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment,
            FragmentTransaction transaction) {
    }
}
