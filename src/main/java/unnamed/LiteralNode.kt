package unnamed

/** A string (quoted in JSON) or a number or boolean (unquoted). */
data class LiteralNode(override val content: String, override val isString: Boolean) : PrimitiveNode()
