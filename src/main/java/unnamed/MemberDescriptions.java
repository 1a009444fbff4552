/*
 * Builds readable descriptions of reflected fields, methods and constructors for messages;
 * describe picks the form by member type, and parameters renders a method's parameter list.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class MemberDescriptions {
    private MemberDescriptions() {
    }

    /** Names the member for messages, such as "method Foo#bar()" or "field Foo#baz". */
    public static String describe(AccessibleObject member, boolean capitalize) {
        String text;
        if (member instanceof Field) {
            Field field = (Field) member;
            // Gives, for example, "field 'com.x.Foo#baz'", with the fully qualified class name
            // inside the quotes.
            text = "field '" + field.getDeclaringClass().getName() + "#" + field.getName() + "'";
        } else if (member instanceof Method) {
            Method method = (Method) member;
            text = "method '" + method.getDeclaringClass().getName() + "#" + method.getName() + parameters(method.getParameterTypes()) + "'";
        } else if (member instanceof Constructor) {
            text = "constructor '" + ReflectionSupport.describe((Constructor) member) + "'";
        } else {
            text = "<unknown AccessibleObject> " + member;
        }
        // With capitalize, "method 'com.x.Foo#bar(int, String)'" becomes "Method
        // 'com.x.Foo#bar(int, String)'"; the unknown form starts with '<' and stays as it is.
        if (capitalize && Character.isLowerCase(text.charAt(0))) {
            text = Character.toUpperCase(text.charAt(0)) + text.substring(1);
        }
        return text;
    }

    static String parameters(Class[] types) {
        StringBuilder builder = new StringBuilder("(");
        // Simple names only, comma-separated; an empty parameter array gives "()".
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(types[i].getSimpleName());
        }
        return builder.append(')').toString();
    }
}
