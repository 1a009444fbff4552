/*
 * Binds one reflected member to a JSON key and writes its value. The constructor stores the key,
 * the field, an optional no-argument reader, two adapters and some flags. writeField checks access
 * when overrideAccess is set, reads through the reader if there is one and from the field
 * otherwise, then emits the key and the value through runtimeTypeWrapper.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FieldBinding {
    public final ValueAdapter originalLocalAdapter;
    public final Method reader;
    public final ValueAdapter runtimeTypeWrapper;
    public final boolean serialize;
    public final boolean serializedName;
    public final boolean overrideAccess;
    public final String name;
    public final Field field;
    public final String serializationName;

    /**
     * field must be non-null even when a reader is supplied, because its declared name is copied
     * here; the key written later is the separate name argument.
     */
    public FieldBinding(String name, Field field, boolean overrideAccess, Method reader, ValueAdapter adapter, ValueAdapter runtimeAdapter, boolean serialize, boolean serializedName) {
        this.overrideAccess = overrideAccess;
        this.reader = reader;
        this.originalLocalAdapter = adapter;
        this.runtimeTypeWrapper = runtimeAdapter;
        this.serialize = serialize;
        this.serializedName = serializedName;
        this.name = name;
        this.field = field;
        this.serializationName = field.getName();
    }

    public final void writeField(JsonOutput output, Object owner) throws IOException, IllegalAccessException {
        // Access is checked on the member that will actually be read: the reader when present, the
        // field otherwise.
        if (this.overrideAccess) {
            Field field = this.field;
            Method method = this.reader;
            if (method == null) {
                AccessChecks.checkAccessible(owner, field);
            } else {
                AccessChecks.checkAccessible(owner, method);
            }
        }
        Object value;
        if (this.reader != null) {
            try {
                value = this.reader.invoke(owner, new Object[0]);
            } catch (InvocationTargetException e) {
                // The accessor's own exception is unwrapped, so the JsonIoFailure carries the real
                // cause and not the reflection wrapper.
                String description = MemberDescriptions.describe(this.reader, false);
                throw new JsonIoFailure(RegistrationHelper.concat("Accessor ", description, " threw exception"), e.getCause());
            }
        } else {
            value = this.field.get(owner);
        }
        // Skip a value that refers back to the object itself
        if (value == owner) {
            return;
        }
        output.name(this.name);
        this.runtimeTypeWrapper.write(output, value);
    }
}
