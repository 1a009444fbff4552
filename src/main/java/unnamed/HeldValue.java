package unnamed;

/** A value kept in a ValueHolder slot. */
public final class HeldValue {
    public final Object value;

    public HeldValue(Object value) {
        this.value = value;
    }
}
