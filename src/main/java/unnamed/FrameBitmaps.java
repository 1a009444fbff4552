/*
 * Turns a camera frame into an opaque grey bitmap, using only the image's first plane.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public final class FrameBitmaps {
    private FrameBitmaps() {
    }

    /** Builds a grey bitmap from the luminance plane of the frame's YUV image. */
    public static Bitmap toBitmap(CameraFrame frame) {
        Image image = frame.proxy.getMediaImage();
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Absolute reads by row and pixel stride skip row padding and interleaved bytes; &
                // 0xFF turns byte -1 into luma 255.
                int luma = buffer.get(y * rowStride + x * pixelStride) & 0xFF;
                // Copying luma into red, green and blue with full alpha gives grey; for example,
                // 128 gives 0xFF808080.
                pixels[y * width + x] = 0xFF000000 | (luma << 16) | (luma << 8) | luma;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
