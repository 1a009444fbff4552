package unnamed;

// Takes one value handed on by a task listener.
public interface ValueReceiver {
    void invoke(Object value);
}
