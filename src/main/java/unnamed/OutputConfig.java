package unnamed;

/** An output's format settings; isYuv marks a YUV output. */
public final class OutputConfig {
    public final boolean isYuv;

    public OutputConfig(boolean isYuv) {
        this.isYuv = isYuv;
    }
}
