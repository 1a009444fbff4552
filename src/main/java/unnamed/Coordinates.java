package unnamed;

import android.view.KeyEvent;
import android.view.View;

// A small tuple shared by several callers: x, y and z of a point (also the two parts of a pair),
// the url, body and API key of a backend request, or the view a key event is sent back to.
public final class Coordinates {
    public Object x;
    public Object y;
    public Object z;
    public Object url;
    public Object body;
    public Object apiKey;
    public View view;

    public Coordinates(Object x, Object y, Object z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Coordinates of(Object first, Object second) {
        return new Coordinates(first, second, null);
    }

    // Sends a key event that no handler took back through the view tree, from its root.
    public void dispatchKeyEvent(KeyEvent event) {
        view.getRootView().dispatchKeyEvent(event);
    }
}
