package unnamed

object LockActions {
    /** Takes the lock given as receiver for the given continuation; see [SuspendLock.lock]. */
    @JvmField
    val acquire: Function2<Any?, Any?, Any?> = { lock, continuation -> (lock as SuspendLock).lock(continuation as Resumable) }
}
