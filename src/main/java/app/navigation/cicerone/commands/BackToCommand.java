package app.navigation.cicerone.commands;

import app.navigation.cicerone.Tagged;

/**
 * Goes back to the screen on the back stack; a null screen means the root.
 */
public class BackToCommand implements Command {
    private final Tagged screen;

    public BackToCommand(Tagged screen) {
        this.screen = screen;
    }

    public Tagged getScreen() {
        return screen;
    }
}
