package app.navigation.cicerone.commands;

/**
 * Closes the current screen; at the root it closes the activity.
 */
public class BackCommand implements Command {
}
