// Stand-in for ML Kit's BarcodeScanner: reads the codes in an image with ZXing and answers through
// a task, as the ML Kit client does.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.PendingTask;
import unnamed.PendingTaskImpl;

public class BarcodeScanner {
    private boolean closed;

    public synchronized PendingTask process(InputImage image) {
        PendingTaskImpl task = new PendingTaskImpl();
        if (closed) {
            task.setException(new IllegalStateException("This detector is already closed!"));
            return task;
        }
        task.setResult(read(image));
        return task;
    }

    public synchronized void close() {
        closed = true;
    }

    /** Every code found in the image; none found gives an empty list. */
    static List<Barcode> read(InputImage image) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                image.getLuminance(), image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<Barcode> barcodes = new ArrayList<>();
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            for (Result result : new GenericMultipleBarcodeReader(reader).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints)) {
                barcodes.add(new Barcode(result.getText(), result.getBarcodeFormat().name()));
            }
        } catch (NotFoundException none) {
            // No code in this image.
        }
        return barcodes;
    }
}
