package unnamed;

/** How a finished task ended. */
public interface TaskOutcome {
    boolean succeeded();

    Object result();
}
