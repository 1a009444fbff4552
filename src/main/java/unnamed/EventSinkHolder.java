package unnamed;

// Holds the sink of an event stream while a listener is attached.
public final class EventSinkHolder {
    public EventEmitter sink;
}
