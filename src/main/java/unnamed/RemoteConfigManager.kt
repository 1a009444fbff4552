package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps the remote config fetched from the server at [baseUrl]. Each request runs under a
 * generation; only the response of the newest generation is applied.
 */
class RemoteConfigManager(@JvmField val baseUrl: String) {
    @JvmField
    val stateLock = Any()

    @JvmField
    val generation = AtomicInteger()

    /** Generations whose requests have not completed yet. */
    @JvmField
    val pending: MutableSet<Int> = Collections.synchronizedSet(LinkedHashSet())

    @Volatile
    @JvmField
    var config: RemoteConfig? = null

    @Volatile
    @JvmField
    var fetchedAt: Date? = null

    /** Starts a request generation; responses of older ones are then dropped. */
    fun beginRequest(): ConfigRequest {
        val current = generation.incrementAndGet()
        pending.add(current)
        return ConfigRequest(current)
    }

    fun completeRequest(generation: Int) {
        pending.remove(generation)
    }

    /** GETs [url]: the body on 200, null on 404, an IOException on any other status. */
    private fun get(url: String): ByteArray? {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            return when (val code = connection.responseCode) {
                200 -> connection.inputStream.use { it.readBytes() }
                404 -> null
                else -> throw IOException("Remote config request to $url failed with HTTP $code")
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        @JvmStatic
        fun applyConfig(manager: RemoteConfigManager, request: ConfigRequest?, config: RemoteConfig, response: ConfigResponse?, date: Date?) {
            manager.config = config
            manager.fetchedAt = date
        }

        /** Bytes stored under [key] for [type], or null when the server has none. */
        @JvmStatic
        fun fetchBytes(manager: RemoteConfigManager?, type: RequestType?, key: String?, continuation: Resumable?): Any? =
            manager!!.get("${manager.baseUrl}/${type!!.path}/${URLEncoder.encode(key, "UTF-8")}")

        /** The JSON node holding [keys] for [type], or null when the server has none. */
        @JvmStatic
        fun fetchObject(manager: RemoteConfigManager?, type: RequestType?, keys: Collection<*>?, continuation: Resumable?): Any? {
            val query = URLEncoder.encode(keys!!.joinToString(","), "UTF-8")
            val body = manager!!.get("${manager.baseUrl}/${type!!.path}?keys=$query") ?: return null
            return JsonCodec.DEFAULT.decodeString(ValueCodec, ByteStrings.toUtf8(body))
        }
    }
}
