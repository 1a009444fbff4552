package unnamed

/** An attribute whose value is a string. */
abstract class StringAttribute(@JvmField val data: String)
