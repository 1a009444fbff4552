package unnamed;

// A state captured at one moment and handed out unchanged.
public final class StateSnapshot {
    public final Object value;

    public StateSnapshot(Object value) {
        this.value = value;
    }
}
