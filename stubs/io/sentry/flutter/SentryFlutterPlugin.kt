// Stand-in for the Sentry Flutter plugin: its scope helpers.
package io.sentry.flutter

import io.sentry.IScope
import io.sentry.protocol.SentryId
import kotlin.jvm.internal.Ref

class SentryFlutterPlugin {
    companion object {
        // Sets the replay id on the scope and marks it as done.
        fun f(done: Ref.BooleanRef, replayId: SentryId, scope: IScope) {
            scope.setReplayId(replayId)
            done.element = true
        }

        fun c(key: String, value: Any?, scope: IScope) {
            scope.setContexts(key, value)
        }
    }
}
