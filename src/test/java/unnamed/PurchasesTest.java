/*
 * Exercises billing, logging, reward-polling, payload-cache and call-queue code through small
 * hand-built collaborators, with the test instance itself acting as the logger. setUp installs the
 * instance into the shared logger holder and raises the level to verbose, so the lines list sees
 * every message; tearDown undoes both so later tests start at the info level with no capturing
 * logger. Many tests pick a handler or runnable by an integer kind and then check either the
 * captured log lines or what a lambda sink collected. The reward tests share poll, which drives
 * the poller synchronously with scripted answers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.Collections.emptyList;
import static java.util.Collections.emptyMap;
import static java.util.Collections.singleton;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;

import android.app.Application;

import com.amazon.device.iap.model.RequestId;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest implements Logger {
    // Each log call as "LEVEL tag|message".
    final List<String> lines = new ArrayList<>();

    /**
     * The tag already carries a prefix and level, so a captured debug line reads "DEBUG
     * [Purchases] - DEBUG|message" with the level twice.
     */
    public void logVerbose(String t, String m) { lines.add("VERBOSE " + t + "|" + m); }
    public void logDebug(String t, String m) { lines.add("DEBUG " + t + "|" + m); }
    public void logInfo(String t, String m) { lines.add("INFO " + t + "|" + m); }
    public void logWarning(String t, String m) { lines.add("WARN " + t + "|" + m); }
    /**
     * Errors keep only the message: the throwable is dropped and the tag slot is empty, which is
     * why error assertions match the prefix "ERROR |".
     */
    public void logError(String m, Throwable t) { lines.add("ERROR |" + m); }

    @Before
    public void setUp() {
        // Must run before each test so log calls land in this instance's lines rather than in a
        // previous logger.
        LoggerHolder.set(this);
        LogConfig.level = LogLevel.VERBOSE;
    }

    @After
    public void tearDown() {
        LoggerHolder.set(null);
        LogConfig.level = LogLevel.INFO;
    }

    @Test
    public void billingConnection() {
        List<Object> states = new ArrayList<>();
        ClientConnector connector = new ClientConnector();
        // The state callback records "key=state", so the first refresh is expected to report the
        // "main" key with a null state.
        BillingClientWrapper wrapper = new BillingClientWrapper(connector, new BillingDispatcher(),
                (key, state) -> states.add(key + "=" + state), new ConnectionHolder(), "main");
        new CompositeHolder(wrapper).refresh();
        assertEquals(singletonList("main=null"), states);
        assertEquals("DEBUG [Purchases] - DEBUG|Billing connected with country code: " + wrapper.countryCode, lines.get(0));
        connector.readyFlag.markReady();
        // Once the connector is marked ready, a second refresh must not report another state, so
        // the list stays at one entry.
        new CompositeHolder(wrapper).refresh();
        assertEquals(1, states.size());
        wrapper.connected = true;
        // A result with response code 2 on a connected wrapper must flip connected to false and
        // log the code.
        new PurchaseCallback(wrapper, 2).invoke(new BillingResult(2, "gone"));
        assertFalse(wrapper.connected);
        assertTrue(lines.get(2).contains("responseCode=2"));
    }

    /**
     * A wrapper whose collaborators are all null, shared as the owner argument by the handler
     * tests.
     */
    static final BillingClientWrapper OWNER = new BillingClientWrapper(null, null, null, null, "k");

    @Test
    public void requestFinished() {
        QueuedRequest first = new QueuedRequest("first");
        QueuedRequest last = new QueuedRequest("last");
        List<QueuedRequest> requests = Arrays.asList(first, last);
        List<Object> posted = new ArrayList<>();
        PendingCallback sink = posted::add;
        SubscriberInfoSource info = new SubscriberInfoSource("info");
        // The handler given a null owner and the first request only logs completion; nothing
        // reaches the sink from it.
        new PurchaseEventHandler(requests, first, null, sink, 0).invoke(first, info);
        // Given OWNER and the last request, the handler posts the info source, so posted ends up
        // holding exactly that one value.
        new PurchaseEventHandler(requests, last, OWNER, sink, 0).invoke(last, info);
        assertEquals(singletonList(info), posted);
        assertEquals("DEBUG [Purchases] - DEBUG|Request finished: first", lines.get(0));

        BillingResponse response = new BillingResponse(6, "boom");
        // Mode 1 with a BillingResponse posts the response itself and logs it as an error naming
        // the request.
        new PurchaseEventHandler(requests, last, OWNER, sink, 1).invoke(last, response);
        assertEquals(response, posted.get(1));
        assertTrue(lines.get(2).startsWith("ERROR |Request last finished with"));
    }

    // A configured level above the message drops it; errors always log.
    @Test
    public void droppedLogLevel() {
        LogConfig.level = LogLevel.ERROR;
        List<QueuedRequest> requests = singletonList(new QueuedRequest("r"));
        PendingCallback sink = value -> { };
        // With the level at ERROR, the debug line this mode-0 handler would write is dropped, so
        // nothing is captured.
        new PurchaseEventHandler(requests, requests.get(0), OWNER, sink, 0).invoke(null, null);
        assertTrue(lines.isEmpty());
        new PurchaseEventHandler(requests, new QueuedRequest("other"), null, sink, 1).invoke(null, new BillingResponse(1, ""));
        assertEquals(1, lines.size());
    }

    @Test
    public void logLinesAndDeferredCallbacks() {
        LogPrefix prefix = new LogPrefix(LogLevel.WARN);
        // Kind 2 formats the app's package name after the prefix, giving "Package name - a.b".
        assertEquals("[Purchases] - WARN Package name - a.b", new LogMessageRunnable(2, prefix, new AppInfo("a.b")).invoke());
        // Kind 14 reports the list size and its contents: one key gives "Found 1 ... keys to
        // migrate: [k]".
        assertEquals("[Purchases] - WARN Found 1 RevenueCat keys to migrate: [k]",
                new LogMessageRunnable(14, prefix, new ArrayList<>(singletonList("k"))).invoke());

        List<Object> sent = new ArrayList<>();
        ResultBridge bridge = new ResultBridge(sent::add);
        new LogMessageRunnable(18, bridge, new AccountSuccess("e@x")).invoke();
        new LogMessageRunnable(18, bridge, AccountStatus.CANCELLED).invoke();
        assertEquals("[{result=SUCCESS, obfuscatedEmail=e@x}, {result=CANCELLED}]", sent.toString());

        CompletableFuture<Object> task = new CompletableFuture<>();
        // A pending outcome sends nothing until its future completes, so the count stays at two
        // here and the third map appears only after complete.
        new LogMessageRunnable(18, bridge, new AccountPending(task)).invoke();
        assertEquals(2, sent.size());
        task.complete(AccountStatus.UNAVAILABLE);
        assertEquals("{result=UNAVAILABLE}", sent.get(2).toString());
    }

    // Answers the given states in turn; exceptions are thrown.
    static final class Answers implements GetRewardVerificationResultUseCase {
        /**
         * The iterator throws once the scripted answers run out, so a test with one answer also
         * proves the poller made no second call.
         */
        final Iterator<Object> answers;
        /**
         * Counts execute calls; exhaustedPoll checks it to show that zero attempts never query the
         * use case.
         */
        int calls;

        Answers(Object... answers) { this.answers = Arrays.asList(answers).iterator(); }

        public Object execute(String id, Continuation<? super RewardVerificationState> c) {
            calls++;
            Object next = answers.next();
            if (next instanceof Exception) {
                // Declaring the call as thrown lets the compiler treat this branch as ending,
                // though sneaky itself always throws.
                throw sneaky((Exception) next);
            }
            return next;
        }
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException at the call site, lets a checked
     * exception escape execute without being declared.
     */
    static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * A continuation that ignores resumption; the poll helper relies on the poller returning its
     * result directly rather than suspending.
     */
    static final Continuation<Object> NONE = new Continuation<Object>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object result) { }
    };

    static Object poll(Answers answers, int attempts, boolean scheduleFails, List<String> told) {
        // Returning null instead of suspending lets each wait finish at once, so a whole poll
        // completes within one call.
        Function2<Object, Object, Object> wait = (v, c) -> {
            // Simulates a failure to schedule the next attempt; exhaustedPoll expects this to end
            // the poll with a scheduling error.
            if (scheduleFails) throw new IllegalStateException();
            return null;
        };
        // Raw casts bridge the generic mismatch between these lambdas and the poller's parameters;
        // each callback is recorded as "reward/message".
        return RewardVerificationPoller.INSTANCE.pollAndNotify("tx", answers, (Function2) wait, (Function0<Object>) () -> "tick",
                attempts, (reward, message) -> told.add(reward + "/" + message), (Continuation) NONE);
    }

    static ApiException networkError() {
        return new ApiException(new ApiException.Error(ApiErrorCode.NetworkError, null), "offline");
    }

    @Test
    public void rewardVerification() {
        List<String> told = new ArrayList<>();
        RewardDto.Item item = new RewardDto.Item("coins", 5);
        // Pending, then a network error, then verified: with five attempts the transport error
        // does not end polling, and the third answer succeeds.
        Answers answers = new Answers(RewardVerificationState.Pending.INSTANCE, networkError(),
                new RewardVerificationState.Verified(item, singletonList(item)));
        Reward.Item reward = new Reward.Item("coins", 5);
        assertEquals(new RewardVerificationResult.Success(reward, singletonList(reward)), poll(answers, 5, false, told));
        // The success callback gets the mapped reward and a null message, recorded as
        // "reward/null".
        assertEquals(singletonList(reward + "/null"), told);

        ApiException badRequest = new ApiException(new ApiException.Error(ApiErrorCode.BadRequest, "invalid id"), "Bad request");
        // A bad request ends the poll at once with its message and detail combined as "Bad request
        // (invalid id)"; only one answer is scripted.
        assertEquals(new RewardVerificationResult.Error("Bad request (invalid id)"), poll(new Answers(badRequest), 3, false, told));
        assertEquals(new RewardVerificationResult.Failed("no", "E1"),
                poll(new Answers(new RewardVerificationState.Failed("no", "E1")), 3, false, told));
        // Success, error and failed results each invoked the callback once, giving three entries.
        assertEquals(3, told.size());
    }

    // An exhausted poll ends by its rules without the callback.
    @Test
    public void exhaustedPoll() {
        List<String> told = new ArrayList<>();
        Object pending = RewardVerificationState.Pending.INSTANCE;
        // Two pending answers with two attempts end as exhausted.
        assertEquals(RewardVerificationResult.PollingExhausted.INSTANCE, poll(new Answers(pending, pending), 2, false, told));
        // When the final attempt fails on transport, the poll reports a transport error instead of
        // exhaustion.
        assertEquals(RewardVerificationResult.PollingTransportError.INSTANCE,
                poll(new Answers(pending, networkError()), 2, false, told));
        // An Unknown state seen on the first attempt decides the result even though later attempts
        // hit a network error and a pending state.
        assertEquals(RewardVerificationResult.Unknown.INSTANCE,
                poll(new Answers(RewardVerificationState.Unknown.INSTANCE, networkError(), pending), 3, false, told));
        Answers none = new Answers();
        // Zero attempts returns exhausted without calling the use case, as the next assertion
        // confirms.
        assertEquals(RewardVerificationResult.PollingExhausted.INSTANCE, poll(none, 0, false, told));
        assertEquals(0, none.calls);
        assertTrue(told.isEmpty());
        assertEquals(new RewardVerificationResult.Error("Failed to schedule the next reward verification poll attempt."),
                poll(new Answers(pending, pending), 2, true, told));
    }

    @Test
    public void appUserId() {
        Application app = RuntimeEnvironment.getApplication();
        // The loader source is a static hook, reassigned per case so each fetch sees a different
        // user-info outcome.
        UserInfoLoader.source = a -> new UserInfo("id-1", false);
        assertEquals("id-1", CompositeHolder.fetchAppUserId(app));
        UserInfoLoader.source = a -> new UserInfo("id-1", true);
        // User info flagged true yields no app user id.
        assertNull(CompositeHolder.fetchAppUserId(app));
        UserInfoLoader.source = a -> new UserInfo("00000000-0000-0000-0000-000000000000", false);
        assertNull(CompositeHolder.fetchAppUserId(app));
        assertTrue(lines.get(0).startsWith("WARN [Purchases] - WARN|"));
        // Each of these four exception types, plus the error below, must make the fetch return
        // null instead of propagating.
        for (Exception failure : new Exception[] {new PurchasesException("x"), new TimeoutException("x"), new IOException("x"),
                new NullPointerException("x")}) {
            UserInfoLoader.source = a -> { throw failure; };
            assertNull(CompositeHolder.fetchAppUserId(app));
        }
        UserInfoLoader.source = a -> { throw new NoSuchMethodError(); };
        assertNull(CompositeHolder.fetchAppUserId(app));
        // One warning line plus one line for each of the five failing sources gives six, which
        // places the IOException entry at index 3.
        assertEquals(6, lines.size());
        assertTrue(lines.get(3).contains("I/O"));
    }

    @Test
    public void payloadCache() throws IOException {
        File base = Files.createTempDirectory("payload").toFile();
        // A leftover sibling directory with a trash suffix; constructing the cache with true is
        // expected to delete it.
        File stale = new File(new File(base, "RevenueCat"), "cache.trash1");
        assertTrue(stale.mkdirs());
        CameraValidator cache = new CameraValidator(base, "cache", true);
        // The text holds a non-ASCII character, so the returned CRC only matches if it was
        // computed over UTF-8 bytes, where that character takes two bytes.
        Long crc = cache.persistPayload("key", "h\u00e9llo");
        assertFalse(stale.exists());
        CRC32 expected = new CRC32();
        expected.update("h\u00e9llo".getBytes(StandardCharsets.UTF_8));
        assertEquals(expected.getValue(), (long) crc);
        // Reading needs both the key and the CRC that persisting returned.
        assertEquals("h\u00e9llo", cache.readPayload("key", crc));
        assertNull(cache.readPayload("missing", crc));
        // Removes the whole cache directory, not only the payload file.
        cache.removeFile();
        assertFalse(new File(new File(base, "RevenueCat"), "cache").exists());
    }

    // A stale or torn file reads as absent.
    @Test
    public void staleCrc() throws IOException {
        CameraValidator cache = new CameraValidator(Files.createTempDirectory("payload").toFile(), "c", false);
        Long crc = cache.persistPayload("key", "old");
        Long current = cache.persistPayload("key", "new");
        // The file now holds "new", so the CRC of "old" no longer matches and the read yields
        // null.
        assertNull(cache.readPayload("key", crc));
        // Writes a truncated payload straight to disk; its CRC differs from the one stored for
        // "new", so that read is null too.
        Files.write(cache.payloadFileFor("key").toPath(), "ne".getBytes());
        assertNull(cache.readPayload("key", current));
    }

    /**
     * Runs the host's conversion for the given kind directly, with no coroutine machinery, and
     * returns whatever it produces.
     */
    static Object host(Object target, int kind) {
        return new SuspendLambdaHost(target, null, kind).invokeSuspend(UnitValue.INSTANCE);
    }

    @Test
    public void customerInfoAndOfferingsAsMaps() {
        // One day after the epoch, so every formatted date is expected as
        // "1970-01-02T00:00:00.000Z" in UTC with milliseconds.
        Date d = new Date(86400000L);
        EntitlementData ent = new EntitlementData("pro", true, false, d, d, null, "p", false, OwnershipType.PURCHASED);
        SubscriptionData sub = new SubscriptionData("p", d, null, d, SubscriptionData.Store.PLAY_STORE, null, false, null, null,
                OwnershipType.PURCHASED, SubscriptionData.PeriodType.NORMAL, null, "t", true, true, null, "Pro", null, null);
        Map<String, EntitlementData> ents = singletonMap("pro", ent);
        Map<String, Date> dates = new LinkedHashMap<>();
        dates.put("p", d);
        // A null expiration date must survive as a null map entry; LinkedHashMap keeps the p, q
        // order for the string check.
        dates.put("q", null);
        CustomerInfoData info = new CustomerInfoData(new CustomerInfoData.Entitlements(ents, ents, CustomerInfoData.Verification.VERIFIED),
                LazyKt.lazyOf(singleton("p")), LazyKt.lazyOf(singleton("p")), LazyKt.lazyOf(null), dates, dates,
                d, d, "user", null, null, LazyKt.lazyOf(singletonList(new TransactionData("t1", "c", d))),
                LazyKt.lazyOf(singletonMap("p", sub)));
        Map<?, ?> map = (Map<?, ?>) host(info, 2);
        assertEquals(20, map.size());
        assertEquals("1970-01-02T00:00:00.000Z", map.get("firstSeen"));
        assertEquals(86400000L, map.get("requestDateMillis"));
        assertEquals("{p=1970-01-02T00:00:00.000Z, q=null}", map.get("allExpirationDates").toString());
        // Each transaction is expected under both identifier key pairs, with its date both as
        // millis and as an ISO string.
        assertEquals("[{transactionIdentifier=t1, revenueCatId=t1, productIdentifier=c, productId=c, purchaseDateMillis=86400000, "
                + "purchaseDate=1970-01-02T00:00:00.000Z}]", map.get("nonSubscriptionTransactions").toString());

        OfferingData offering = new OfferingData("main", "Main", emptyMap(), singletonList("p"));
        Map<?, ?> offerings = (Map<?, ?>) host(new OfferingsData(singletonMap("main", offering), null), 5);
        // The current offering is null here, yet its key must still be present.
        assertTrue(offerings.containsKey("current") && offerings.get("current") == null);
        // Kind 5 maps each offering through the same conversion that kind 6 applies to a single
        // offering.
        assertEquals(host(offering, 6), ((Map<?, ?>) offerings.get("all")).get("main"));
        List<?> items = (List<?>) host(singletonList(new ResultItem("n", 1)), 10);
        assertEquals(1, ((Map<?, ?>) items.get(0)).get("value"));

        ObjectRef<Object> ref = new ObjectRef<>();
        // Kind 1 must call the switcher with true, which lands in the ref.
        host((ModeSwitcher) on -> ref.element = on, 1);
        assertEquals(true, ref.element);
        // Kind 7 must clear the ref's element to null.
        host(ref, 7);
        assertNull(ref.element);
    }

    @Test
    public void loggerBridge() {
        List<Object> maps = new ArrayList<>();
        MessageCallback callback = value -> { maps.add(value); return Unit.INSTANCE; };
        Logger bridge = new CompositeHolder(callback);
        bridge.logWarning("tag", "careful");
        bridge.logError("failed", new IOException("disk"));
        // The error message gains ". Throwable: " followed by the throwable's string form.
        assertEquals("[{logLevel=WARN, message=careful}, {logLevel=ERROR, message=failed. Throwable: java.io.IOException: disk}]",
                maps.toString());
    }

    @Test
    public void billingOutcomeOnce() {
        List<BillingOutcome> handled = new ArrayList<>();
        TaggedCallback callback = new TaggedCallback(0, new AtomicBoolean(false), (BillingOutcomeHandler) (o, e) -> handled.add(o));
        BillingOutcome first = new BillingOutcome(0, "ok");
        BillingExtras extras = new BillingExtras(emptyList());
        callback.reportOnce(first, extras);
        // The shared flag is already set after the first report, so this outcome is dropped and
        // logged as already handled.
        callback.reportOnce(new BillingOutcome(1, "late"), extras);
        assertEquals(singletonList(first), handled);
        assertTrue(lines.get(0).startsWith("ERROR |Billing outcome already handled"));

        List<LogRecord> records = new ArrayList<>();
        CameraValidator logs = new CameraValidator();
        logs.storage = (EventSink) records::add;
        logs.logBillingEvent(new BillingEvent("e", emptyMap()));
        logs.initialized = true;
        // Once initialized is set, logBillingEvent is expected to store nothing more, leaving one
        // record.
        logs.logBillingEvent(new BillingEvent("skipped", emptyMap()));
        assertEquals("e", records.get(0).event.name);
        assertEquals(1, records.size());

        List<Object> sent = new ArrayList<>();
        CompositeHolder forward = new CompositeHolder((ResultSink) sent::add);
        forward.dispatch(first);
        forward.addCallback(new SubscriberSnapshot("state"));
        assertEquals(first, ((Coordinates) sent.get(0)).x);
        assertEquals("state", ((Coordinates) sent.get(1)).x);
    }

    @Test
    public void perKeyCallQueue() {
        // Kind 26 builds a queue that runs at most one call per key at a time.
        CompositeHolder queue = new CompositeHolder(26);
        List<String> ran = new ArrayList<>();
        List<Function0<?>> advancers = new ArrayList<>();
        for (String name : new String[] {"a1", "a2", "a3"}) {
            // Only a1 runs now; a2 and a3 wait behind it, while key b is independent and b1 runs
            // at once.
            queue.enqueue("a", advance -> { ran.add(name); advancers.add((Function0<?>) advance); });
        }
        queue.enqueue("b", advance -> ran.add("b1"));
        assertEquals(Arrays.asList("a1", "b1"), ran);
        advancers.get(0).invoke();
        // Invoking the same advancer twice must start only a2, so a repeated advance is ignored.
        advancers.get(0).invoke();
        assertEquals(Arrays.asList("a1", "b1", "a2"), ran);
        // Index 1 belongs to a2, since b1 never added an advancer; advancing it starts a3.
        advancers.get(1).invoke();
        assertEquals(Arrays.asList("a1", "b1", "a2", "a3"), ran);
    }

    @Test
    public void storeRequestTimeouts() {
        List<StoreError> errors = new ArrayList<>();
        ProductDataHandler products = new ProductDataHandler();
        RequestId id = new RequestId();
        Function1<StoreError, Unit> fail = e -> { errors.add(e); return null; };
        products.getPendingRequests().put(id, new ProductRequest(singletonList("sku"), fail));
        new TaskRunnable(18, products, id).run();
        // The first run removes the pending request and reports its timeout, so this second run
        // finds nothing to fail.
        new TaskRunnable(18, products, id).run();
        UserDataHandler users = new UserDataHandler();
        users.getPendingRequests().put(id, new UserDataRequest(fail));
        new TaskRunnable(26, users, id).run();
        assertEquals(2, errors.size());
        // The product timeout message lists the requested SKUs.
        assertTrue(errors.get(0).getMessage().contains("SKUs: [sku]"));
        assertEquals("Timeout error trying to get Amazon user data.", errors.get(1).getMessage());
    }
}
