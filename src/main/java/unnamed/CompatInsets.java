package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Window insets taken from the platform, kept with the view they were read for (may be null). */
public final class CompatInsets {
    public final WindowInsets insets;
    public final View view;

    private CompatInsets(View view, WindowInsets insets) {
        this.view = view;
        this.insets = insets;
    }

    public static CompatInsets wrap(View view, WindowInsets insets) {
        return new CompatInsets(view, insets);
    }
}
