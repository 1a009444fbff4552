package unnamed;

public interface ImageReaderSource {
    /** The newest image, or null when none is queued; throws IllegalStateException once closed. */
    ImageFrame acquireLatestImage();
}
