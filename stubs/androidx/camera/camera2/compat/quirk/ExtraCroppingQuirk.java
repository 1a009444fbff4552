// Stand-in for CameraX's ExtraCroppingQuirk: marks the devices whose camera crops its output more
// than the requested size says.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ExtraCroppingQuirk {
    private static final Set<String> MODELS = new HashSet<>(Arrays.asList(
            "SM-T580", "SM-J710MN", "SM-A320FL", "SM-G570M", "SM-G610F", "SM-G610M"));

    /** Whether this device has the quirk. */
    public static boolean load() {
        return "samsung".equalsIgnoreCase(Build.BRAND) && MODELS.contains(Build.MODEL.toUpperCase(Locale.US));
    }
}
