/*
 * JSON array node. As a data class it compares equal by its content list.
 */
package unnamed

data class ArrayNode(@JvmField val content: List<JsonNode>) : JsonNode()
