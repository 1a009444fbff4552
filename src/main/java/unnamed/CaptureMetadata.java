package unnamed;

/** Image info that carries the capture result of its frame. */
public final class CaptureMetadata implements ImageInfo {
    public final CaptureResultInfo result;
    private final int rotationDegrees;

    public CaptureMetadata(CaptureResultInfo result, int rotationDegrees) {
        this.result = result;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
