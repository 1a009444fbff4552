package unnamed;

import android.os.IBinder;

// Proxy of a RemoteClient's service.
public final class RemoteServiceProxy extends BinderProxy {
    public RemoteServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
