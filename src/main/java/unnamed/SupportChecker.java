/*
 * Checks a camera and a feature selection together before use, failing on the first problem found.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

public final class SupportChecker {
    private SupportChecker() {
    }

    /** Throws when the camera is unavailable or the selected features form a combination it cannot run. */
    public static void verify(CameraDetails details, FeatureRequest request, FeatureSelection selection) throws UnavailableException {
        // Availability is checked first. It fails with the checked UnavailableException, while a
        // bad combination fails with IllegalArgumentException.
        if (!details.available) {
            throw new UnavailableException("Camera " + details.cameraId + " is unavailable");
        }
        // Collects distinct feature types, so two features of the same type count once.
        Set<FeatureType> types = EnumSet.noneOf(FeatureType.class);
        for (Object feature : selection.features) {
            types.add(((CameraFeature) feature).getType());
        }
        for (Set<FeatureType> combination : details.unsupportedCombinations) {
            // A combination is rejected when the selection holds every type in it, even alongside
            // other types. For example, {A, B} rejects {A, B, C} but not {A}.
            if (types.containsAll(combination)) {
                throw new IllegalArgumentException("Unsupported feature combination " + combination + " on " + details);
            }
        }
    }
}
