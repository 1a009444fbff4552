/*
 * Bundles unrelated jobs that share two fields: storage, whose type depends on the constructor,
 * and the initialized flag, whose meaning changes per job. The Context and selector constructor
 * stores CameraFacingFlags for the camera checks. The File constructor stores a payload directory
 * for persistPayload, readPayload, payloadFileFor and removeFile, and the CharArrayWriter
 * constructor feeds the write*Value methods. Other methods cast storage to a Context,
 * KeyEventState or EventSink, so a method called on an instance holding another type fails with
 * ClassCastException. The static rendererCallback links initRenderer to the later
 * onRendererInitialized call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public class CameraValidator implements ValidationHook, KeyEventCallback {
    /**
     * Shared by every instance: initRenderer sets it, and onRendererInitialized resumes and clears
     * it. While it is non-null, a second initRenderer call throws.
     */
    public static RendererCallback rendererCallback;
    /**
     * Its meaning depends on the job: virtual-device marker for the camera checks, fsync switch
     * for persistPayload, once-only guard for onKeyEventHandled, set-after-init marker for the
     * renderer, and skip switch for logBillingEvent.
     */
    public boolean initialized;
    public Object storage;

    public CameraValidator(Context context, CameraSelector cameraSelector) {
        context.getClass();
        // True only on API 34 or newer with a nonzero device id; validateCameras logs this as a
        // virtual device, and both camera checks then skip.
        initialized = Build.VERSION.SDK_INT >= 34 && SdkFeatures.getDeviceId(context) != 0;
        // A lens facing of 1 keeps only the back flag, 0 only the front, and null both. For
        // example, a device with both cameras and lensFacing 0 stores (false, true), and any other
        // value stores (false, false).
        Integer lensFacing = cameraSelector != null ? cameraSelector.getLensFacing() : null;
        PackageManager pm = context.getPackageManager();
        boolean hasBack = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        boolean hasFront = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        this.storage = new CameraFacingFlags(
                hasBack && (lensFacing == null || lensFacing == 1),
                hasFront && (lensFacing == null || lensFacing == 0)
        );
    }

    // Encodes the text in chunks and returns the CRC32 of the bytes written.
    public static long writeStringCrc32(OutputStream out, String text) throws IOException {
        CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        CRC32 crc = new CRC32();
        CheckedOutputStream writer = new CheckedOutputStream(out, crc);
        // dst holds four bytes per char of the chunk, more than UTF-8 needs, so a chunk usually
        // encodes in one pass; the inner loop still drains the buffer on overflow.
        char[] chars = new char[65536];
        CharBuffer src = CharBuffer.wrap(chars);
        ByteBuffer dst = ByteBuffer.allocate(262144);

        int carried = 0;
        int offset = 0;
        while (true) {
            // Caps the read so carried plus new chars fit the 65536-char buffer: with 3 carried
            // chars, at most 65533 more are copied in after them.
            int n = Math.min(65536 - carried, text.length() - offset);
            int end = offset + n;
            text.getChars(offset, end, chars, carried);
            // eof is true only for the last chunk, so a trailing lone surrogate is reported as
            // malformed instead of being held for more input. Empty text runs this loop once with
            // n equal to 0.
            boolean eof = end == text.length();
            src.position(0).limit(carried + n);

            CoderResult result;
            while (true) {
                // Bytes are written after every non-error result. Overflow loops again with an
                // empty dst, underflow means the chunk is used up, and an error throws its
                // CharacterCodingException, which is an IOException.
                result = encoder.encode(src, dst, eof);
                result.getClass();
                if (!result.isError()) {
                    writer.write(dst.array(), 0, dst.position());
                    dst.clear();
                    if (result.isUnderflow()) {
                        break;
                    }
                } else {
                    result.throwException();
                }
            }

            // Characters the encoder did not consume are moved to the front of the buffer.
            carried = src.remaining();
            if (carried > 0) {
                System.arraycopy(chars, src.position(), chars, 0, carried);
            }
            if (end < text.length()) {
                offset = end;
            } else {
                break;
            }
        }

        // flush must follow the final eof-true encode to emit bytes the encoder still holds. The
        // returned CRC covers every byte that passed through writer.
        while (true) {
            CoderResult result = encoder.flush(dst);
            result.getClass();
            if (!result.isError()) {
                writer.write(dst.array(), 0, dst.position());
                dst.clear();
                if (result.isUnderflow()) {
                    return crc.getValue();
                }
            } else {
                result.throwException();
            }
        }
    }

    /**
     * Hands filter a fresh LinkedHashSet copy rather than the caller's set. Only an
     * IllegalArgumentException maps to false; any other exception propagates.
     */
    public static boolean isCameraSelectable(Set cameras, CameraSelector selector) {
        try {
            selector.filter(new LinkedHashSet(cameras));
            return true;
        } catch (IllegalArgumentException none) {
            return false;
        }
    }

    /**
     * Renames the directory to a unique sibling ending in .trash plus System.nanoTime, and deletes
     * the tree in place only if the rename fails. A renamed directory is left on disk by this
     * method.
     */
    public void removeFile() {
        File dir = (File) this.storage;
        if (dir.exists()) {
            if (!dir.renameTo(new File(dir.getParentFile(), dir.getName() + ".trash" + System.nanoTime()))) {
                FileDeleter.deleteTree(dir);
            }
        }
    }

    /**
     * The file name is the SHA-256 digest of the UTF-8 key, formatted by ByteEncoder.join with
     * Base32Alphabet.formatter, so one key always maps to one file in the directory. Checked
     * exceptions from the digest lookup are rethrown as they are, without wrapping.
     */
    public File payloadFileFor(String payloadKey) {
        try {
            File dir = (File) this.storage;
            PayloadKeysCompanion keys = PayloadKeys.Companion;
            String encoded = ByteEncoder.join(
                    MessageDigest.getInstance(HashAlgorithm.SHA256.algorithmName()).digest(payloadKey.getBytes(StandardCharsets.UTF_8)),
                    "",
                    Base32Alphabet.formatter,
                    30
            );
            return new File(dir, encoded);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Needs storage to be a Context. Throws if a renderer already reported in or a callback is
     * still pending. Otherwise it stores cb in the static field, maps LATEST or LEGACY (null for a
     * null mode), starts RendererInitializer with this instance as listener and returns
     * COROUTINE_SUSPENDED, leaving the result to onRendererInitialized.
     */
    public SuspendMarker initRenderer(RendererMode mode, RendererCallback cb) {
        if (initialized || rendererCallback != null) {
            throw new InitException("Renderer already initialized", "Renderer initialization called multiple times", null);
        } else {
            rendererCallback = cb;
            RendererType type = null;
            if (mode != null) {
                switch (mode) {
                    case LATEST:
                        type = RendererType.LATEST;
                        break;
                    case LEGACY:
                        type = RendererType.LEGACY;
                        break;
                    default:
                        throw new IncompatibleClassChangeError();
                }
            }
            RendererInitializer.initialize((Context) storage, type, this);
            return SuspendMarker.COROUTINE_SUSPENDED;
        }
    }

    /**
     * Returns true when a flagged facing is selectable among all cameras but not once cameras
     * whose info().id() matches a product id are dropped. Example: back is flagged, BACK is
     * selectable in the full set, and the only back camera's id is among the products, so the
     * result is true. Returns false on a virtual device or when neither facing is flagged.
     */
    public boolean hasUnusableCameras(LinkedHashSet cameras, Set products) {
        CameraFacingFlags flags = (CameraFacingFlags) this.storage;
        if (!initialized) {
            boolean back = flags.hasBack;
            boolean front = flags.hasFront;
            if (back || front) {
                CameraSelector b = CameraSelector.BACK;
                b.getClass();
                boolean backOk = isCameraSelectable(cameras, b);
                CameraSelector f = CameraSelector.FRONT;
                f.getClass();
                boolean frontOk = isCameraSelectable(cameras, f);
                // CollectionUtils.sizeOrDefault only sets the initial capacity.
                ArrayList entitlements = new ArrayList(CollectionUtils.sizeOrDefault(products, 10));
                Iterator productIterator = products.iterator();

                while (productIterator.hasNext()) {
                    entitlements.add(((BillingProduct) productIterator.next()).id());
                }

                Set linked = ListJoiner.toSet(entitlements);
                ArrayList remaining = new ArrayList();

                Iterator cameraIterator = cameras.iterator();
                while (cameraIterator.hasNext()) {
                    Object el = cameraIterator.next();
                    // Every element of cameras is cast to PurchaseItem here, while
                    // isCameraSelectable passes the same set to CameraSelector.filter.
                    if (!linked.contains(((PurchaseItem) el).info().id())) {
                        remaining.add(el);
                    }
                }

                linked = ListJoiner.toSet(remaining);
                b = CameraSelector.BACK;
                b.getClass();
                boolean backRemain = isCameraSelectable(linked, b);
                f = CameraSelector.FRONT;
                f.getClass();
                boolean frontRemain = isCameraSelectable(linked, f);
                // flags.hasBack equals back here, so both halves test the flags read at the top.
                if ((flags.hasBack && backOk && !backRemain) || (front && frontOk && !frontRemain)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void reset() {
        this.initialized = false;
    }

    /**
     * Called once per handler: initialized acts as a once-only guard, and a second call goes to
     * Checks.fail. Each call lowers the shared pendingCount and ORs in handled; the event is
     * redispatched only when the count reaches zero and no call reported handled. Example: with
     * count 2, calls with false then false dispatch, while false then true do not.
     */
    public void onKeyEventHandled(boolean handled) {
        if (!initialized) {
            this.initialized = true;
            KeyEventState state = (KeyEventState) this.storage;
            state.pendingCount--;
            state.handled |= handled;
            if (state.pendingCount == 0 && !state.handled) {
                ((Coordinates) state.dispatcher).dispatchKeyEvent((KeyEvent) state.event);
            }
        } else {
            Checks.fail("The onKeyEventHandledCallback should be called exactly once.");
        }
    }

    /**
     * Marks this instance initialized, which blocks later initRenderer calls on it. It then
     * resumes the pending static callback with the matching RendererMode, or with an ErrorResult
     * naming any other type, and clears the callback. With no callback pending, only the flag
     * changes.
     */
    public void onRendererInitialized(RendererType type) {
        initialized = true;
        if (rendererCallback != null) {
            switch (type) {
                case LATEST:
                    rendererCallback.resumeWith(RendererMode.LATEST);
                    break;
                case LEGACY:
                    rendererCallback.resumeWith(RendererMode.LEGACY);
                    break;
                default:
                    rendererCallback.resumeWith(new ErrorResult(new InitException(
                            "Unknown renderer type",
                            "Initialized with unknown renderer type",
                            type.name()
                    )));
            }
            rendererCallback = null;
        }
    }

    /**
     * The numeric writers append decimal text. Byte, short and int are widened to long first,
     * which leaves the digits unchanged; for example, byte -5 writes -5.
     */
    public void writeByteValue(byte value) {
        ((CharArrayWriter) storage).append(String.valueOf((long) value));
    }

    /**
     * Writes the raw char at the current size with no quotes or escaping, after reserving one
     * slot.
     */
    public void writeCharValue(char value) {
        CharArrayWriter writer = (CharArrayWriter) storage;
        writer.ensureCapacity(writer.size, 1);
        ((char[]) writer.buffer)[writer.size++] = value;
    }

    public void writeIntValue(int value) {
        ((CharArrayWriter) storage).append(String.valueOf((long) value));
    }

    public void writeLongValue(long value) {
        ((CharArrayWriter) storage).append(String.valueOf(value));
    }

    public void writeShortValue(short value) {
        ((CharArrayWriter) storage).append(String.valueOf((long) value));
    }

    /**
     * Fast path: reserves len plus two quote slots, writes the opening quote, copies the text raw
     * and scans it against EscapeTable.markers. If nothing is marked, it only adds the closing
     * quote; for example, abc at size 0 fills slots 0 to 4 and leaves size 5.
     */
    public void writeStringValue(String text) {
        text.getClass();
        CharArrayWriter dst = (CharArrayWriter) storage;
        dst.ensureCapacity(dst.size, text.length() + 2);
        char[] chars = (char[]) dst.buffer;
        int openIdx = dst.size;
        int bufferPos = openIdx + 1;
        chars[openIdx] = '"';
        int len = text.length();
        text.getChars(0, len, chars, bufferPos);
        int closeOffset = len + bufferPos;

        for (int i = bufferPos; i < closeOffset; i++) {
            char ch = chars[i];
            byte[] table = EscapeTable.markers;
            // Only chars below the table length can be marked; higher chars are copied unchanged
            // in both paths.
            if (ch < table.length && table[ch] != 0) {
                // Slow path: rewrite the rest of the text with escapes.
                // Restarts from the first marked char, overwriting the raw copy already in the
                // buffer, so output stays in step with the text.
                for (int j = i - bufferPos; j < len; j++) {
                    // Reserves two slots per char before writing. The slow path reads dst.buffer
                    // afresh after each ensureCapacity instead of reusing the earlier chars
                    // reference.
                    dst.ensureCapacity(i, 2);
                    char c = text.charAt(j);
                    table = EscapeTable.markers;
                    if (c >= table.length) {
                        char[] out = (char[]) dst.buffer;
                        out[i] = c;
                        i++;
                    } else {
                        byte esc = table[c];
                        // Marker 0 copies the char, and marker 1 writes the whole replacement
                        // string. Any other marker writes a backslash followed by the marker byte
                        // as a char.
                        if (esc == 0) {
                            char[] out = (char[]) dst.buffer;
                            out[i] = c;
                            i++;
                        } else if (esc == 1) {
                            String replacement = EscapeTable.replacements[c];
                            replacement.getClass();
                            dst.ensureCapacity(i, replacement.length());
                            char[] out = (char[]) dst.buffer;
                            replacement.getChars(0, replacement.length(), out, i);
                            i += replacement.length();
                            dst.size = i;
                        } else {
                            char[] out = (char[]) dst.buffer;
                            out[i] = '\\';
                            out[i + 1] = (char) esc;
                            i += 2;
                            dst.size = i;
                        }
                    }
                }

                // The closing quote goes at i, the end of the escaped output, and size is set past
                // it. This also covers the branches above that leave size unchanged.
                dst.ensureCapacity(i, 1);
                ((char[]) dst.buffer)[i] = '"';
                dst.size = i + 1;
                return;
            }
        }

        chars[closeOffset] = '"';
        dst.size = closeOffset + 1;
    }

    /**
     * Reads the file payloadFileFor picks for the key and returns its UTF-8 text only if its CRC32
     * equals expectedCrc, the value persistPayload returned. A missing file, a size above
     * Integer.MAX_VALUE, a CRC mismatch or any other IOException (which is logged) gives null.
     */
    public String readPayload(String payloadKey, long expectedCrc) {
        payloadKey.getClass();

        try {
            FileInputStream fis = new FileInputStream(payloadFileFor(payloadKey));
            String result;
            try {
                long fileSize = fis.getChannel().size();
                if (fileSize <= Integer.MAX_VALUE) {
                    byte[] buffer = new byte[(int) fileSize];
                    new DataInputStream(fis).readFully(buffer);
                    CRC32 crc = new CRC32();
                    crc.update(buffer);
                    long actualCrc = crc.getValue();
                    if (actualCrc != expectedCrc) {
                        result = null;
                    } else {
                        result = new String(buffer, StandardCharsets.UTF_8);
                    }
                } else {
                    result = null;
                }
            } catch (Throwable failure) {
                // On failure the stream is closed through CloseHelper.closeAfterFailure and the
                // original throwable is rethrown; on success it is closed before returning.
                CloseHelper.closeAfterFailure(fis, failure);
                throw failure;
            }
            fis.close();
            return result;
        } catch (FileNotFoundException expected) {
            return null;
        } catch (IOException ex) {
            LoggerHolder.logger.error("Failed to read payload from disk.", ex);
            return null;
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Skips on a virtual device. Otherwise each flagged facing is filtered against the cameras,
     * and every failure is logged. Both checks run before the throw, which carries the camera
     * count and the back failure if there is one, else the front failure.
     */
    public void validateCameras(CameraInfoSet infos) throws CameraCountException {
        CameraFacingFlags flags = (CameraFacingFlags) this.storage;
        infos.getClass();
        if (initialized) {
            DiagnosticsLogger.debug("CameraValidator", "Virtual device with " + infos.cameras().size() + " cameras. Skipping validation.");
            return;
        }
        DiagnosticsLogger.debug("CameraValidator", "Verifying camera lens facing on " + Build.DEVICE);
        RuntimeException ex = null;
        if (flags.hasBack) {
            try {
                CameraSelector.BACK.filter(infos.cameras()).getClass();
            } catch (RuntimeException backError) {
                ex = backError;
                DiagnosticsLogger.warn("CameraValidator", "Camera LENS_FACING_BACK verification failed", backError);
            }
        }

        if (flags.hasFront) {
            try {
                CameraSelector.FRONT.filter(infos.cameras()).getClass();
            } catch (RuntimeException frontError) {
                DiagnosticsLogger.warn("CameraValidator", "Camera LENS_FACING_FRONT verification failed", frontError);
                if (ex == null) {
                    ex = frontError;
                }
            }
        }

        if (ex != null) {
            throw new CameraCountException(infos.cameras().size(), ex);
        }
    }

    /**
     * Needs storage to be a Context. Creates and runs the warm-up task, then either sends a binder
     * transaction through the delegate's proxy or, with no delegate, marks the task state, and
     * finally releases the warmer. Any Exception, including a RemoteException already wrapped in
     * WarmupException, leaves as an InitException carrying its text.
     */
    public void warmUpMaps() {
        Log.i("GoogleMapInitializer", "Google Maps warmup started.");

        try {
            MapWarmer warmer = new MapWarmer((Context) this.storage);
            MapTask initTask = warmer.task;
            warmer.create(null);
            initTask.getClass();
            initTask.run(null, new MapCallback(initTask, 1));
            MapDelegateHolder holder = (MapDelegateHolder) initTask.delegate;
            if (holder != null) {
                try {
                    // Keeps the RemoteException handler valid for the binder call below.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    BinderProxyBase proxy = (MapBinderProxy) holder.binder;
                    proxy.transact(4, proxy.obtainData());
                } catch (RemoteException remoteError) {
                    throw new WarmupException(remoteError);
                }
            } else {
                initTask.markState(5);
            }

            warmer.release();
            Log.i("GoogleMapInitializer", "Maps warmup complete.");
        } catch (Exception warmupError) {
            throw new InitException("Could not warm up", warmupError.toString(), null);
        }
    }

    /**
     * Needs storage to be the payload directory. If the directory is missing, parent entries
     * matched by PayloadFileFilter are deleted first and the directory is created; failure to
     * create it gives null. Returns the CRC32 of the written bytes for readPayload, or null on a
     * failed rename or an IOException.
     */
    public Long persistPayload(String payloadKey, String data) {
        payloadKey.getClass();
        data.getClass();
        File dir = (File) this.storage;
        if (!dir.exists()) {
            File parent = dir.getParentFile();
            if (parent != null) {
                File[] staleFiles = parent.listFiles(new PayloadFileFilter(this));
                if (staleFiles != null) {
                    for (File file : staleFiles) {
                        file.getClass();
                        FileDeleter.deleteTree(file);
                    }
                }
            }

            if (!dir.mkdirs()) {
                LoggerHolder.logger.error("Failed to create payload directory: " + dir, null);
                return null;
            }
        }

        File target = payloadFileFor(payloadKey);
        // Data goes to a .tmp sibling in the same directory and is renamed onto the target only
        // after it is written and closed. This way the target name never points at a partly
        // written file from this method.
        File tmp = new File(dir, target.getName() + ".tmp");

        try {
            FileOutputStream fos = new FileOutputStream(tmp);

            long crc;
            try {
                // An unpaired surrogate in data throws a CharacterCodingException here, which ends
                // in the IOException branch and returns null.
                crc = writeStringCrc32(fos, data);
                // Forces the data to the device before the rename only when the constructor's
                // syncWrites was true.
                if (initialized) {
                    fos.getFD().sync();
                }
            } catch (Throwable failure) {
                CloseHelper.closeAfterFailure(fos, failure);
                throw failure;
            }
            fos.close();

            return tmp.renameTo(target) ? crc : null;
        } catch (IOException writeError) {
            LoggerHolder.logger.error("Failed to persist payload to disk.", writeError);
            return null;
        }
    }

    /**
     * Skips when initialized is true. Any Throwable from EventSink.send is swallowed after a
     * warning, so logging never throws to the caller.
     */
    public void logBillingEvent(BillingEvent event) {
        if (initialized) {
            BillingLogger.warn("BillingLogger", "Skipping logging since initialization failed.");
        } else {
            try {
                ((EventSink) this.storage).send(new LogRecord(event, EventSource.DEFAULT));
            } catch (Throwable loggingError) {
                BillingLogger.warn("BillingLogger", "logging failed.");
            }
        }
    }

    /**
     * Places the payload directory two levels under baseDir, in a fixed folder and then
     * directoryName. syncWrites becomes initialized, which persistPayload reads to decide on
     * fsync.
     */
    public CameraValidator(File baseDir, String directoryName, boolean syncWrites) {
        storage = new File(new File(baseDir, "RevenueCat"), directoryName);
        this.initialized = syncWrites;
    }

    /**
     * Sets initialized to true, which the write*Value methods do not read.
     */
    public CameraValidator(CharArrayWriter writer) {
        this.storage = writer;
        initialized = true;
    }

    /**
     * Leaves storage null and initialized false.
     */
    public CameraValidator() {
    }

    /**
     * The erased cast lets a checked throwable leave unchanged without a throws clause, and the
     * declared return type lets callers write throw before the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
