/*
 * Receives each batch of commands that a CommandQueue delivers.
 */
package app.navigation.cicerone;

import app.navigation.cicerone.commands.Command;

public interface CommandReceiver {
    void apply(Command[] cmds);
}
