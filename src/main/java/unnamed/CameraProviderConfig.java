package unnamed;

import kotlin.Pair;

/** Provider setup: holder pairs the camera backend config with its nested interop values. */
public final class CameraProviderConfig {
    public final Pair holder;

    public CameraProviderConfig(CameraBackendConfig backend, ValueHolder nested) {
        this.holder = new Pair(backend, nested);
    }
}
