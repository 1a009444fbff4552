package unnamed

/** A reading of the monotonic clock. */
class TimePoint(@JvmField val nanos: Long) {
    fun millisUntil(later: TimePoint): Long = (later.nanos - nanos) / 1_000_000

    companion object {
        @JvmStatic
        fun now() = TimePoint(System.nanoTime())
    }
}
