package unnamed;

// Told the status of a connection attempt.
public interface ConnectionResultListener {
    void handleEvent(ConnectionStatus status);
}
