package unnamed;

/** A billing event on its way to the event sink, with where it came from. */
public final class LogRecord {
    public final BillingEvent event;
    public final EventSource source;

    public LogRecord(BillingEvent event, EventSource source) {
        this.event = event;
        this.source = source;
    }
}
