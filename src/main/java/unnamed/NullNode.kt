/*
 * The single JSON null value: content "null", not flagged as a string.
 */
package unnamed

object NullNode : PrimitiveNode() {
    override val content: String get() = "null"
    override val isString: Boolean get() = false
}
