// Stand-in for Sentry Android's feedback trigger that the shake callback hands to the UI thread.
package io.sentry.android.core;

public class g2 {
}
