package app.navigation.cicerone;

public class ViewHolder<T extends CommandHost> {
    private T view;

    private ViewHolder(T value) {
        view = value;
    }

    /**
     * Each holder gets a new ViewCommands with its own empty queue.
     */
    public static ViewHolder<ViewCommands> create() {
        ViewCommands vc = new ViewCommands();
        return ViewHolder.wrap(vc);
    }

    public static <T extends CommandHost> ViewHolder<T> wrap(T value) {
        return new ViewHolder<T>(value);
    }

    /**
     * Exposes only attaching and detaching the queue; posting stays with the view.
     */
    public CommandSink getCommandSink() {
        return view.getCommands();
    }

    public T getView() {
        return view;
    }
}
