package unnamed;

/** The subscriber state at one moment, as handed to its observers. */
public final class SubscriberSnapshot {
    private final Object value;

    public SubscriberSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
