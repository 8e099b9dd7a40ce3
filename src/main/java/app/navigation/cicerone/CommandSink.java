/*
 * Lets a receiver attach to a command queue or detach from it.
 */
package app.navigation.cicerone;

public interface CommandSink {
    void detach();
    void attach(CommandReceiver receiver);
}
