package unnamed;

import java.util.function.Consumer;

/** Takes signalled images from a reader and hands them on; pendingCount counts those not yet taken. */
public final class ImageDispatcher {
    public final Object lock = new Object();
    public int pendingCount;
    private final Consumer<ImageFrame> consumer;

    public ImageDispatcher(Consumer<ImageFrame> consumer) {
        this.consumer = consumer;
    }

    public void dispatch(ImageReaderSource reader) {
        ImageFrame frame = reader.acquireLatestImage();
        synchronized (lock) {
            pendingCount--;
        }
        if (frame != null) {
            consumer.accept(frame);
        }
    }
}
