package unnamed;

/** A slot holding a single value. */
public final class ValueHolder {
    public static final HeldValue VALUE = new HeldValue(null);

    public Object value;
}
