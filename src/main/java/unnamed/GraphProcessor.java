package unnamed;

/** Runs a graph's capture requests once started. */
public final class GraphProcessor {
    public final Object lock = new Object();
    public boolean started;

    // Must be called with lock held.
    public void startLocked() {
        started = true;
    }
}
