package com.multistopplanner.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import unnamed.LoaderState
import unnamed.WidgetBackgroundTask

// Receives the widget's done and missed presses and hands them to the Dart side in a background
// engine, keeping the broadcast open until that work finishes.
class WidgetActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.getStringExtra("action") ?: return
        val payload = intent.getStringExtra("payload")
        val result = goAsync()
        val handler = Handler(Looper.getMainLooper())
        val appContext = context.applicationContext
        handler.post(WidgetBackgroundTask(appContext, LoaderState(), action, payload, handler, result, 1))
    }

    companion object {
        @JvmField val companionField: Companion = this
    }
}
