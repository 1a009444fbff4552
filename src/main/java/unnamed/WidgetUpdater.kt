package unnamed

import android.content.Context

// Redraws every placed widget; the work is WidgetRenderer.updateAllWidgets.
object WidgetUpdater {
    @JvmStatic
    fun updateAll(context: Context?) {
        WidgetRenderer.updateAllWidgets(context)
    }
}
