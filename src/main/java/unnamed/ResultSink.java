package unnamed;

// Takes the results a producer sends on.
public interface ResultSink {
    void send(Object value);
}
