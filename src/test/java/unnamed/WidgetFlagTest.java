/*
 * Checks that invoking CoroutineLambda with a key, the shared WidgetState and a boolean returns
 * UnitValue.INSTANCE and stores that boolean under the key in the WidgetPrefs file, for both true
 * and false, while leaving other keys as they were.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetFlagTest {
    @Test
    public void widgetFlag() {
        Application app = RuntimeEnvironment.getApplication();
        WidgetState state = WidgetRenderer.getState();
        state.context = app;
        SharedPreferences prefs = app.getSharedPreferences(WidgetPrefs.FILE, Context.MODE_PRIVATE);

        assertEquals(UnitValue.INSTANCE, new CoroutineLambda("quiet", state, true, null).invoke(null, null));
        assertEquals(UnitValue.INSTANCE, new CoroutineLambda("rtl", state, true, null).invoke(null, null));
        // Each default passed to getBoolean is the opposite of the expected value, so an assertion
        // fails when the key was never written.
        assertTrue(prefs.getBoolean("quiet", false));
        // The false write must leave rtl, which the second call set, still true.
        new CoroutineLambda("quiet", state, false, null).invoke(null, null);
        assertFalse(prefs.getBoolean("quiet", true));
        assertTrue(prefs.getBoolean("rtl", false));
    }
}
