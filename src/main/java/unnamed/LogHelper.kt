package unnamed

object LogHelper {
    /** Logs "<prefix><subject><suffix>" as a warning. */
    fun logWithPrefix(subject: Any?, suffix: String, prefix: String) {
        android.util.Log.w("CXCP", prefix + subject + suffix)
    }
}
