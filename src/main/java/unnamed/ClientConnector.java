package unnamed;

/** Connects the billing client; readyFlag is set once the connection is ready. */
public final class ClientConnector {
    public final ReadyFlag readyFlag = new ReadyFlag();
}
