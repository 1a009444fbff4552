/*
 * The primitive kinds a PrimitiveDescriptor can declare.
 */
package unnamed

enum class PrimitiveKind {
    BOOLEAN,
    INT,
    LONG,
    DOUBLE,
    STRING,
}
