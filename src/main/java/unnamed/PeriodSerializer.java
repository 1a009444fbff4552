/*
 * Serializes a Period as a three-element structure: an int value, the unit written as its enum
 * constant name, and an ISO 8601 string. The static initializer builds one descriptor that both
 * directions share. Deserialize starts from default values and reads elements in whatever order
 * the decoder reports them until it signals the end. Serialize writes all three elements in index
 * order.
 */
package unnamed;

public final class PeriodSerializer implements KSerializer {
    public static final PeriodSerializer INSTANCE;
    public static final BuiltSerialDescriptor descriptor;

    static {
        INSTANCE = new PeriodSerializer();
        SerialDescriptor[] typeParameters = new SerialDescriptor[0];
        BuiltSerialDescriptor built = null;
        if (!StringUtil.isBlank("Period")) {
            DescriptorBuilder builder = new DescriptorBuilder("Period");
            DescriptorBuilder.addElement(builder, "value", IntPrimitive.DESCRIPTOR, 12);
            PrimitiveDescriptor stringDescriptor = StringPrimitive.DESCRIPTOR;
            DescriptorBuilder.addElement(builder, "unit", stringDescriptor, 12);
            DescriptorBuilder.addElement(builder, "iso8601", stringDescriptor, 12);
            // The element count comes from the builder, so it always equals the three elements
            // added above, in the same index order that deserialize switches on.
            built = new BuiltSerialDescriptor("Period", DescriptorKind.CLASS, builder.elements.size(), ArrayUtil.asList(typeParameters), builder);
        } else {
            io.sentry.v.h("Blank serial names are prohibited");
        }
        descriptor = built;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        int value = 0;
        String iso8601 = "";
        // Elements absent from the input keep these defaults, so an empty structure yields value
        // 0, the UNKNOWN unit and an empty string.
        PeriodUnit unit = PeriodUnit.UNKNOWN;
        while (true) {
            int index = composite.decodeElementIndex(descriptor);
            // An index of -1 marks the end of the structure and is the only way out of the loop.
            if (index == -1) {
                break;
            }
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // Any index other than 0, 1 or 2 is passed with a message to
                        // Failures.failWithIndex.
                        Failures.failWithIndex(index, "Unexpected index: ");
                        return null;
                    }
                    iso8601 = composite.decodeStringElement(descriptor, 2);
                } else {
                    // The stored string must exactly match a PeriodUnit constant name, because
                    // valueOf throws IllegalArgumentException otherwise.
                    unit = PeriodUnit.valueOf(composite.decodeStringElement(descriptor, 1));
                }
            } else {
                value = composite.decodeIntElement(descriptor, 0);
            }
        }
        Period period = new Period(value, unit, iso8601);
        // endStructure runs only after the end marker, closing the structure opened by
        // beginStructure.
        composite.endStructure(descriptor);
        return period;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Period period = (Period) value;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeIntElement(0, period.value, descriptor);
        // Writing name() keeps the output readable by the valueOf call in deserialize.
        composite.encodeStringElement(descriptor, 1, period.unit.name());
        composite.encodeStringElement(descriptor, 2, period.iso8601);
        composite.endStructure(descriptor);
    }
}
