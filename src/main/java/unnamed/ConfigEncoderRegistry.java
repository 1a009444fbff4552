/*
 * Holds a singleton whose class initializer builds field descriptors for MeasurementMessage with
 * tags 1 to 4, discarding each result.
 */
package unnamed;

public final class ConfigEncoderRegistry implements EncoderRegistration {
    public static final ConfigEncoderRegistry INSTANCE;

    /**
     * Never returns normally: a null message throws NullPointerException from throw null, and any
     * other message throws ClassCastException.
     */
    @Override
    public final void encode(Object message, Object context) {
        if (message == null) {
            EncodingContext ctx = (EncodingContext) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        INSTANCE = new ConfigEncoderRegistry();
        RegistrationHelper.build(RegistrationHelper.describeField(MeasurementMessage.class, new EncoderConfig(1, EncodingMode.DEFAULT)));
        RegistrationHelper.build(RegistrationHelper.describeField(MeasurementMessage.class, new EncoderConfig(2, EncodingMode.DEFAULT)));
        RegistrationHelper.build(RegistrationHelper.describeField(MeasurementMessage.class, new EncoderConfig(3, EncodingMode.DEFAULT)));
        RegistrationHelper.build(RegistrationHelper.describeField(MeasurementMessage.class, new EncoderConfig(4, EncodingMode.DEFAULT)));
    }
}
