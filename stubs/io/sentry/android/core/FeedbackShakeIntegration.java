// Stand-in for Sentry Android's FeedbackShakeIntegration: current activity (e), options (c),
// enabled flag (d) and a(activity), true when the activity cannot show a dialog.
package io.sentry.android.core;

import android.app.Activity;

import io.sentry.SentryOptions;

import java.lang.ref.WeakReference;

public final class FeedbackShakeIntegration {
    public WeakReference<Activity> e;
    public SentryOptions c;
    public boolean d;

    public boolean a(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
