package unnamed

/**
 * Applies the stored settings to [listener]. Settings read at an older store version than those
 * already applied are dropped.
 */
class SettingsController(@JvmField val store: SettingsStore) {
    @JvmField
    var listener: ((ObjectNode?) -> Unit)? = null

    /** Store version of the settings last applied; -1 before any. */
    @JvmField
    var appliedVersion = -1

    @Synchronized
    fun applySettings(version: Int, settings: ObjectNode?, listener: (ObjectNode?) -> Unit) {
        if (version < appliedVersion) {
            return
        }
        appliedVersion = version
        listener(settings)
    }

    companion object {
        /** The entry's JSON object, or null without an entry. */
        @JvmStatic
        fun parseSettings(entry: SettingsEntry?): ObjectNode? {
            if (entry == null) {
                return null
            }
            return JsonCodec.DEFAULT.decodeString(ValueCodec, entry.json) as? ObjectNode
                ?: throw ConfigDecodeException("Settings must be a JSON object")
        }
    }
}
