package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

// The options of one ground overlay as the sink setters fill them in.
public final class GroundOverlaySpec {
    public IconDescriptor icon;
    public LatLng position;
    public float width;
    public float height;
    public LatLngBounds bounds;
    public float bearing;
    public float tilt;
    public boolean visible;
    public float transparency;
    public float anchorU;
    public float anchorV;
    public boolean flag;
}
