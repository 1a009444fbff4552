package unnamed

import java.util.concurrent.CountDownLatch

/**
 * A tile asked for from [overlay] at [zoom]; the waiting thread blocks on [latch] until [tile]
 * holds the answer (null when the Dart side failed).
 */
class TileRequest(@JvmField val overlay: TileOverlayController, @JvmField val zoom: Long) {
    @JvmField
    val latch = CountDownLatch(1)

    @JvmField
    @Volatile
    var tile: Any? = null
}
