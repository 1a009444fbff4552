package unnamed

import android.util.Log

/** Logs a surface setup that ended with a failure. */
class SetupCompletionHandler private constructor() : Function1<Any?, Any?> {
    override fun invoke(cause: Any?): Any? {
        if (cause != null) {
            Log.e("CXCP", "Surface setup failed", cause as Throwable)
        }
        return UnitValue.INSTANCE
    }

    companion object {
        @JvmField
        val INSTANCE = SetupCompletionHandler()
    }
}
