package com.multistopplanner.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.io.File
import unnamed.SurfaceKeyCallbacks

// The app's single activity. Without a Flutter engine here, the Dart side reaches the channel
// through the stand-in messenger.
class MainActivity : Activity() {
    @JvmField val messenger = BinaryMessenger()

    // Text of the ACTION_SEND intent, handed out once through takeSharedText.
    @JvmField var sharedText: String? = null

    // Action of the widget intent that opened the activity, handed out once through takeWidgetAction.
    @JvmField var widgetAction: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MethodChannel(messenger, CHANNEL).b(SurfaceKeyCallbacks(0, this))
        takeIntent(intent)
    }

    // The activity is singleTop, so a widget click while it is on top arrives here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        takeIntent(intent)
    }

    private fun takeIntent(intent: Intent?) {
        val action = intent?.action ?: return
        if (action == Intent.ACTION_SEND) {
            sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        } else if (action.startsWith(WIDGET_ACTION_PREFIX)) {
            widgetAction = action
        }
    }

    /** Saves the bytes under the name in Downloads and returns the saved file's name. */
    fun saveDownload(name: String, bytes: ByteArray): String {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        dir.mkdirs()
        val file = File(dir, name)
        file.writeBytes(bytes)
        return file.name
    }

    companion object {
        const val CHANNEL = "msp/app"
        const val WIDGET_ACTION_PREFIX = "com.multistopplanner.app."
    }
}
