package unnamed;

/** The ErrorCode switch table under the name the Kotlin callers use. */
public final class LogWhenMappings {
    public static final int[] $SwitchMap$unnamed$LogCategory = ErrorCodeMapping.$SwitchMap$unnamed$ErrorCode;

    private LogWhenMappings() {
    }
}
