package unnamed;

/** Posts a finished request's event to its callback when run; kind 9 posts the value as it is. */
public final class QueuedAction implements Runnable {
    public final int kind;
    public final PendingCallback callback;
    public final Object value;

    public QueuedAction(int kind, PendingCallback callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.post(value);
    }
}
