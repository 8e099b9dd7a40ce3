package app.navigation.cicerone;

import app.navigation.cicerone.commands.Command;

/**
 * Base for routers that post commands; batches wait in the queue until a receiver attaches.
 */
public abstract class CommandHost {

    /**
     * Command queue.
     */
    private CommandQueue commands = new CommandQueue();

    /**
     * Post commands.
     * @param cmds command list
     */
    protected void post(Command... cmds) {
        // Goes to the receiver at once when one is attached, otherwise it is queued.
        commands.deliver(cmds);
    }

    /**
     * Get command queue.
     * @return command queue
     */
    CommandQueue getCommands() {
        return commands;
    }
}
