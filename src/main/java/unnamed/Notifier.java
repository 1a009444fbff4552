package unnamed;

// Hands one pending event to the listener it was registered for.
public interface Notifier {
    void notifyListener(Object listener);
}
