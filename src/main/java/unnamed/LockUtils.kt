/*
 * Releases a SuspendLock through a static entry point that Java can call.
 */
package unnamed

object LockUtils {
    @JvmStatic
    fun unlock(lock: SuspendLock) = lock.unlock()
}
