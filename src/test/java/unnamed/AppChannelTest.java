/*
 * Robolectric tests that drive MainActivity's method channel through its messenger and check each
 * reply and its side effects. They cover refreshing the widget from stored preferences, shared
 * text and widget actions that are handed out once, saving downloads into the public Downloads
 * folder, and opening another app or its store page. The call helper is the one way each test
 * reaches the activity.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.multistopplanner.app.MainActivity;
import com.multistopplanner.app.NextStopWidget;
import com.multistopplanner.app.R;

import io.flutter.plugin.common.a;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class AppChannelTest {
    /**
     * Sends one method call on MainActivity.CHANNEL and returns the result whose replied, value,
     * errorCode and implemented fields the assertions read.
     */
    private static a call(MainActivity activity, String method, Object args) {
        return activity.messenger.send(MainActivity.CHANNEL, method, args);
    }

    @Test
    public void activityChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NextStopWidget.class, R.layout.widget_next);
        // Launching with a SEND text intent gives the activity shared text, which takeSharedText
        // returns later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
            new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "12 Harbour St")).setup();
        MainActivity activity = controller.get();

        // The widget reads its JSON from this preferences file under flutter.widget, and commit
        // writes it before the refresh runs.
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.widget", "{\"open\":\"Open the app\"}").commit();
        a refresh = call(activity, "refreshWidget", null);
        assertTrue(refresh.replied);
        assertNull(refresh.value);
        assertEquals("Open the app", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_line)).getText().toString());

        assertEquals("12 Harbour St", call(activity, "takeSharedText", null).value);
        // The shared text is handed out once, so the second call gets null.
        assertNull(call(activity, "takeSharedText", null).value);

        byte[] bytes = {1, 2, 3};
        assertEquals("route.json", call(activity, "saveDownload", Map.of("name", "route.json", "bytes", bytes)).value);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "route.json").toPath()));
        // With no arguments, the file name falls back to export.json.
        assertEquals("export.json", call(activity, "saveDownload", Map.of()).value);
        // A name inside a missing directory cannot be written, so the call answers with the
        // SAVE_FAILED error code.
        a failed = call(activity, "saveDownload", Map.of("name", "no/such/dir.json", "bytes", bytes));
        assertEquals("SAVE_FAILED", failed.errorCode);

        // An unknown method is reported as not implemented instead of being answered.
        assertFalse(call(activity, "nope", null).implemented);
        assertNull(call(activity, "takeWidgetAction", null).value);
        // A new intent with the PASTE action is kept for one takeWidgetAction call and then
        // cleared.
        controller.newIntent(new Intent("com.multistopplanner.app.PASTE"));
        assertEquals("com.multistopplanner.app.PASTE", call(activity, "takeWidgetAction", null).value);
        assertNull(call(activity, "takeWidgetAction", null).value);
    }

    @Test
    public void openAppLaunchesOrFallsBackToStore() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app's own package is installed, so openApp answers true and starts its launch
        // activity in a new task.
        assertEquals(true, call(activity, "openApp", Map.of("package", app.getPackageName())).value);
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launched.getComponent().getClassName());
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Not installed and no market app: the store web page opens.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.none"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        // Only a browser resolves the web store page, so with activity checking on, that is the
        // one intent that can start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(false, call(activity, "openApp", Map.of("package", "com.example.none")).value);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // With a market app, the market URI opens.
        shadowOf(app).checkActivities(false);
        // With checking off, every intent starts, so the market intent, tried before the web page,
        // is the one opened.
        assertEquals(false, call(activity, "openApp", Map.of("package", "com.example.none")).value);
        assertEquals("market://details?id=com.example.none", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
