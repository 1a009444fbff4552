package unnamed;

/** Starts and stops sending a stream's events to a listener. */
public interface EventStreamHandler {
    void setListener(Object arguments, EventEmitter emitter);

    void onCancel();
}
