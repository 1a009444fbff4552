package unnamed

/** Names the source an entry came from. */
class SourceRef(@JvmField val id: Any?) {
    companion object {
        @JvmStatic
        fun of(id: Any?) = SourceRef(id)
    }
}
