package unnamed

import android.content.Context

object ContextResolver {
    /** The application context, or the context itself when it has none. */
    @JvmStatic
    fun resolve(context: Context?): Context = context!!.applicationContext ?: context
}
