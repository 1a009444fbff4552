package unnamed

import android.content.Context

// State the widget helpers share: the context they store their flags through.
class WidgetState {
    @JvmField var context: Context? = null
}
