package unnamed;

// Where a logged billing event came from.
public enum EventSource {
    DEFAULT
}
