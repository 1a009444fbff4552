package unnamed;

/** A billing request waiting in the wrapper's list, known by its name. */
public final class QueuedRequest {
    public final String name;

    public QueuedRequest(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
