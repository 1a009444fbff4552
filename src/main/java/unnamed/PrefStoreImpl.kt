package unnamed

import android.content.SharedPreferences

// PrefStore kept in a SharedPreferences file. The write is committed before updateData returns, so
// callers never suspend on it.
class PrefStoreImpl(@JvmField val prefs: SharedPreferences) : PrefStore {
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun updateData(transform: Function2<Any?, Any?, Any?>, continuation: Any?): Any? {
        val updated = transform.invoke(HashMap<String, Any?>(prefs.all), continuation) as Map<String, Any?>
        val editor = prefs.edit().clear()
        for ((key, value) in updated) {
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is String -> editor.putString(key, value)
            }
        }
        editor.commit()
        return updated
    }
}
