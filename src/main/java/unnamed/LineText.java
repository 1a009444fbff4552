/*
 * Both references are final, so a pair never changes once it is built.
 */
package unnamed;

/** Two values kept together. */
public final class LineText {
    public final Object first;
    public final Object second;

    public LineText(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
