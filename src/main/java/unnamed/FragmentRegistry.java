package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

// The permission requests launched for fragments, oldest first, and the fragments still active.
public final class FragmentRegistry {
    public final ArrayDeque<LaunchedRequest> pendingLaunches = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();

    // An active fragment, as far as it takes the result of the permissions it asked for.
    public interface Fragment {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static final class FragmentStore {
        public final Map<String, Fragment> active = new HashMap<>();

        public Fragment findActive(String who) {
            return active.get(who);
        }
    }
}
