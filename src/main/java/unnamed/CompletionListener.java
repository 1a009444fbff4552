package unnamed;

// Called once a task has finished, whether it succeeded or not.
public interface CompletionListener {
    void onComplete(TaskOutcome outcome);
}
