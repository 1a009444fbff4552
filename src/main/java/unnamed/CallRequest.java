/*
 * Writes its CallSettings first, then enabled as an int: 1 for true, 0 for false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// The call metadata sent with a credential request.
public final class CallRequest implements Parcelable {
    public final CallSettings settings;
    public boolean enabled;

    public CallRequest(CallSettings settings, boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The settings' four fields are written inline, not as a nested parcelable, so a reader
        // must take them before the enabled flag.
        settings.writeToParcel(dest, flags);
        dest.writeInt(enabled ? 1 : 0);
    }
}
