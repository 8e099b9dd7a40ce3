/*
 * Turns navigation calls into commands sent through the inherited post method: forward to a
 * screen, back to a screen, or one step back.
 */
package app.navigation.cicerone;

import app.navigation.cicerone.commands.BackCommand;
import app.navigation.cicerone.commands.BackToCommand;
import app.navigation.cicerone.commands.ForwardCommand;

/**
 * Each call posts a batch holding one command.
 */
public class Router extends CommandHost {
    /**
     * A null screen makes the navigator return to the root.
     */
    public void backTo(Tagged screen) {
        post(new BackToCommand(screen));
    }

    public void exit() {
        post(new BackCommand());
    }

    public void navigateTo(Tagged screen) {
        post(new ForwardCommand(screen));
    }
}
