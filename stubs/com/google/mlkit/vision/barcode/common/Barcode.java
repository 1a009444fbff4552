// Stand-in for ML Kit's Barcode: one code the scanner read, with its text and format name.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    private final String rawValue;
    private final String format;

    public Barcode(String rawValue, String format) {
        this.rawValue = rawValue;
        this.format = format;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return rawValue;
    }

    public String getFormat() {
        return format;
    }
}
