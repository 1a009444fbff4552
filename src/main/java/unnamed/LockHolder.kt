package unnamed

/** Owns the lock that the blocks run under RemoteConfigCoroutine kind 1 share. */
class LockHolder {
    @JvmField
    val lock = SuspendLock()
}
