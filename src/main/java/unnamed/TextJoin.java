package unnamed;

import kotlin.jvm.functions.Function1;

/** The same join as ListJoiner.join, under the name the log messages use. */
public final class TextJoin {
    private TextJoin() {
    }

    public static String join(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int defaultsMask) {
        return ListJoiner.join(items, separator, prefix, postfix, transform, defaultsMask);
    }
}
