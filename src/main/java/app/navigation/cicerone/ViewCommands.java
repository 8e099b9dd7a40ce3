package app.navigation.cicerone;

import app.navigation.cicerone.commands.EmptyCommand;
import app.navigation.cicerone.commands.ShowCommand;
import app.navigation.cicerone.commands.UpdateCommand;

/**
 * Each enqueue call posts a batch holding one command.
 */
public class ViewCommands extends CommandHost {
    public void backTo(Tagged scene) {
        post(new ShowCommand(scene));
    }

    public void exit() {
        post(new EmptyCommand());
    }

    public void navigateTo(Tagged script) {
        post(new UpdateCommand(script));
    }
}
