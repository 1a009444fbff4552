package unnamed;

// The status of a connection attempt; code 0 means connected. A failed status is handed to
// failure listeners as the exception.
public final class ConnectionStatus extends Exception {
    public final int code;

    public ConnectionStatus(int code) {
        super("Connection status " + code);
        this.code = code;
    }
}
