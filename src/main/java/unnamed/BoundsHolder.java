/*
 * Copies the given Rect, so later changes to the caller's rectangle don't show here.
 */
package unnamed;

import android.graphics.Rect;

public final class BoundsHolder {
    public final Rect bounds;

    public BoundsHolder(Rect bounds) {
        this.bounds = new Rect(bounds);
    }
}
