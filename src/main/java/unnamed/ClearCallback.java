package unnamed;

// Called once a clear has finished, whether or not it succeeded.
public interface ClearCallback {
    void invoke();
}
