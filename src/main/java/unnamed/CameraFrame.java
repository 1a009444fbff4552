package unnamed;

import android.media.Image;

/** A frame from the analysis stream: its info, its media image and how often it was closed. */
public class CameraFrame implements FrameProxy {
    public final ImageInfo imageInfo;
    public final FrameProxy proxy;
    private final Image image;
    public int closeCount;

    public CameraFrame(Image image, ImageInfo imageInfo) {
        this.image = image;
        this.imageInfo = imageInfo;
        this.proxy = this;
    }

    @Override
    public Image getMediaImage() {
        return image;
    }

    public synchronized void close() {
        closeCount++;
        if (closeCount == 1 && image != null) {
            image.close();
        }
    }
}
