package com.multistopplanner.app

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import unnamed.WidgetRenderer
import unnamed.WidgetUpdater

// The home-screen widget showing the next stop.
class NextStopWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WidgetRenderer.updateAllWidgets(context)
    }

    // A resize can switch between the small and the full layout.
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        WidgetRenderer.updateAllWidgets(context)
    }

    companion object {
        // The widget's static side, read by the widget-action finish before it refreshes the widgets.
        @JvmField val companionField: WidgetUpdater = WidgetUpdater
    }
}
