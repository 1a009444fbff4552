// Stand-in for Sentry Android's UI-thread runnable: kinds 3 and 4 open the feedback dialog on the
// activity.
package io.sentry.android.core;

import android.app.Activity;

public final class h implements Runnable {
    public final int kind;
    public final Object owner;
    public final Activity activity;

    public h(int kind, Object owner, Activity activity) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        k0.e.d = true;
    }
}
