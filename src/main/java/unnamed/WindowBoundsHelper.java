/*
 * Reads window size data from the platform WindowManager's current and maximum window metrics.
 * Methods either return the raw bounds rectangle or wrap the current insets and bounds in the
 * program's own types. Every call queries the system service again and keeps no state, and
 * getCurrentWindowMetrics requires API level 30 or newer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

public final class WindowBoundsHelper {
    public static final WindowBoundsHelper INSTANCE = new WindowBoundsHelper();

    public final CompatInsets computeWindowInsets(Context context) {
        return CompatInsets.wrap(null, context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets());
    }

    public static WindowMetricsInfo computeWindowMetrics(Context context) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        CompatInsets windowInsets = CompatInsets.wrap(null, windowManager.getCurrentWindowMetrics().getWindowInsets());
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        return new WindowMetricsInfo(new BoundsHolder(bounds), windowInsets);
    }

    public static Rect getCurrentBounds(Activity activity) {
        return activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
    }

    public static Rect getMaximumBounds(Activity activity) {
        // Maximum metrics give the largest bounds the window could occupy, which can differ from
        // its current bounds.
        return activity.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
    }
}
