package unnamed;

// Told how a future ended: consumeVoid on success, closeResource on failure.
public interface FutureResultCallback {
    void consumeVoid(Object result);

    void closeResource(Throwable failure);
}
