package unnamed;

import android.view.View;

// Tells whether a view is of a type the caller looks for.
public interface ViewMatcher {
    boolean matchesViewType(View view);
}
