package unnamed

/** A parsed JSON value: an object, an array, or a primitive (literal or null). */
sealed class JsonNode
