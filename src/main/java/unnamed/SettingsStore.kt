package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Stored values by key; [version] goes up with every write. Reads run on [context]. */
class SettingsStore(@JvmField val context: ExecutionContext) {
    @JvmField
    val version = AtomicInteger()

    private val values = ConcurrentHashMap<SettingsKey, Any>()

    fun read(key: SettingsKey): Any? = values[key]

    fun write(key: SettingsKey, value: Any) {
        values[key] = value
        version.incrementAndGet()
    }
}
