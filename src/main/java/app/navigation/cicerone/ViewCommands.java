package app.navigation.cicerone;

import app.navigation.cicerone.commands.EmptyCommand;
import app.navigation.cicerone.commands.ShowCommand;
import app.navigation.cicerone.commands.UpdateCommand;

/**
 * Each enqueue call posts a batch holding one command.
 */
public class ViewCommands extends CommandHost {
    public void enqueueShow(Tagged scene) {
        post(new ShowCommand(scene));
    }

    public void enqueueEmpty() {
        post(new EmptyCommand());
    }

    public void enqueueUpdate(Tagged script) {
        post(new UpdateCommand(script));
    }
}
