/*
 * Holds the ScannerController it works on, fixed at construction.
 */
package unnamed;

public final class ScannerMethodHandler {
    public final ScannerController controller;

    public ScannerMethodHandler(ScannerController controller) {
        this.controller = controller;
    }
}
