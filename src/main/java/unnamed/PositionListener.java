package unnamed;

import android.location.Location;

// Receives a position fix or the reason none could be had.
public interface PositionListener {
    void onPosition(Location location);

    void onError(PositionErrorCode errorCode);
}
