package unnamed;

import android.os.IBinder;

// A client connected to a remote service; the service interface is made from its binder on first
// use.
public abstract class GmsClient {
    public final IBinder binder;
    private Object service;

    protected GmsClient(IBinder binder) {
        this.binder = binder;
    }

    protected abstract Object createServiceInterface(IBinder binder);

    public synchronized Object getService() {
        if (service == null) {
            service = createServiceInterface(binder);
        }
        return service;
    }
}
