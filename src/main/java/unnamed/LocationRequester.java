package unnamed;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;

// Asks the fused location provider for position updates; the updates arrive at locationCallback,
// which hands them to positionChangedCallback.
public class LocationRequester {
    public final FusedLocationProviderClient fusedLocationClient;
    public final LocationTracker locationTracker = new LocationTracker();
    public final LocationUpdateHandler locationCallback;
    public Object locationRequest;
    public PositionChangedCallback positionChangedCallback;
    public PositionListener errorCallback;

    public LocationRequester(FusedLocationProviderClient fusedLocationClient, LocationUpdateHandler.Options options) {
        this.fusedLocationClient = fusedLocationClient;
        this.locationCallback = new LocationUpdateHandler(this, options);
    }

    public void requestUpdates(Object request) {
        fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
    }

    public interface PositionChangedCallback {
        void onPositionChanged(Location location);
    }

    // Receives each location that goes on; nothing in the app reads a last known fix, so none is kept.
    public static final class LocationTracker {
        public void onLocation(Location location) {
        }
    }
}
