package unnamed

import android.content.Context

// Where the widget's flags are kept.
object WidgetPrefs {
    const val FILE = "widget_prefs"

    @JvmStatic
    fun store(context: Context): PrefStore =
        PrefStoreImpl(context.getSharedPreferences(FILE, Context.MODE_PRIVATE))
}
