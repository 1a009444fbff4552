/*
 * Receives ground overlay options one setter at a time, matching the fields of GroundOverlaySpec.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

// Receives the options of a ground overlay one by one.
public interface GroundOverlaySink {
    void setBounds(LatLngBounds bounds);

    void setBearing(float bearing);

    void setTilt(float tilt);

    void setOffset(float u, float v);

    void setFlag(boolean flag);

    void setVisible(boolean visible);

    /**
     * Width and height are boxed Floats, so either may be null.
     */
    void setPosition(LatLng position, Float width, Float height);

    void setTransparency(float transparency);

    void setIcon(IconDescriptor icon);
}
