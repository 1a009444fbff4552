/*
 * printNode walks a JsonNode tree depth-first and writes compact JSON with no whitespace.
 * Characters, ints and quoted strings go through the CameraValidator, and raw text goes straight
 * to the writer.
 */
package unnamed

/** Writes JSON text into [writer] through the JSON writer role of [CameraValidator]. */
class WriterComposer(@JvmField val writer: CharArrayWriter) {
    private val out = CameraValidator(writer)

    /** True until the first element of the structure just opened is written. */
    @JvmField
    var writingFirst = true

    fun print(c: Char) = out.writeCharValue(c)

    fun print(text: String) = writer.append(text)

    fun print(value: Int) = out.writeIntValue(value)

    fun printQuoted(text: String) = out.writeStringValue(text)

    fun printNode(node: JsonNode) {
        when (node) {
            is ObjectNode -> {
                print('{')
                var first = true
                // A comma comes before every entry except the first, so an object with a of 1 and
                // b of "x" prints as {"a":1,"b":"x"}.
                for ((key, value) in node.content) {
                    if (!first) print(',')
                    first = false
                    printQuoted(key)
                    print(':')
                    printNode(value)
                }
                print('}')
            }
            is ArrayNode -> {
                print('[')
                node.content.forEachIndexed { i, value ->
                    if (i > 0) print(',')
                    printNode(value)
                }
                print(']')
            }
            is LiteralNode -> if (node.isString) printQuoted(node.content) else print(node.content)
            NullNode -> print("null")
        }
    }
}
