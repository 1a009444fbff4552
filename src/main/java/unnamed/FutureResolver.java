package unnamed;

// Receives the completer of a new future and returns a label describing it.
public interface FutureResolver {
    Object onRequest(FutureCompleter completer);
}
