/*
 * Hands out bare objects from one shared instance: each allocate call reflects into Unsafe afresh,
 * and the object it returns has default field values.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Allocates an instance without running any constructor, through sun.misc.Unsafe. */
public final class InstanceAllocator {
    public static final InstanceAllocator INSTANCE = new InstanceAllocator();

    private InstanceAllocator() {
    }

    public Object allocate(Class cls) throws Exception {
        Class unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        // theUnsafe is private and static, so access is opened first and get takes null as its
        // receiver.
        field.setAccessible(true);
        Object unsafe = field.get(null);
        Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
        return allocateInstance.invoke(unsafe, cls);
    }
}
