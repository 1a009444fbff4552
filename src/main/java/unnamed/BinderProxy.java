package unnamed;

import android.os.IBinder;

// A service proxy as the clients hand it out; the work is in BinderProxyBase.
public class BinderProxy extends BinderProxyBase {
    public BinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
