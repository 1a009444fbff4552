package unnamed

import kotlin.time.Duration

object Durations {
    /** The whole number of [scale] units in [duration]. */
    @JvmStatic
    fun toDuration(duration: Duration, scale: TimeScale): Long = duration.toLong(scale.unit)
}
