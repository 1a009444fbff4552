package unnamed

/** The fallback header component: an object with no properties. */
object FallbackHeader
