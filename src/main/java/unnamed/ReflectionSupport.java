/*
 * Static helpers around one shared ReflectionAccessor.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ReflectionSupport {
    public static final ReflectionAccessor accessor = new ReflectionAccessor();

    private ReflectionSupport() {
    }

    /** Names a constructor as "Class#Class(ParamTypes)". */
    public static String describe(Constructor constructor) {
        Class owner = constructor.getDeclaringClass();
        // For a nested class pkg.Outer$Inner, the prefix is "pkg.Outer$Inner#Inner", since getName
        // keeps the outer class and getSimpleName does not. MemberDescriptions.parameters supplies
        // the rest.
        return owner.getName() + "#" + owner.getSimpleName() + MemberDescriptions.parameters(constructor.getParameterTypes());
    }
}
