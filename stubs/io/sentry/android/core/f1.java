// Stand-in for Sentry Android's app-start holder: the first session start time (a).
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicLong;

public final class f1 {
    public final AtomicLong a = new AtomicLong();
}
