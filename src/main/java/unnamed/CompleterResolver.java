package unnamed;

// Takes the completer of a new future and returns a label for it.
public interface CompleterResolver {
    Object chainFuture(FutureCompleter completer);
}
