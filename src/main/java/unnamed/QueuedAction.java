package unnamed;

/** Posts a finished request's value to its callback when run; kind is the caller's tag. */
public class QueuedAction implements Runnable {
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
