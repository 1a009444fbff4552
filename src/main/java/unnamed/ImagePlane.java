package unnamed;

import java.nio.ByteBuffer;

/** One plane of an image: its pixel bytes and how they are laid out. */
public interface ImagePlane {
    ByteBuffer getPlaneBuffer();

    int getRowStride2();

    int getPixelStride2();
}
