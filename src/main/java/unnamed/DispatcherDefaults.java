package unnamed;

/** What a RequestDispatcher uses when a caller gives nothing. */
public final class DispatcherDefaults {
    public final String defaultName;

    public DispatcherDefaults(String defaultName) {
        this.defaultName = defaultName;
    }
}
