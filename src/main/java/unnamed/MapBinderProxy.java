package unnamed;

import android.os.IBinder;

// Proxy for the remote map view delegate.
public final class MapBinderProxy extends BinderProxyBase {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IMapViewDelegate";

    public MapBinderProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
