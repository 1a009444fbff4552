package unnamed;

/** Holds the latest state published to it. */
public final class StateCell {
    private volatile Object value;

    public StateCell(Object initial) {
        this.value = initial;
    }

    public void update(Object next) {
        value = next;
    }

    public Object getValue() {
        return value;
    }
}
