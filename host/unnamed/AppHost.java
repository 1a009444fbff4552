/*
 * Runs the app inside Robolectric from the command line and prints what its home-screen widget
 * shows. main turns its arguments into system properties, because the test class is loaded again
 * in Robolectric's own class loader, and then runs Host's one test through JUnitCore. Host.run
 * goes in a fixed order: start MainActivity, place the widget, optionally store the widget JSON,
 * send refreshWidget, then print the view tree. With an action it then clicks the button, drains
 * the main looper, finds the background engine through BackgroundEngine.last and answers for Dart
 * on msp/widget_bg. print, walk and clickTarget turn the views into indented text.
 */
package unnamed;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.multistopplanner.app.MainActivity;
import com.multistopplanner.app.NextStopWidget;
import com.multistopplanner.app.R;
import com.multistopplanner.app.WidgetActionReceiver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * Starts the app with Robolectric as its host: opens MainActivity, places the widget, writes the
 * widget JSON the Dart side would save, refreshes the widget and prints what it shows. Given an
 * action (done or missed) it presses that button and plays the Dart side of the background engine.
 *
 * Usage: AppHost [widget.json [done|missed]], or -Dwidget.json=... -Dwidget.action=...
 * A "date" of "today" in the file is replaced by today's date.
 */
public final class AppHost {
    /**
     * A command-line argument wins over a -D property of the same name. The exit status is 0 only
     * when the test passed.
     */
    public static void main(String[] args) {
        // Robolectric loads the host class again in its own class loader, so the values travel as
        // system properties.
        set(args, 0, "widget.json");
        set(args, 1, "widget.action");
        // @RunWith makes JUnitCore run Host under RobolectricTestRunner. Each failure is printed
        // with its full stack trace.
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Uses args[index] when it exists, else the current property value. For example, with args
     * {"w.json"}, widget.json becomes "w.json" and widget.action keeps any -Dwidget.action. An
     * empty or unset value clears the property, so Host reads null.
     */
    private static void set(String[] args, int index, String property) {
        String value = args.length > index ? args[index] : System.getProperty(property);
        // An unset Maven property arrives as its literal "${...}".
        if (value == null || value.isEmpty() || value.startsWith("${")) {
            System.clearProperty(property);
        } else {
            System.setProperty(property, value);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() throws Exception {
            String jsonPath = System.getProperty("widget.json");
            String action = System.getProperty("widget.action");
            Application app = RuntimeEnvironment.getApplication();
            // setup() drives the activity through create, start and resume, so onCreate has
            // already registered the channel handler when the handlers are printed.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println("MainActivity started; channel " + MainActivity.CHANNEL
                + " handlers: " + activity.messenger.handlers.keySet());

            ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
            int id = widgets.createWidget(NextStopWidget.class, R.layout.widget_next);
            System.out.println("NextStopWidget placed, id " + id);

            // Without a JSON path nothing is stored, and the widget renders whatever the
            // preferences already hold.
            if (jsonPath != null) {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(jsonPath)), StandardCharsets.UTF_8));
                // optString gives "" for a missing key, so only the literal "today" is replaced.
                // It becomes the current date as yyyy-MM-dd, formatted in Locale.US.
                if ("today".equals(json.optString("date"))) {
                    json.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
                }
                // Stores the JSON under "flutter.widget" in FlutterSharedPreferences. commit()
                // writes synchronously, so the value is in place before refreshWidget is sent.
                app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                    .edit().putString("flutter.widget", json.toString()).commit();
                System.out.println("Widget JSON written from " + jsonPath);
            }
            // As the Dart side does after saving: refreshWidget on the app channel.
            System.out.println("refreshWidget -> " + activity.messenger.send(MainActivity.CHANNEL, "refreshWidget", null).replied);
            // Reads the view built for this widget id, after the refresh.
            View root = widgets.getViewFor(id);
            print(app, root);

            if (action == null) {
                return;
            }
            // Any action other than "missed", including a misspelt one, presses the done button.
            View button = root.findViewById("missed".equals(action) ? R.id.widget_missed : R.id.widget_done);
            System.out.println("Pressing " + action);
            button.performClick();
            // Runs the tasks posted to the main looper, including the receiver's posted background
            // task, before BackgroundEngine.last is read.
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            // null here means the click started no engine.
            BackgroundEngine engine = BackgroundEngine.last;
            if (engine == null) {
                System.out.println("No background engine was started");
                return;
            }
            System.out.println("Background engine runs " + engine.executor.entrypoint.library + " "
                + engine.executor.entrypoint.function + " with " + engine.executor.arguments
                + "; channels " + engine.executor.messenger.handlers.keySet());
            // When several receivers are registered, the last WidgetActionReceiver wins. Its
            // original pending result is the one goAsync handed out, and its shadow exposes a
            // future that completes on finish.
            ShadowBroadcastPendingResult pending = null;
            for (ShadowApplication.Wrapper w : Shadows.shadowOf(app).getRegisteredReceivers()) {
                if (w.getBroadcastReceiver() instanceof WidgetActionReceiver) {
                    pending = Shadow.extract(Shadows.shadowOf(w.getBroadcastReceiver()).getOriginalPendingResult());
                }
            }
            // Shows whether the broadcast had already finished before the engine's reply.
            System.out.println("Pending result finished before Dart answers: " + (pending != null && pending.getFuture().isDone()));

            // The Dart entrypoint reports back.
            System.out.println("Dart calls done on msp/widget_bg");
            // Plays the Dart entrypoint reporting back. The second idle lets the work that "done"
            // posts run before destroyed and the pending result are checked.
            engine.executor.messenger.send("msp/widget_bg", "done", null);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Engine destroyed: " + engine.destroyed);
            System.out.println("Pending result finished: " + (pending != null && pending.getFuture().isDone()));
            System.out.println("Widget refreshed:");
            // Reads the view for the id again rather than reusing root, because the refresh may
            // build a new view.
            print(app, widgets.getViewFor(id));
        }

        /**
         * First prints the name of the layout the root was inflated from, then the tree with a
         * two-space indent.
         */
        private static void print(Context context, View root) throws ReflectiveOperationException {
            System.out.println("Layout: " + context.getResources().getResourceEntryName(root.getSourceLayoutResId()));
            walk(context, root, "  ");
        }

        /**
         * Prints one line per view, depth first, adding two spaces of indent per level. Views
         * without an id are named by their class. A line can read `    widget_header "Next stop"
         * colour #FF202020 click -> broadcast .WidgetActionReceiver`.
         */
        private static void walk(Context context, View view, String indent) throws ReflectiveOperationException {
            String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : context.getResources().getResourceEntryName(view.getId());
            StringBuilder line = new StringBuilder(indent).append(name);
            if (view.getVisibility() != View.VISIBLE) {
                line.append(view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
            }
            if (view instanceof TextView) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
                if (view.getId() == R.id.widget_header) {
                    // %08X prints the ARGB colour as eight hex digits. For example, opaque black
                    // 0xFF000000 prints as #FF000000.
                    line.append(String.format(" colour #%08X", ((TextView) view).getCurrentTextColor()));
                }
            }
            // Only images drawn from a BitmapDrawable report a size.
            if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
                line.append(" bitmap ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight());
            }
            if (view.hasOnClickListeners()) {
                line.append(" click -> ").append(clickTarget(view));
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    walk(context, group.getChildAt(i), indent + "  ");
                }
            }
        }

        // RemoteViews keeps a view's click PendingIntent under the framework's pending_intent_tag.
        private static String clickTarget(View view) throws ReflectiveOperationException {
            // Reads the framework's internal tag id by reflection. If the field is missing, the
            // exception propagates and the test fails.
            int tag = Class.forName("com.android.internal.R$id").getField("pending_intent_tag").getInt(null);
            Object pending = view.getTag(tag);
            // "?" means the view has a click listener but no PendingIntent under that tag.
            if (!(pending instanceof PendingIntent)) {
                return "?";
            }
            ShadowPendingIntent shadow = Shadows.shadowOf((PendingIntent) pending);
            Intent intent = shadow.getSavedIntent();
            // Short class names drop the package when the class lives in it, e.g.
            // ".WidgetActionReceiver".
            StringBuilder sb = new StringBuilder(shadow.isBroadcast() ? "broadcast " : "activity ")
                .append(intent.getComponent().getShortClassName());
            if (intent.getAction() != null) {
                sb.append(" action ").append(intent.getAction());
            }
            if (intent.getExtras() != null) {
                // Sorting the keys with a TreeSet keeps the output stable from run to run, e.g. "
                // action=done payload=...".
                for (String key : new java.util.TreeSet<>(intent.getExtras().keySet())) {
                    sb.append(' ').append(key).append('=').append(intent.getExtras().get(key));
                }
            }
            return sb.toString();
        }
    }
}
