package unnamed

/** The x and y of a map tile, sent to the Dart side as the list [x, y]. */
data class TilePoint(@JvmField val x: Long, @JvmField val y: Long) {
    fun toList(): List<Any?> = listOf(x, y)
}
