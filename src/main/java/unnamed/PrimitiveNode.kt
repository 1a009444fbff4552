package unnamed

/** A JSON primitive; [content] is its text without quotes. */
sealed class PrimitiveNode : JsonNode() {
    abstract val content: String
    abstract val isString: Boolean
}
