/*
 * An immutable record of the focus, exposure and white-balance states of one capture. Each getter
 * returns the value the constructor got.
 */
package unnamed;

/** The 3A states of the capture that produced a frame. */
public final class CaptureResultInfo {
    private final FocusState focusState;
    private final ExposureState exposureState;
    private final WhiteBalanceState whiteBalanceState;

    /**
     * Nothing is checked, so any of the three states may be null, and readers must allow for that.
     */
    public CaptureResultInfo(FocusState focusState, ExposureState exposureState, WhiteBalanceState whiteBalanceState) {
        this.focusState = focusState;
        this.exposureState = exposureState;
        this.whiteBalanceState = whiteBalanceState;
    }

    public FocusState getFocusState() {
        return focusState;
    }

    public ExposureState getExposureState() {
        return exposureState;
    }

    public WhiteBalanceState getWhiteBalanceState() {
        return whiteBalanceState;
    }
}
