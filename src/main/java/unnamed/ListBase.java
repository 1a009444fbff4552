package unnamed;

// Base of the primitive array lists: each keeps its own backing array and count.
public abstract class ListBase {
    public abstract Object toArray();

    public abstract void ensureCapacity(int capacity);

    public abstract int size();
}
