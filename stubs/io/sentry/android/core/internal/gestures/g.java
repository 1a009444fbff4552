// Stand-in for Sentry Android's gesture listener: its active transaction (e_3).
package io.sentry.android.core.internal.gestures;

import io.sentry.ITransaction;

public final class g {
    public ITransaction e_3;
}
