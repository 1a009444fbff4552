// Stand-in for Play services' fused location client: it keeps the callbacks registered for
// updates; no location service is behind it.
package com.google.android.gms.location;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FusedLocationProviderClient {
    public final List<Object> callbacks = new ArrayList<>();

    public void requestLocationUpdates(Object request, Object callback, Looper looper) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeLocationUpdates(Object callback) {
        callbacks.remove(callback);
    }
}
