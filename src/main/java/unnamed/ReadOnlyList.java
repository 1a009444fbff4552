/*
 * An abstract ImmutableListBase subtype that declares nothing more.
 */
package unnamed;

public abstract class ReadOnlyList extends ImmutableListBase {
}
