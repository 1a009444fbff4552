package unnamed;

/** The ErrorCode switch table under another name. */
public final class ErrorCodeSwitchMap {
    public static final int[] $SwitchMap$unnamed$km1 = ErrorCodeMapping.$SwitchMap$unnamed$ErrorCode;

    private ErrorCodeSwitchMap() {
    }
}
