package app.navigation.cicerone.commands;

import app.navigation.cicerone.Tagged;

/**
 * Puts the screen in place of the current one.
 */
public class ReplaceCommand implements Command {
    private final Tagged screen;

    public ReplaceCommand(Tagged screen) {
        this.screen = screen;
    }

    public Tagged getScreen() {
        return screen;
    }
}
