package unnamed

// The key a received entry is stored under.
data class EntryKey(val value: Any?) {
    companion object {
        @JvmStatic
        fun of(value: Any?) = EntryKey(value)
    }
}
