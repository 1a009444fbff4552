package unnamed;

/** A service connection: the request waiting to be sent once connected, and its callbacks. */
public final class ClientConnection {
    public Runnable pendingRequest;
    public CallbackAdapter callbackAdapter;

    public ClientConnection(Runnable pendingRequest, CallbackAdapter callbackAdapter) {
        this.pendingRequest = pendingRequest;
        this.callbackAdapter = callbackAdapter;
    }

    /** Sends the waiting request now that the connection is up. */
    public void onConnected(Object connectionHint, Runnable request) {
        pendingRequest = null;
        if (request != null) {
            request.run();
        }
    }
}
