// Stand-in for Sentry Android's shake listener: c() runs when the device is shaken.
package io.sentry.android.core;

public interface y1 {
    void c();
}
