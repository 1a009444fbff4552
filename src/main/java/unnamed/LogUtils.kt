/*
 * Sends an error and optional throwable straight to logcat under the tag.
 */
package unnamed

object LogUtils {
    fun logError(tag: String, message: String, throwable: Throwable?) {
        android.util.Log.e(tag, message, throwable)
    }
}
