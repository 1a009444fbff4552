package unnamed;

/** How the messages of a channel are handled: one at a time (serial) or concurrently. */
public final class HandlerQueue {
    public final boolean serial;

    public HandlerQueue(boolean serial) {
        this.serial = serial;
    }
}
