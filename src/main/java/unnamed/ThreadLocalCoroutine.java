/*
 * A task that remembers a thread-context state in a thread local so that the state can be restored
 * around resumption. The constructor captures and records that state unless the continuation's
 * interceptor is a TaskDispatcher. handleResume first restores any recorded state, then updates
 * the delegate's context and resumes it. Afterwards it restores again unless a completion reports
 * that its record was already cleared.
 */
package unnamed;

public final class ThreadLocalCoroutine extends ScopedTask {
    /**
     * Set to true by the first setThreadLocalContext and never reset; until then, clearThreadLocal
     * does nothing.
     */
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal threadLocal = new ThreadLocal();

    public ThreadLocalCoroutine(Resumable continuation, ExecutionContext context) {
        // The marker is added only when it is missing, so the context passed to the superclass
        // always carries it.
        super(continuation, context.get(ThreadContextMarker.INSTANCE) == null ? context.plus(ThreadContextMarker.INSTANCE) : context);
        if (continuation.getContext().get(ContextKeys.INTERCEPTOR) instanceof TaskDispatcher) {
            return;
        }
        // Capture the state that update reports and undo it at once, then store the pair so it can
        // be restored after resume.
        Object previousState = ThreadContextSupport.update(context, null);
        ThreadContextSupport.restore(context, previousState);
        setThreadLocalContext(context, previousState);
    }

    @Override
    public final void cleanupAfterResume() {
        clearThreadLocal();
    }

    /**
     * Returns false only when the flag is set and this thread's slot holds no pair. The slot is
     * removed either way, so a second call on the same thread returns false once the flag is set.
     */
    public final boolean hasNoPendingContext() {
        boolean recordedAndCleared = true;
        if (!this.threadLocalIsSet || this.threadLocal.get() != null) {
            recordedAndCleared = false;
        }
        this.threadLocal.remove();
        return !recordedAndCleared;
    }

    @Override
    public final void handleResume(Object result) {
        clearThreadLocal();
        Object state = ResultStates.toState(result);
        Resumable continuation = this.delegate;
        ExecutionContext context = continuation.getContext();
        ThreadLocalCoroutine threadLocalCoroutine = null;
        Object previousState = ThreadContextSupport.update(context, null);
        // NO_ELEMENTS means nothing needs restoring, so no completion is looked up.
        if (previousState != ThreadContextSupport.NO_ELEMENTS) {
            threadLocalCoroutine = ResumeSupport.undispatchedCompletion(continuation, context, previousState);
        }
        try {
            continuation.resumeWith(state);
        } catch (Throwable th) {
            // Restore before rethrowing too, unless the completion's record was already cleared.
            if (threadLocalCoroutine == null || threadLocalCoroutine.hasNoPendingContext()) {
                ThreadContextSupport.restore(context, previousState);
            }
            throw th;
        }
        if (threadLocalCoroutine != null && !threadLocalCoroutine.hasNoPendingContext()) {
            return;
        }
        ThreadContextSupport.restore(context, previousState);
    }

    public final void clearThreadLocal() {
        if (this.threadLocalIsSet) {
            LineText pair = (LineText) this.threadLocal.get();
            if (pair != null) {
                ExecutionContext context = (ExecutionContext) pair.first;
                Object previousState = pair.second;
                ThreadContextSupport.restore(context, previousState);
            }
            this.threadLocal.remove();
        }
    }

    public final void setThreadLocalContext(ExecutionContext context, Object previousState) {
        this.threadLocalIsSet = true;
        LineText pair = new LineText(context, previousState);
        this.threadLocal.set(pair);
    }
}
