/*
 * Runs under Robolectric to check the glue between Flutter engine messaging, Android views and
 * framework services. It covers messages routed by channel name, Pigeon reply lists turned into
 * results, key events re-dispatched once every handler has answered, and permission results
 * matched to fragment launches in order. It also covers progress states whose replacement depends
 * on their level and kind, and security-provider lookup. Most helpers are reached through
 * CompositeHolder, whose methods act on whatever object it was built around.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.a;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

    @Test
    public void messageChannels() throws Exception {
        MessageDispatcher dispatcher = new MessageDispatcher();
        CompositeHolder messenger = new CompositeHolder(dispatcher);
        List<Object> received = new ArrayList<>();
        // The handler records the reply when one is given and the message otherwise, so received
        // shows which of the two writes carried a reply.
        messenger.dispatchRequest("echo", (message, reply) -> received.add(reply == null ? message : reply));
        ByteBuffer raw = ByteBuffer.wrap(new byte[] {7});
        messenger.writeBuffer("echo", raw);
        ReplyHandler answer = new ReplyHandler(null, null, 1);
        messenger.writeBufferCallback("echo", raw, answer);
        // writeBuffer delivers a null reply, while writeBufferCallback passes answer through
        // unchanged.
        assertEquals(Arrays.asList(raw, answer), received);

        // Pigeon replies: error list, success, and no connection.
        List<Object> outcomes = new ArrayList<>();
        TaggedCallback reply = new TaggedCallback(new ChannelCallbackHolder((ResultCallback) outcomes::add), "foo");
        // A three-element list is read as code, message and details. An empty list becomes success
        // with UnitValue, and null becomes a lost connection on channel "foo".
        reply.i(Arrays.asList("bad", "went wrong", null));
        reply.i(Collections.emptyList());
        reply.i(null);
        ChannelError error = (ChannelError) ((ErrorResult) ((ReplyResult) outcomes.get(0)).value).exception;
        assertEquals("bad went wrong null", error.code + " " + error.getMessage() + " " + error.details);
        assertSame(UnitValue.INSTANCE, ((ReplyResult) outcomes.get(1)).value);
        ChannelError noConnection = (ChannelError) ((ErrorResult) ((ReplyResult) outcomes.get(2)).value).exception;
        assertEquals("channel-error", noConnection.code);
        assertEquals("Unable to establish connection on channel: 'foo'.", noConnection.getMessage());

        // Kind 20: notifyError goes out only when a channel exists.
        ChannelOwner owner = new ChannelOwner();
        // No channel is set yet, so this run sends nothing, which is why the count below is 1 and
        // not 2.
        new TaskRunnable(20, owner, new JSONObject()).run();
        BinaryMessenger dart = new BinaryMessenger();
        owner.channel = new MethodChannel(dart, "scanner");
        new TaskRunnable(20, owner, new JSONObject("{\"code\":1}")).run();
        assertEquals(1, dart.sentToDart.size());
        assertEquals("notifyError", dart.sentToDart.get(0).method);

        // Kinds 4 and 12: a stored value is answered; running out of memory is answered as an error.
        a pending = new a();
        // Kind 4 passes "picked" on to pending, and the test reads it back from there.
        new TaskRunnable(4, new PendingResult(pending), "picked").run();
        assertEquals("picked", pending.value);

        a tooLarge = new a() {
            @Override
            public void c(Object result) {
                throw new OutOfMemoryError();
            }
        };
        new TaskRunnable(12, new ResultWrapper(tooLarge), new byte[0]).run();
        // Kind 12 catches the OutOfMemoryError thrown while answering and reports it under the
        // code out_of_memory instead of letting it propagate.
        assertEquals("out_of_memory", tooLarge.errorCode);
    }

    @Test
    public void keyEvents() throws Exception {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        List<KeyEvent> redispatched = new ArrayList<>();
        // Only view is set. The view records each event handed back for re-dispatch and returns
        // true.
        Coordinates dispatcher = new Coordinates(null, null, null);
        dispatcher.view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent e) {
                return redispatched.add(e);
            }
        };
        // Three handlers, none handles it (false, missing, malformed): re-dispatched after the last.
        KeyEventState state = new KeyEventState(dispatcher, event, 3);
        keyReply(state).i(new JSONObject("{\"handled\":false}"));
        keyReply(state).i(new JSONObject("{}"));
        assertTrue(redispatched.isEmpty());
        CameraValidator last = new CameraValidator();
        last.storage = state;
        // The third reply is built inline so the test keeps hold of last. A non-boolean handled
        // counts as not handled, and because this is the last outstanding reply, the event is
        // re-dispatched.
        new SurfaceKeyCallbacks(0, new SurfaceKeyCallbacks(0, last)).i(new JSONObject("{\"handled\":\"maybe\"}"));
        assertEquals(Collections.singletonList(event), redispatched);
        try {
            // Answering again on a state whose replies are all in throws IllegalStateException.
            last.onKeyEventHandled(false);
            fail();
        } catch (IllegalStateException expected) {
        }

        // One handler handles it: nothing is re-dispatched.
        KeyEventState handled = new KeyEventState(dispatcher, event, 2);
        keyReply(handled).i(new JSONObject("{\"handled\":true}"));
        // A null reply after a handled one triggers nothing, so the count stays at the 1 left by
        // the first case.
        keyReply(handled).i(null);
        assertEquals(1, redispatched.size());
    }

    /**
     * Builds two nested kind-0 SurfaceKeyCallbacks around a CameraValidator bound to state; the
     * inline chain for the last reply above has the same shape.
     */
    private static SurfaceKeyCallbacks keyReply(KeyEventState state) {
        CameraValidator callback = new CameraValidator();
        callback.storage = state;
        return new SurfaceKeyCallbacks(0, new SurfaceKeyCallbacks(0, callback));
    }

    @Test
    public void platformHelpers() throws Exception {
        // Only the exact encoded name matches; a capitalised variant throws NoSuchFieldException
        // further down.
        assertEquals(Brightness.DARK, Brightness.fromEncodedName("Brightness.dark"));
        assertEquals("true true true false", CompositeHolder.isDtmfChar('7') + " " + CompositeHolder.isDtmfChar('#') + " "
                + CompositeHolder.isDtmfChar('*') + " " + CompositeHolder.isDtmfChar('A'));

        FragmentRegistry registry = new FragmentRegistry();
        List<String> delivered = new ArrayList<>();
        registry.fragmentStore.active.put("f1", (requestCode, permissionNames, grantResults) ->
                delivered.add(requestCode + " " + Arrays.toString(permissionNames) + " " + Arrays.toString(grantResults)));
        // Launches are queued oldest first, and each permission result takes the head of the
        // queue.
        registry.pendingLaunches.add(new LaunchedRequest("f1", 7));
        registry.pendingLaunches.add(new LaunchedRequest("gone", 8));
        CompositeHolder permissions = new CompositeHolder(registry);
        Map<String, Boolean> grants = Collections.singletonMap("android.permission.CAMERA", true);
        // A denial arrives as -1 in grantResults, for fragment f1 with request code 7.
        permissions.onPermissionsResult(Collections.singletonMap("android.permission.CAMERA", false));
        assertEquals(Arrays.asList("7 [android.permission.CAMERA] [-1]"), delivered);
        ShadowLog.clear();
        // First in, first out: the second result belongs to the second launch, whose fragment is gone.
        permissions.onPermissionsResult(grants);
        assertEquals("Permission request result delivered for unknown Fragment gone",
                ShadowLog.getLogsForTag("FragmentManager").get(0).msg);
        // The queue is empty by now, so the third result is logged as unrequested.
        permissions.onPermissionsResult(grants);
        assertTrue(ShadowLog.getLogsForTag("FragmentManager").get(1).msg.startsWith("No permissions were requested for "));

        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        CompositeHolder installer = new CompositeHolder(receiver);
        // Result 2 is only logged. Result 8 with an exception stores the code on the receiver and
        // logs the exception itself.
        installer.onResult(2, null);
        assertEquals("RESULT_ALREADY_INSTALLED", ShadowLog.getLogsForTag("ProfileInstaller").get(0).msg);
        Exception parse = new Exception("bad profile");
        installer.onResult(8, parse);
        assertEquals(8, receiver.resultCode);
        assertSame(parse, ShadowLog.getLogsForTag("ProfileInstaller").get(1).throwable);

        ChainedFuture chain = new ChainedFuture();
        boolean[] completed = new boolean[1];
        // Runnable::run executes the callback inline, so completed is set as soon as set returns.
        chain.future.addCallback(() -> completed[0] = true, Runnable::run);
        chain.completer.set("done");
        assertTrue(completed[0]);
        try {
            // chain has already been completed, and chaining another future onto it throws
            // IllegalStateException.
            new CompositeHolder(chain).chainFuture(new FutureCompleter(new FutureResult()));
            fail();
        } catch (IllegalStateException onlyOnce) {
        }
        try {
            Brightness.fromEncodedName("Brightness.Dark");
            fail();
        } catch (NoSuchFieldException expected) {
        }

        CompositeHolder progress = new CompositeHolder(8);
        assertSame(EmptyCallback.INSTANCE, progress.getCurrentState());
        LeveledState low = new LeveledState(1);
        progress.updateState(low);
        // A state of the same level does not replace the current one.
        progress.updateState(new LeveledState(1));
        assertSame(low, progress.getCurrentState());
        FinalState last = new FinalState(2);
        progress.updateState(last);
        // Once a FinalState is current, even a higher level is ignored.
        progress.updateState(new LeveledState(9));
        assertSame(last, progress.getCurrentState());
        // A ReplaceableState gives way to a LeveledState even when that state's level is lower,
        // here 1 against 7.
        CompositeHolder replaceable = new CompositeHolder(CallbackFactory.create(new ReplaceableState(7)));
        replaceable.updateState(low);
        assertSame(low, replaceable.getCurrentState());
    }

    @Test
    public void findProviderTakesFirstAcceptedProviderElseFirstFailure() throws Exception {
        Provider gms = new Provider("GmsCore_OpenSSL", "1", "test") { };
        Provider android = new Provider("AndroidOpenSSL", "1", "test") { };
        // addProvider appends to the end of the provider list. Both providers are removed in
        // finally so other tests see the list unchanged.
        Security.addProvider(android);
        Security.addProvider(gms);
        try {
            Exception gmsFailure = new Exception("gms refuses");
            CompositeHolder picky = new CompositeHolder((ProviderEngine) p -> {
                if (p == gms) {
                    throw gmsFailure;
                }
                return "engine@" + p.getName();
            });
            // GmsCore_OpenSSL fails, yet the lookup moves on and returns the AndroidOpenSSL
            // engine.
            assertEquals("engine@AndroidOpenSSL", picky.findProvider());
            try {
                new CompositeHolder((ProviderEngine) p -> {
                    throw p == gms ? gmsFailure : new Exception("later");
                }).findProvider();
                fail();
            } catch (GeneralSecurityException e) {
                // When both fail, the cause kept is the GmsCore_OpenSSL failure, so that provider
                // is tried first even though it was added later.
                assertSame(gmsFailure, e.getCause());
            }
        } finally {
            Security.removeProvider(gms.getName());
            Security.removeProvider(android.getName());
        }
    }
}
