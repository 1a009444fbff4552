package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public final class AccessChecks {
    private AccessChecks() {
    }

    /** Fails unless the member can be read on target without overriding access checks. */
    public static void checkAccessible(Object target, AccessibleObject member) {
        Object receiver = Modifier.isStatic(((Member) member).getModifiers()) ? null : target;
        if (!member.canAccess(receiver)) {
            throw new JsonIoFailure(MemberDescriptions.describe(member, true) + " is not accessible and ReflectionAccessFilter does not permit making it accessible.");
        }
    }
}
