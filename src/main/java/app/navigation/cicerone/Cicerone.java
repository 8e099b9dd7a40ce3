package app.navigation.cicerone;

public class Cicerone<T extends CommandHost> {
    private T view;

    private Cicerone(T value) {
        view = value;
    }

    /**
     * Each holder gets a new Router with its own empty queue.
     */
    public static Cicerone<Router> create() {
        Router router = new Router();
        return Cicerone.wrap(router);
    }

    public static <T extends CommandHost> Cicerone<T> wrap(T value) {
        return new Cicerone<T>(value);
    }

    /**
     * Exposes only attaching and detaching the queue; posting stays with the view.
     */
    public CommandSink getCommandSink() {
        return view.getCommands();
    }

    public T getRouter() {
        return view;
    }
}
