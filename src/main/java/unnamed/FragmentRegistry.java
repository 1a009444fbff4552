package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

// The permission requests launched for fragments, oldest first, and the fragments still active.
public final class FragmentRegistry {
    public final ArrayDeque<LaunchedRequest> pendingLaunches = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();

    public static final class FragmentStore {
        public final Map<String, Object> active = new HashMap<>();

        public Object findActive(String who) {
            return active.get(who);
        }
    }
}
