/*
 * Builds the quirk list for the running device: ExtraCroppingQuirk is added only when its static
 * load() check returns true, and otherwise the list is empty.
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import java.util.ArrayList;
import java.util.List;

public final class CameraProvider {
    private CameraProvider() {
    }

    /** The quirks of the device this runs on. */
    public static Quirks quirks() {
        List<Object> found = new ArrayList<>();
        if (ExtraCroppingQuirk.load()) {
            found.add(new ExtraCroppingQuirk());
        }
        return new Quirks(found);
    }
}
