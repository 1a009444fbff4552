package unnamed

/** Takes a fetched JSON node and gives the value made from it. */
fun interface NodeHandler {
    fun invoke(node: JsonNode): Any?
}
