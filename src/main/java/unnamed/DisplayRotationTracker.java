/*
 * Keeps the latest orientation reported by a platform orientation listener, guarded by one lock.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.LinkedHashMap;
import java.util.Map;

/** Follows the display rotation for its listeners; -1 means no rotation known. */
public final class DisplayRotationTracker {
    public final Object lock = new Object();
    public final OrientationEventListener orientationListener;
    public final Map<Object, Object> listeners = new LinkedHashMap<>();
    /**
     * Starts at -1 until the listener reports a value.
     */
    public int rotation = -1;

    public DisplayRotationTracker(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The callback thread writes under lock, so code that reads rotation while holding
                // lock sees the latest value.
                synchronized (lock) {
                    rotation = orientation;
                }
            }
        };
    }
}
