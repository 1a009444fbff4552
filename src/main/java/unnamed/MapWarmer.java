package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

// A map view made only to start the maps runtime early, then thrown away.
public final class MapWarmer {
    public final Context context;
    public final MapTask task = new MapTask();

    public MapWarmer(Context context) {
        context.getClass();
        this.context = context;
    }

    public void create(Bundle state) {
        task.savedState = state;
    }

    // Destroys the delegate when there is one (transaction 5), else drops every waiting step.
    public void release() throws RemoteException {
        MapDelegateHolder holder = task.delegate;
        if (holder != null) {
            holder.binder.transact(5, holder.binder.obtainData());
        } else {
            task.markState(1);
        }
    }
}
