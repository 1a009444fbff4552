package unnamed;

// The completing side of a FutureResult, handed to the code that produces its value.
public final class FutureCompleter {
    public final FutureResult future;

    public FutureCompleter(FutureResult future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable t) {
        return future.setException(t);
    }

    public boolean setCancelled() {
        return future.cancel();
    }
}
