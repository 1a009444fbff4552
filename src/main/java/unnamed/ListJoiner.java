package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ListJoiner {
    private ListJoiner() {
    }

    /**
     * Joins every item, each through transform when given. A null separator means ", ". The last
     * number is the callers' default-arguments mask; no call asks for a limit.
     */
    public static String join(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int defaultsMask) {
        StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            sb.append(prefix);
        }
        int count = 0;
        for (Object item : items) {
            if (++count > 1) {
                sb.append(separator == null ? ", " : separator);
            }
            sb.append(transform == null ? String.valueOf(item) : String.valueOf(transform.invoke(item)));
        }
        if (postfix != null) {
            sb.append(postfix);
        }
        return sb.toString();
    }

    /** The items as a set, in their first order. */
    public static Set toSet(Iterable<?> items) {
        return ListBuilder.toSet(items);
    }

    /** The last item; an empty list fails. */
    public static Object lastItem(List<?> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
