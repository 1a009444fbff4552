/*
 * Declares a paired write and read step, both taking a ValueWriter.
 */
package unnamed;

public abstract class ValueVisitor {
    public abstract void writeTo(ValueWriter writer);

    public abstract void readFrom(ValueWriter reader);
}
