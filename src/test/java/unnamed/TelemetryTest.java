/*
 * Tests a gzip JSON upload backend, an SQLite event store, a job service and Sentry callbacks
 * under Robolectric. Backend tests call serve() to start a loopback HTTP server whose handlers
 * copy the last request's method, headers and unzipped body into the shared seen map, then send()
 * posts a one-item batch and the test checks both the returned BackendResponse and seen. Store
 * tests insert rows straight into the EventStore's database with the small helpers, run one tagged
 * callback and count rows with SQL. Sentry tests set fields on scopes, tracers and integrations,
 * run a callback, and read the fields back.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.sun.net.httpserver.HttpServer;

import io.sentry.*;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.FeedbackShakeIntegration;
import io.sentry.android.core.f1;
import io.sentry.android.core.k0;
import io.sentry.android.core.internal.gestures.g;
import io.sentry.protocol.SentryId;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;

/**
 * Robolectric supplies the Android application, SQLite database and job service that these tests
 * use without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    /**
     * Set by serve() and stopped after each test; backendFailureCodes stops it itself and nulls it
     * so stopServer does not stop it twice.
     */
    private HttpServer server;
    /**
     * Written by the server's handler thread and read by the test after the response arrives; each
     * request overwrites it, so it only holds the most recent request, and a header the request
     * lacked is stored as null.
     */
    private final Map<String, String> seen = new HashMap<>();

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    // Serves each path with the given code, headers and body; records what the last request sent.
    private String serve(Object... routes) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the bound address when
        // the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Routes come flattened in groups of four (path, status, header pair, body), so three
        // routes give twelve arguments and i takes 0, 4 and 8; a count that isn't a multiple of
        // four ends in an index out of bounds.
        for (int i = 0; i < routes.length; i += 4) {
            int code = (Integer) routes[i + 1];
            String[] headers = (String[]) routes[i + 2];
            byte[] body = (byte[]) routes[i + 3];
            server.createContext((String) routes[i], exchange -> {
                seen.put("method", exchange.getRequestMethod());
                for (String name : new String[] {"Content-Encoding", "Content-Type", "X-Goog-Api-Key"}) {
                    seen.put(name, exchange.getRequestHeaders().getFirst(name));
                }
                // Every request body is read through GZIPInputStream, so a body that is not gzip
                // makes this handler throw before any response is sent.
                seen.put("body", new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8));
                // Only the first name and value pair is used; an empty array adds no header.
                if (headers.length > 0) exchange.getResponseHeaders().add(headers[0], headers[1]);
                // HttpServer takes -1 to mean no body, while 0 would mean chunked, so an empty
                // body must map to -1.
                exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
                // Closing the response stream ends the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        }
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] gzip(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream must close before toByteArray, because closing writes the gzip trailer; bytes
        // taken earlier would be a cut-off stream.
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(utf8(text));
        }
        return bytes.toByteArray();
    }

    /**
     * Encodes RequestBatch as an object whose logRequest key holds the list; any other object
     * class reaches the fallback, which throws, and backendFailureCodes shows that this comes back
     * as code 400 rather than an exception.
     */
    private static BackendResponse send(String url, String apiKey, Object request) throws Exception {
        Map<Class<?>, Object> objectEncoders = new HashMap<>();
        objectEncoders.put(RequestBatch.class, (JsonObjectEncoderContext.ObjectEncoder) (value, ctx) -> ctx.add("logRequest", ((RequestBatch) value).logRequests));
        JsonObjectEncoderContext.ObjectEncoder fallback = (value, ctx) -> {
            throw new RequestEncodingException("no encoder");
        };
        JsonEncoder encoder = new JsonEncoder(new JsonEncoderConfig(objectEncoders, new HashMap<>(), fallback, true));
        Coordinates coordinates = new Coordinates(null, null, null);
        coordinates.url = new URL(url);
        coordinates.apiKey = apiKey;
        // The single request is wrapped in a one-element list, so the body sent is always
        // {"logRequest":[...]}.
        coordinates.body = new RequestBatch(Collections.singletonList(request));
        return new TaggedHandler(0, new CctBackend(encoder, 40000)).sendRequest(coordinates);
    }

    @Test
    public void backendSendPostsGzipJson() throws Exception {
        // The reply is gzipped and labelled so, and gives the wait as the string "1234"; the extra
        // "other" key does not stop the wait from parsing to 1234L.
        String base = serve("/log", 200, new String[] {"Content-Encoding", "gzip"}, gzip("{\"other\":[1],\"nextRequestWaitMillis\":\"1234\"}"));
        BackendResponse response = send(base + "/log", "key-1", Collections.singletonMap("source", 7));
        assertEquals(200, response.code);
        assertEquals(1234L, response.waitMillis);
        assertEquals("POST", seen.get("method"));
        assertEquals("gzip", seen.get("Content-Encoding"));
        assertEquals("application/json", seen.get("Content-Type"));
        assertEquals("key-1", seen.get("X-Goog-Api-Key"));
        assertEquals("{\"logRequest\":[{\"source\":7}]}", seen.get("body"));
    }

    @Test
    public void backendAnswersRedirectNon200AndPlainBody() throws Exception {
        // The redirect target's port 1 is never contacted: the 302 comes back as the code with
        // Location as redirectUrl.
        String base = serve(
                "/moved", 302, new String[] {"Location", "http://127.0.0.1:1/next"}, new byte[0],
                "/busy", 503, new String[0], utf8("not json"),
                "/plain", 200, new String[0], utf8("{\"nextRequestWaitMillis\":55}"));
        BackendResponse moved = send(base + "/moved", null, "x");
        assertEquals(302, moved.code);
        assertEquals(new URL("http://127.0.0.1:1/next"), moved.redirectUrl);
        // A null key leaves the header off, so the handler stores null for it.
        assertNull(seen.get("X-Goog-Api-Key"));
        // A 503 with a body that isn't JSON still returns its code without throwing.
        BackendResponse busy = send(base + "/busy", null, "x");
        assertEquals(503, busy.code);
        // An uncompressed body is parsed as is, giving a wait of 55.
        BackendResponse plain = send(base + "/plain", null, "x");
        assertEquals(200, plain.code);
        assertEquals(55L, plain.waitMillis);
    }

    @Test
    public void backendFailureCodes() throws Exception {
        String base = serve("/log", 200, new String[0], utf8("{}"));
        assertEquals(400, send(base + "/log", null, new Object()).code);
        server.stop(0);
        server = null;
        // With the server gone the connection fails, and that failure is reported as code 500.
        assertEquals(500, send(base + "/log", null, "x").code);
    }

    private static EventStore store(int batchSize) {
        // The clock supplier always returns 777, which later shows up as the metrics upload time;
        // batchSize caps how many records one load returns.
        return new EventStore(RuntimeEnvironment.getApplication(), null, () -> 777L, new EventStore.Config(batchSize));
    }

    private static long insert(SQLiteDatabase db, String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            // Every value goes through String.valueOf, so numbers reach SQLite as text; the row id
            // returned by insertOrThrow is what callers pass on as context_id or event_id.
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return db.insertOrThrow(table, null, values);
    }

    private static long event(SQLiteDatabase db, long contextId, String name) {
        return insert(db, "events", "context_id", contextId, "transport_name", name, "timestamp_ms", 1, "uptime_ms", 2, "payload", name);
    }

    private static long context(SQLiteDatabase db, EventPriority priority) {
        // Priority is stored as its enum ordinal.
        return insert(db, "transport_contexts", "backend_name", "cct", "priority", priority.ordinal());
    }

    private static long count(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // Reads the first column of the first row, so the query must return at least one row.
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void eventStoreLoadsByPriorityWithMetadata() {
        EventStore store = store(3);
        SQLiteDatabase db = store.getDatabase();
        long highest = context(db, EventPriority.HIGHEST);
        long normal = context(db, EventPriority.DEFAULT);
        long low = context(db, EventPriority.VERY_LOW);
        event(db, normal, "d1");
        event(db, low, "l1");
        event(db, highest, "h1");
        long h2 = event(db, highest, "h2");
        event(db, normal, "d2");
        insert(db, "event_metadata", "event_id", h2, "name", "k1", "value", "v1");
        insert(db, "event_metadata", "event_id", h2, "name", "k2", "value", "v2");
        EventContext.Builder asked = EventContext.builder().setBackendName("cct");
        asked.priority = EventPriority.HIGHEST;

        // With batch size 3 the result is h1, h2, d1: the HIGHEST events come first in insertion
        // order, then the DEFAULT ones, and d2 and l1 fall outside the three.
        List<?> records = (List<?>) new TaggedCallback(0, store, asked.build()).apply(db);

        String names = "";
        for (Object record : records) {
            names += ((PersistedEventRecord) record).event.transportName;
        }
        assertEquals("h1h2d1", names);
        // The metadata belongs to h2, the second record; the TreeMap sorts the keys so the string
        // form is stable.
        assertEquals("{k1=v1, k2=v2}", new TreeMap<>(((PersistedEventRecord) records.get(1)).event.metadata).toString());
    }

    @Test
    public void eventStoreDeletesListedEventsAndRecordsDroppedCounts() {
        EventStore store = store(10);
        SQLiteDatabase db = store.getDatabase();
        long ctx = context(db, EventPriority.DEFAULT);
        long first = event(db, ctx, "a");
        event(db, ctx, "b");
        long third = event(db, ctx, "c");
        EventUploader uploader = new EventUploader(store, store);
        List<PersistedEventRecord> listed = Arrays.asList(new PersistedEventRecord(first, null, null), new PersistedEventRecord(third, null, null));
        // An empty list deletes nothing, so all three events remain.
        new TaggedCallback(10, uploader, Collections.emptyList()).execute2();
        assertEquals(3, count(db, "SELECT COUNT(*) FROM events"));
        // Only ids first and third are deleted, leaving b as the one row.
        new TaggedCallback(10, uploader, listed).execute2();
        assertEquals(1, count(db, "SELECT COUNT(*) FROM events WHERE transport_name = 'b'"));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM events"));

        HashMap<String, Integer> dropped = new HashMap<>();
        dropped.put("src", 2);
        // Dropped counts add up per source: 2 and then 3 give 5 for src under reason 5, and other
        // adds a second row.
        new TaggedCallback(11, uploader, dropped).execute2();
        dropped.put("src", 3);
        dropped.put("other", 1);
        new TaggedCallback(11, uploader, dropped).execute2();
        assertEquals(5, count(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'src' AND reason = 5"));
        assertEquals(2, count(db, "SELECT COUNT(*) FROM log_event_dropped"));
    }

    @Test
    public void eventStoreClearsDroppedAndReschedules() {
        EventStore store = store(10);
        SQLiteDatabase db = store.getDatabase();
        store.recordDroppedEvents(4, DropReason.INVALID_PAYLOD, "src");
        // A non-777 upload time here lets the next check prove that mode 19 writes the clock
        // value.
        db.execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = 1");
        ValueHolder holder = new ValueHolder();
        holder.value = store;
        // Mode 19 empties log_event_dropped and stamps last_metrics_upload_ms with the clock's
        // 777.
        new SurfaceKeyCallbacks(19, holder).runDbTask();
        assertEquals(0, count(db, "SELECT COUNT(*) FROM log_event_dropped"));
        assertEquals(777, count(db, "SELECT last_metrics_upload_ms FROM global_log_event_state"));

        context(db, EventPriority.DEFAULT);
        context(db, EventPriority.HIGHEST);
        List<String> scheduled = new ArrayList<>();
        WorkScheduler scheduler = (context, attempt, force) -> scheduled.add(context.priority + "/" + attempt + "/" + force);
        // Mode 18 schedules every stored context once, in insertion order, each with attempt 1 and
        // force false.
        new SurfaceKeyCallbacks(18, new WorkInitializer(store, scheduler)).runDbTask();
        assertEquals(Arrays.asList("DEFAULT/1/false", "HIGHEST/1/false"), scheduled);
    }

    @Test
    public void jobServiceFinishesWithoutRescheduling() throws Exception {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        // Unsafe.allocateInstance builds JobParameters without running any constructor, so all its
        // fields hold defaults.
        Object params = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, JobParameters.class);
        new TaskRunnable(8, service, params).run();
        ShadowJobService shadow = Shadow.extract(service);
        // The job must report finished and must not ask to be rescheduled.
        assertTrue(shadow.getIsJobFinished());
        assertFalse(shadow.getIsRescheduleNeeded());
    }

    private static Scope scope() {
        // The fixed UUID(1, 2) is the trace id that sentryBaggageEntriesWrittenOnce later reads
        // back as 32 hex digits.
        return new Scope(new PropagationContext(new SentryId(new UUID(1, 2))));
    }

    @Test
    public void sentryFinishesTransactionByItsRules() {
        TransactionOptions idle = new TransactionOptions();
        idle.g = 1000L;
        idle.f = true;
        u3 tracer = new u3(idle);
        w3 open = new w3();
        tracer.c_3.add(open);
        List<w3> collected = new ArrayList<>();
        tracer.q = collected::add;
        w3 finished = new w3();
        // While child open has no b date, the call only hands finished to the tracer's q consumer
        // and schedules nothing; once open.b is set, the same call schedules the finish.
        new SurfaceKeyCallbacks(0, tracer).f(finished);
        assertFalse(tracer.finishScheduled);
        assertEquals(Arrays.asList(finished), collected);
        open.b = new Date();
        new SurfaceKeyCallbacks(0, tracer).f(finished);
        assertTrue(tracer.finishScheduled);

        u3 plain = new u3(new TransactionOptions());
        new SurfaceKeyCallbacks(0, plain).f(finished);
        // The plain tracer stays unfinished until plain.f.a is true, and it then takes its status
        // from plain.f.b.
        assertFalse(plain.finished);
        plain.f.a = true;
        plain.f.b = "ok";
        new SurfaceKeyCallbacks(0, plain).f(finished);
        assertTrue(plain.finished);
        assertEquals("ok", plain.status);
    }

    @Test
    public void sentryClearsOnlyMatchingTransaction() {
        u3 held = new u3(new TransactionOptions());
        u3 other = new u3(new TransactionOptions());
        g gestures = new g();
        gestures.e_3 = held;
        Scope scope = scope();
        Object[] sources = {held, held, gestures};
        int[] modes = {13, 15, 16};
        // Each mode clears scope.transaction only when it is the same object as the one given, so
        // other survives and held is removed.
        for (int i = 0; i < modes.length; i++) {
            scope.transaction = other;
            new TaggedCallback(modes[i], sources[i], scope).accept(other);
            assertSame(other, scope.transaction);
            scope.transaction = held;
            new TaggedCallback(modes[i], sources[i], scope).accept(held);
            assertNull(scope.transaction);
        }
        ScopeCallback[] callbacks = {new TaggedCallback(14, new ActivityLifecycleIntegration(), held),
            new TaggedCallback(17, gestures, held), new SurfaceKeyCallbacks(25, held)};
        for (ScopeCallback callback : callbacks) {
            scope.transaction = other;
            callback.run(scope);
            assertSame(other, scope.transaction);
            scope.transaction = held;
            callback.run(scope);
            assertNull(scope.transaction);
        }
    }

    @Test
    public void sentryScopeCallbacksReadAndWriteScope() {
        Scope scope = scope();
        f1 appStart = new f1();
        new SurfaceKeyCallbacks(28, appStart).run(scope);
        scope.session = new Session(new Date(5000));
        new SurfaceKeyCallbacks(28, appStart).run(scope);
        scope.session = new Session(new Date(9000));
        // Only the first session's start is kept: 5000 stays after a later session starting at
        // 9000 is seen.
        new SurfaceKeyCallbacks(28, appStart).run(scope);
        assertEquals(5000L, appStart.a.get());
    }

    @Test
    public void sentryBaggageEntriesWrittenOnce() {
        Scope scope = scope();
        SentryOptions options = new SentryOptions();
        options.release = "1.0";
        PropagationContext context = new PropagationContext(new SentryId(new UUID(5, 6)));
        Baggage baggage = context.e;
        baggage.c = 0.5;
        // The first call fills the baggage from the context and options and sets c to null; the
        // second call changes nothing, even though release and replay id have changed.
        new TaggedCallback(0, scope, options).accept(context);
        assertEquals("00000000000000010000000000000002", baggage.a.get("sentry-trace_id"));
        assertEquals("1.0", baggage.a.get("sentry-release"));
        assertFalse(baggage.a.containsKey("sentry-replay_id"));
        assertNull(baggage.c);
        scope.setReplayId(new SentryId(new UUID(7, 8)));
        options.release = "2.0";
        new TaggedCallback(0, scope, options).accept(context);
        assertEquals("1.0", baggage.a.get("sentry-release"));
        assertFalse(baggage.a.containsKey("sentry-replay_id"));
    }

    @Test
    public void sentryShakeOpensFeedbackOnlyForLiveActivity() {
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        finishing.finish();
        // k0.e.d is static and shared across tests, so it is reset before each check.
        k0.e.d = false;
        // Shake feedback is off by default: a shake opens nothing.
        new TaggedCallback(0, new io.sentry.android.core.g2(), new WeakReference<>(live)).c();
        assertFalse(k0.e.d);
        Sentry.getCurrentScopes().getOptions().feedbackOptions.x.onShakeEnabled = true;
        try {
            new TaggedCallback(0, new io.sentry.android.core.g2(), new WeakReference<>(finishing)).c();
            assertFalse(k0.e.d);
            new TaggedCallback(0, new io.sentry.android.core.g2(), new WeakReference<>(live)).c();
            assertTrue(k0.e.d);
        } finally {
            // The option is switched back off even if an assertion fails, so later tests start
            // with shake feedback off.
            Sentry.getCurrentScopes().getOptions().feedbackOptions.x.onShakeEnabled = false;
        }

        FeedbackShakeIntegration shake = new FeedbackShakeIntegration();
        shake.e = new WeakReference<>(live);
        shake.c = new SentryOptions();
        k0.e.d = false;
        new SurfaceKeyCallbacks(0, shake).c();
        assertFalse(k0.e.d);
        shake.d = true;
        // Through the integration, nothing opens until shake.d is true.
        new SurfaceKeyCallbacks(0, shake).c();
        assertTrue(k0.e.d);
    }

    @Test
    public void sentryShutdownTasks() {
        SentryOptions options = new SentryOptions();
        List<String> logged = new ArrayList<>();
        options.logger = (level, message, args) -> logged.add(level + " " + message);
        Thread hook = new Thread(() -> { });
        new TaskRunnable(29, new ShutdownHookIntegration(Runtime.getRuntime(), hook), options).run();
        // removeShutdownHook returns true only if the hook was registered, and removing it also
        // keeps it from running when the JVM exits.
        assertTrue(Runtime.getRuntime().removeShutdownHook(hook));
        assertEquals(Collections.singletonList("DEBUG ShutdownHookIntegration installed."), logged);
    }
}
