package unnamed

object ResultConverter {
    /** The item as a two-key map. */
    fun convert(item: ResultItem): Map<String, Any?> = linkedMapOf("name" to item.name, "value" to item.value)
}
