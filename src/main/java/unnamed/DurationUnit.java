/*
 * Enum of day, hour and minute units that also exposes one shared, lazily created serializer
 * delegate.
 */
package unnamed;

import kotlin.Lazy;

public enum DurationUnit {

    DAYS,

    HOURS,
    
    MINUTES;

    public static final DurationUnitCompanion Companion = new DurationUnitCompanion();
    private static final Lazy cachedSerializerDelegate = LazyFactory.create(LazyMode.PUBLICATION, SerializerSupplier.countFromSerializer);
    /**
     * Every caller gets the same cached delegate object.
     */
    public static final Lazy serializerDelegate() {
        return cachedSerializerDelegate;
    }


}
