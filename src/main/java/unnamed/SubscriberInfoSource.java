package unnamed;

/** The subscriber info that a finished request hands on, as the store reported it. */
public final class SubscriberInfoSource {
    public final Object info;

    public SubscriberInfoSource(Object info) {
        this.info = info;
    }
}
