package unnamed;

// Resumed once with the PNG bytes of a snapshot, or with an ErrorResult.
public interface SnapshotContinuation {
    void resumeWith(Object result);
}
