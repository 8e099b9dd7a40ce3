package app.navigation.cicerone;

import app.navigation.cicerone.commands.BackCommand;
import app.navigation.cicerone.commands.BackToCommand;
import app.navigation.cicerone.commands.ForwardCommand;

/**
 * Each enqueue call posts a batch holding one command.
 */
public class Router extends CommandHost {
    public void backTo(Tagged scene) {
        post(new BackToCommand(scene));
    }

    public void exit() {
        post(new BackCommand());
    }

    public void navigateTo(Tagged script) {
        post(new ForwardCommand(script));
    }
}
