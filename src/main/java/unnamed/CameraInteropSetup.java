/*
 * Groups the backend config, the nested values and the event sink; all three are fixed when
 * constructed.
 */
package unnamed;

public final class CameraInteropSetup {
    public final CameraBackendConfig backend;
    public final ValueHolder nested;
    public final CameraEventSink sink;

    public CameraInteropSetup(CameraBackendConfig backend, ValueHolder nested, CameraEventSink sink) {
        this.backend = backend;
        this.nested = nested;
        this.sink = sink;
    }
}
