/*
 * Mutable holder of three public int values, each starting at zero.
 */
package unnamed;

public final class IntTriple {
    public int first = 0;
    public int second = 0;
    public int third = 0;
}
