package unnamed

/** Values read from a store file; a frozen one (such as the empty result) takes no changes. */
class ReadResult(@JvmField val frozen: Boolean) {
    @JvmField
    val values = LinkedHashMap<String, Any?>()

    operator fun set(key: String, value: Any?) {
        check(!frozen) { "This result is frozen." }
        values[key] = value
    }

    operator fun get(key: String): Any? = values[key]
}
