package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EngineGlueTest {

    /** Records what a waiting task is resumed with. */
    static final class RecordingTask implements Resumable {
        final List<Object> results = new ArrayList<>();

        @Override
        public ExecutionContext getContext() {
            return null;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    @Test
    public void messageChannels() throws Exception {
        MessageDispatcher dispatcher = new MessageDispatcher();
        CompositeHolder messenger = new CompositeHolder(dispatcher);
        List<ByteBuffer> received = new ArrayList<>();
        messenger.dispatchRequest("echo", (message, reply) -> {
            received.add(message);
            if (reply != null) {
                reply.reply(message);
            }
        });
        ByteBuffer raw = ByteBuffer.wrap(new byte[] {7});
        messenger.writeBuffer("echo", raw);
        assertSame(raw, received.get(0));

        // A typed send goes through writeBufferCallback and the echo comes back decoded.
        RecordingTask task = new RecordingTask();
        MessageChannelKt.MessageChannel(messenger, "echo", CodecProvider.get(), null, 3)
                .send(Collections.singletonList("tile"), new ReplyHandler(task, "echo", 0));
        assertEquals("tile", task.results.get(0));
        MessageChannelKt.MessageChannel(messenger, "nobody", CodecProvider.get(), null, 3)
                .send(Collections.singletonList("tile"), new ReplyHandler(task, "nobody", 0));
        ChannelError lost = (ChannelError) ((ErrorResult) task.results.get(1)).exception;
        assertEquals("Unable to establish connection on channel: 'nobody'.", lost.getMessage());

        HandlerQueue queue = messenger.forwardQuery(new QueueOptions());
        IncomingHandler handler = (message, reply) -> { };
        messenger.request("queued", handler, queue);
        assertSame(handler, dispatcher.handlers.get("queued"));
        assertSame(queue, dispatcher.queues.get("queued"));
        messenger.request("queued", null, null);
        assertFalse(dispatcher.handlers.containsKey("queued"));

        // Pigeon replies: error list, success, and no connection.
        List<Object> outcomes = new ArrayList<>();
        TaggedCallback reply = new TaggedCallback(new ChannelCallbackHolder((ResultCallback) outcomes::add), "foo");
        reply.i(Arrays.asList("bad", "went wrong", null));
        reply.i(Collections.emptyList());
        reply.i(null);
        ChannelError error = (ChannelError) ((ReplyResult) outcomes.get(0)).exceptionOrNull();
        assertEquals("bad", error.code);
        assertEquals("went wrong", error.getMessage());
        assertNull(error.details);
        assertNull(((ReplyResult) outcomes.get(1)).exceptionOrNull());
        ChannelError noConnection = (ChannelError) ((ReplyResult) outcomes.get(2)).exceptionOrNull();
        assertEquals("channel-error", noConnection.code);
        assertEquals("Unable to establish connection on channel: 'foo'.", noConnection.getMessage());
        assertEquals("", noConnection.details);

        // Kind 15: the scanner start map with its eight keys.
        io.flutter.plugin.common.a started = new io.flutter.plugin.common.a();
        new TaskRunnable(15, started, new StartResult(5L, 640.0, 480.0, 90, true, 270, 1, 2, 0)).run();
        Map<?, ?> map = (Map<?, ?>) started.value;
        assertEquals(Arrays.asList("textureId", "size", "naturalDeviceOrientation", "handlesCropAndRotation",
                "sensorOrientation", "currentTorchState", "numberOfCameras", "cameraDirection"), new ArrayList<>(map.keySet()));
        assertEquals(480.0, ((Map<?, ?>) map.get("size")).get("height"));
        assertEquals(270, map.get("sensorOrientation"));

        // Kind 20: notifyError goes out only when a channel exists.
        ChannelOwner owner = new ChannelOwner();
        new TaskRunnable(20, owner, new JSONObject("{\"code\":1}")).run();
        BinaryMessenger dart = new BinaryMessenger();
        owner.channel = new MethodChannel(dart, "scanner");
        new TaskRunnable(20, owner, new JSONObject("{\"code\":1}")).run();
        assertEquals(1, dart.sentToDart.size());
        assertEquals("notifyError", dart.sentToDart.get(0).method);
        assertEquals("{\"code\":1}", dart.sentToDart.get(0).arguments);
    }

    @Test
    public void storedValueAnsweredAndOutOfMemoryAnsweredAsError() {
        io.flutter.plugin.common.a pending = new io.flutter.plugin.common.a();
        new TaskRunnable(4, new PendingResult(pending), "picked").run();
        assertEquals("picked", pending.value);

        io.flutter.plugin.common.a tooLarge = new io.flutter.plugin.common.a() {
            @Override
            public void c(Object result) {
                throw new OutOfMemoryError();
            }
        };
        new TaskRunnable(12, new ResultWrapper(tooLarge), new byte[0]).run();
        assertEquals("out_of_memory", tooLarge.errorCode);
        assertEquals("Selected files are too large to load into memory.", tooLarge.errorMessage);
    }

    @Test
    public void keyEvents() throws Exception {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        List<KeyEvent> redispatched = new ArrayList<>();
        Coordinates dispatcher = new Coordinates(null, null, null);
        dispatcher.view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent e) {
                redispatched.add(e);
                return true;
            }
        };

        // Two handlers, neither handles it: re-dispatched once, after the second answer.
        KeyEventState state = new KeyEventState(dispatcher, event, 2);
        keyReply(state).i(new JSONObject("{\"handled\":false}"));
        assertTrue(redispatched.isEmpty());
        keyReply(state).i(new JSONObject("{}"));
        assertEquals(Collections.singletonList(event), redispatched);

        // One handler handles it: nothing is re-dispatched.
        KeyEventState handled = new KeyEventState(dispatcher, event, 2);
        keyReply(handled).i(new JSONObject("{\"handled\":true}"));
        keyReply(handled).i(null);
        assertEquals(1, redispatched.size());
    }

    @Test
    public void malformedHandledCountsAsNotHandledAndSecondAnswerFails() throws Exception {
        List<KeyEvent> redispatched = new ArrayList<>();
        Coordinates dispatcher = new Coordinates(null, null, null);
        dispatcher.view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent e) {
                redispatched.add(e);
                return true;
            }
        };
        KeyEventState state = new KeyEventState(dispatcher, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_B), 1);
        CameraValidator callback = new CameraValidator();
        callback.storage = state;
        new SurfaceKeyCallbacks(0, new SurfaceKeyCallbacks(0, callback)).i(new JSONObject("{\"handled\":\"maybe\"}"));
        assertEquals(1, redispatched.size());
        try {
            callback.onKeyEventHandled(false);
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals(1, redispatched.size());
    }

    private static SurfaceKeyCallbacks keyReply(KeyEventState state) {
        CameraValidator callback = new CameraValidator();
        callback.storage = state;
        return new SurfaceKeyCallbacks(0, new SurfaceKeyCallbacks(0, callback));
    }

    @Test
    public void platformHelpers() throws Exception {
        assertEquals(Brightness.DARK, Brightness.fromEncodedName("Brightness.dark"));
        assertTrue(CompositeHolder.isDtmfChar('7') && CompositeHolder.isDtmfChar('#') && CompositeHolder.isDtmfChar('*'));
        assertFalse(CompositeHolder.isDtmfChar('A'));

        EventSinkHolder sinkHolder = new EventSinkHolder();
        CompositeHolder stream = new CompositeHolder(sinkHolder);
        EventEmitter emitter = new EventEmitter() { };
        stream.setListener(null, emitter);
        assertSame(emitter, sinkHolder.sink);
        stream.onCancel();
        assertNull(sinkHolder.sink);

        FragmentRegistry registry = new FragmentRegistry();
        registry.fragmentStore.active.put("f1", new Object());
        registry.pendingLaunches.add(new LaunchedRequest("f1"));
        registry.pendingLaunches.add(new LaunchedRequest("gone"));
        CompositeHolder permissions = new CompositeHolder(registry);
        Map<String, Boolean> grants = new LinkedHashMap<>();
        grants.put("android.permission.CAMERA", true);
        permissions.onPermissionsResult(grants);
        assertEquals("gone", registry.pendingLaunches.peekFirst().who);
        ShadowLog.clear();
        permissions.onPermissionsResult(grants);
        assertTrue(registry.pendingLaunches.isEmpty());
        assertEquals("Permission request result delivered for unknown Fragment gone",
                ShadowLog.getLogsForTag("FragmentManager").get(0).msg);
        permissions.onPermissionsResult(grants);
        assertTrue(ShadowLog.getLogsForTag("FragmentManager").get(1).msg.startsWith("No permissions were requested for "));

        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        CompositeHolder installer = new CompositeHolder(receiver);
        ShadowLog.clear();
        installer.onResult(2, null);
        assertEquals(2, receiver.resultCode);
        assertEquals("RESULT_ALREADY_INSTALLED", ShadowLog.getLogsForTag("ProfileInstaller").get(0).msg);
        Exception parse = new Exception("bad profile");
        installer.onResult(8, parse);
        assertEquals(8, receiver.resultCode);
        assertSame(parse, ShadowLog.getLogsForTag("ProfileInstaller").get(1).throwable);

        ChainedFuture chain = new ChainedFuture();
        assertTrue(chain.future.tag.toString().startsWith("FutureChain["));
        chain.completer.set("done");
        assertEquals("done", chain.future.get());

        boolean[] closed = new boolean[1];
        new CompositeHolder((CloseableResource) () -> closed[0] = true).closeResource(new RuntimeException());
        assertTrue(closed[0]);

        StateSnapshot snapshot = new StateSnapshot("now");
        assertSame(snapshot, new CompositeHolder(snapshot).getState());
    }

    @Test
    public void unknownBrightnessAndSecondChainFail() {
        try {
            Brightness.fromEncodedName("Brightness.Dark");
            fail();
        } catch (NoSuchFieldException expected) {
        }
        ChainedFuture chain = new ChainedFuture();
        try {
            new CompositeHolder(chain).chainFuture(new FutureCompleter(new FutureResult()));
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void findProviderTakesFirstAcceptedProviderElseFirstFailure() throws Exception {
        Provider gms = new Provider("GmsCore_OpenSSL", "1", "test") { };
        Provider android = new Provider("AndroidOpenSSL", "1", "test") { };
        boolean addedAndroid = Security.addProvider(android) != -1;
        boolean addedGms = Security.addProvider(gms) != -1;
        try {
            Exception gmsFailure = new Exception("gms refuses");
            CompositeHolder picky = new CompositeHolder((ProviderEngine) provider -> {
                if (provider.getName().equals("GmsCore_OpenSSL")) {
                    throw gmsFailure;
                }
                return "engine@" + provider.getName();
            });
            assertEquals("engine@AndroidOpenSSL", picky.findProvider());

            CompositeHolder refusing = new CompositeHolder((ProviderEngine) provider -> {
                throw provider.getName().equals("GmsCore_OpenSSL") ? gmsFailure : new Exception("later");
            });
            try {
                refusing.findProvider();
                fail();
            } catch (GeneralSecurityException e) {
                assertEquals("No good Provider found.", e.getMessage());
                assertSame(gmsFailure, e.getCause());
            }
        } finally {
            if (addedGms) {
                Security.removeProvider("GmsCore_OpenSSL");
            }
            if (addedAndroid) {
                Security.removeProvider("AndroidOpenSSL");
            }
        }
    }
}
