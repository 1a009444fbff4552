/*
 * Runs one flow collector for several jobs, chosen by kind; data holds the target for that kind
 * and is cast again on each emit. Kind 0 hands each value to a consumer, and kind 1 routes session
 * events to a bridge. Kind 2 refreshes once a job has left its incomplete state, and kind 3
 * captures a value, then ends collection by throwing. Any other kind publishes connection outcomes
 * under a lock. Emit returns unit unless a downstream push suspends, in which case it passes the
 * suspension marker up.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CollectorAdapter(
    val kind: Int,
    val data: Any?,
) : FlowCollector {
    override fun emit(value: Any?, continuation: Resumable?): Any? {
        when (kind) {
            0 -> {
                (data as ValueConsumer).accept(value)
                return UnitValue.INSTANCE
            }
            1 -> {
                val event = value as SessionEvent?
                val bridge = data as SessionBridge
                val events = bridge.events
                var result: Any? = UnitValue.INSTANCE
                // Started and updated events go to the same events target, and their push result
                // is not inspected. Only a reset push can make emit report suspension.
                if (event is StartedEvent) {
                    events.push(event, continuation)
                } else if (event is UpdatedEvent) {
                    events.push(event, continuation)
                } else if (event is ResetEvent) {
                    val next = bridge.resets.push(result, continuation)
                    if (next == SuspendState.COROUTINE_SUSPENDED) {
                        result = next
                    }
                }
                return result
            }
            2 -> {
                var result: Any? = UnitValue.INSTANCE
                val refresher = data as Refresher
                if (refresher.job.currentState() !is IncompleteState) {
                    val next = Refresher.refresh(refresher, true, continuation)
                    if (next == SuspendState.COROUTINE_SUSPENDED) {
                        result = next
                    }
                }
                return result
            }
            3 -> {
                (data as Ref.ObjectRef<Any?>).element = value
                // The abort carries this adapter, so the first emitted value lands in the ref and
                // collection stops right after it.
                throw CollectionAbort(this)
            }
            else -> {
                val outcome = value as Outcome?
                val tracker = data as ConnectionTracker
                synchronized(tracker.lock) {
                    // A success is rewrapped as a connection handle, stored as current and
                    // published as a new success; any other outcome is published unchanged.
                    if (outcome is Success) {
                        val connection = ConnectionHandle(outcome.value as ConnectionSource?)
                        tracker.current = connection
                        tracker.publish(Success(connection))
                    } else {
                        tracker.publish(outcome)
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
