package unnamed;

/** A pair of values (first, second) together with a single held value. */
public final class ValueHolder {
    public static final HeldValue VALUE = new HeldValue(null);

    public final Object first;
    public final Object second;
    public Object value;

    public ValueHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
