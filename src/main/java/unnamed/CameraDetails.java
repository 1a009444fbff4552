package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/** What one camera offers: its id, lens facing and the features it supports. */
public class CameraDetails implements BillingProduct {
    public final String cameraId;
    public final Integer lensFacing;
    public final Set<FeatureType> supportedTypes = EnumSet.noneOf(FeatureType.class);
    // Feature type sets that cannot run together on this camera.
    public final List<Set<FeatureType>> unsupportedCombinations = new ArrayList<>();
    public boolean available = true;

    public CameraDetails(String cameraId, Integer lensFacing) {
        this.cameraId = cameraId;
        this.lensFacing = lensFacing;
    }

    @Override
    public String id() {
        return cameraId;
    }

    /** The lens facing of a repository camera, or null when its details are unknown. */
    public static Integer lensFacingOf(Object camera) {
        Object info = camera instanceof PurchaseItem ? ((PurchaseItem) camera).info() : camera;
        return info instanceof CameraDetails ? ((CameraDetails) info).lensFacing : null;
    }

    @Override
    public String toString() {
        return "Camera@" + cameraId;
    }
}
