package unnamed

import java.util.ArrayDeque

/**
 * A lock for suspend bodies: a holder that finds it taken suspends until the owner unlocks,
 * which hands the lock straight to the first waiter.
 */
class SuspendLock {
    private var locked = false
    private val waiters = ArrayDeque<Resumable>()

    val isLocked: Boolean
        get() = synchronized(this) { locked }

    /** Unit when taken at once, else the suspended marker; [continuation] resumes holding it. */
    fun lock(continuation: Resumable): Any? {
        synchronized(this) {
            if (!locked) {
                locked = true
                return UnitValue.INSTANCE
            }
            waiters.addLast(continuation)
        }
        return SuspendMarker.COROUTINE_SUSPENDED
    }

    fun unlock() {
        val next: Resumable?
        synchronized(this) {
            check(locked) { "This mutex is not locked" }
            next = waiters.pollFirst()
            if (next == null) {
                locked = false
            }
        }
        next?.let { ContinuationUtils.intercepted(it).resumeWith(UnitValue.INSTANCE) }
    }
}
