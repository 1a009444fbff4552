/*
 * When run, clears a ScannerController's isThrottled flag; target must be a ScannerController, or
 * run throws ClassCastException.
 */
package unnamed;

/** Kind 27: ends the scanner's throttling window. */
public final class RunnableCallbacks implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ScannerController) target).isThrottled = false;
    }
}
