package unnamed

/** Keys of the values kept in a [SettingsStore]. */
enum class SettingsKey {
    SdkSettings,
}
