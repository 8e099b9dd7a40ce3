package app.navigation.cicerone.commands;

/**
 * Navigation command posted by the router and applied by a CommandReceiver.
 */
public interface Command {
}
