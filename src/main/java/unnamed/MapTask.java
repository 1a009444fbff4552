package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.LinkedList;

// Runs lifecycle steps on the map delegate. Until the maps service has handed out a delegate the
// steps wait in order; markState drops the waiting steps at or beyond a state.
public final class MapTask {
    public MapDelegateHolder delegate;
    public Bundle savedState;
    public final LinkedList<MapCallback> pending = new LinkedList<>();

    public void run(Bundle state, MapCallback callback) throws RemoteException {
        if (state != null) {
            savedState = state;
        }
        if (delegate != null) {
            callback.run(delegate);
            return;
        }
        pending.add(callback);
    }

    public void markState(int state) {
        while (!pending.isEmpty() && pending.getLast().state() >= state) {
            pending.removeLast();
        }
    }
}
