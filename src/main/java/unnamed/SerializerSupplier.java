/*
 * Supplies serializers lazily through a single class. Each static instance carries a fixed index,
 * and invoke switches on that index to fetch or build the matching result. Results include
 * serializers from objects and companions, enum serializers built from explicit name lists,
 * serializers wrapping another serializer, serializers around single object instances, and in one
 * case a plain string key. Invoke caches nothing, so branches that use new or a factory produce a
 * fresh object on every call.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

public final class SerializerSupplier extends FunctionBase implements Function0 {
    public static final SerializerSupplier serializer0 = new SerializerSupplier(0, 0);
    public static final SerializerSupplier serializer1 = new SerializerSupplier(0, 1);
    public static final SerializerSupplier serializer2 = new SerializerSupplier(0, 2);
    public static final SerializerSupplier serializer3 = new SerializerSupplier(0, 3);
    public static final SerializerSupplier serializer4 = new SerializerSupplier(0, 4);
    public static final SerializerSupplier serializer5 = new SerializerSupplier(0, 5);
    public static final SerializerSupplier serializer6 = new SerializerSupplier(0, 6);
    public static final SerializerSupplier serializer7 = new SerializerSupplier(0, 7);
    public static final SerializerSupplier countFromSerializer = new SerializerSupplier(0, 8);
    public static final SerializerSupplier pathTypeSerializer = new SerializerSupplier(0, 9);
    public static final SerializerSupplier displayModeSerializer = new SerializerSupplier(0, 10);
    public static final SerializerSupplier eventTypeSerializer = new SerializerSupplier(0, 11);
    public static final SerializerSupplier storefrontCacheKeySerializer = new SerializerSupplier(0, 12);
    public static final SerializerSupplier serializer13 = new SerializerSupplier(0, 13);
    public static final SerializerSupplier exitOfferTypeSerializer = new SerializerSupplier(0, 14);
    public static final SerializerSupplier fallbackHeaderSerializer = new SerializerSupplier(0, 15);
    public static final SerializerSupplier serializer16 = new SerializerSupplier(0, 16);
    public static final SerializerSupplier serializer17 = new SerializerSupplier(0, 17);
    public static final SerializerSupplier purchasesCompletedBySerializer = new SerializerSupplier(0, 18);
    public static final SerializerSupplier serializer19 = new SerializerSupplier(0, 19);
    public static final SerializerSupplier circleMaskShapeSerializer = new SerializerSupplier(0, 20);
    public static final SerializerSupplier concaveMaskShapeSerializer = new SerializerSupplier(0, 21);
    public static final SerializerSupplier convexMaskShapeSerializer = new SerializerSupplier(0, 22);
    public static final SerializerSupplier serializer23 = new SerializerSupplier(0, 23);
    public static final SerializerSupplier serializer24 = new SerializerSupplier(0, 24);
    public static final SerializerSupplier serializer25 = new SerializerSupplier(0, 25);
    public static final SerializerSupplier serializer26 = new SerializerSupplier(0, 26);
    public static final SerializerSupplier ownershipTypeSerializer = new SerializerSupplier(0, 27);
    public static final SerializerSupplier serializer28 = new SerializerSupplier(0, 28);
    /**
     * Index 29 has no case of its own, so this instance is served by the default branch.
     */
    public static final SerializerSupplier defaultSerializer = new SerializerSupplier(0, 29);
    /**
     * Selects the branch taken in invoke and is fixed at construction.
     */
    public final int index;

    /**
     * The arity goes to the base class, and every static instance here passes 0.
     */
    public SerializerSupplier(int arity, int index) {
        super(arity);
        this.index = index;
    }

    // Each instance supplies the serializer selected by its index.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return FirstSerializableObject.INSTANCE.serializer();
            case 1:
                return SecondSerializableObject.INSTANCE.serializer();
            case 2:
                return FirstSerializableClass.Companion.serializer();
            case 3:
                return ThirdSerializableObject.INSTANCE.serializer();
            case 4:
                return FourthSerializableObject.INSTANCE.serializer();
            case 5:
                return FifthSerializableObject.INSTANCE.serializer();
            case 6:
                return SecondSerializableClass.Companion.serializer();
            case 7:
                return DurationUnit.Companion.serializer();
            case 8:
                // The name array pairs with DurationUnit.values() by position, so its three names
                // must follow the constants' order, and the annotation array needs one slot per
                // constant, here all null.
                return EnumSerializerFactory.createEnumSerializer("com.revenuecat.purchases.paywalls.components.CountdownComponent.CountFrom", DurationUnit.values(), new String[]{"days", "hours", "minutes"}, new Annotation[][]{null, null, null});
            case 9:
                // This overload takes only a serial name and the values array, with no list of
                // per-constant names.
                return new NamedValueSerializer("com.revenuecat.purchases.customercenter.CustomerCenterConfigData.HelpPath.PathType", HelpPathType.values());
            case 10:
                return EnumSerializerFactory.createEnumSerializer("com.revenuecat.purchases.customercenter.events.CustomerCenterDisplayMode", CustomerCenterDisplayMode.values(), new String[]{"full_screen"}, new Annotation[][]{null});
            case 11:
                return EnumSerializerFactory.createEnumSerializer("com.revenuecat.purchases.customercenter.events.CustomerCenterEventType", CustomerCenterEventType.values(), new String[]{"customer_center_impression", "customer_center_survey_option_chosen"}, new Annotation[][]{null, null});
            case 12:
                // This branch returns a String rather than a serializer, so a caller of this
                // instance receives the key name itself.
                return "storefrontCacheKey";
            case 13:
                // The wrapper is built around the class serializer, and a new one is created on
                // every call.
                return new WrappingSerializer(ThirdSerializableClass.Companion.serializer());
            case 14:
                return new NamedValueSerializer("com.revenuecat.purchases.paywalls.events.ExitOfferType", ExitOfferType.values());
            case 15:
                // For a single object the serializer receives the instance and an empty annotation
                // array instead of a values array.
                return new NamedValueSerializer("fallback_header", FallbackHeader.INSTANCE, new Annotation[0]);
            case 16:
                // Cases 16, 17 and 28 pass different argument serializers to the same generic
                // class serializer and wrap each result.
                return new WrappingSerializer(GenericSerializableClass.Companion.serializer(FirstArgumentSerializer.INSTANCE));
            case 17:
                return new WrappingSerializer(GenericSerializableClass.Companion.serializer(SecondArgumentSerializer.INSTANCE));
            case 18:
                return new NamedValueSerializer("com.revenuecat.purchases.PurchasesAreCompletedBy", PurchasesAreCompletedBy.values());
            case 19:
                HeldValue heldValue = ValueHolder.VALUE;
                return DefaultSerializer.INSTANCE;
            case 20:
                // Cases 20 to 22 build a new serializer around each mask shape instance on every
                // call, whereas cases 24 to 26 ask those same instances for their own serializer.
                return new NamedValueSerializer("com.revenuecat.purchases.paywalls.components.properties.MaskShape.Circle", CircleMaskShape.INSTANCE, new Annotation[0]);
            case 21:
                return new NamedValueSerializer("com.revenuecat.purchases.paywalls.components.properties.MaskShape.Concave", ConcaveMaskShape.INSTANCE, new Annotation[0]);
            case 22:
                return new NamedValueSerializer("com.revenuecat.purchases.paywalls.components.properties.MaskShape.Convex", ConvexMaskShape.INSTANCE, new Annotation[0]);
            case 23:
                return FourthSerializableClass.Companion.serializer();
            case 24:
                return ConcaveMaskShape.INSTANCE.serializer();
            case 25:
                return ConvexMaskShape.INSTANCE.serializer();
            case 26:
                return CircleMaskShape.INSTANCE.serializer();
            case 27:
                // The four names pair with OwnershipType.values() by position.
                return EnumSerializerFactory.createEnumSerializer("com.revenuecat.purchases.OwnershipType", OwnershipType.values(), new String[]{"PURCHASED", "FAMILY_SHARED", "ASSIGNED", "UNKNOWN"}, new Annotation[][]{null, null, null, null});
            case 28:
                return new WrappingSerializer(GenericSerializableClass.Companion.serializer(ThirdArgumentSerializer.INSTANCE));
            default:
                // Reached by index 29 and by any index that has no case above.
                return FifthSerializableClass.Companion.serializer();
        }
    }
}
