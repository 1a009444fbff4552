package unnamed;

// Schedules an upload attempt for an event context.
public interface WorkScheduler {
    void schedule(EventContext context, int attemptNumber, boolean force);
}
