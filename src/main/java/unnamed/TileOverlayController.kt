package unnamed

/** One tile overlay of a map; its tiles are asked for from the Dart side by [tileOverlayId]. */
class TileOverlayController(@JvmField val callbackApi: MapsCallbacks, @JvmField val tileOverlayId: String)
