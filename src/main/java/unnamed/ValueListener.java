package unnamed;

// Takes one value handed on by a task listener, as ValueReceiver does.
public interface ValueListener extends ValueReceiver {
}
