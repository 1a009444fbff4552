/*
 * A dispatch mode enum whose only constant is DEFAULT.
 */
package unnamed;

public enum DispatchMode {
    DEFAULT
}
