// Stand-in for Sentry's IScope: the scope state the app's callbacks read and change.
package io.sentry;

import io.sentry.protocol.SentryId;

public interface IScope {
    PropagationContext getPropagationContext();

    SentryId getReplayId();

    void setReplayId(SentryId replayId);

    void withTransaction(Scope.IWithTransaction callback);

    void clearTransaction();

    Session getSession();

    void setContexts(String key, Object value);
}
