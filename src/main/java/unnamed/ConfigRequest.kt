package unnamed

/** A request for the remote config, made under request [generation]. */
class ConfigRequest(@JvmField val generation: Int)
