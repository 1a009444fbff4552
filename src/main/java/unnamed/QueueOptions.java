package unnamed;

// Options for a background queue on which channel handlers run.
public final class QueueOptions {
    public boolean serial = true;
}
