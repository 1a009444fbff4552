package unnamed;

public final class CallbackFactory {
    private CallbackFactory() {
    }

    // A state cell holding initial until the first update.
    public static AtomicState create(Object initial) {
        return new AtomicState(initial);
    }
}
