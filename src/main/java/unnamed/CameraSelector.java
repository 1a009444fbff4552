package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Picks cameras by lens facing: 0 is the front lens, 1 the back one, null any. */
public final class CameraSelector {
    public static final CameraSelector FRONT = new CameraSelector(0);
    public static final CameraSelector BACK = new CameraSelector(1);

    private final Integer lensFacing;

    public CameraSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    public Integer getLensFacing() {
        return lensFacing;
    }

    /** Returns the cameras that match, in order; throws IllegalArgumentException when none does. */
    public LinkedHashSet filter(Set cameras) {
        LinkedHashSet matching = new LinkedHashSet();
        for (Object camera : cameras) {
            if (lensFacing == null || lensFacing.equals(CameraDetails.lensFacingOf(camera))) {
                matching.add(camera);
            }
        }
        if (matching.isEmpty()) {
            throw new IllegalArgumentException("No available camera can be found in " + cameras + " for lens facing " + lensFacing);
        }
        return matching;
    }
}
