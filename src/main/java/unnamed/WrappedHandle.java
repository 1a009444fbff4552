package unnamed;

// A handle that a CompositeHolder wraps unchanged.
public interface WrappedHandle {
}
