/*
 * Holds a copy of the quirk objects that apply and looks one up by class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The device quirks that apply, looked up by class. */
public final class Quirks {
    private final List<Object> quirks;

    public Quirks(List<Object> quirks) {
        // Because of this copy, later changes to the caller's list do not show up here.
        this.quirks = new ArrayList<>(quirks);
    }

    public Object get(Class<?> quirkClass) {
        for (Object quirk : quirks) {
            // isInstance also matches subclasses. The first match in list order wins, and null
            // means no quirk matched.
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
