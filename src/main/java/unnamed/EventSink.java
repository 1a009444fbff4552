package unnamed;

// Takes billing log records on their way to the event log.
public interface EventSink {
    void send(LogRecord record);
}
