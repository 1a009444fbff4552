package unnamed;

// Work run against the event store's database, inside its transaction.
public interface DatabaseFunction {
    Object apply(Object database);
}
