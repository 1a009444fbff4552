package unnamed;

// A call made on a connected client; the outcome goes to the completion source.
public interface RemoteCallable {
    void accept(Object client, Object completionSource);
}
