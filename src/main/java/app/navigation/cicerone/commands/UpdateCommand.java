package app.navigation.cicerone.commands;

import app.navigation.cicerone.Tagged;

/**
 * Opens the screen on top of the current one, on the back stack.
 */
public class UpdateCommand implements Command {
    private final Tagged screen;

    public UpdateCommand(Tagged screen) {
        this.screen = screen;
    }

    public Tagged getScreen() {
        return screen;
    }
}
