/*
 * Exercises the program's coroutine runtime from a single test thread. Each test starts a
 * state-machine block through CoroutineLauncher.async on a fresh job scope, completes the
 * CoroutineJob that the block awaits, and then reads the launched job's currentState to see
 * whether it is still active, holds a value or holds an ErrorResult. The assertions placed right
 * after complete or completeExceptionally rely on those calls running the resumed code before they
 * return. Recorder stands in for a caller, GateBlock for a suspending body, and Tag for a
 * thread-context element carried through ThreadLocalCoroutine.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class CoroutineRuntimeTest {
    /**
     * Compared by identity with assertSame, because a call that suspends returns this marker
     * instead of a value.
     */
    private val suspended = SuspendMarker.COROUTINE_SUSPENDED

    /**
     * Each call builds a new scope around its own CoroutineJob, so cancelling one scope leaves the
     * scopes of other launches untouched.
     */
    private fun scope() = ScopeHandle(ExecutionContext.of(CoroutineJob()))

    @Suppress("UNCHECKED_CAST")
    private fun start(block: Any) = CoroutineLauncher.async(scope(), null, null, block as Function2<Any?, Any?, Any?>, 3)

    /**
     * Valid only for a job that ended in failure; on any other state the cast throws
     * ClassCastException, which fails the test.
     */
    private fun failureOf(job: CoroutineJob) = (job.currentState() as ErrorResult).exception

    /** Records what it is resumed with. */
    private class Recorder(override val context: ExecutionContext = ExecutionContext.EMPTY) : Resumable {
        /**
         * Keeps every resumeWith argument in arrival order, so a test can tell one resume apart
         * from none or from two.
         */
        val results = ArrayList<Any?>()

        override fun resumeWith(result: Any?) {
            results.add(result)
        }
    }

    /** A block that logs its start, awaits [gate], then logs its end and gives the gate's value. */
    private class GateBlock(val gate: CoroutineJob, val log: MutableList<String>, val name: String, completion: Resumable?) :
        SuspendingBlock(2, completion), Function2<Any?, Any?, Any?> {
        var label = 0

        /**
         * Builds a fresh instance bound to the given completion, so each invoke starts at label 0
         * while sharing the same gate and log; value is ignored.
         */
        override fun create(completion: Resumable?, value: Any?): Resumable = GateBlock(gate, log, name, completion)

        /**
         * p2 is the completion and p1 the value. The body runs once, with UnitValue as its first
         * result.
         */
        override fun invoke(p1: Any?, p2: Any?) = (create(p2 as Resumable?, p1) as GateBlock).execute(UnitValue.INSTANCE)

        /**
         * Label 0 is the first entry: it logs the start and sets label 1 before awaiting, so a
         * later resume goes straight to the end branch. When await suspends, the marker is passed
         * back up. On resume, result holds the gate's outcome, and throwOnFailure rethrows a
         * failed gate before "end" is logged; lockedBlock depends on this to see a failing block.
         */
        override fun execute(result: Any?): Any? {
            var value = result
            if (label == 0) {
                log.add("$name start")
                label = 1
                value = gate.await(this)
                if (value === SuspendMarker.COROUTINE_SUSPENDED) {
                    return value
                }
            }
            ResultChecks.throwOnFailure(value)
            log.add("$name end")
            return value
        }
    }

    @Test
    fun awaitingLambdas() {
        // CoroutineLambda kind 0 suspends on the planner's answer and resumes with it.
        val answer = CoroutineJob()
        val planner = object : Planner() {
            override fun request(ids: LinkedHashSet<*>?, flag: Boolean): DeferredValue = answer
        }
        // The planner hands back the still-open answer job, so the lambda suspends and the
        // launched job stays active until answer completes.
        val planned = start(CoroutineLambda(planner, null, true, linkedSetOf("a")))
        assertTrue(planned.isActive)
        answer.complete("plan")
        assertEquals("plan", planned.currentState())
        // An answer that is already there is returned without suspending.
        val ready = object : Planner() {
            override fun request(ids: LinkedHashSet<*>?, flag: Boolean): DeferredValue = DeferredFactory.completed("now")
        }
        assertEquals("now", start(CoroutineLambda(ready, null, false, linkedSetOf<Any>())).currentState())

        // SuspendRunner mode 0 performs an action (mode 2 awaiting the registry's deferred).
        val first = CoroutineJob()
        val second = CoroutineJob()
        // The registry holds the deferreds in order; the completions below show that the mode-0
        // runner waits on first and the mode-1 runner on second.
        val registry = JobRegistry(listOf<DeferredValue>(first, second))
        @Suppress("UNCHECKED_CAST")
        val runner = ActionRunner(mapOf(7 to SuspendRunner(registry, null, 0) as Function2<Any?, Any?, Any?>))
        val performed = start(SuspendRunner(runner, 7, null, 0))
        assertTrue(performed.isActive)
        first.complete("done")
        // The deferred's "done" is not passed on; the performed job ends with UnitValue.
        assertSame(UnitValue.INSTANCE, performed.currentState())
        // A failure the awaited deferred ends with is rethrown on resume.
        val awaited = start(SuspendRunner(registry, null, 1))
        val boom = IOException("boom")
        second.completeExceptionally(boom)
        // assertSame checks that the same exception instance comes through, not a wrapper.
        assertSame(boom, failureOf(awaited))

        // RemoteConfigCoroutine kinds 0 and 6 suspend until the store's pending update and the
        // sync are written, then resume; written before awaiting, they give the result at once.
        val queued = ArrayList<Runnable>()
        // The executor queues runnables instead of running them, so both writes stay pending and
        // both coroutines are seen suspended until the queue is drained by hand.
        val later = Executor { queued.add(it) }
        val sync = ListSync(later)
        val listed = start(RemoteConfigCoroutine(sync, null, listOf(1), listOf("k"), listOf("k", "j")))
        val coordinator = SyncCoordinator(later)
        val synced = start(RemoteConfigCoroutine(6, null, SyncType.OFFERINGS, coordinator, mapOf("x" to 1), SyncOptions()))
        assertTrue(listed.isActive && synced.isActive)
        // Draining the queue performs the writes, and their completions resume both coroutines on
        // this thread before forEach returns.
        queued.forEach { it.run() }
        assertSame(UnitValue.INSTANCE, listed.currentState())
        assertSame(UnitValue.INSTANCE, synced.currentState())
        assertEquals(listOf("k", "j"), sync.allKeys)
        assertEquals(mapOf("x" to 1), coordinator.synced[SyncType.OFFERINGS])
        val now = Executor { it.run() }
        assertSame(UnitValue.INSTANCE, start(RemoteConfigCoroutine(ListSync(now), null, null, null, null)).currentState())

        // A resume in a label the body never saved fails.
        val stray = CoroutineLambda(planner, null, true, linkedSetOf<Any>())
        stray.label = 3
        try {
            stray.invokeSuspend(UnitValue.INSTANCE)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("call to 'resume' before 'invoke' with coroutine", e.message)
        }
    }

    @Test
    fun lockedBlock() {
        val holder = LockHolder()
        val log = ArrayList<String>()
        val gateA = CoroutineJob()
        val gateB = CoroutineJob()
        // Both coroutines share holder, so its lock runs the two GateBlocks one after the other. A
        // is launched first and takes the lock.
        val a = start(RemoteConfigCoroutine(holder, GateBlock(gateA, log, "A", null), null))
        val b = start(RemoteConfigCoroutine(holder, GateBlock(gateB, log, "B", null), null))
        // B waits for the lock while A's block is suspended holding it.
        assertEquals(listOf("A start"), log)
        assertTrue(holder.lock.isLocked)
        // One complete call finishes A's block, frees the lock and starts B, so "B start" is
        // already logged when complete returns.
        gateA.complete(1)
        assertEquals(listOf("A start", "A end", "B start"), log)
        assertSame(UnitValue.INSTANCE, a.currentState())
        assertTrue(b.isActive)
        gateB.complete(2)
        assertSame(UnitValue.INSTANCE, b.currentState())
        // Released exactly once: a second unlock would find it free.
        assertFalse(holder.lock.isLocked)

        // A block that fails after suspending still releases the lock.
        val gateC = CoroutineJob()
        val c = start(RemoteConfigCoroutine(holder, GateBlock(gateC, log, "C", null), null))
        val failure = IOException("block failed")
        gateC.completeExceptionally(failure)
        assertSame(failure, failureOf(c))
        assertFalse(holder.lock.isLocked)

        // A cancelled scope stops before the lock is touched.
        val cancelled = scope()
        // The scope is cancelled before the launch, so the coroutine begins in a cancelled job and
        // ends with CancellationException without running the block.
        ScopeUtils.cancelScope(cancelled)
        val block = GateBlock(CoroutineJob(), log, "D", null)
        val d = CoroutineLauncher.async(cancelled, null, null, RemoteConfigCoroutine(holder, block, null), 3)
        assertTrue(failureOf(d) is CancellationException)
        assertFalse(log.contains("D start"))
        assertFalse(holder.lock.isLocked)
    }

    @Test
    fun resumedContinuations() {
        // FlowOps.collectInto suspends in a ContinuationState until the flow's first value.
        val flow = MutableDataFlow()
        val firstValue = Recorder()
        // The flow has no value yet, so collectInto returns the marker. The first publish resumes
        // firstValue, and the second publish does not resume it again.
        assertSame(suspended, FlowOps.collectInto(flow, firstValue))
        flow.publish("first")
        flow.publish("second")
        assertEquals(listOf<Any?>("first"), firstValue.results)

        // RequestExecutor resumes from its SuspendContinuation after each attempt's reply.
        val replies = listOf(CoroutineJob(), CoroutineJob())
        var attempts = 0
        // Each run of the block takes the next reply job and awaits it with the given
        // continuation; attempts counts the runs.
        val request = RequestState({ _, continuation -> replies[attempts++].await(continuation as Resumable) }, 3)
        val done = Recorder()
        // invokeSuspend returns its input unchanged, so whatever the executor finally resumes the
        // frame with reaches done as it is.
        val frame = object : ContinuationImplBase(done) {
            override fun invokeSuspend(result: Any?): Any? = result
        }
        val session = SessionState("s1")
        val started = RequestExecutor().execute(request, session, null, null, null, null, null, null, 0, null, null, frame)
        assertSame(suspended, started)
        // A failed first reply makes the executor run the block again: attempts goes to 2 and done
        // is not resumed, so the failure never reaches the caller.
        replies[0].completeExceptionally(IOException("lost"))
        assertEquals(2, attempts)
        assertTrue(done.results.isEmpty())
        replies[1].complete("reply")
        assertEquals(listOf<Any?>("reply"), done.results)
    }

    @Test
    fun flowCollectors() {
        // Kind 0 feeds a consumer each value while the collection waits for more.
        val fed = ArrayList<Any?>()
        val values = MutableDataFlow()
        // collect suspends while the flow stays open. Each publish runs the adapter, which hands
        // the value to the consumer.
        assertSame(suspended, values.collect(CollectorAdapter(0, ValueConsumer { fed.add(it) }), Recorder()))
        values.publish(1)
        values.publish(2)
        assertEquals(listOf<Any?>(1, 2), fed)

        // Kind 1 pushes events; a reset waits while the reset channel is full.
        val bridge = SessionBridge()
        val events = CollectorAdapter(1, bridge)
        val started = StartedEvent("s")
        assertSame(UnitValue.INSTANCE, events.emit(started, Recorder()))
        assertSame(started, bridge.events.value)
        // The first reset fits in the resets channel and returns at once. The second finds the
        // channel full and suspends.
        assertSame(UnitValue.INSTANCE, events.emit(ResetEvent(), Recorder()))
        val waiting = Recorder()
        assertSame(suspended, events.emit(ResetEvent(), waiting))
        // Receiving one reset frees room, which resumes the waiting emit with UnitValue.
        assertSame(UnitValue.INSTANCE, bridge.resets.receive(Recorder()))
        assertEquals(listOf<Any?>(UnitValue.INSTANCE), waiting.results)

        // Kind 2 refreshes only when the last run is done, then waits for the new run.
        val log = ArrayList<String>()
        val gate = CoroutineJob()
        val refresher = Refresher(scope(), GateBlock(gate, log, "R", null))
        val running = CoroutineJob()
        // While the refresher's job is still running, an emit returns UnitValue without starting
        // the block, so the log stays empty.
        refresher.job = running
        assertSame(UnitValue.INSTANCE, CollectorAdapter(2, refresher).emit("x", Recorder()))
        assertTrue(log.isEmpty())
        running.complete(null)
        val refreshed = Recorder()
        // Once the previous job is complete, emit launches the block in the refresher's scope and
        // suspends until that run ends; completing the gate then resumes refreshed.
        assertSame(suspended, CollectorAdapter(2, refresher).emit("x", refreshed))
        assertEquals(listOf("R start"), log)
        gate.complete("ok")
        assertEquals(listOf<Any?>(UnitValue.INSTANCE), refreshed.results)

        // Kind 4 wraps a success in a new current handle; a failure is published as it is.
        val tracker = ConnectionTracker()
        val source = object : ConnectionSource {}
        // A null continuation is passed, which relies on kind 4 finishing without suspending.
        CollectorAdapter(4, tracker).emit(Success(source), null)
        val published = tracker.outcomes.value as Success
        // The Success that is published holds the tracker's new current handle, not the raw
        // source.
        assertSame(tracker.current, published.value)
        assertSame(source, tracker.current!!.source)
        val failed = object : Outcome() {}
        CollectorAdapter(4, tracker).emit(failed, null)
        assertSame(failed, tracker.outcomes.value)
        // An outcome that is not a Success leaves current unchanged.
        assertSame(source, tracker.current!!.source)
    }

    /** Sets [current] to [value] on the thread while a coroutine of its context runs. */
    private class Tag(val value: String) : ThreadContextSupport.Element {
        /**
         * All Tag instances share the class as their key.
         */
        override val key: Any
            get() = Tag::class

        /**
         * Returns the thread's previous value so that restoreThreadContext can put it back once
         * the coroutine step ends.
         */
        override fun updateThreadContext(context: ExecutionContext): Any? {
            val old = current.get()
            current.set(value)
            return old
        }

        override fun restoreThreadContext(context: ExecutionContext, oldState: Any?) = current.set(oldState as String?)

        companion object {
            // A per-thread slot. The worker sets its own value here so the test can check that the
            // value is restored after the caller resumes on that thread.
            val current = ThreadLocal<String>()
        }
    }

    @Test
    fun threadContext() {
        val context = ExecutionContext.of(Tag("caller"))
        val seen = ArrayList<String?>()
        var throwing = false
        val caller = object : Resumable {
            override val context = context

            override fun resumeWith(result: Any?) {
                seen.add(Tag.current.get())
                if (throwing) {
                    throw IllegalStateException("caller failed")
                }
            }
        }
        val pool = Executors.newSingleThreadExecutor()
        try {
            // Runs twice, once with a caller that returns normally and once with a caller that
            // throws, to show the worker's value is restored in both cases.
            for (fails in listOf(false, true)) {
                throwing = fails
                // The body suspends; its gate completes on another thread, where the caller resumes.
                val gate = CoroutineJob()
                // The caller is resumed under context, so Tag swaps the worker's value for
                // "caller" around the resume.
                val task = ThreadLocalCoroutine(caller, context)
                CoroutineLauncher.start(GateBlock(gate, ArrayList(), "T", null), null, task)
                assertTrue(task.isActive)
                val after = pool.submit<String?> {
                    Tag.current.set("worker")
                    try {
                        gate.complete("v")
                    } catch (e: IllegalStateException) {
                        assertTrue(fails)
                    }
                    Tag.current.get()
                }
                // Reading "worker" after complete shows the old value was put back, even when the
                // resume threw.
                assertEquals("worker", after.get(5, TimeUnit.SECONDS))
            }
            assertEquals(listOf<String?>("caller", "caller"), seen)
        } finally {
            pool.shutdownNow()
        }
    }

    /**
     * Relies on readData finishing before startCoroutine returns; if it suspended, outcome would
     * still be null and the !! would throw.
     */
    private fun read(source: FileByteSource): Result<ReadResult> {
        var outcome: Result<ReadResult>? = null
        suspend { source.readData() }.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
        return outcome!!
    }

    @Test
    fun smallRunners() {
        // ScheduledFutureHandle.dispose cancels without interrupting a running task.
        val executor = ScheduledThreadPoolExecutor(1)
        val entered = CountDownLatch(1)
        val release = CountDownLatch(1)
        // Starts as true, so the assertion fails if the task never gets past release.
        var interrupted = true
        val future = executor.schedule(Runnable {
            entered.countDown()
            release.await()
            interrupted = Thread.currentThread().isInterrupted
        }, 0, TimeUnit.MILLISECONDS)
        entered.await(5, TimeUnit.SECONDS)
        ScheduledFutureHandle(future).dispose()
        assertTrue(future.isCancelled)
        release.countDown()
        executor.shutdown()
        executor.awaitTermination(5, TimeUnit.SECONDS)
        // The cancelled task still ran to its end, and its interrupt flag was never set.
        assertFalse(interrupted)

        // FileByteSource parses the file, gives an empty result for a missing one, fails after close.
        val dir = Files.createTempDirectory("prefs").toFile()
        val file = File(dir, "settings.preferences_pb")
        // The file does not exist yet, so this read gives the empty, frozen result.
        val missing = read(FileByteSource(file)).getOrThrow()
        assertTrue(missing.frozen)
        assertTrue(missing.values.isEmpty())
        val value = byteArrayOf(0x2A, 1, 'v'.code.toByte())
        // The length bytes are taken from the arrays' sizes, so changing the key or the value
        // keeps them in step.
        val entry = byteArrayOf(0x0A, 1, 'k'.code.toByte(), 0x12, value.size.toByte()) + value
        file.writeBytes(byteArrayOf(0x0A, entry.size.toByte()) + entry)
        val source = FileByteSource(file)
        assertEquals("v", read(source).getOrThrow()["k"])
        source.close()
        // After close, the IllegalStateException arrives inside the Result delivered to the
        // continuation; it is not thrown to the test.
        assertTrue(read(source).exceptionOrNull() is IllegalStateException)

        // TaskRunnable 22 cancels both scopes.
        val one = scope()
        val two = scope()
        val first = Ref.ObjectRef<Any?>().apply { element = one }
        val second = Ref.ObjectRef<Any?>().apply { element = two }
        TaskRunnable(22, first, second).run()
        assertTrue(listOf(one, two).all { failureOf(Jobs.jobOf(it.context())!!) is CancellationException })

        // TaskRunnable 23 counts the latch down even when the action throws.
        val latch = CountDownLatch(1)
        try {
            // The action's exception still escapes run, but only after the latch has reached zero.
            TaskRunnable(23, ScheduledAction { throw IOException("action failed") }, latch).run()
            fail()
        } catch (e: IOException) {
            assertEquals(0, latch.count)
        }

        // TaskRunnable 25 marks the thread as running during the task only.
        val reentrant = ReentrantExecutor(Executor { it.run() })
        var during: Boolean? = null
        var nested = false
        reentrant.execute {
            during = reentrant.running.get()
            reentrant.execute { nested = true }
        }
        assertEquals(true, during)
        assertTrue(nested)
        // After the outer task ends, running is null again rather than false.
        assertNull(reentrant.running.get())
    }
}
