// Stand-in for Sentry Android's InternalSentrySdk: f hands the scope out through the reference.
package io.sentry.android.core;

import io.sentry.IScope;

import java.util.concurrent.atomic.AtomicReference;

public final class InternalSentrySdk {
    private InternalSentrySdk() {
    }

    public static void f(AtomicReference ref, IScope scope) {
        ref.set(scope);
    }
}
