package unnamed;

import android.os.IBinder;

// Client whose service takes a request and a callback in one one-way call.
public final class RemoteClient extends GmsClient {
    public final String descriptor;

    public RemoteClient(IBinder binder, String descriptor) {
        super(binder);
        this.descriptor = descriptor;
    }

    @Override
    protected Object createServiceInterface(IBinder binder) {
        return new RemoteServiceProxy(binder, descriptor);
    }
}
