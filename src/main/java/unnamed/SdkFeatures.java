package unnamed;

import android.content.Context;

public final class SdkFeatures {
    private SdkFeatures() {
    }

    // Context.getDeviceId exists from API level 34; 0 is the default (non-virtual) device.
    public static int getDeviceId(Context context) {
        return context.getDeviceId();
    }
}
