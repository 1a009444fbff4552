package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

// One lifecycle step for the map delegate; kind is the lifecycle state the step brings it to
// (1 = created). It runs at once when the delegate exists, else it waits in the task.
public final class MapCallback {
    public final MapTask task;
    public final int kind;

    public MapCallback(MapTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    public int state() {
        return kind;
    }

    public void run(MapDelegateHolder holder) throws RemoteException {
        MapBinderProxy proxy = holder.binder;
        Parcel data = proxy.obtainData();
        // Transaction 2 is the delegate's onCreate, with no saved state.
        data.writeInt(0);
        proxy.transact(2, data);
    }
}
