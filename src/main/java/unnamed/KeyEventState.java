package unnamed;

// One key event waiting for its handlers: how many have yet to answer, whether any handled it,
// and what re-dispatches it when none did.
public final class KeyEventState {
    public final Object dispatcher;
    public final Object event;
    public int pendingCount;
    public boolean handled;

    public KeyEventState(Object dispatcher, Object event, int pendingCount) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.pendingCount = pendingCount;
    }
}
