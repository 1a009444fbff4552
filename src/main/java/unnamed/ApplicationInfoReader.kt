package unnamed

import android.app.Application
import android.provider.Settings

// Reads the device identifier the app reports: the Android ID, or null when there is none.
object ApplicationInfoReader {
    @JvmStatic
    fun readValue(application: Application): String? =
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
}
