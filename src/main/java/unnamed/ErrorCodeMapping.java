package unnamed;

/** Switch table of ErrorCode: the case number (1 to 14) for each ordinal. */
public final class ErrorCodeMapping {
    public static final int[] $SwitchMap$unnamed$ErrorCode;

    static {
        int[] cases = new int[ErrorCode.values().length];
        for (ErrorCode code : ErrorCode.values()) {
            cases[code.ordinal()] = code.ordinal() + 1;
        }
        $SwitchMap$unnamed$ErrorCode = cases;
    }

    private ErrorCodeMapping() {
    }
}
