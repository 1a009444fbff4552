package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The camera repository: cameras by id, plus the state of a pending deinit. */
public class CameraInfoSet {
    public final Object lock = new Object();
    public final Map cameras = new LinkedHashMap();
    public final Set releasingCameras = new HashSet();
    public FutureResult deinitFuture;
    public FutureCompleter deinitCompleter;

    public Set cameras() {
        synchronized (lock) {
            return new LinkedHashSet(cameras.values());
        }
    }
}
