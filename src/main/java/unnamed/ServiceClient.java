package unnamed;

import android.os.IBinder;

// Client whose service answers a request through a task callback.
public final class ServiceClient extends GmsClient {
    public final String descriptor;

    public ServiceClient(IBinder binder, String descriptor) {
        super(binder);
        this.descriptor = descriptor;
    }

    @Override
    protected Object createServiceInterface(IBinder binder) {
        return new ServiceProxy(binder, descriptor);
    }
}
