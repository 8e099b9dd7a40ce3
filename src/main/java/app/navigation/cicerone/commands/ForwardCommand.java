package app.navigation.cicerone.commands;

import app.navigation.cicerone.Tagged;

/**
 * Opens the screen on top of the current one, on the back stack.
 */
public class ForwardCommand implements Command {
    private final Tagged screen;

    public ForwardCommand(Tagged screen) {
        this.screen = screen;
    }

    public Tagged getScreen() {
        return screen;
    }
}
