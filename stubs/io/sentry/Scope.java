// Stand-in for Sentry's Scope: holds the current transaction, session, replay id, contexts and
// propagation context.
package io.sentry;

import io.sentry.protocol.SentryId;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scope implements IScope {
    public interface IWithTransaction {
        void accept(ITransaction transaction);
    }

    public interface IWithPropagationContext {
        void accept(PropagationContext propagationContext);
    }

    public ITransaction transaction;
    public Session session;
    public final Map<String, Object> contexts = new LinkedHashMap<>();
    private SentryId replayId = SentryId.EMPTY_ID;
    private final PropagationContext propagationContext;

    public Scope(PropagationContext propagationContext) {
        this.propagationContext = propagationContext;
    }

    @Override
    public PropagationContext getPropagationContext() {
        return propagationContext;
    }

    @Override
    public SentryId getReplayId() {
        return replayId;
    }

    @Override
    public void setReplayId(SentryId replayId) {
        // Sentry's Scope also passes a new replay id, context or cleared transaction on to its
        // scope observers; this stub only stores it.
        this.replayId = replayId;
    }

    @Override
    public void withTransaction(IWithTransaction callback) {
        callback.accept(transaction);
    }

    @Override
    public void clearTransaction() {
        transaction = null;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public void setContexts(String key, Object value) {
        contexts.put(key, value);
    }
}
