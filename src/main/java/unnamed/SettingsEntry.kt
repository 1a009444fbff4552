package unnamed

/** One stored settings entry: its JSON text. */
class SettingsEntry(@JvmField val json: String)
