/*
 * A zero-argument factory whose kind picks which serializer to produce. Thirty shared instances
 * cover kinds 0 to 29. Each invoke call builds list, map or object codecs from component codecs,
 * fetches companion serializers, or wraps decoded bytes, and returns the result as an Object.
 */
package unnamed;

import android.util.Base64;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

public final class SerializerFactory extends LambdaBase implements Function0 {
    /**
     * Values 0 to 28 have their own case; 29 and any value outside that range reach the default.
     */
    public final int kind;
    /**
     * Each shared instance is created once at class load, and the number in its name equals its
     * kind.
     */
    public static final SerializerFactory SERIALIZER_0 = new SerializerFactory(0, 0);
    public static final SerializerFactory SERIALIZER_1 = new SerializerFactory(0, 1);
    public static final SerializerFactory SERIALIZER_2 = new SerializerFactory(0, 2);
    public static final SerializerFactory SERIALIZER_3 = new SerializerFactory(0, 3);
    public static final SerializerFactory SERIALIZER_4 = new SerializerFactory(0, 4);
    public static final SerializerFactory SERIALIZER_5 = new SerializerFactory(0, 5);
    public static final SerializerFactory SERIALIZER_6 = new SerializerFactory(0, 6);
    public static final SerializerFactory SERIALIZER_7 = new SerializerFactory(0, 7);
    public static final SerializerFactory SERIALIZER_8 = new SerializerFactory(0, 8);
    public static final SerializerFactory SERIALIZER_9 = new SerializerFactory(0, 9);
    public static final SerializerFactory SERIALIZER_10 = new SerializerFactory(0, 10);
    public static final SerializerFactory SERIALIZER_11 = new SerializerFactory(0, 11);
    public static final SerializerFactory SERIALIZER_12 = new SerializerFactory(0, 12);
    public static final SerializerFactory SERIALIZER_13 = new SerializerFactory(0, 13);
    public static final SerializerFactory SERIALIZER_14 = new SerializerFactory(0, 14);
    public static final SerializerFactory SERIALIZER_15 = new SerializerFactory(0, 15);
    public static final SerializerFactory SERIALIZER_16 = new SerializerFactory(0, 16);
    public static final SerializerFactory SERIALIZER_17 = new SerializerFactory(0, 17);
    public static final SerializerFactory SERIALIZER_18 = new SerializerFactory(0, 18);
    public static final SerializerFactory SERIALIZER_19 = new SerializerFactory(0, 19);
    public static final SerializerFactory SERIALIZER_20 = new SerializerFactory(0, 20);
    public static final SerializerFactory SERIALIZER_21 = new SerializerFactory(0, 21);
    public static final SerializerFactory SERIALIZER_22 = new SerializerFactory(0, 22);
    public static final SerializerFactory SERIALIZER_23 = new SerializerFactory(0, 23);
    public static final SerializerFactory SERIALIZER_24 = new SerializerFactory(0, 24);
    public static final SerializerFactory SERIALIZER_25 = new SerializerFactory(0, 25);
    public static final SerializerFactory SERIALIZER_26 = new SerializerFactory(0, 26);
    public static final SerializerFactory SERIALIZER_27 = new SerializerFactory(0, 27);
    public static final SerializerFactory SERIALIZER_28 = new SerializerFactory(0, 28);
    public static final SerializerFactory SERIALIZER_29 = new SerializerFactory(0, 29);

    /**
     * arity goes to LambdaBase and is 0 for every shared instance, which matches the parameterless
     * invoke.
     */
    public SerializerFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The wrapping cases construct new objects on each call, so repeated calls return distinct
        // but equivalent codecs.
        switch (this.kind) {
            // Kinds 0, 3, 4 and 5 all build the same shape, a list of strings.
            case 0:
                return new ListCodec(StringCodec.INSTANCE);
            case 1:
                return new ListCodec(EntryCodec.INSTANCE);
            case 2:
                StringCodec stringCodec = StringCodec.INSTANCE;
                // A list of string-keyed maps. The same string codec serves both sides, but only
                // the value side is made nullable, so values may be null while keys may not.
                return new ListCodec(new MapCodec(stringCodec, Codecs.nullable(stringCodec)));
            case 3:
                return new ListCodec(StringCodec.INSTANCE);
            case 4:
                return new ListCodec(StringCodec.INSTANCE);
            case 5:
                return new ListCodec(StringCodec.INSTANCE);
            case 6:
                // The only kind that returns a bare map, from string keys to ValueCodec values,
                // rather than a list.
                return new MapCodec(StringCodec.INSTANCE, ValueCodec.INSTANCE);
            case 7:
                return new ListCodec(ItemCodec.INSTANCE);
            case 8:
                // An object codec ties a fixed serial name to a singleton instance; the empty
                // annotation array attaches no annotations.
                return new ObjectCodec("com.revenuecat.purchases.paywalls.components.properties.Shape.Pill", PillShape.INSTANCE, new Annotation[0]);
            case 9:
                return ShapeValue.Companion.serializer();
            case 10:
                return PillShape.INSTANCE.serializer();
            case 11:
                // The Base64 text is decoded with default flags on every call, so each invoke
                // wraps a fresh byte array.
                return new EncodedBytes(Base64.decode("UC1upXWg5QVmyOSwozp755xLqquBKjjU+di6U8QhMlM=", 0));
            case 12:
                return Placement.Companion.serializer();
            case 13:
                return Alignment.Companion.serializer();
            case 14:
                return Dimension.Companion.serializer();
            case 15:
                // Unlike the other list kinds, the element codec here is constructed anew on each
                // call rather than taken from a shared INSTANCE.
                return new ListCodec(new ElementCodec());
            case 16:
                return Orientation.Companion.serializer();
            case 17:
                // Each element goes through Overridable's serializer wrapped around a partial
                // codec; kinds 24, 26, 28 and the default follow the same pattern with other
                // partial codecs.
                return new ListCodec(Overridable.Companion.serializer(PartialContentCodec.INSTANCE));
            case 18:
                // This kind returns a String rather than a codec, so its result reaches the caller
                // as that text.
                return "the subscriber_dimensions topic";
            case 19:
                return FontSpec.Companion.serializer();
            case 20:
                return Padding.Companion.serializer();
            case 21:
                return new ObjectCodec("tab_control", TabControl.INSTANCE, new Annotation[0]);
            case 22:
                return TabSelection.Companion.serializer();
            case 23:
                return new ListCodec(PageCodec.INSTANCE);
            case 24:
                return new ListCodec(Overridable.Companion.serializer(PartialMediaCodec.INSTANCE));
            case 25:
                return new ListCodec(RowCodec.INSTANCE);
            case 26:
                return new ListCodec(Overridable.Companion.serializer(PartialLayoutCodec.INSTANCE));
            case 27:
                return new ListCodec(LayerCodec.INSTANCE);
            case 28:
                return new ListCodec(Overridable.Companion.serializer(PartialActionCodec.INSTANCE));
            // Reached by kind 29 and by any out-of-range value, for example -1 or 30.
            default:
                return new ListCodec(Overridable.Companion.serializer(PartialTabsCodec.INSTANCE));
        }
    }
}
