package unnamed

/** A JSON object; keys keep their input order. */
data class ObjectNode(@JvmField val content: Map<String, JsonNode>) : JsonNode()
