package unnamed;

import android.os.IBinder;

// Proxy of a ServiceClient's service.
public final class ServiceProxy extends BinderProxy {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
