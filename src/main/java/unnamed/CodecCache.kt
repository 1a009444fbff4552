package unnamed

import java.util.concurrent.ConcurrentHashMap

/** Values worked out once per descriptor (such as its set of element names) and then reused. */
class CodecCache(initialCapacity: Int) {
    private val map = ConcurrentHashMap<SerialDescriptor, Any>(initialCapacity)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrPut(descriptor: SerialDescriptor, factory: () -> T): T =
        map.getOrPut(descriptor) { factory() } as T
}
