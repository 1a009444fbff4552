/*
 * Holds a singleton whose class initializer builds ProtoMessage field descriptors for tags 1 to 3
 * and discards them.
 */
package unnamed;

public final class ProtoEncoderRegistry implements EncoderRegistration {
    public static final ProtoEncoderRegistry INSTANCE;

    /**
     * Never returns normally: a null message throws NullPointerException via throw null, and any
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
        INSTANCE = new ProtoEncoderRegistry();
        RegistrationHelper.build(RegistrationHelper.describeProtoField(ProtoMessage.class, new ProtoEncoder(1, ProtoMode.DEFAULT)));
        RegistrationHelper.build(RegistrationHelper.describeProtoField(ProtoMessage.class, new ProtoEncoder(2, ProtoMode.DEFAULT)));
        RegistrationHelper.build(RegistrationHelper.describeProtoField(ProtoMessage.class, new ProtoEncoder(3, ProtoMode.DEFAULT)));
    }
}
