package unnamed

// Holds one value per key, made on first use; kind 0 makes WidgetStates.
class WidgetStateCache(@JvmField val kind: Int) {
    private val values = HashMap<Any?, Any?>()

    @Synchronized
    fun get(key: Any?): Any? = values.getOrPut(key) { WidgetState() }
}
