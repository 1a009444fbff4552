package unnamed

// Name of one value in the widget preference store.
data class PrefKey(@JvmField val name: String?)
