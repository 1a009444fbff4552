package unnamed;

// Field descriptor settings: the field number and how its integer is encoded.
public final class EncoderConfig {
    public final int tag;
    public final EncodingMode intEncoding;

    public EncoderConfig(int tag, EncodingMode intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
