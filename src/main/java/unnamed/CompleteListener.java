package unnamed;

/** Told when a task ends, whatever its outcome. */
public interface CompleteListener {
    void onComplete(PendingTask task);
}
