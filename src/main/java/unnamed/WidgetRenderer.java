/*
 * Builds the home-screen widget's RemoteViews from a JSON state string kept in shared preferences,
 * choosing a compact or full layout from each widget's reported maximum height. When the state's
 * date is today and its mode is "next", it fills the next-stop panel: a status header (recomputed
 * when the stop is overdue), the address, a progress bar drawn into a bitmap in one of three
 * styles, and button intents. Otherwise it fills the empty panel with a line, optional extras and
 * add/paste buttons. updateAllWidgets drives buildRemoteViews once per widget id, and taps reach
 * either MainActivity with an action or WidgetActionReceiver with action and payload extras.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import com.multistopplanner.app.MainActivity;
import com.multistopplanner.app.NextStopWidget;
import com.multistopplanner.app.R;
import com.multistopplanner.app.WidgetActionReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so the class is used without creating instances.
 */
public abstract class WidgetRenderer {

  private static final String PREFS = "FlutterSharedPreferences";

  private static final String WIDGET_KEY = "flutter.widget";

  /**
   * Public, so any code can replace it; getState creates it on first use when it is still null.
   */
  public static WidgetStateCache cache;

  /**
   * The method is already static synchronized on this class, so the inner block re-enters the same
   * monitor. It returns whatever the cache yields for a freshly built key, cast to WidgetState.
   */
  public static synchronized WidgetState getState() {
    WidgetStateKey key = new WidgetStateKey();
    WidgetState state;
    synchronized (WidgetRenderer.class) {
      if (cache == null) {
        cache = new WidgetStateCache(0);
      }
      state = (WidgetState) cache.get(key);
    }
    return state;
  }

  /**
   * Each id gets its own build because layout choice and bar width depend on that widget's own
   * options; with no placed widgets the loop does nothing.
   */
  public static void updateAllWidgets(Context context) {
    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    int[] ids = manager.getAppWidgetIds(new ComponentName(context, NextStopWidget.class));
    for (int id : ids) {
      RemoteViews views = buildRemoteViews(context, manager, id);
      manager.updateAppWidget(id, views);
    }
  }

  /**
   * Callers pass distinct request codes (0 to 3) so each button keeps its own PendingIntent.
   * SINGLE_TOP reuses a MainActivity already on top instead of stacking a new one, and
   * FLAG_IMMUTABLE keeps the host from changing the intent.
   */
  public static PendingIntent activityPendingIntent(int requestCode, Context context, String action) {
    Intent intent = new Intent(context, MainActivity.class)
        .setAction(action)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return PendingIntent.getActivity(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * The intent carries no action of its own, only extras, and extras are ignored when Android
   * matches PendingIntents; the separate request codes (11 done, 12 missed) are what keep the two
   * buttons apart, and FLAG_UPDATE_CURRENT makes each rebuild replace the stored payload.
   */
  public static PendingIntent broadcastPendingIntent(Context context, int requestCode, String action, String payload) {
    Intent intent = new Intent(context, WidgetActionReceiver.class)
        .putExtra("action", action)
        .putExtra("payload", payload);
    return PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * Reads state once per call and returns a fully configured RemoteViews; the early return ends
   * the next-stop case and the tail handles the empty case.
   */
  public static RemoteViews buildRemoteViews(Context context, AppWidgetManager manager, int widgetId) {
    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    String widgetJson = prefs.getString(WIDGET_KEY, null);
    JSONObject json;
    try {
      // A missing key is parsed as an empty object and unparsable text also falls back to one, so
      // every opt* lookup below returns its default.
      if (widgetJson == null) {
        widgetJson = "{}";
      }
      json = new JSONObject(widgetJson);
    } catch (Exception e) {
      json = new JSONObject();
    }

    Bundle options = manager.getAppWidgetOptions(widgetId);
    // The default of 200 dp is used when the host reports no height, which selects the full
    // layout.
    int maxHeightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 200);
    // Heights 1 to 139 dp select the compact layout; 0 counts as unknown and selects the full one.
    // Example: 110 dp gives collapsed, 140 dp gives full.
    boolean collapsed = 1 <= maxHeightDp && maxHeightDp < 140;

    RemoteViews views = new RemoteViews(
        context.getPackageName(),
        collapsed ? R.layout.widget_small : R.layout.widget_next);

    // The same flag also mirrors every x position and the flag and van drawings in the bar bitmap
    // below.
    boolean rtl = json.optBoolean("rtl", false);
    int layoutDirection = rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
    views.setInt(R.id.widget_root, "setLayoutDirection", layoutDirection);

    // Tapping anywhere else on the widget opens the app normally.
    views.setOnClickPendingIntent(
        R.id.widget_root,
        activityPendingIntent(0, context, Intent.ACTION_MAIN));

    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    Bundle widgetOpts = manager.getAppWidgetOptions(widgetId);
    // Falls back to 300 dp when no width is reported and is floored at 160 dp; example: a reported
    // 140 becomes 160.
    int rawMinWidth = widgetOpts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
    int minDp = Math.max(160, rawMinWidth);

    String stateDate = json.optString("date", "");
    // Locale.US keeps the digits ASCII so the comparison with the stored yyyy-MM-dd string works
    // in any locale; the date uses the device's default time zone.
    String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    boolean sameDay = StringChecks.matches(stateDate, todayDate);

    // Any other mode, or state written on another day, falls through to the empty panel at the
    // end.
    if (sameDay && StringChecks.matches(json.optString("mode"), "next")) {
      views.setViewVisibility(R.id.next_box, View.VISIBLE);
      views.setViewVisibility(R.id.empty_box, View.GONE);

      // Masks the night bits of uiMode; only an explicit night setting counts as dark.
      boolean dark = (context.getResources().getConfiguration().uiMode
              & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
          == android.content.res.Configuration.UI_MODE_NIGHT_YES;

      // Once the stop is overdue, status and finish time are recomputed locally.
      String rawKind = json.optString("statusKind", "onplan");
      // An etaMs of 0 means no ETA was stored, which keeps the stored texts.
      long etaMs = json.optLong("etaMs", 0);
      long now = System.currentTimeMillis();

      String status;
      String finish;
      String statusKind;
      if (StringChecks.matches(rawKind, "risk") || etaMs == 0 || now <= etaMs) {
        // risk / no ETA / not yet overdue → the stored values.
        status = json.optString("status", "");
        finish = json.optString("finishText", "");
        statusKind = rawKind;
      } else {
        // Overdue: how far past the expected arrival, right now.
        long lateMs = now - etaMs;
        // Finish time shifted by the same lateness.
        long finishMs = json.optLong("finishMs", 0);
        // Worked example: ETA 10:00, now 10:12, so late is 12 min; finishMs 15:00 becomes 15:12.
        // With planMs 15:30, behind is 15:12 − 15:30 = −18 min, giving the ahead template with 18.
        // Without planMs, behind stays +12 min and the behind template is used.
        long recomputed = finishMs == 0 ? 0 : finishMs + lateMs;
        long planFinish = json.optLong("planMs", 0);
        long behindMs = lateMs;
        if (planFinish > 0 && recomputed > 0) {
          behindMs = recomputed - planFinish; // + behind / − ahead buffer
        }
        // Integer division truncates, so anything under 6 minutes either way counts as on plan.
        long minutes = Math.abs(behindMs) / 60000;
        if (minutes <= 5) {
          status = json.optString("tplOnPlan", "");
          statusKind = "onplan";
        } else if (behindMs < 0) {
          String tpl = json.optString("tplAhead", "");
          // The template, the marker "12345" and the minute count go to TextTemplate.fill; the
          // same call shape serves the behind text.
          status = TextTemplate.fill(tpl, "12345", String.valueOf(minutes));
          statusKind = "ahead";
        } else {
          String tpl = json.optString("tplBehind", "");
          status = TextTemplate.fill(tpl, "12345", String.valueOf(minutes));
          statusKind = "behind";
        }
        if (recomputed > 0) {
          String finishTpl = json.optString("tplFinish", "@@");
          // The shifted finish time is formatted as HH:mm in the device's default time zone and
          // handed to TextTemplate.fill with the "@@" marker; the default template is the bare
          // marker.
          finish = TextTemplate.fill(finishTpl, "@@", new SimpleDateFormat("HH:mm", Locale.US).format(new Date(recomputed)));
        } else {
          finish = "";
        }
      }

      String timeOut = json.optString("time", "");
      String headerText;
      // The compact header pairs time with status, the full one pairs status with finish time;
      // empty strings are dropped first so no stray separator appears.
      if (collapsed) {
        ArrayList<String> parts = new ArrayList<>();
        for (String s : StringLists.asList(timeOut, status)) {
          if (s.length() > 0) {
            parts.add(s);
          }
        }
        headerText = ListJoiner.join(parts, " · ", null, null, null, 62);
      } else {
        ArrayList<String> parts = new ArrayList<>();
        for (String s : StringLists.asList(status, finish)) {
          if (s.length() > 0) {
            parts.add(s);
          }
        }
        headerText = ListJoiner.join(parts, " · ", null, null, null, 62);
      }
      views.setTextViewText(R.id.widget_header, headerText);

      // Status color by kind, for the dark and light themes.
      int statusColor;
      // "onplan" and any unknown kind take the default branch; each case picks the dark or light
      // variant.
      switch (statusKind) {
        case "behind":
          statusColor = dark ? 0xFFF5A524 : 0xFFB26A00;
          break;
        case "risk":
          statusColor = dark ? 0xFFFF8A80 : 0xFFC0392B;
          break;
        case "ahead":
          statusColor = dark ? 0xFF5BD891 : 0xFF1B7A43;
          break;
        default:
          statusColor = dark ? 0xFF2FA7B2 : 0xFF0E7C86;
          break;
      }
      views.setTextColor(R.id.widget_header, statusColor);

      views.setTextViewText(R.id.widget_address, json.optString("address", ""));

      String barStr = json.optString("bar", "");
      // An empty bar string hides the image entirely and skips all drawing.
      if (barStr.length() == 0) {
        views.setViewVisibility(R.id.widget_bar, View.GONE);
      } else {
        views.setViewVisibility(R.id.widget_bar, View.VISIBLE);
        // Leaves room for the other views beside the bar. Example: minDp 300 at density 2.75 gives
        // 268 dp ≈ 737 px in the full layout, 162 dp ≈ 445 px in the compact one.
        int barWidthDp = (collapsed ? minDp - 138 : minDp - 32);
        int barWidthPx = (int) (barWidthDp * metrics.density);

        // The count text, drawn inside the graphic.
        String countStr = json.optString("count", "");
        // Only "dots" selects a non-road style; any other value draws the road.
        String barStyle = json.optString("barStyle", "road");

        // Bar palette for the dark and light themes.
        int lineColor;
        int textColor;
        int centerColor;
        int defaultColor;
        int mergeColor;
        int driveColor;
        int accentColor;
        if (dark) {
          driveColor = 0xFF2FA7B2;
          centerColor = 0xFF1F3A3E;
          textColor = 0xFFF2F3F5;
          lineColor = 0xFF343A46;
          defaultColor = 0xFF5A6170;
          mergeColor = 0xFFF5A524;
          accentColor = 0xFF1A1D24;
        } else {
          driveColor = 0xFF0E7C86;
          centerColor = 0xFFD8EEF0;
          textColor = 0xFF16181D;
          lineColor = 0xFFE3E7EE;
          defaultColor = 0xFFB3BAC6;
          mergeColor = 0xFFE08A00;
          accentColor = 0xFFFFFFFF;
        }

        int heightDp = collapsed ? 22 : 30;
        // The bitmap is never narrower than 120 px, whatever the computed bar width.
        int canvasW = Math.max(120, barWidthPx);
        float heightPx = heightDp * metrics.density;
        int canvasH = (int) heightPx;
        Bitmap barBmp = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(barBmp);
        Paint fp = new Paint(Paint.ANTI_ALIAS_FLAG);
        fp.setStyle(Paint.Style.FILL);

        // One design unit u is a thirtieth of the bar height, so in the full layout u equals the
        // density and in the compact one 22/30 of it; every size below is in u.
        float u = heightPx / 30f;
        Paint sp = new Paint(Paint.ANTI_ALIAS_FLAG);
        sp.setStyle(Paint.Style.STROKE);
        sp.setStrokeCap(Paint.Cap.ROUND);

        Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
        tp.setColor(textColor);
        tp.setTextSize(13 * u);
        tp.setTypeface(Typeface.DEFAULT_BOLD);
        // The baseline sits 2u below the vertical middle to leave room for the flag and van above.
        float centerY = canvasH / 2f + 2 * u;
        float textW = tp.measureText(countStr);
        // The count text hugs the right edge, or the left edge (x = 0) in RTL; rightPad then
        // reserves its width plus a 10u gap, and bar positions are computed left to right and
        // passed through BarGeometry.xPosition with rtl and the canvas width.
        canvas.drawText(countStr, rtl ? 0 : canvasW - textW, centerY + 4.5f * u, tp);
        float rightPad = canvasW - textW - 10 * u;

        int n = barStr.length();
        if (n != 0) {
          int cIdx = StringOps.indexOf(barStr, 'c', 0, 6);
          if (cIdx < 0) {
            // With no 'c' in the string the current index equals n, so the drive line runs to the
            // road's end and no stop is skipped.
            cIdx = n;
          }
          int driveN = cIdx;

          // "dots" draws circles only for up to 25 stops; longer strings fall to the block style.
          if (barStyle.equals("dots") && n <= 25) {
            // Dots style: one circle per stop, marked by stop kind.
            float inset = 12 * u;
            // A single stop gets step 0 and is shifted to the middle of the track. Example: u 3,
            // rightPad 300, n 5: inset 36, step (300 − 72)/4 = 57, node min(33, 23.94) = 23.94.
            float step = (n == 1) ? 0 : (rightPad - 2 * inset) / (n - 1);
            float maxNode = 11 * u;
            float node = Math.min(maxNode, n == 1 ? maxNode : step * 0.42f);
            for (int i = 0; i < n; i++) {
              float xRaw = i * step + inset
                  + (n == 1 ? ((rightPad - 2 * inset) / 2f) : 0);
              float x = BarGeometry.xPosition(rtl, canvasW, xRaw);
              char c = barStr.charAt(i);
              // 's' is an outlined ring, 'm' a filled ring with a cross, 'd' a filled disc with a
              // check, 'c' a halo with a core, and anything else a hollow disc.
              if (c == 's') {
                sp.setColor(defaultColor);
                sp.setStrokeWidth(2 * u);
                canvas.drawCircle(x, centerY, node * 0.75f, sp);
              } else if (c == 'm') {
                fp.setColor(accentColor);
                canvas.drawCircle(x, centerY, node * 0.92f, fp);
                sp.setColor(mergeColor);
                sp.setStrokeWidth(2.2f * u);
                canvas.drawCircle(x, centerY, node * 0.85f, sp);
                // The cross needs node ≥ 7u, which with several stops means step at least about
                // 16.7u.
                if (node >= 7 * u) { // big enough to carry the cross legibly
                  Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  crossPaint.setStyle(Paint.Style.STROKE);
                  crossPaint.setStrokeWidth(2 * u);
                  crossPaint.setStrokeCap(Paint.Cap.ROUND);
                  crossPaint.setColor(mergeColor);
                  float r = node * 0.32f;
                  canvas.drawLine(x - r, centerY - r, x + r, centerY + r, crossPaint);
                  canvas.drawLine(x + r, centerY - r, x - r, centerY + r, crossPaint);
                }
              } else if (c == 'd') {
                fp.setColor(driveColor);
                canvas.drawCircle(x, centerY, node, fp);
                if (node >= 7 * u) { // big enough to carry the check legibly
                  Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  checkPaint.setStyle(Paint.Style.STROKE);
                  checkPaint.setStrokeWidth(2.2f * u);
                  checkPaint.setStrokeCap(Paint.Cap.ROUND);
                  checkPaint.setStrokeJoin(Paint.Join.ROUND);
                  checkPaint.setColor(accentColor);
                  Path checkPath = new Path();
                  checkPath.moveTo(x - node * 0.45f, centerY + node * 0.02f);
                  checkPath.lineTo(x - node * 0.12f, centerY + node * 0.33f);
                  checkPath.lineTo(x + node * 0.45f, centerY - node * 0.30f);
                  canvas.drawPath(checkPath, checkPaint);
                }
              } else if (c == 'c') {
                fp.setColor(centerColor);
                canvas.drawCircle(x, centerY, node * 1.15f, fp);
                fp.setColor(driveColor);
                canvas.drawCircle(x, centerY, node * 0.6f, fp);
              } else {
                fp.setColor(accentColor);
                canvas.drawCircle(x, centerY, node * 0.75f, fp);
                sp.setColor(defaultColor);
                sp.setStrokeWidth(2 * u);
                canvas.drawCircle(x, centerY, node * 0.75f, sp);
              }
            }
          } else if (barStyle.equals("dots")) {
            // Blocks style: one rounded cell per stop, colored by stop kind.
            float cellGap = 2 * u;
            // Cells share the width left after the gaps. Example: u 3, rightPad 300, n 30: gap 6,
            // cell (300 − 174)/30 = 4.2 px.
            float cell = (rightPad - cellGap * (n - 1)) / n;
            for (int i = 0; i < n; i++) {
              char c = barStr.charAt(i);
              int color = lineColor;
              // 'c' takes the text color, 'd' the drive color, 'm' the merge color and every other
              // kind the line color.
              if (c == 'c') {
                color = textColor;
              } else if (c == 'd') {
                color = driveColor;
              } else if (c == 'm') {
                color = mergeColor;
              }
              fp.setColor(color);
              float leftX = BarGeometry.xPosition(rtl, canvasW, (cell + cellGap) * i);
              float rightX = BarGeometry.xPosition(rtl, canvasW, (cell + cellGap) * i + cell);
              // Taking the smaller of the two mapped edges keeps the rectangle's left below its
              // right in both directions.
              float minX = Math.min(leftX, rightX);
              RectF rect = new RectF(minX,
                  centerY - 4 * u, minX + cell, centerY + 4 * u);
              canvas.drawRoundRect(rect, cellGap, cellGap, fp);
            }
          } else {
            // Road style: rail, dashed line, drive line, stop markers,
            // then the finish flag and the van.
            float roadStart = 15 * u;
            // The road stops 18u short of rightPad to leave room for the finish flag.
            float roadEnd = rightPad - 18 * u;
            // Its invoke(i) supplies the x for stop index i along the road.
            StopPositionMapper mapper = new StopPositionMapper(n, roadStart, roadEnd);
            // The wide rail is drawn first so the dashed center line and drive line paint over it.
            sp.setStrokeWidth(7 * u);
            sp.setColor(lineColor);
            canvas.drawLine(BarGeometry.xPosition(rtl, canvasW, roadStart), centerY,
                BarGeometry.xPosition(rtl, canvasW, roadEnd), centerY, sp);
            Paint dash = new Paint(Paint.ANTI_ALIAS_FLAG);
            dash.setStyle(Paint.Style.STROKE);
            dash.setStrokeWidth(1.4f * u);
            dash.setColor(accentColor);
            dash.setPathEffect(new DashPathEffect(
                new float[]{5 * u, 5 * u}, 0));
            canvas.drawLine(BarGeometry.xPosition(rtl, canvasW, roadStart), centerY,
                BarGeometry.xPosition(rtl, canvasW, roadEnd), centerY, dash);
            // The drive line ends at the current stop, or at the road end when there is none.
            float driveRight = driveN < n ? mapper.invoke(driveN).floatValue() : roadEnd;
            sp.setColor(driveColor);
            canvas.drawLine(BarGeometry.xPosition(rtl, canvasW, roadStart), centerY,
                BarGeometry.xPosition(rtl, canvasW, driveRight), centerY, sp);
            // Markers are skipped beyond 40 stops; the current index is skipped because the van
            // covers it.
            if (n <= 40) {
              for (int i = 0; i < n; i++) {
                if (i == driveN) {
                  continue;
                }
                char c = barStr.charAt(i);
                int color = defaultColor;
                if (c == 'd') {
                  color = driveColor;
                } else if (c == 'm') {
                  color = mergeColor;
                }
                fp.setColor(color);
                // 'p' stops get a smaller dot, and 'd' stops are drawn as small accent dots on the
                // drive line.
                float radius = barStr.charAt(i) == 'p' ? 3 * u : 4 * u;
                if (barStr.charAt(i) == 'd') {
                  fp.setColor(accentColor);
                  canvas.drawCircle(BarGeometry.xPosition(rtl, canvasW, mapper.invoke(i).floatValue()),
                      centerY, 2.2f * u, fp);
                } else {
                  canvas.drawCircle(BarGeometry.xPosition(rtl, canvasW, mapper.invoke(i).floatValue()),
                      centerY, radius, fp);
                }
              }
            }
            // Finish flag.
            float fx = BarGeometry.xPosition(rtl, canvasW, rightPad - 10 * u);
            canvas.save();
            if (rtl) {
              canvas.scale(-1f, 1f, fx, centerY);
            }
            Paint fpole = new Paint(Paint.ANTI_ALIAS_FLAG);
            fpole.setColor(textColor);
            fpole.setStrokeWidth(2 * u);
            canvas.drawLine(fx, centerY + 6 * u, fx, centerY - 13 * u, fpole);
            float sq = 3.5f * u;
            Paint fdark = new Paint(Paint.ANTI_ALIAS_FLAG);
            fdark.setColor(accentColor);
            // A 2 by 3 checker alternates the pole paint and the accent paint by (cx + cy) parity.
            for (int cy = 0; cy < 2; cy++) {
              for (int cx = 0; cx < 3; cx++) {
                Paint fill = ((cx + cy) % 2 == 0) ? fpole : fdark;
                canvas.drawRect(fx + cx * sq, centerY - 13 * u + cy * sq,
                    fx + (cx + 1) * sq, centerY - 13 * u + (cy + 1) * sq, fill);
              }
            }
            Paint fout = new Paint(Paint.ANTI_ALIAS_FLAG);
            fout.setStyle(Paint.Style.STROKE);
            fout.setStrokeWidth(1 * u);
            fout.setColor(textColor);
            canvas.drawRect(fx, centerY - 13 * u, fx + 3 * sq, centerY - 13 * u + 2 * sq, fout);
            canvas.restore();
            // Van at the drive position.
            float vx = BarGeometry.xPosition(rtl, canvasW, driveRight);
            canvas.save();
            if (rtl) {
              canvas.scale(-1f, 1f, vx, centerY);
            }
            Paint vp = new Paint(Paint.ANTI_ALIAS_FLAG);
            vp.setColor(textColor);
            canvas.drawRoundRect(new RectF(vx - 13 * u, centerY - 9 * u, vx + 13 * u, centerY + 3 * u), 5 * u, 5 * u, vp);
            canvas.drawRoundRect(
                new RectF(vx - 8 * u, centerY - 15 * u, vx + 6 * u, centerY - 6 * u),
                4 * u, 4 * u, vp);
            Paint vgl = new Paint(Paint.ANTI_ALIAS_FLAG);
            vgl.setColor(centerColor);
            canvas.drawRoundRect(
                new RectF(vx - 5.5f * u, centerY - 13 * u, vx + 4 * u, centerY - 8 * u),
                1.5f * u, 1.5f * u, vgl);
            // Wheels outlined in the accent color.
            Paint vw = new Paint(Paint.ANTI_ALIAS_FLAG);
            vw.setStyle(Paint.Style.STROKE);
            vw.setStrokeWidth(1.6f * u);
            vw.setColor(accentColor);
            // Each wheel is filled with the body paint first and then outlined in the accent
            // color, which separates it from the body.
            for (float wx : new float[]{-7, 7}) {
              canvas.drawCircle(vx + wx * u, centerY + 3 * u, 3.6f * u, vp);
              canvas.drawCircle(vx + wx * u, centerY + 3 * u, 3.6f * u, vw);
            }
            canvas.restore();
          }
        }

        views.setImageViewBitmap(R.id.widget_bar, barBmp);
        // The count text doubles as the image's spoken description.
        views.setContentDescription(R.id.widget_bar, json.optString("count", ""));
      }

      // Both done and missed broadcasts carry the same payload from the state.
      String payload = json.optString("payload", "");
      views.setOnClickPendingIntent(R.id.widget_done, broadcastPendingIntent(context, 11, "done", payload));
      views.setOnClickPendingIntent(
          R.id.widget_drive,
          activityPendingIntent(1, context, "com.multistopplanner.app.DRIVE"));

      // The compact layout gets button labels only as content descriptions, while the full layout
      // shows them as text; the missed button is wired only in the full layout.
      if (collapsed) {
        views.setContentDescription(R.id.widget_done, json.optString("done", "Done"));
        views.setContentDescription(R.id.widget_drive, json.optString("drive", "Drive"));
      } else {
        views.setTextViewText(R.id.widget_time, timeOut);
        String subOut = json.optString("sub", "");
        // Sub and later lines are hidden when empty so they take no space.
        views.setViewVisibility(R.id.widget_sub, subOut.length() == 0 ? View.GONE : View.VISIBLE);
        views.setTextViewText(R.id.widget_sub, subOut);
        String laterOut = json.optString("later", "");
        views.setViewVisibility(R.id.widget_later, laterOut.length() == 0 ? View.GONE : View.VISIBLE);
        views.setTextViewText(R.id.widget_later, laterOut);
        views.setTextViewText(R.id.widget_done, json.optString("done", "Done"));
        views.setTextViewText(R.id.widget_missed, json.optString("missed", "Not there"));
        views.setTextViewText(R.id.widget_drive, json.optString("drive", "Drive"));
        views.setOnClickPendingIntent(
            R.id.widget_missed,
            broadcastPendingIntent(context, 12, "missed", payload));
      }
      return views;
    }

    // Reached when the state is not for today or its mode is not "next".
    views.setViewVisibility(R.id.next_box, View.GONE);
    views.setViewVisibility(R.id.empty_box, View.VISIBLE);

    String tomorrow = null;
    String extras = null;
    JSONObject tomorrowJson = json.optJSONObject("tomorrow");
    // On the same day, the "line" text is shown with every formatted entry from "extras".
    // Otherwise the "tomorrow" object is used, but only if its date is today.
    if (sameDay) {
      tomorrow = json.optString("line", "");
      JSONArray extrasArr = json.optJSONArray("extras");
      // Indexes 0 to length−1 are formatted by ExtrasFormatter and joined with newlines; a missing
      // array yields an empty range.
      extras = ListJoiner.join(
          IntRanges.range(0, extrasArr != null ? extrasArr.length() : 0),
          "\n",
          null,
          null,
          new ExtrasFormatter(11, extrasArr),
          30);
    } else if (tomorrowJson != null) {
      String tomorrowDate = tomorrowJson.optString("date");
      String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
      if (StringChecks.matches(tomorrowDate, today)) {
        tomorrow = tomorrowJson.optString("line", "");
        extras = json.optString("open", "");
      } else {
        // Without a matching "tomorrow" entry the line falls back to the "open" text and extras
        // stay empty.
        tomorrow = json.optString("open", "MultiStopPlanner");
        extras = "";
      }
    } else {
      tomorrow = json.optString("open", "MultiStopPlanner");
      extras = "";
    }
    // Quiet mode hides extras, the paste button and the title, and centers the line in the full
    // layout.
    boolean quietState = json.optBoolean("quiet", false);

    views.setTextViewText(R.id.widget_line, tomorrow);
    // In the compact layout the extras go through StringOps.indent with "\n" before display.
    views.setTextViewText(R.id.widget_extras, collapsed ? StringOps.indent(extras, "\n") : extras);
    // Extras show only when non-empty and quiet mode is off.
    views.setViewVisibility(
        R.id.widget_extras,
        (extras.length() != 0 && !quietState) ? View.VISIBLE : View.GONE);
    // Add and paste open MainActivity with their own actions and request codes 2 and 3.
    views.setOnClickPendingIntent(R.id.widget_add, activityPendingIntent(2, context, "com.multistopplanner.app.ADD"));
    views.setViewVisibility(R.id.widget_paste, quietState ? View.GONE : View.VISIBLE);
    views.setOnClickPendingIntent(R.id.widget_paste, activityPendingIntent(3, context, "com.multistopplanner.app.PASTE"));

    if (collapsed) {
      views.setContentDescription(R.id.widget_add, json.optString("add", "+"));
      views.setContentDescription(R.id.widget_paste, json.optString("paste", ""));
    } else {
      // The line is centered when quiet and start-aligned otherwise.
      views.setInt(R.id.widget_line, "setGravity", quietState ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
      views.setTextViewText(R.id.widget_title, json.optString("title", "MultiStopPlanner"));
      views.setViewVisibility(R.id.widget_title, quietState ? View.GONE : View.VISIBLE);
      views.setTextViewText(R.id.widget_add, json.optString("add", "+"));
      views.setTextViewText(R.id.widget_paste, json.optString("paste", ""));
    }
    return views;
  }
}
