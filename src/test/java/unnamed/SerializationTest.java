package unnamed;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SerializationTest {
    private final JsonCodec json = JsonCodec.Companion.getDEFAULT();
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static void assertFails(Class<? extends Throwable> type, String messagePart, Runnable action) {
        try {
            action.run();
        } catch (Throwable t) {
            assertTrue("got " + t, type.isInstance(t));
            assertTrue(t.getMessage(), t.getMessage().contains(messagePart));
            return;
        }
        fail("expected " + type.getSimpleName());
    }

    @Test
    public void serializersRoundTripUrlAndPeriod() throws Exception {
        String text = json.encodeToString(PeriodSerializer.INSTANCE, new Period(3, PeriodUnit.MONTH, "P3M"));
        assertEquals("{\"value\":3,\"unit\":\"MONTH\",\"iso8601\":\"P3M\"}", text);
        assertEquals(new Period(3, PeriodUnit.MONTH, "P3M"), json.decodeString(PeriodSerializer.INSTANCE, text));
        // Missing elements keep their defaults.
        assertEquals(new Period(2, PeriodUnit.UNKNOWN, ""), json.decodeString(PeriodSerializer.INSTANCE, "{\"value\":2}"));
        assertFails(IllegalArgumentException.class, "FOO", () -> json.decodeString(PeriodSerializer.INSTANCE, "{\"unit\":\"FOO\"}"));

        URL url = new URL("https://example.org/a?q=\"x\"");
        String urlText = json.encodeToString(UrlSerializer.INSTANCE, url);
        assertEquals("\"https://example.org/a?q=\\\"x\\\"\"", urlText);
        assertEquals(url, json.decodeString(UrlSerializer.INSTANCE, urlText));
    }

    @Test
    public void serializerSuppliersGiveTheirCases() {
        KSerializer countFrom = (KSerializer) SerializerSupplier.countFromSerializer.invoke();
        SerialDescriptor d = countFrom.getDescriptor();
        assertEquals(Arrays.asList("days", "hours", "minutes"), Arrays.asList(d.getElementName(0), d.getElementName(1), d.getElementName(2)));
        assertEquals("\"hours\"", json.encodeToString(countFrom, DurationUnit.HOURS));
        assertEquals(DurationUnit.MINUTES, json.decodeString(countFrom, "\"minutes\""));
        assertFails(ConfigDecodeException.class, "weeks", () -> json.decodeString(countFrom, "\"weeks\""));

        KSerializer displayMode = (KSerializer) SerializerSupplier.displayModeSerializer.invoke();
        assertEquals("\"full_screen\"", json.encodeToString(displayMode, CustomerCenterDisplayMode.values()[0]));
        KSerializer header = (KSerializer) SerializerSupplier.fallbackHeaderSerializer.invoke();
        assertEquals("fallback_header", header.getDescriptor().getSerialName());
        assertEquals("{}", json.encodeToString(header, FallbackHeader.INSTANCE));
        assertSame(FallbackHeader.INSTANCE, json.decodeString(header, "{}"));

        // A list of maps from strings to nullable strings.
        KSerializer listOfMaps = (KSerializer) SerializerFactory.SERIALIZER_2.invoke();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", "x");
        map.put("b", null);
        String text = json.encodeToString(listOfMaps, Arrays.asList(map));
        assertEquals("[{\"a\":\"x\",\"b\":null}]", text);
        assertEquals(Arrays.asList(map), json.decodeString(listOfMaps, text));
        KSerializer pill = (KSerializer) SerializerFactory.SERIALIZER_8.invoke();
        assertEquals("com.revenuecat.purchases.paywalls.components.properties.Shape.Pill", pill.getDescriptor().getSerialName());

        assertSame(SerializerHolder.INSTANCE, json.decodeString(SerializerHolder.INSTANCE.serializer(), "{}"));
    }

    @Test
    public void jsonCodecEncodesAndDecodesStringsAndTrees() {
        KSerializer intList = new ListCodec(IntPrimitive.INSTANCE);
        assertEquals(Arrays.asList(1, 2), json.decodeString(intList, " [1, 2] "));
        assertFails(ConfigParseException.class, "Expected EOF after parsing, but had x instead",
                () -> json.decodeString(intList, "[1] x"));

        JsonNode tree = json.encodeToElement(PeriodSerializer.INSTANCE, new Period(1, PeriodUnit.YEAR, "P1Y"));
        assertTrue(tree instanceof ObjectNode);
        assertEquals(new LiteralNode("1", false), ((ObjectNode) tree).content.get("value"));
        assertEquals(new Period(1, PeriodUnit.YEAR, "P1Y"), json.decodeElement(PeriodSerializer.INSTANCE, tree));
        JsonNode array = json.encodeToElement(intList, Arrays.asList(4, 5));
        assertEquals(new ArrayNode(Arrays.asList(new LiteralNode("4", false), new LiteralNode("5", false))), array);
        assertEquals(Arrays.asList(4, 5), json.decodeElement(intList, array));
        assertEquals(new LiteralNode("s", true), json.encodeToElement(StringCodec.INSTANCE, "s"));
        assertEquals("s", json.decodeElement(StringCodec.INSTANCE, new LiteralNode("s", true)));
    }

    @Test
    public void malformedInputFailsToDecode() {
        KSerializer p = PeriodSerializer.INSTANCE;
        assertFails(ConfigParseException.class, "Expected a quoted key", () -> json.decodeString(p, "{\"value\":1,"));
        assertFails(ConfigParseException.class, "Unexpected literal", () -> json.decodeString(p, "{\"value\":one}"));
        assertFails(ConfigParseException.class, "unicode", () -> json.decodeString(StringCodec.INSTANCE, "\"\\u12\""));
        assertFails(ConfigDecodeException.class, "Failed to parse type 'int'", () -> json.decodeString(p, "{\"value\":\"a\"}"));
        assertFails(ConfigDecodeException.class, "unknown key 'zzz'", () -> json.decodeString(p, "{\"zzz\":1}"));
        assertFails(ConfigDecodeException.class, "Expected an object", () -> json.decodeString(p, "[1]"));
        assertFails(ConfigDecodeException.class, "Expected an array", () -> json.decodeElement(new ListCodec(StringCodec.INSTANCE), NullNode.INSTANCE));
        assertFails(ConfigDecodeException.class, "quoted string", () -> json.decodeElement(StringCodec.INSTANCE, new LiteralNode("1", false)));
    }

    @Test
    public void jsonWriterEscapesAndAppends() {
        CharArrayWriter buffer = new CharArrayWriter(2);
        CameraValidator writer = new CameraValidator(buffer);
        writer.writeStringValue("plain");
        writer.writeCharValue(',');
        writer.writeStringValue("a\"b\\c\n\t\u0001é");
        writer.writeCharValue(' ');
        writer.writeIntValue(-12);
        writer.writeLongValue(1234567890123L);
        writer.writeShortValue((short) 7);
        writer.writeByteValue((byte) -3);
        assertEquals("\"plain\",\"a\\\"b\\\\c\\n\\t\\u0001é\" -1212345678901237-3", buffer.toString());
    }

    public static final class Item {
        public String name = "n";
        public Object self = this;
        private String secret = "s";

        public String getName() {
            return name.toUpperCase();
        }

        public String broken() {
            throw new IllegalStateException("boom");
        }
    }

    public static final class Thrower {
        public Thrower() {
            throw new IllegalStateException("boom");
        }
    }

    private static String writeField(String fieldName, String readerName, boolean check) throws Exception {
        StringWriter out = new StringWriter();
        JsonOutput output = new JsonOutput(out);
        ValueAdapter declared = new ValueAdapter() {
            @Override
            public void write(JsonOutput o, Object value) throws java.io.IOException {
                o.value("declared");
            }
        };
        // The runtime-type adapter is the one that writes the value.
        ValueAdapter runtime = new ValueAdapter() {
            @Override
            public void write(JsonOutput o, Object value) throws java.io.IOException {
                o.value(String.valueOf(value));
            }
        };
        Field field = Item.class.getDeclaredField(fieldName);
        java.lang.reflect.Method reader = readerName == null ? null : Item.class.getMethod(readerName);
        new FieldBinding("key", field, check, reader, declared, runtime, true, false).writeField(output, new Item());
        return out.toString();
    }

    @Test
    public void fieldWritingAndInstanceCreation() throws Exception {
        assertEquals("\"key\":\"n\"", writeField("name", null, true));
        assertEquals("\"key\":\"N\"", writeField("name", "getName", true));
        assertEquals("", writeField("self", null, false));
        try {
            writeField("secret", null, true);
            fail();
        } catch (JsonIoFailure e) {
            assertTrue(e.getMessage().contains("#secret' is not accessible"));
        }
        try {
            writeField("name", "broken", false);
            fail();
        } catch (JsonIoFailure e) {
            assertEquals("Accessor method '" + Item.class.getName() + "#broken()' threw exception", e.getMessage());
            assertEquals("boom", e.getCause().getMessage());
        }

        Item built = (Item) new TaggedHandler(9, Item.class.getConstructor()).createInstance();
        assertEquals("n", built.name);
        Item allocated = (Item) new TaggedHandler(1, Item.class).createInstance();
        assertNull(allocated.name);
        assertFails(RuntimeException.class, "Unable to create instance", () -> new TaggedHandler(1, Runnable.class).createInstance());
        TaggedHandler throwing = new TaggedHandler(9, Thrower.class.getConstructor());
        assertFails(RuntimeException.class, "Failed to invoke constructor", throwing::createInstance);
    }

    private RemoteConfigManager startConfigServer(Map<String, String> bodies) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = bodies.get(exchange.getRequestURI().toString());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return new RemoteConfigManager("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void remoteConfigFetchesAndAppliesCurrentResponses() throws Exception {
        Map<String, String> bodies = new LinkedHashMap<>();
        bodies.put("/assets/logo", "PNG");
        bodies.put("/config?keys=a%2Cb", "{\"a\":1}");
        RemoteConfigManager manager = startConfigServer(bodies);
        List<Object> seen = new ArrayList<>();
        Function1<Object, Object> onBytes = bytes -> "got " + new String((byte[]) bytes, StandardCharsets.UTF_8);
        assertEquals("got PNG", new RemoteConfigCoroutine(2, null, RequestType.ASSET, manager, "logo", onBytes).invoke(null, null));
        assertNull(new RemoteConfigCoroutine(2, null, RequestType.ASSET, manager, "none", onBytes).invoke(null, null));
        NodeHandler onNode = node -> seen.add(node);
        new RemoteConfigCoroutine(4, null, RequestType.CONFIG, manager, Arrays.asList("a", "b"), onNode).invoke(null, null);
        new RemoteConfigCoroutine(4, null, RequestType.CONFIG, manager, Arrays.asList("c"), onNode).invoke(null, null);
        assertEquals(Arrays.asList(json.decodeString(ValueCodec.INSTANCE, "{\"a\":1}")), seen);

        ConfigRequest stale = manager.beginRequest();
        ConfigRequest current = manager.beginRequest();
        Date date = new Date(5);
        byte[] good = "{\"version\":3,\"values\":{\"k\":\"v\"},\"later\":true}".getBytes(StandardCharsets.UTF_8);
        new RemoteConfigCoroutine(new ConfigResponse(200, good), manager, stale.generation, stale, date, null).invoke(null, null);
        assertNull(manager.config);
        new RemoteConfigCoroutine(new ConfigResponse(200, good), manager, current.generation, current, date, null).invoke(null, null);
        assertEquals(3, manager.config.version);
        assertEquals(new LiteralNode("v", true), manager.config.values.get("k"));
        assertSame(date, manager.fetchedAt);
        assertTrue(manager.pending.isEmpty());

        // A malformed or ill-typed body keeps the cached config but still completes its request.
        for (String bad : new String[]{"{\"version\":", "{\"version\":\"x\"}"}) {
            ConfigRequest next = manager.beginRequest();
            new RemoteConfigCoroutine(new ConfigResponse(200, bad.getBytes(StandardCharsets.UTF_8)), manager, next.generation, next, new Date(), null).invoke(null, null);
            assertEquals(3, manager.config.version);
            assertTrue(manager.pending.isEmpty());
        }
    }

    @Test
    public void settingsFetchAppliesDefaultEntry() {
        // Reads run on the store's own dispatcher: the fetch suspends until the queued read runs.
        List<Runnable> reads = new ArrayList<>();
        SettingsStore store = new SettingsStore(ExecutionContext.of(new TaskDispatcher(reads::add)));
        Map<String, SettingsEntry> entries = new LinkedHashMap<>();
        entries.put("default", new SettingsEntry("{\"level\":2}"));
        store.write(SettingsKey.SdkSettings, new SettingsMap(entries));
        SettingsController controller = new SettingsController(store);
        new SettingsFetchContinuation(controller, null).invoke(new ScopeHandle(ExecutionContext.EMPTY), null);
        reads.remove(0).run();
        assertEquals(-1, controller.appliedVersion);

        List<Object> applied = new ArrayList<>();
        controller.listener = settings -> {
            applied.add(settings);
            return kotlin.Unit.INSTANCE;
        };
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, new SettingsFetchContinuation(controller, null).invoke(new ScopeHandle(ExecutionContext.EMPTY), null));
        assertTrue(applied.isEmpty());
        store.write(SettingsKey.SdkSettings, new SettingsMap(entries));
        reads.remove(0).run();
        assertEquals(1, controller.appliedVersion);
        assertEquals(Arrays.asList(json.decodeString(ValueCodec.INSTANCE, "{\"level\":2}")), applied);
    }

    @Test
    public void protoEncodersRegisterFieldsAndWriteMessages() throws Exception {
        // Loading the encoders registers their fields.
        List.of(ConfigEncoder.INSTANCE, ConfigEncoderRegistry.INSTANCE, ProtoEncoderRegistry.INSTANCE);
        assertEquals(2, RegistrationHelper.registered.get(Request.class).size());
        assertEquals(4, RegistrationHelper.registered.get(MeasurementMessage.class).size());
        List<RegistrationHelper.FieldDescription> protoFields = RegistrationHelper.registered.get(ProtoMessage.class);
        assertEquals(new ProtoEncoder(3, EncodingMode.DEFAULT), protoFields.get(2).property);

        Map<Integer, Object> inner = new LinkedHashMap<>();
        inner.put(1, 1);
        Map<Integer, Object> fields = new LinkedHashMap<>();
        fields.put(2, "hi");
        fields.put(1, 150);
        fields.put(3, new ProtoMessage(inner));
        CodedWriter writer = new CodedWriter(new byte[32]);
        new CallbackAdapter(writer).writeMessage(5, new ProtoMessage(fields), new Schema());
        assertArrayEquals(new byte[]{0x2a, 11, 0x08, (byte) 0x96, 0x01, 0x12, 2, 'h', 'i', 0x1a, 2, 0x08, 1}, writer.toByteArray());

        CodedWriter small = new CodedWriter(new byte[4]);
        try {
            new CallbackAdapter(small).writeMessage(5, new ProtoMessage(fields), new Schema());
            fail();
        } catch (EncodingException expected) {
            assertTrue(expected.getMessage().contains("Out of space"));
        }
    }
}
