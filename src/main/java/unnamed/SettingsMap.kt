package unnamed

/** Stored settings entries by name ("default" holds the app's own). */
class SettingsMap(@JvmField val entries: Map<String, SettingsEntry>) {
    fun get(name: String): SettingsEntry? = entries[name]
}
