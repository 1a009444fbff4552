package unnamed;

// Receives the values gathered when the app initializes.
public interface InitCallback extends ResultCallback {
}
