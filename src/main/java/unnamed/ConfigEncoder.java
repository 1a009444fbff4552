/*
 * Holds one shared encoder registration; loading the class also builds two Request descriptors
 * through RegistrationHelper, one with ProtoEncoder(1, DEFAULT) and one with ProtoEncoder(2,
 * DEFAULT), and keeps neither result.
 */
package unnamed;

public final class ConfigEncoder implements EncoderRegistration {
    public static final ConfigEncoder INSTANCE;

    static {
        INSTANCE = new ConfigEncoder();
        RegistrationHelper.build(RegistrationHelper.describe(Request.class, new ProtoEncoder(1, ProtoMode.DEFAULT)));
        RegistrationHelper.build(RegistrationHelper.describe(Request.class, new ProtoEncoder(2, ProtoMode.DEFAULT)));
    }

    @Override
    public final void encode(Object message, Object context) {
        if (message == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
