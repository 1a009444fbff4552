package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Writes one property to JSON, reading it through the accessor method when one is set and through
 * the field otherwise. name is the output key, while serializationName is always the Java field
 * name.
 */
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

    public final void writeField(JsonOutput output, Object obj) throws IOException, IllegalAccessException {
        // Access is checked only when overrideAccess is set, against the member that will actually
        // be read.
        if (this.overrideAccess) {
            Field field = this.field;
            Method method = this.reader;
            if (method == null) {
                AccessChecks.checkAccessible(obj, field);
            } else {
                AccessChecks.checkAccessible(obj, method);
            }
        }
        Object obj2;
        if (this.reader != null) {
            try {
                obj2 = this.reader.invoke(obj, new Object[0]);
            } catch (InvocationTargetException e) {
                String format = MemberDescriptions.describe(this.reader, false);
                throw new JsonIoFailure(RegistrationHelper.concat("Accessor ", format, " threw exception"), e.getCause());
            }
        } else {
            obj2 = this.field.get(obj);
        }
        // Skip a value that refers back to the object itself
        if (obj2 == obj) {
            return;
        }
        // The key has to be written before the adapter writes the value.
        output.name(this.name);
        this.runtimeTypeWrapper.write(output, obj2);
    }
}
