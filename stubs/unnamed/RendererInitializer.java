// Stand-in for the maps SDK initializer host: it starts the renderer asked for (the latest one when
// none is named) and reports which one runs to the callback, later, on the main thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RendererInitializer {
    private RendererInitializer() {
    }

    public static void initialize(Context context, RendererType preferred, CameraValidator callback) {
        RendererType type = preferred != null ? preferred : RendererType.LATEST;
        new Handler(Looper.getMainLooper()).post(() -> callback.onRendererInitialized(type));
    }
}
