package app.navigation.cicerone;

public class Cicerone<T extends CommandHost> {
    private T router;

    private Cicerone(T value) {
        router = value;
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
     * Exposes only attaching and detaching the queue; posting stays with the router.
     */
    public CommandSink getCommandSink() {
        return router.getCommands();
    }

    public T getRouter() {
        return router;
    }
}
