package unnamed;

// Marks a collection or iterator that does not support changes.
public interface ReadOnlyMarker {
}
