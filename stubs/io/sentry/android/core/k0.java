// Stand-in for Sentry Android's feedback dialog state: d is set while a dialog is shown.
package io.sentry.android.core;

public final class k0 {
    public static final k0 e = new k0();

    public volatile boolean d;
}
