package unnamed

/** Keeps the current connection and publishes each connect outcome to its flow. */
class ConnectionTracker {
    @JvmField
    val lock = Any()

    @JvmField
    var current: ConnectionHandle? = null

    @JvmField
    val outcomes = MutableDataFlow()

    fun publish(outcome: Outcome?) = outcomes.publish(outcome)
}
