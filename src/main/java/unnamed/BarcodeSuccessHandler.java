/*
 * Turns the ML Kit barcodes found in one frame into plain maps and passes them to the controller's
 * result callback. invoke takes the detector's list and reads and updates controller.lastScanned
 * to drop repeats. It always releases the frame through ScannerController.releaseFrame, sharing
 * the isReleased flag and bitmap reference with the other release paths.
 */
package unnamed;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

/** Turns the barcodes found in one frame into maps for the result callback, then frees the frame. */
public final class BarcodeSuccessHandler {
    private final ScannerController controller;
    private final CameraFrame frame;
    private final InputImage image;
    private final AtomicBoolean isReleased;
    private final Ref.ObjectRef bitmapRef;

    public BarcodeSuccessHandler(ScannerController controller, CameraFrame frame, InputImage image, AtomicBoolean isReleased, Ref.ObjectRef bitmapRef) {
        this.controller = controller;
        this.frame = frame;
        this.image = image;
        this.isReleased = isReleased;
        this.bitmapRef = bitmapRef;
    }

    /**
     * value must be a List of Barcode, or the casts throw. rawValues keeps the same order as
     * barcodes, so the repeat check compares whole frames in order.
     */
    public Object invoke(Object value) {
        List<Map<String, Object>> barcodes = new ArrayList<>();
        List<Object> rawValues = new ArrayList<>();
        for (Object item : (List<?>) value) {
            Barcode barcode = (Barcode) item;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("rawValue", barcode.getRawValue());
            map.put("displayValue", barcode.getDisplayValue());
            map.put("format", barcode.getFormat());
            barcodes.add(map);
            rawValues.add(barcode.getRawValue());
        }
        // With NO_DUPLICATES the same codes seen again in the next frame are not reported twice.
        boolean duplicate = controller.detectionSpeed == ScanSpeed.NO_DUPLICATES && rawValues.equals(controller.lastScanned);
        // Empty frames and repeats report nothing, and lastScanned changes only when a result is
        // sent.
        if (!barcodes.isEmpty() && !duplicate) {
            controller.lastScanned = rawValues;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("barcodes", barcodes);
            // Width and height are boxed as doubles.
            result.put("width", (double) image.getWidth());
            result.put("height", (double) image.getHeight());
            controller.resultCallback.invoke(result);
        }
        // Runs whether or not a result was sent, as long as nothing above threw.
        ScannerController.releaseFrame(isReleased, bitmapRef, frame);
        return kotlin.Unit.INSTANCE;
    }
}
