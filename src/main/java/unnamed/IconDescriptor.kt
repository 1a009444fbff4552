package unnamed

/** An icon image, kept as the object the map renders it from. */
class IconDescriptor(@JvmField val image: Any?)
