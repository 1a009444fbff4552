package unnamed;

// The state before any progress is reported; any new state replaces it.
public final class EmptyCallback extends ProgressState {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    private EmptyCallback() {
        super(0);
    }
}
