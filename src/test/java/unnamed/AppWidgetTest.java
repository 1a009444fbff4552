/*
 * Robolectric tests of the next-stop home-screen widget. Each test writes widget JSON to the
 * shared preferences, runs WidgetRenderer.updateAllWidgets, and inspects the rendered views, the
 * click PendingIntents and the bar bitmap. They cover the next-stop layout, the header recomputed
 * for an overdue stop, the small layout, bar styles and right-to-left, and the empty, tomorrow and
 * quiet views. They also cover the fallback for missing JSON and the background run that a button
 * press starts and that a done message or a timeout ends.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.multistopplanner.app.NextStopWidget;
import com.multistopplanner.app.R;
import com.multistopplanner.app.WidgetActionReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

// Native graphics, so the bar bitmap holds real pixels.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {
    /**
     * Today's date in yyyy-MM-dd form, put into each JSON that should be dated today.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    private Application app;
    private ShadowAppWidgetManager widgets;
    private int id;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creates a fresh widget before each test; render and the assertions read its views by
        // this id.
        id = widgets.createWidget(NextStopWidget.class, R.layout.widget_next);
    }

    private View render(Object json) {
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.widget", json == null ? null : json.toString()).commit();
        // The rendered view is read right after this call, with no looper idling in between.
        WidgetRenderer.updateAllWidgets(app);
        return widgets.getViewFor(id);
    }

    private static JSONObject next() throws Exception {
        // A next-mode stop with status, finish, time, sub line, payload and count; org.json
        // accepts the unquoted keys and single-quoted strings, and the bar string is passed on as
        // it is.
        return new JSONObject("{mode:next,status:'On plan',finishText:'Finish 17:40',time:'10:25',address:'12 Harbour St',"
            + "sub:'Parcel x2',payload:'stop-3',done:'Done!',bar:ddcpp,count:'3/5'}").put("date", TODAY);
    }

    private static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    private static int visibility(View root, int viewId) {
        return root.findViewById(viewId).getVisibility();
    }

    private static int colour(View root) {
        return ((TextView) root.findViewById(R.id.widget_header)).getCurrentTextColor();
    }

    private static Intent click(View root, int viewId) throws Exception {
        // The tag id under which a view holds its click PendingIntent is internal, so reflection
        // reads it, and the shadow then gives back the Intent the PendingIntent was built from.
        int tag = Class.forName("com.android.internal.R$id").getField("pending_intent_tag").getInt(null);
        return shadowOf((PendingIntent) root.findViewById(viewId).getTag(tag)).getSavedIntent();
    }

    private static Bitmap bar(View root) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(R.id.widget_bar)).getDrawable()).getBitmap();
    }

    @Test
    public void widgetRender() throws Exception {
        View v = render(next());
        assertEquals(View.GONE, visibility(v, R.id.empty_box));
        assertEquals("On plan · Finish 17:40", text(v, R.id.widget_header));
        // The header colour expected for an on-plan status.
        assertEquals(0xFF0E7C86, colour(v));
        assertEquals("12 Harbour St", text(v, R.id.widget_address));
        assertEquals("10:25", text(v, R.id.widget_time));
        assertEquals(View.VISIBLE, visibility(v, R.id.widget_sub));
        assertEquals(View.GONE, visibility(v, R.id.widget_later));
        // The JSON has no text for this button, so it shows its built-in label.
        assertEquals("Not there", text(v, R.id.widget_missed));
        // The done button's intent carries the action name and the stop's payload from the JSON.
        Intent done = click(v, R.id.widget_done);
        assertEquals("done", done.getStringExtra("action"));
        assertEquals("stop-3", done.getStringExtra("payload"));
        assertEquals("com.multistopplanner.app.DRIVE", click(v, R.id.widget_drive).getAction());
        assertEquals(Intent.ACTION_MAIN, click(v, R.id.widget_root).getAction());
    }

    @Test
    public void overdueStopIsRecomputedAgainstPlan() throws Exception {
        long now = System.currentTimeMillis();
        // finish is set 30 seconds into the current minute, so finish plus 12 minutes also falls
        // mid-minute when formatted as HH:mm.
        long finish = now - now % 60000 + 30000;
        // The ETA lies 12 minutes in the past, so the stop is 12 minutes overdue; the assertions
        // show that 12345 in the templates is replaced by the minutes and @@ by the time.
        JSONObject json = next().put("etaMs", now - 12 * 60000).put("finishMs", finish).put("tplOnPlan", "On plan")
            .put("tplAhead", "12345 min ahead").put("tplBehind", "12345 min late").put("tplFinish", "ends @@");
        // The expected finish is pushed back by the 12 overdue minutes.
        String shifted = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(finish + 12 * 60000));
        View v = render(json.put("planMs", finish));
        // Against a plan equal to the old finish, the shifted finish is 12 minutes late.
        assertEquals("12 min late · ends " + shifted, text(v, R.id.widget_header));
        assertEquals(0xFFB26A00, colour(v));
        // The plan lies 20.5 minutes after the old finish, so the shifted finish is 8.5 minutes
        // early and shows as 8 min ahead.
        v = render(json.put("planMs", finish + 20 * 60000 + 30000));
        assertEquals("8 min ahead · ends " + shifted, text(v, R.id.widget_header));
        assertEquals(0xFF1B7A43, colour(v));
        // A shifted finish 2 minutes ahead of plan still shows the on-plan text.
        v = render(json.put("planMs", finish + 10 * 60000));
        assertEquals("On plan · ends " + shifted, text(v, R.id.widget_header));
        // A risk status is shown as stored even when overdue.
        v = render(json.put("statusKind", "risk").put("status", "At risk"));
        assertEquals("At risk · Finish 17:40", text(v, R.id.widget_header));
        assertEquals(0xFFC0392B, colour(v));
    }

    @Test
    public void smallLayoutOnlyForHeightsBelow140() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        Bundle options = new Bundle();
        // A maximum height of 100 selects the small layout, which has no missed button and starts
        // the header with the time.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 100);
        manager.updateAppWidgetOptions(id, options);
        View v = render(next());
        assertNull(v.findViewById(R.id.widget_missed));
        assertEquals("10:25 · On plan", text(v, R.id.widget_header));
        // In the small layout, the done button keeps the JSON's done text as its content
        // description.
        assertEquals("Done!", v.findViewById(R.id.widget_done).getContentDescription());
        // Neither 0 nor exactly 140 selects the small layout.
        for (int height : new int[] {0, 140}) {
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height);
            manager.updateAppWidgetOptions(id, options);
            assertTrue(render(next()).findViewById(R.id.widget_missed) != null);
        }
    }

    @Test
    public void barStylesAndRtl() throws Exception {
        int drive = 0xFF0E7C86;
        // A bar string of 25 characters, the most that the dots style still draws as dots.
        String d25 = "ddddddddddddddddddddddddd";
        // Dots up to 25 stops: the first dot starts after the inset.
        Bitmap dots = bar(render(next().put("bar", d25).put("barStyle", "dots").put("count", "")));
        assertEquals(0, dots.getPixel(4, 14));
        // 26 stops fall back to blocks, which start at the leading edge.
        Bitmap blocks = bar(render(next().put("bar", d25 + "d").put("barStyle", "dots").put("count", "")));
        // blocks draws its first block in drive, the same colour the on-plan header uses.
        assertEquals(drive, blocks.getPixel(4, 14));
        assertEquals(0, blocks.getPixel(9, 17));
        // The road style leaves (4, 14) clear and draws a different bitmap from blocks for the
        // same 26 stops.
        Bitmap road = bar(render(next().put("bar", d25 + "d").put("barStyle", "road").put("count", "")));
        assertEquals(0, road.getPixel(4, 14));
        assertFalse(road.sameAs(blocks));
        // RTL mirrors the blocks to the other edge.
        Bitmap rtl = bar(render(next().put("bar", d25 + "d").put("barStyle", "dots").put("count", "").put("rtl", true)));
        // Mirrored, the first block's colour appears 5 pixels in from the right edge, and the left
        // side is clear.
        assertEquals(drive, rtl.getPixel(rtl.getWidth() - 5, 14));
        assertEquals(0, rtl.getPixel(4, 14));
    }

    @Test
    public void emptyModeLineExtrasTomorrowAndQuiet() throws Exception {
        JSONArray extras = new JSONArray();
        // Builds 33 extras, enough to check that a long list keeps both its first and its last
        // entries.
        for (int i = 0; i < 33; i++) {
            extras.put("e" + i);
        }
        View v = render(new JSONObject().put("date", TODAY).put("mode", "empty").put("line", "No stops").put("extras", extras));
        assertEquals(View.GONE, visibility(v, R.id.next_box));
        assertEquals("No stops", text(v, R.id.widget_line));
        String shown = text(v, R.id.widget_extras);
        // The extras are joined by newlines, and both ends of the list are shown.
        assertTrue(shown.startsWith("e0\ne1\n") && shown.endsWith("\ne31\ne32"));
        JSONObject tomorrow = new JSONObject().put("date", TODAY).put("line", "Tomorrow: 5 stops");
        // The top-level date is not today, so the tomorrow object's line is shown and the open
        // text takes the extras slot.
        v = render(new JSONObject().put("date", "2000-01-01").put("tomorrow", tomorrow).put("open", "Open app"));
        assertEquals("Tomorrow: 5 stops", text(v, R.id.widget_line));
        assertEquals("Open app", text(v, R.id.widget_extras));
        // Quiet hides the extras and the paste button, yet the add and paste buttons still carry
        // their intents.
        v = render(new JSONObject().put("date", TODAY).put("line", "Quiet").put("extras", extras).put("quiet", true));
        assertEquals(View.GONE, visibility(v, R.id.widget_extras));
        assertEquals(View.GONE, visibility(v, R.id.widget_paste));
        assertEquals("com.multistopplanner.app.ADD", click(v, R.id.widget_add).getAction());
        assertEquals("com.multistopplanner.app.PASTE", click(v, R.id.widget_paste).getAction());
    }

    @Test
    public void missingOrUnparsableJsonGivesEmptyViewWithDefaults() {
        // A missing string and broken JSON both fall back to the empty view, with the default line
        // and the paste button shown.
        for (String json : new String[] {null, "{not json"}) {
            View v = render(json);
            assertEquals(View.GONE, visibility(v, R.id.next_box));
            assertEquals("MultiStopPlanner", text(v, R.id.widget_line));
            assertEquals(View.GONE, visibility(v, R.id.widget_extras));
            assertEquals(View.VISIBLE, visibility(v, R.id.widget_paste));
        }
    }

    // Presses a widget button and returns the receiver's held broadcast.
    private ShadowBroadcastPendingResult press(View v, int button) {
        // The click fires the broadcast PendingIntent, and idling the main looper delivers it to
        // the receiver.
        v.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof WidgetActionReceiver) {
                // The receiver holds its broadcast open, so its original PendingResult shows
                // whether it has finished yet.
                return Shadow.extract(shadowOf(w.getBroadcastReceiver()).getOriginalPendingResult());
            }
        }
        throw new AssertionError("receiver not registered");
    }

    @Test
    public void widgetActions() throws Exception {
        // Pressing missed starts a background engine that runs widgetMarkInBackground with the
        // action and the stop's payload.
        ShadowBroadcastPendingResult pending = press(render(next()), R.id.widget_missed);
        BackgroundEngine engine = BackgroundEngine.last;
        assertEquals("widgetMarkInBackground", engine.executor.entrypoint.function);
        assertEquals(java.util.Arrays.asList("missed", "stop-3"), engine.executor.arguments);
        // The broadcast stays open while the background work runs.
        assertFalse(pending.getFuture().isDone());
        // An unknown method on the background channel is not implemented and does not end the run.
        assertFalse(engine.executor.messenger.send("msp/widget_bg", "log", null).implemented);
        assertFalse(pending.getFuture().isDone());

        // New JSON is stored before done, so the redraw that follows done can be told apart from
        // the first render.
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.widget", next().put("address", "After done").toString()).commit();
        // done is answered; after idling, the engine is destroyed, the broadcast is finished and
        // the widget is redrawn from the new JSON.
        assertTrue(engine.executor.messenger.send("msp/widget_bg", "done", null).replied);
        shadowOf(getMainLooper()).idle();
        assertTrue(engine.destroyed);
        assertTrue(pending.getFuture().isDone());
        assertEquals("After done", text(widgets.getViewFor(id), R.id.widget_address));
    }

    @Test
    public void timeoutFinishesOnceAndLaterDoneDoesNothing() throws Exception {
        ShadowBroadcastPendingResult pending = press(render(next()), R.id.widget_done);
        // Nothing has answered done, so the broadcast is still open at 24 seconds.
        shadowOf(getMainLooper()).idleFor(24, TimeUnit.SECONDS);
        assertFalse(pending.getFuture().isDone());
        // By 26 seconds, the timeout has finished the broadcast and destroyed the engine.
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(pending.getFuture().isDone());
        assertTrue(BackgroundEngine.last.destroyed);
        // A second PendingResult.finish() would throw "Broadcast already finished" here.
        assertTrue(BackgroundEngine.last.executor.messenger.send("msp/widget_bg", "done", null).replied);
        // Idling runs whatever the late done queued, which is where a second finish would surface.
        shadowOf(getMainLooper()).idle();
    }
}
