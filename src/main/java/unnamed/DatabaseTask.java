package unnamed;

// A unit of event store work run under the store's guard.
public interface DatabaseTask {
    Object runDbTask();
}
