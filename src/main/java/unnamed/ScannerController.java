package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/** The scanner's state: how frames become scanner input and where results and errors go. */
public final class ScannerController {
    public ScanSpeed detectionSpeed = ScanSpeed.NO_DUPLICATES;
    public long scanTimeoutMs = 250L;
    public boolean isThrottled;
    public boolean convertViaBitmap;
    public Function2<Object, Object, Object> imageConverter =
            (image, rotation) -> InputImage.fromMediaImage((Image) image, (Integer) rotation);
    public BarcodeScanner barcodeScanner;
    public ScannerCamera camera;
    public Function1<Object, Object> errorCallback;
    // Receives the barcodes found in one frame, with the image size, as one map.
    public Function1<Object, Object> resultCallback;
    public List<Object> lastScanned;

    public ScannerController(Function1<Object, Object> resultCallback, Function1<Object, Object> errorCallback) {
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
    }

    /** Frees the frame and the processed bitmap; only the first call for a frame does anything. */
    public static void releaseFrame(AtomicBoolean isReleased, Ref.ObjectRef bitmapRef, CameraFrame frame) {
        if (isReleased.compareAndSet(false, true)) {
            Object bitmap = bitmapRef.element;
            if (bitmap instanceof Bitmap) {
                ((Bitmap) bitmap).recycle();
            }
            bitmapRef.element = null;
            frame.close();
        }
    }
}
