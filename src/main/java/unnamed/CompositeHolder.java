/*
 * Bundles many unrelated adapters into one class. Each instance keeps a single object in delegate,
 * set by one of the constructors, and the interface methods cast delegate to the type they work
 * on. An instance can therefore serve only the methods that match the object it was built with;
 * the others fail with ClassCastException. The delegated groups cover structured logging through a
 * callback map, ground-overlay option building, message-channel forwarding, image plane access, a
 * per-key call queue, a compare-and-set progress state, fragment permission results and a
 * preferences-backed singleton. Static helpers look up an app user id with level-filtered logging,
 * report which camera use case a feature lacks, test dial characters and search subsets of
 * optional camera features.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.media.Image;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function2;

import org.json.JSONException;

public class CompositeHolder implements StateProvider, ConnectionResultListener, AppInitializer, InstallDiagnostics, MessageChannel, EventStreamHandler, ImagePlane, PermissionResultCallback, CompleterResolver, ProviderEngineFactory, GroundOverlaySink, FutureResultCallback, Logger, StateStore, ResultForwarder {
    /**
     * Process-wide singleton, created lazily by getInstance. Once created it holds a
     * PreferencesStore in delegate, which clearStorage later casts and locks.
     */
    public static CompositeHolder instance;
    /**
     * The one wrapped object. The type it must have depends on the method called:
     * GroundOverlaySpec for the overlay setters, MessageDispatcher for the channel calls,
     * Image.Plane for the plane accessors and a LinkedHashMap for enqueue. A call that does not
     * match the stored object throws ClassCastException.
     */
    public Object delegate;

    /**
     * Picks a preset delegate by selector. 8 stores a callback created around
     * EmptyCallback.INSTANCE, 17 a GroundOverlaySpec with starting values, 23 the
     * ExtraCroppingQuirk entry from the camera quirk set, and 26 an empty LinkedHashMap that
     * enqueue uses as its per-key queue table. Every other value stores Empty.INSTANCE.
     */
    public CompositeHolder(int i) {
        switch (i) {
            case 8:
                this.delegate = CallbackFactory.create(EmptyCallback.INSTANCE);
                return;
            case 17:
                GroundOverlaySpec overlaySpec = new GroundOverlaySpec();
                // Starting overlay values: visible, transparency 0, an anchor of 0.5 on both axes
                // and flag false. setVisible, setTransparency, setOffset and setFlag overwrite
                // these values later.
                overlaySpec.visible = true;
                overlaySpec.transparency = 0.0f;
                overlaySpec.anchorU = 0.5f;
                overlaySpec.anchorV = 0.5f;
                overlaySpec.flag = false;
                this.delegate = overlaySpec;
                return;
            case 23:
                this.delegate = (ExtraCroppingQuirk) CameraProvider.quirks().get(ExtraCroppingQuirk.class);
                return;
            case 26:
                this.delegate = new LinkedHashMap();
                return;
            default:
                this.delegate = Empty.INSTANCE;
                return;
        }
    }

    public CompositeHolder(Object obj) {
        this.delegate = obj;
    }

    /**
     * Returns the app user id loaded for the application, or null. Null comes back when the user
     * info is limited, when the id equals the all-zero identifier, and when loading throws one of
     * the caught exceptions or NoSuchMethodError. Each failure path builds a message and logs it
     * through LoggerHolder's logger, at a level chosen by ErrorCodeMapping for its error code.
     * None of these cases throws to the caller, so null is the only sign that no usable id was
     * found.
     */
    public static String fetchAppUserId(Application application) {
        try {
            // Lets the TimeoutException handler compile; the lookup may throw it undeclared.
            if (false) {
                throw (TimeoutException) null;
            }
            // Exceptions raised by this load, or by reading its result, go to the catch blocks
            // below. Those blocks log and return null instead of rethrowing.
            UserInfo userInfo = UserInfoLoader.load(application);
            String id = userInfo.id;
            // A limited user info skips the id entirely. Control falls through to the final return
            // null, and nothing is logged.
            if (!userInfo.isLimited()) {
                // An id equal to the all-zero identifier is treated as unusable. It is logged with
                // a WARNING-coded message, and null is returned instead of the id.
                if (StringChecks.areEqual(id, "00000000-0000-0000-0000-000000000000")) {
                    ErrorCode errorCode = ErrorCode.WARNING;
                    // The message text is built lazily. invoke() runs only inside a branch that
                    // actually logs, so when the configured level filters the entry out, no string
                    // is ever produced.
                    MessageSupplier messageSupplier = new MessageSupplier(errorCode, 21);
                    // The mapping table turns the code's ordinal into a case number, and each case
                    // fixes one level. Debug, info and warn cases log only when the configured
                    // level passes the threshold; error cases log unconditionally. Every branch of
                    // this switch ends in return null.
                    switch (ErrorCodeMapping.$SwitchMap$unnamed$ErrorCode[errorCode.ordinal()]) {
                        case 1:
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = LoggerHolder.get();
                            // Logs only when LogConfig.getLevel() compares less than or equal to
                            // DEBUG. When the configured level compares greater, the entry is
                            // skipped and the supplier is never invoked.
                            if (LogConfig.getLevel().compareTo(logLevel) <= 0) {
                                // The tag is the literal prefix followed by the level name, for
                                // example "[Purchases] - DEBUG" in this branch. The text comes
                                // from the supplier.
                                logger.logDebug("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                                return null;
                            }
                            return null;
                        case 2:
                            // Error-level cases skip the threshold check. They reach logError
                            // whatever LogConfig says, with no throwable attached.
                            LoggerHolder.get().logError((String) messageSupplier.invoke(), null);
                            return null;
                        case 3:
                            LogLevel logLevel2 = LogLevel.WARN;
                            Logger logger2 = LoggerHolder.get();
                            if (LogConfig.getLevel().compareTo(logLevel2) <= 0) {
                                logger2.logWarning("[Purchases] - " + logLevel2.name(), (String) messageSupplier.invoke());
                                return null;
                            }
                            return null;
                        case 4:
                            LogLevel logLevel3 = LogLevel.INFO;
                            Logger logger3 = LoggerHolder.get();
                            if (LogConfig.getLevel().compareTo(logLevel3) <= 0) {
                                logger3.logInfo("[Purchases] - " + logLevel3.name(), (String) messageSupplier.invoke());
                                return null;
                            }
                            return null;
                        case 5:
                            LogLevel logLevel4 = LogLevel.DEBUG;
                            Logger logger4 = LoggerHolder.get();
                            if (LogConfig.getLevel().compareTo(logLevel4) <= 0) {
                                logger4.logDebug("[Purchases] - " + logLevel4.name(), (String) messageSupplier.invoke());
                                return null;
                            }
                            return null;
                        case 6:
                            LoggerHolder.get().logError((String) messageSupplier.invoke(), null);
                            return null;
                        case 7:
                            LogLevel logLevel5 = LogLevel.INFO;
                            Logger logger5 = LoggerHolder.get();
                            if (LogConfig.getLevel().compareTo(logLevel5) <= 0) {
                                logger5.logInfo("[Purchases] - " + logLevel5.name(), (String) messageSupplier.invoke());
                                return null;
                            }
                            return null;
                        case 8:
                            LogLevel logLevel6 = LogLevel.DEBUG;
                            Logger logger6 = LoggerHolder.get();
                            if (LogConfig.getLevel().compareTo(logLevel6) <= 0) {
                                logger6.logDebug("[Purchases] - " + logLevel6.name(), (String) messageSupplier.invoke());
                                return null;
                            }
                            return null;
                        case 9:
                            LogLevel logLevel7 = LogLevel.DEBUG;
                            Logger logger7 = LoggerHolder.get();
                            if (LogConfig.getLevel().compareTo(logLevel7) <= 0) {
                                logger7.logDebug("[Purchases] - " + logLevel7.name(), (String) messageSupplier.invoke());
                                return null;
                            }
                            return null;
                        case 10:
                            LogLevel logLevel8 = LogLevel.WARN;
                            Logger logger8 = LoggerHolder.get();
                            if (LogConfig.getLevel().compareTo(logLevel8) <= 0) {
                                logger8.logWarning("[Purchases] - " + logLevel8.name(), (String) messageSupplier.invoke());
                                return null;
                            }
                            return null;
                        case 11:
                            LogLevel logLevel9 = LogLevel.WARN;
                            Logger logger9 = LoggerHolder.get();
                            if (LogConfig.getLevel().compareTo(logLevel9) <= 0) {
                                logger9.logWarning("[Purchases] - " + logLevel9.name(), (String) messageSupplier.invoke());
                                return null;
                            }
                            return null;
                        case 12:
                            LoggerHolder.get().logError((String) messageSupplier.invoke(), null);
                            return null;
                        case 13:
                            LogLevel logLevel10 = LogLevel.WARN;
                            Logger logger10 = LoggerHolder.get();
                            if (LogConfig.getLevel().compareTo(logLevel10) <= 0) {
                                logger10.logWarning("[Purchases] - " + logLevel10.name(), (String) messageSupplier.invoke());
                                return null;
                            }
                            return null;
                        case 14:
                            LoggerHolder.get().logError((String) messageSupplier.invoke(), null);
                            return null;
                        default:
                            return null;
                    }
                }
                // Reached only for a non-limited user whose id differs from the all-zero
                // identifier. The id is returned unchanged.
                return id;
            }
        } catch (PurchasesException e) {
            // A PurchasesException is reported under GOOGLE_ERROR, with the exception passed into
            // the message object. The switch below uses the same level routing as the branch
            // above, but builds the tag through LogMessages.appendLevel on a StringBuilder that
            // already holds the prefix.
            ErrorCode errorCode2 = ErrorCode.GOOGLE_ERROR;
            ErrorWrapper errorWrapper = new ErrorWrapper(18, errorCode2, e);
            // Whichever case the table selects, the outcome is at most one log entry followed by
            // null.
            switch (ErrorCodeMapping.$SwitchMap$unnamed$ErrorCode[errorCode2.ordinal()]) {
                case 1:
                    LogLevel logLevel11 = LogLevel.DEBUG;
                    Logger logger11 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel11) <= 0) {
                        logger11.logDebug(LogMessages.appendLevel(logLevel11, new StringBuilder("[Purchases] - ")), (String) errorWrapper.invoke());
                        return null;
                    }
                    return null;
                case 2:
                    LoggerHolder.get().logError((String) errorWrapper.invoke(), null);
                    return null;
                case 3:
                    LogLevel logLevel12 = LogLevel.WARN;
                    Logger logger12 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel12) <= 0) {
                        logger12.logWarning(LogMessages.appendLevel(logLevel12, new StringBuilder("[Purchases] - ")), (String) errorWrapper.invoke());
                        return null;
                    }
                    return null;
                case 4:
                    LogLevel logLevel13 = LogLevel.INFO;
                    Logger logger13 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel13) <= 0) {
                        logger13.logInfo(LogMessages.appendLevel(logLevel13, new StringBuilder("[Purchases] - ")), (String) errorWrapper.invoke());
                        return null;
                    }
                    return null;
                case 5:
                    LogLevel logLevel14 = LogLevel.DEBUG;
                    Logger logger14 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel14) <= 0) {
                        logger14.logDebug(LogMessages.appendLevel(logLevel14, new StringBuilder("[Purchases] - ")), (String) errorWrapper.invoke());
                        return null;
                    }
                    return null;
                case 6:
                    LoggerHolder.get().logError((String) errorWrapper.invoke(), null);
                    return null;
                case 7:
                    LogLevel logLevel15 = LogLevel.INFO;
                    Logger logger15 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel15) <= 0) {
                        logger15.logInfo(LogMessages.appendLevel(logLevel15, new StringBuilder("[Purchases] - ")), (String) errorWrapper.invoke());
                        return null;
                    }
                    return null;
                case 8:
                    LogLevel logLevel16 = LogLevel.DEBUG;
                    Logger logger16 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel16) <= 0) {
                        logger16.logDebug(LogMessages.appendLevel(logLevel16, new StringBuilder("[Purchases] - ")), (String) errorWrapper.invoke());
                        return null;
                    }
                    return null;
                case 9:
                    LogLevel logLevel17 = LogLevel.DEBUG;
                    Logger logger17 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel17) <= 0) {
                        logger17.logDebug(LogMessages.appendLevel(logLevel17, new StringBuilder("[Purchases] - ")), (String) errorWrapper.invoke());
                        return null;
                    }
                    return null;
                case 10:
                    LogLevel logLevel18 = LogLevel.WARN;
                    Logger logger18 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel18) <= 0) {
                        logger18.logWarning(LogMessages.appendLevel(logLevel18, new StringBuilder("[Purchases] - ")), (String) errorWrapper.invoke());
                        return null;
                    }
                    return null;
                case 11:
                    LogLevel logLevel19 = LogLevel.WARN;
                    Logger logger19 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel19) <= 0) {
                        logger19.logWarning(LogMessages.appendLevel(logLevel19, new StringBuilder("[Purchases] - ")), (String) errorWrapper.invoke());
                        return null;
                    }
                    return null;
                case 12:
                    LoggerHolder.get().logError((String) errorWrapper.invoke(), null);
                    return null;
                case 13:
                    LogLevel logLevel20 = LogLevel.WARN;
                    Logger logger20 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel20) <= 0) {
                        logger20.logWarning(LogMessages.appendLevel(logLevel20, new StringBuilder("[Purchases] - ")), (String) errorWrapper.invoke());
                        return null;
                    }
                    return null;
                case 14:
                    LoggerHolder.get().logError((String) errorWrapper.invoke(), null);
                    return null;
                default:
                    return null;
            }
        } catch (TimeoutException e) {
            // TimeoutException follows the same GOOGLE_ERROR path. It passes a different selector
            // number to ErrorWrapper, so the message text may differ from the other handlers while
            // the level routing stays identical.
            ErrorCode errorCode3 = ErrorCode.GOOGLE_ERROR;
            ErrorWrapper errorWrapper2 = new ErrorWrapper(19, errorCode3, e);
            switch (ErrorCodeMapping.$SwitchMap$unnamed$ErrorCode[errorCode3.ordinal()]) {
                case 1:
                    LogLevel logLevel21 = LogLevel.DEBUG;
                    Logger logger21 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel21) <= 0) {
                        logger21.logDebug(LogMessages.appendLevel(logLevel21, new StringBuilder("[Purchases] - ")), (String) errorWrapper2.invoke());
                        return null;
                    }
                    return null;
                case 2:
                    LoggerHolder.get().logError((String) errorWrapper2.invoke(), null);
                    return null;
                case 3:
                    LogLevel logLevel22 = LogLevel.WARN;
                    Logger logger22 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel22) <= 0) {
                        logger22.logWarning(LogMessages.appendLevel(logLevel22, new StringBuilder("[Purchases] - ")), (String) errorWrapper2.invoke());
                        return null;
                    }
                    return null;
                case 4:
                    LogLevel logLevel23 = LogLevel.INFO;
                    Logger logger23 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel23) <= 0) {
                        logger23.logInfo(LogMessages.appendLevel(logLevel23, new StringBuilder("[Purchases] - ")), (String) errorWrapper2.invoke());
                        return null;
                    }
                    return null;
                case 5:
                    LogLevel logLevel24 = LogLevel.DEBUG;
                    Logger logger24 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel24) <= 0) {
                        logger24.logDebug(LogMessages.appendLevel(logLevel24, new StringBuilder("[Purchases] - ")), (String) errorWrapper2.invoke());
                        return null;
                    }
                    return null;
                case 6:
                    LoggerHolder.get().logError((String) errorWrapper2.invoke(), null);
                    return null;
                case 7:
                    LogLevel logLevel25 = LogLevel.INFO;
                    Logger logger25 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel25) <= 0) {
                        logger25.logInfo(LogMessages.appendLevel(logLevel25, new StringBuilder("[Purchases] - ")), (String) errorWrapper2.invoke());
                        return null;
                    }
                    return null;
                case 8:
                    LogLevel logLevel26 = LogLevel.DEBUG;
                    Logger logger26 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel26) <= 0) {
                        logger26.logDebug(LogMessages.appendLevel(logLevel26, new StringBuilder("[Purchases] - ")), (String) errorWrapper2.invoke());
                        return null;
                    }
                    return null;
                case 9:
                    LogLevel logLevel27 = LogLevel.DEBUG;
                    Logger logger27 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel27) <= 0) {
                        logger27.logDebug(LogMessages.appendLevel(logLevel27, new StringBuilder("[Purchases] - ")), (String) errorWrapper2.invoke());
                        return null;
                    }
                    return null;
                case 10:
                    LogLevel logLevel28 = LogLevel.WARN;
                    Logger logger28 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel28) <= 0) {
                        logger28.logWarning(LogMessages.appendLevel(logLevel28, new StringBuilder("[Purchases] - ")), (String) errorWrapper2.invoke());
                        return null;
                    }
                    return null;
                case 11:
                    LogLevel logLevel29 = LogLevel.WARN;
                    Logger logger29 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel29) <= 0) {
                        logger29.logWarning(LogMessages.appendLevel(logLevel29, new StringBuilder("[Purchases] - ")), (String) errorWrapper2.invoke());
                        return null;
                    }
                    return null;
                case 12:
                    LoggerHolder.get().logError((String) errorWrapper2.invoke(), null);
                    return null;
                case 13:
                    LogLevel logLevel30 = LogLevel.WARN;
                    Logger logger30 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel30) <= 0) {
                        logger30.logWarning(LogMessages.appendLevel(logLevel30, new StringBuilder("[Purchases] - ")), (String) errorWrapper2.invoke());
                        return null;
                    }
                    return null;
                case 14:
                    LoggerHolder.get().logError((String) errorWrapper2.invoke(), null);
                    return null;
                default:
                    return null;
            }
        } catch (IOException e) {
            // IOException is handled like the two exceptions above. It is wrapped with
            // GOOGLE_ERROR, logged at the mapped level when that level is allowed, and then null
            // is returned.
            ErrorCode errorCode4 = ErrorCode.GOOGLE_ERROR;
            ErrorWrapper errorWrapper3 = new ErrorWrapper(20, errorCode4, e);
            switch (ErrorCodeMapping.$SwitchMap$unnamed$ErrorCode[errorCode4.ordinal()]) {
                case 1:
                    LogLevel logLevel31 = LogLevel.DEBUG;
                    Logger logger31 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel31) <= 0) {
                        logger31.logDebug(LogMessages.appendLevel(logLevel31, new StringBuilder("[Purchases] - ")), (String) errorWrapper3.invoke());
                        return null;
                    }
                    return null;
                case 2:
                    LoggerHolder.get().logError((String) errorWrapper3.invoke(), null);
                    return null;
                case 3:
                    LogLevel logLevel32 = LogLevel.WARN;
                    Logger logger32 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel32) <= 0) {
                        logger32.logWarning(LogMessages.appendLevel(logLevel32, new StringBuilder("[Purchases] - ")), (String) errorWrapper3.invoke());
                        return null;
                    }
                    return null;
                case 4:
                    LogLevel logLevel33 = LogLevel.INFO;
                    Logger logger33 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel33) <= 0) {
                        logger33.logInfo(LogMessages.appendLevel(logLevel33, new StringBuilder("[Purchases] - ")), (String) errorWrapper3.invoke());
                        return null;
                    }
                    return null;
                case 5:
                    LogLevel logLevel34 = LogLevel.DEBUG;
                    Logger logger34 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel34) <= 0) {
                        logger34.logDebug(LogMessages.appendLevel(logLevel34, new StringBuilder("[Purchases] - ")), (String) errorWrapper3.invoke());
                        return null;
                    }
                    return null;
                case 6:
                    LoggerHolder.get().logError((String) errorWrapper3.invoke(), null);
                    return null;
                case 7:
                    LogLevel logLevel35 = LogLevel.INFO;
                    Logger logger35 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel35) <= 0) {
                        logger35.logInfo(LogMessages.appendLevel(logLevel35, new StringBuilder("[Purchases] - ")), (String) errorWrapper3.invoke());
                        return null;
                    }
                    return null;
                case 8:
                    LogLevel logLevel36 = LogLevel.DEBUG;
                    Logger logger36 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel36) <= 0) {
                        logger36.logDebug(LogMessages.appendLevel(logLevel36, new StringBuilder("[Purchases] - ")), (String) errorWrapper3.invoke());
                        return null;
                    }
                    return null;
                case 9:
                    LogLevel logLevel37 = LogLevel.DEBUG;
                    Logger logger37 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel37) <= 0) {
                        logger37.logDebug(LogMessages.appendLevel(logLevel37, new StringBuilder("[Purchases] - ")), (String) errorWrapper3.invoke());
                        return null;
                    }
                    return null;
                case 10:
                    LogLevel logLevel38 = LogLevel.WARN;
                    Logger logger38 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel38) <= 0) {
                        logger38.logWarning(LogMessages.appendLevel(logLevel38, new StringBuilder("[Purchases] - ")), (String) errorWrapper3.invoke());
                        return null;
                    }
                    return null;
                case 11:
                    LogLevel logLevel39 = LogLevel.WARN;
                    Logger logger39 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel39) <= 0) {
                        logger39.logWarning(LogMessages.appendLevel(logLevel39, new StringBuilder("[Purchases] - ")), (String) errorWrapper3.invoke());
                        return null;
                    }
                    return null;
                case 12:
                    LoggerHolder.get().logError((String) errorWrapper3.invoke(), null);
                    return null;
                case 13:
                    LogLevel logLevel40 = LogLevel.WARN;
                    Logger logger40 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel40) <= 0) {
                        logger40.logWarning(LogMessages.appendLevel(logLevel40, new StringBuilder("[Purchases] - ")), (String) errorWrapper3.invoke());
                        return null;
                    }
                    return null;
                case 14:
                    LoggerHolder.get().logError((String) errorWrapper3.invoke(), null);
                    return null;
                default:
                    return null;
            }
        } catch (NullPointerException e) {
            // NullPointerException is caught too. A null user info, dereferenced at userInfo.id,
            // therefore produces a logged GOOGLE_ERROR and null instead of propagating.
            ErrorCode errorCode5 = ErrorCode.GOOGLE_ERROR;
            ErrorWrapper errorWrapper4 = new ErrorWrapper(21, errorCode5, e);
            switch (ErrorCodeMapping.$SwitchMap$unnamed$ErrorCode[errorCode5.ordinal()]) {
                case 1:
                    LogLevel logLevel41 = LogLevel.DEBUG;
                    Logger logger41 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel41) <= 0) {
                        logger41.logDebug(LogMessages.appendLevel(logLevel41, new StringBuilder("[Purchases] - ")), (String) errorWrapper4.invoke());
                        return null;
                    }
                    return null;
                case 2:
                    LoggerHolder.get().logError((String) errorWrapper4.invoke(), null);
                    return null;
                case 3:
                    LogLevel logLevel42 = LogLevel.WARN;
                    Logger logger42 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel42) <= 0) {
                        logger42.logWarning(LogMessages.appendLevel(logLevel42, new StringBuilder("[Purchases] - ")), (String) errorWrapper4.invoke());
                        return null;
                    }
                    return null;
                case 4:
                    LogLevel logLevel43 = LogLevel.INFO;
                    Logger logger43 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel43) <= 0) {
                        logger43.logInfo(LogMessages.appendLevel(logLevel43, new StringBuilder("[Purchases] - ")), (String) errorWrapper4.invoke());
                        return null;
                    }
                    return null;
                case 5:
                    LogLevel logLevel44 = LogLevel.DEBUG;
                    Logger logger44 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel44) <= 0) {
                        logger44.logDebug(LogMessages.appendLevel(logLevel44, new StringBuilder("[Purchases] - ")), (String) errorWrapper4.invoke());
                        return null;
                    }
                    return null;
                case 6:
                    LoggerHolder.get().logError((String) errorWrapper4.invoke(), null);
                    return null;
                case 7:
                    LogLevel logLevel45 = LogLevel.INFO;
                    Logger logger45 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel45) <= 0) {
                        logger45.logInfo(LogMessages.appendLevel(logLevel45, new StringBuilder("[Purchases] - ")), (String) errorWrapper4.invoke());
                        return null;
                    }
                    return null;
                case 8:
                    LogLevel logLevel46 = LogLevel.DEBUG;
                    Logger logger46 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel46) <= 0) {
                        logger46.logDebug(LogMessages.appendLevel(logLevel46, new StringBuilder("[Purchases] - ")), (String) errorWrapper4.invoke());
                        return null;
                    }
                    return null;
                case 9:
                    LogLevel logLevel47 = LogLevel.DEBUG;
                    Logger logger47 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel47) <= 0) {
                        logger47.logDebug(LogMessages.appendLevel(logLevel47, new StringBuilder("[Purchases] - ")), (String) errorWrapper4.invoke());
                        return null;
                    }
                    return null;
                case 10:
                    LogLevel logLevel48 = LogLevel.WARN;
                    Logger logger48 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel48) <= 0) {
                        logger48.logWarning(LogMessages.appendLevel(logLevel48, new StringBuilder("[Purchases] - ")), (String) errorWrapper4.invoke());
                        return null;
                    }
                    return null;
                case 11:
                    LogLevel logLevel49 = LogLevel.WARN;
                    Logger logger49 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel49) <= 0) {
                        logger49.logWarning(LogMessages.appendLevel(logLevel49, new StringBuilder("[Purchases] - ")), (String) errorWrapper4.invoke());
                        return null;
                    }
                    return null;
                case 12:
                    LoggerHolder.get().logError((String) errorWrapper4.invoke(), null);
                    return null;
                case 13:
                    LogLevel logLevel50 = LogLevel.WARN;
                    Logger logger50 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel50) <= 0) {
                        logger50.logWarning(LogMessages.appendLevel(logLevel50, new StringBuilder("[Purchases] - ")), (String) errorWrapper4.invoke());
                        return null;
                    }
                    return null;
                case 14:
                    LoggerHolder.get().logError((String) errorWrapper4.invoke(), null);
                    return null;
                default:
                    return null;
            }
        } catch (NoSuchMethodError error) {
            // NoSuchMethodError is an Error rather than an Exception, so it needs its own handler.
            // No throwable is attached here, only a message built from the code and a selector.
            // The cases break out of the switch, and the single return after it yields null.
            ErrorCode errorCode6 = ErrorCode.GOOGLE_ERROR;
            MessageSupplier messageSupplier2 = new MessageSupplier(errorCode6, 22);
            switch (ErrorCodeMapping.$SwitchMap$unnamed$ErrorCode[errorCode6.ordinal()]) {
                case 1:
                    LogLevel logLevel51 = LogLevel.DEBUG;
                    Logger logger51 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel51) <= 0) {
                        logger51.logDebug(LogMessages.appendLevel(logLevel51, new StringBuilder("[Purchases] - ")), (String) messageSupplier2.invoke());
                        break;
                    }
                    break;
                case 2:
                    LoggerHolder.get().logError((String) messageSupplier2.invoke(), null);
                    break;
                case 3:
                    LogLevel logLevel52 = LogLevel.WARN;
                    Logger logger52 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel52) <= 0) {
                        logger52.logWarning(LogMessages.appendLevel(logLevel52, new StringBuilder("[Purchases] - ")), (String) messageSupplier2.invoke());
                        break;
                    }
                    break;
                case 4:
                    LogLevel logLevel53 = LogLevel.INFO;
                    Logger logger53 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel53) <= 0) {
                        logger53.logInfo(LogMessages.appendLevel(logLevel53, new StringBuilder("[Purchases] - ")), (String) messageSupplier2.invoke());
                        break;
                    }
                    break;
                case 5:
                    LogLevel logLevel54 = LogLevel.DEBUG;
                    Logger logger54 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel54) <= 0) {
                        logger54.logDebug(LogMessages.appendLevel(logLevel54, new StringBuilder("[Purchases] - ")), (String) messageSupplier2.invoke());
                        break;
                    }
                    break;
                case 6:
                    LoggerHolder.get().logError((String) messageSupplier2.invoke(), null);
                    break;
                case 7:
                    LogLevel logLevel55 = LogLevel.INFO;
                    Logger logger55 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel55) <= 0) {
                        logger55.logInfo(LogMessages.appendLevel(logLevel55, new StringBuilder("[Purchases] - ")), (String) messageSupplier2.invoke());
                        break;
                    }
                    break;
                case 8:
                    LogLevel logLevel56 = LogLevel.DEBUG;
                    Logger logger56 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel56) <= 0) {
                        logger56.logDebug(LogMessages.appendLevel(logLevel56, new StringBuilder("[Purchases] - ")), (String) messageSupplier2.invoke());
                        break;
                    }
                    break;
                case 9:
                    LogLevel logLevel57 = LogLevel.DEBUG;
                    Logger logger57 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel57) <= 0) {
                        logger57.logDebug(LogMessages.appendLevel(logLevel57, new StringBuilder("[Purchases] - ")), (String) messageSupplier2.invoke());
                        break;
                    }
                    break;
                case 10:
                    LogLevel logLevel58 = LogLevel.WARN;
                    Logger logger58 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel58) <= 0) {
                        logger58.logWarning(LogMessages.appendLevel(logLevel58, new StringBuilder("[Purchases] - ")), (String) messageSupplier2.invoke());
                        break;
                    }
                    break;
                case 11:
                    LogLevel logLevel59 = LogLevel.WARN;
                    Logger logger59 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel59) <= 0) {
                        logger59.logWarning(LogMessages.appendLevel(logLevel59, new StringBuilder("[Purchases] - ")), (String) messageSupplier2.invoke());
                        break;
                    }
                    break;
                case 12:
                    LoggerHolder.get().logError((String) messageSupplier2.invoke(), null);
                    break;
                case 13:
                    LogLevel logLevel60 = LogLevel.WARN;
                    Logger logger60 = LoggerHolder.get();
                    if (LogConfig.getLevel().compareTo(logLevel60) <= 0) {
                        logger60.logWarning(LogMessages.appendLevel(logLevel60, new StringBuilder("[Purchases] - ")), (String) messageSupplier2.invoke());
                        break;
                    }
                    break;
                case 14:
                    LoggerHolder.get().logError((String) messageSupplier2.invoke(), null);
                    break;
                default:
                    break;
            }
            return null;
        }
        // Reached when the user info is limited, because that branch has no return of its own.
        return null;
    }

    /**
     * Returns the use cases a feature needs when none of them is bound, or null when the
     * requirement is met.
     */
    public static UseCaseConfig createUseCaseConfig(CameraFeature cameraFeature, List<CameraUseCase> useCases) {
        // Four flags are computed up front, each by a separate scan of useCases. The feature
        // switch below reads only the flags its type needs.
        boolean hasImageCapture;
        boolean hasPreviewOrVideo;
        boolean hasPreviewAnalysisOrVideo;
        boolean hasVideoCapture;
        // An empty list leaves every flag false, so each check below that needs a use case reports
        // that use case as missing.
        if (useCases.isEmpty()) {
            hasImageCapture = false;
        } else {
            Iterator<CameraUseCase> it = useCases.iterator();
            while (true) {
                if (!it.hasNext()) {
                    hasImageCapture = false;
                    break;
                } else if (it.next() instanceof ImageCaptureUseCase) {
                    hasImageCapture = true;
                    break;
                }
            }
        }
        if (useCases.isEmpty()) {
            hasPreviewOrVideo = false;
        } else {
            Iterator<CameraUseCase> it2 = useCases.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    hasPreviewOrVideo = false;
                    break;
                }
                CameraUseCase next = it2.next();
                // Preview or video capture counts here, image analysis does not. That difference
                // separates this flag from the next one.
                if ((next instanceof PreviewUseCase) || CollectionUtils.isVideoCapture(next)) {
                    hasPreviewOrVideo = true;
                    break;
                }
            }
        }
        if (useCases.isEmpty()) {
            hasPreviewAnalysisOrVideo = false;
        } else {
            Iterator<CameraUseCase> it3 = useCases.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    hasPreviewAnalysisOrVideo = false;
                    break;
                }
                CameraUseCase next2 = it3.next();
                // The widest test: preview, image analysis or video capture.
                if ((next2 instanceof PreviewUseCase) || (next2 instanceof AnalysisUseCase) || CollectionUtils.isVideoCapture(next2)) {
                    hasPreviewAnalysisOrVideo = true;
                    break;
                }
            }
        }
        if (useCases.isEmpty()) {
            hasVideoCapture = false;
        } else {
            Iterator<CameraUseCase> it4 = useCases.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    hasVideoCapture = false;
                    break;
                } else if (CollectionUtils.isVideoCapture(it4.next())) {
                    hasVideoCapture = true;
                    break;
                }
            }
        }
        // missingUseCases stays null when the needed use case is present. A null value means the
        // feature's requirement is met.
        String missingUseCases = null;
        // Worked example: an FPS_RANGE feature with only an ImageCaptureUseCase leaves
        // hasPreviewAnalysisOrVideo false. The result is a config naming PREVIEW, VIDEO_CAPTURE
        // and IMAGE_ANALYSIS joined by " or ". Adding a PreviewUseCase sets the flag to true, and
        // the method then returns null.
        FeatureType featureType = cameraFeature.getType();
        switch (featureType) {
            case VIDEO_STABILIZATION:
                VideoStabilizationMode videoStabilizationMode = ((VideoStabilizationFeature) cameraFeature).mode;
                switch (videoStabilizationMode) {
                    // PREVIEW-mode stabilization is satisfied by any of the three stream kinds. ON
                    // mode accepts only video capture.
                    case PREVIEW:
                        if (!hasPreviewAnalysisOrVideo) {
                            missingUseCases = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE + " or " + UseCaseType.IMAGE_ANALYSIS;
                        }
                        break;
                    case ON:
                        if (!hasVideoCapture) {
                            missingUseCases = UseCaseType.VIDEO_CAPTURE.toString();
                        }
                        break;
                    // Other stabilization modes need no particular use case. missingUseCases stays
                    // null and the method returns null, even for an empty list.
                    default:
                        break;
                }
                if (missingUseCases != null) {
                    return new UseCaseConfig(missingUseCases, cameraFeature);
                }
                return null;
            // Dynamic range needs preview or video capture; image analysis alone does not satisfy
            // it.
            case DYNAMIC_RANGE:
                if (!hasPreviewOrVideo) {
                    missingUseCases = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE;
                }
                if (missingUseCases != null) {
                    return new UseCaseConfig(missingUseCases, cameraFeature);
                }
                return null;
            // An image format feature needs an image capture use case and nothing else.
            case IMAGE_FORMAT:
                if (!hasImageCapture) {
                    missingUseCases = UseCaseType.IMAGE_CAPTURE.toString();
                }
                if (missingUseCases != null) {
                    return new UseCaseConfig(missingUseCases, cameraFeature);
                }
                return null;
            // Recording quality, like ON-mode stabilization, is satisfied only by video capture.
            case RECORDING_QUALITY:
                if (!hasVideoCapture) {
                    missingUseCases = UseCaseType.VIDEO_CAPTURE.toString();
                }
                if (missingUseCases != null) {
                    return new UseCaseConfig(missingUseCases, cameraFeature);
                }
                return null;
            case FPS_RANGE:
                if (!hasPreviewAnalysisOrVideo) {
                    missingUseCases = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE + " or " + UseCaseType.IMAGE_ANALYSIS;
                }
                if (missingUseCases != null) {
                    return new UseCaseConfig(missingUseCases, cameraFeature);
                }
                return null;
            // Feature types not listed here go to FailureReporter.fail() and produce no config.
            default:
                FailureReporter.fail();
                return null;
        }
    }

    /**
     * True for the twelve dial-pad characters: the digits 0 to 9, '#' and '*'. The argument is
     * compared as a code point, so 53 ('5') passes while 65 ('A') and 43 ('+') fail.
     */
    public static boolean isDtmfChar(int c) {
        return ('0' <= c && c <= '9') || c == '#' || c == '*';
    }

    /**
     * Creates the singleton on the first call and returns the same object afterwards. The method
     * is static synchronized, and the inner block locks CompositeHolder.class again. That is the
     * same monitor, so the nested lock is reentrant and adds no further exclusion. Creation loads
     * the preferences store and, when a default sign-in account id is stored, parses the options
     * saved for that account.
     */
    public static synchronized CompositeHolder getInstance(Context context) {
        // The store receives only the application context, not the caller's own context.
        Context applicationContext = context.getApplicationContext();
        CompositeHolder result;
        synchronized (CompositeHolder.class) {
            CompositeHolder current = instance;
            if (current == null) {
                CompositeHolder created = new CompositeHolder();
                PreferencesStore store = PreferencesStore.getInstance(applicationContext);
                created.delegate = store;
                store.load();
                // A missing or empty account id skips the options lookup, because
                // TextUtils.isEmpty treats null and the empty string alike.
                String accountId = store.getValue("defaultGoogleSignInAccount");
                if (!TextUtils.isEmpty(accountId)) {
                    // The options entry is keyed per account. PreferencesStore.keyFor combines the
                    // "googleSignInOptions" prefix with the account id.
                    String optionsJson = store.getValue(PreferencesStore.keyFor("googleSignInOptions", accountId));
                    if (optionsJson != null) {
                        try {
                            // The parsed options are discarded and a JSONException is swallowed.
                            // Malformed stored JSON therefore does not stop the singleton from
                            // being created.
                            GoogleSignInOptions.b(optionsJson);
                        } catch (JSONException ignored) {
                        }
                    }
                }
                // instance is published only after load() and the optional parse. Any caller that
                // acquires the lock afterwards receives a store that has already been loaded.
                instance = created;
                current = created;
            }
            result = current;
        }
        return result;
    }

    @Override
    public StateSnapshot getState() {
        // Returns the StateSnapshot passed to the StateSnapshot constructor, cast back from
        // delegate.
        return (StateSnapshot) this.delegate;
    }

    @Override
    public void handleEvent(ConnectionStatus status) {
        // Status code 0 is the success case; any other code counts as a failure.
        boolean z = status.code == 0;
        ClientConnection connection = (ClientConnection) this.delegate;
        if (z) {
            // On success the connection is told it is connected. It receives null as the first
            // argument and its own pending request as the second.
            connection.onConnected(null, connection.pendingRequest);
            return;
        }
        // Failures go to the adapter's target, cast to FailureListener. When no adapter is set,
        // the failure status is dropped without any other effect.
        CallbackAdapter callbackAdapter = connection.callbackAdapter;
        if (callbackAdapter != null) {
            ((FailureListener) callbackAdapter.target).onFailure(status);
        }
    }

    @Override
    public ByteBuffer getPlaneBuffer() {
        // Each plane accessor reads the wrapped Image.Plane on every call; nothing is cached in
        // this holder.
        return ((Image.Plane) this.delegate).getBuffer();
    }

    @Override
    public void logWarning(String tag, String message) {
        // getClass() works as a null check: a null message throws NullPointerException before
        // anything is logged. The tag is ignored, and only the level and message reach log().
        message.getClass();
        log(LogLevel.WARN, message);
    }

    @Override
    public HandlerQueue forwardQuery(QueueOptions options) {
        // Channel calls pass their arguments unchanged to the MessageDispatcher in delegate and
        // return its result.
        return ((MessageDispatcher) this.delegate).forwardQuery(options);
    }

    /**
     * The throwable argument is ignored. The wrapped resource is closed whatever the cause.
     */
    @Override
    public void closeResource(Throwable th) {
        ((CloseableResource) this.delegate).close();
    }

    /**
     * Null-checks the application, then schedules a TaskRunnable holding the application and the
     * callback on the wrapped scheduler. Nothing else happens in this call.
     */
    @Override
    public void initialize(Application application, InitCallback callback) {
        application.getClass();
        TaskScheduler.schedule((TaskScheduler) this.delegate, new TaskRunnable(5, application, callback));
    }

    @Override
    public Object chainFuture(FutureCompleter completer) {
        ChainedFuture chain = (ChainedFuture) this.delegate;
        // The completer can be attached only once. A second call finds chain.completer already set
        // and fails the state check before the field is overwritten. The returned string names the
        // chain, for example "FutureChain[" plus the chain's toString plus "]".
        StateChecks.checkState("The result can only set once!", chain.completer == null);
        chain.completer = completer;
        return "FutureChain[" + chain + "]";
    }

    /**
     * After the null check, a non-null throwable is folded into the text. For example, "save
     * failed" with an IOException becomes "save failed. Throwable: java.io.IOException", and the
     * result is logged at ERROR.
     */
    @Override
    public void logError(String message, Throwable throwable) {
        message.getClass();
        if (throwable != null) {
            message = message + ". Throwable: " + throwable;
        }
        log(LogLevel.ERROR, message);
    }

    @Override
    public void setBounds(LatLngBounds latLngBounds) {
        GroundOverlaySpec overlaySpec = (GroundOverlaySpec) this.delegate;
        LatLng position = overlaySpec.position;
        // Bounds can be set only while no position is recorded, and setPosition checks the
        // reverse. An overlay is therefore placed by at most one of the two methods, whichever
        // runs first.
        Preconditions.checkState("Position has already been set using position: ".concat(String.valueOf(position)), position == null);
        overlaySpec.bounds = latLngBounds;
    }

    /**
     * The emitter becomes the current sink and replaces any earlier one; the first argument is
     * unused. onCancel clears the sink again.
     */
    @Override
    public void setListener(Object obj, EventEmitter emitter) {
        ((EventSinkHolder) this.delegate).sink = emitter;
    }

    @Override
    public void addCallback(SubscriberSnapshot subscriberSnapshot) {
        subscriberSnapshot.getClass();
        // After the null check, the snapshot is observed through a ForwardingCallback that
        // delivers to the ResultSink wrapped in delegate.
        SubscriptionConverter.observe(subscriberSnapshot, new ForwardingCallback((ResultSink) this.delegate, 19));
    }

    @Override
    public void logInfo(String tag, String message) {
        message.getClass();
        log(LogLevel.INFO, message);
    }

    /**
     * Verbose entries go through the same map-building log() as the other levels, carrying the
     * VERBOSE level name.
     */
    @Override
    public void logVerbose(String tag, String message) {
        log(LogLevel.VERBOSE, message);
    }

    /**
     * Sends the buffer with no reply handler. This matches writeBufferCallback called with null.
     */
    @Override
    public void writeBuffer(String str, ByteBuffer byteBuffer) {
        ((MessageDispatcher) this.delegate).writeBufferCallback(str, byteBuffer, null);
    }

    @Override
    public void writeBufferCallback(String str, ByteBuffer byteBuffer, ReplyHandler replyHandler) {
        ((MessageDispatcher) this.delegate).writeBufferCallback(str, byteBuffer, replyHandler);
    }

    /**
     * Logs a fixed diagnostic string under the "ProfileInstaller" tag at debug level. No state
     * changes.
     */
    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Turns a profile-install result code into its name, logs it, and then stores the code on the
     * wrapped ProfileInstallReceiver. Every code reaches setResultCode, named or not.
     */
    @Override
    public void onResult(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                // Codes without a name here, such as 9 or 12, are logged with an empty message but
                // are still passed on to the receiver.
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged at error level with obj cast to Throwable. For every other
        // code, obj is ignored.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(i);
    }

    /**
     * Tries the security providers in a fixed order of preference. It returns the engine made by
     * the first provider whose create call succeeds. If every attempt fails, a
     * GeneralSecurityException is thrown.
     */
    @Override
    public Object findProvider() throws GeneralSecurityException {
        ArrayList<Provider> providers = new ArrayList<>();
        for (String name : new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"}) {
            Provider provider = Security.getProvider(name);
            // Names not registered in this runtime are skipped, so the list holds zero to three
            // providers.
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception firstFailure = null;
        for (Provider provider : providers) {
            try {
                return ((ProviderEngine) this.delegate).create(provider);
            } catch (Exception e) {
                // Only the first failure is kept, to become the cause; later failures are dropped.
                if (firstFailure == null) {
                    firstFailure = e;
                }
            }
        }
        // Also reached with a null cause when none of the three names is registered.
        throw new GeneralSecurityException("No good Provider found.", firstFailure);
    }

    @Override
    public void request(String str, IncomingHandler handler, HandlerQueue queue) {
        ((MessageDispatcher) this.delegate).request(str, handler, queue);
    }

    /**
     * Normalises the bearing into the range 0 to 360. Java's % keeps the sign of the dividend, so
     * adding 360 and reducing again is what maps negative values. For example, -90 gives -90, then
     * 270, then 270; 450 gives 90, then 450, then 90.
     */
    @Override
    public void setBearing(float f) {
        ((GroundOverlaySpec) this.delegate).bearing = ((f % 360.0f) + 360.0f) % 360.0f;
    }

    /**
     * Tilt is stored as given, with no range check, unlike bearing.
     */
    @Override
    public void setTilt(float f) {
        ((GroundOverlaySpec) this.delegate).tilt = f;
    }

    @Override
    public void consumeVoid(Object obj) {
        Void result = (Void) obj;
    }

    @Override
    public DataFlow getSignal() {
        return ((StateStore) this.delegate).getSignal();
    }

    /**
     * Null-checks the outcome, then sends Coordinates.of(outcome, Empty.INSTANCE) to the
     * ResultSink in delegate.
     */
    @Override
    public void dispatch(BillingOutcome outcome) {
        outcome.getClass();
        ((ResultSink) this.delegate).send(Coordinates.of(outcome, Empty.INSTANCE));
    }

    @Override
    public void logDebug(String tag, String message) {
        message.getClass();
        log(LogLevel.DEBUG, message);
    }

    /**
     * Disconnects the HttpURLConnection held in delegate.
     */
    public void disconnect2() {
        ((HttpURLConnection) this.delegate).disconnect();
    }

    /**
     * Serialises calls per key. Each key in the delegate LinkedHashMap owns a CallQueue, and every
     * call is appended under the map's monitor. Only the call that makes its queue size equal 1 is
     * invoked here; a call added behind others is not run by this method. The invocation happens
     * after the lock is released, so the call's own work does not hold the map monitor.
     */
    public void enqueue(String str, PendingCall call) {
        boolean first;
        synchronized ((LinkedHashMap) this.delegate) {
            CallQueue queue = (CallQueue) ((LinkedHashMap) this.delegate).get(str);
            if (queue == null) {
                // The first call for a key creates its queue. The queue stays in the map after
                // this method returns.
                queue = new CallQueue();
                ((LinkedHashMap) this.delegate).put(str, queue);
            }
            queue.addLast(call);
            // The size is read inside the lock. Two threads enqueuing on an empty key therefore
            // cannot both see size 1.
            first = queue.size == 1;
        }
        if (first) {
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            // The started call receives a QueueAdvancer built from a fresh false flag, this holder
            // and the key.
            call.invoke(new QueueAdvancer(atomicBoolean, this, str, 9));
        }
    }

    /**
     * Overwrites the 0.5 anchor values set by the overlay constructor case.
     */
    @Override
    public void setOffset(float f, float f2) {
        GroundOverlaySpec overlaySpec = (GroundOverlaySpec) this.delegate;
        overlaySpec.anchorU = f;
        overlaySpec.anchorV = f2;
    }

    /**
     * Reads the current value of the wrapped AtomicState; updateState is the method that changes
     * it.
     */
    public ProgressState getCurrentState() {
        return (ProgressState) ((AtomicState) this.delegate).getValue();
    }

    /**
     * Finds a supported feature set by depth-first search over the optional entries in arrayList.
     * At each index i it first recurses with the entry at i added to the chosen list, and only
     * when that yields no SupportedResult does it retry without the entry, so earlier entries are
     * preferred. For two entries A and B, the order tried is A with B, A alone, B alone, then
     * neither; n entries give up to 2^n leaves. Each leaf merges request.features with the chosen
     * list and checks the result.
     */
    public ResolveResult resolveFeatureGroup(FeatureRequest request, ArrayList arrayList, int i, List list) {
        if (i >= arrayList.size()) {
            // plus merges the required and chosen features into a LinkedHashSet, so a feature
            // present in both appears only once.
            LinkedHashSet features = SetOps.plus((Set) request.features, list);
            DiagnosticsLogger.debug("DefaultFeatureGroupResolver",
                    "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + (List) request.useCases);
            ArrayList arrayList2 = new ArrayList(CollectionMapper.sizeOrDefault(features, 10));
            Iterator it = features.iterator();
            while (it.hasNext()) {
                arrayList2.add(((CameraFeature) it.next()).getType());
            }
            // The distinct feature types, deduplicated through toSet and then toList, drive the
            // duplicate-type check below.
            Iterator it2 = ListBuilder.toList(ListBuilder.toSet(arrayList2)).iterator();
            while (true) {
                if (!it2.hasNext()) {
                    // Reached once every type has passed the duplicate check.
                    CameraDetails cameraDetails = (CameraDetails) this.delegate;
                    FeatureSelection selection = new FeatureSelection(1, features);
                    Iterator it3 = features.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            try {
                                // After every single feature passes, the whole combination is
                                // verified at once. An IllegalArgumentException or
                                // UnavailableException from verify marks the leaf unsupported, and
                                // it is logged at debug level when that is enabled.
                                SupportChecker.verify(cameraDetails, request, selection);
                            } catch (IllegalArgumentException | UnavailableException e) {
                                if (DiagnosticsLogger.isLoggable(Log.DEBUG, "CameraInfoInternal")) {
                                    Log.d("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                                }
                                return UnsupportedResult.INSTANCE;
                            }
                            // Returns a new FeatureSelection over the same features, not the one
                            // passed to verify.
                            return new SupportedResult(new FeatureSelection(1, features));
                        }
                        CameraFeature cameraFeature = (CameraFeature) it3.next();
                        // Each feature is checked alone first. The first unsupported one ends this
                        // leaf with UnsupportedResult.
                        if (!cameraFeature.isSupported(cameraDetails, request)) {
                            DiagnosticsLogger.debug("CameraInfoInternal", cameraFeature + " is not supported.");
                            return UnsupportedResult.INSTANCE;
                        }
                    }
                }
                FeatureType featureType = (FeatureType) it2.next();
                ArrayList arrayList4 = new ArrayList();
                for (Object obj : features) {
                    if (((CameraFeature) obj).getType() == featureType) {
                        arrayList4.add(obj);
                    }
                }
                // Two distinct features of the same type in one set make the leaf unsupported
                // before any device check runs.
                if (arrayList4.size() > 1) {
                    return UnsupportedResult.INSTANCE;
                }
            }
        }
        int next = i + 1;
        // Inclusion branch: the entry at i joins the chosen list, and the search continues at i +
        // 1.
        ResolveResult result = resolveFeatureGroup(request, arrayList, next, ListBuilder.concat(arrayList.get(i), list));
        if (result instanceof SupportedResult) {
            return result;
        }
        // Exclusion branch: the same next index with the chosen list unchanged. Its result,
        // supported or not, is returned as is.
        return resolveFeatureGroup(request, arrayList, next, list);
    }

    /**
     * Sends one log entry as a two-entry map to the MessageCallback in delegate. "logLevel" holds
     * the level name in upper case and "message" holds the text as given. For example, WARN with
     * "disk low" becomes logLevel=WARN and message=disk low.
     */
    public void log(LogLevel logLevel, String message) {
        JsonField[] fields = new JsonField[2];
        // Locale.ROOT makes the upper-casing independent of the device locale, so level names
        // convert the same way on every device.
        String levelName = logLevel.name().toUpperCase(Locale.ROOT);
        levelName.getClass();
        fields[0] = new JsonField("logLevel", levelName);
        fields[1] = new JsonField("message", message);
        ((MessageCallback) this.delegate).invoke(MapBuilder.of(fields));
    }

    /**
     * Starts two pieces of work on the wrapped billing client. When the connector is not ready,
     * the first callback is invoked at once with false; otherwise it is deferred through
     * readyFlag.whenReady together with the connector. The second callback is posted to the
     * dispatcher in both cases, right after the first has been invoked or deferred.
     */
    public void refresh() {
        BillingClientWrapper billingClientWrapper = (BillingClientWrapper) this.delegate;
        ClientConnector connector = billingClientWrapper.connector;
        PurchaseCallback callback = new PurchaseCallback(billingClientWrapper, 0);
        ReadyFlag readyFlag = connector.readyFlag;
        if (!readyFlag.ready) {
            callback.invoke(Boolean.FALSE);
        } else {
            readyFlag.whenReady(new DeferredCall(15, callback, connector));
        }
        billingClientWrapper.dispatcher.post(new PurchaseCallback(billingClientWrapper, 1), DispatchMode.DEFAULT);
    }

    /**
     * Moves the wrapped AtomicState forward with a compare-and-set retry loop. A ReplaceableState
     * or the EmptyCallback.INSTANCE value is replaced by the new state. A LeveledState is replaced
     * only by a state with a strictly higher level, and a FinalState is kept. Any other current
     * value goes to FailureReporter.fail(), and the update is abandoned.
     */
    public void updateState(ProgressState state) {
        state.getClass();
        AtomicState atomicState = (AtomicState) this.delegate;
        Object current;
        Object next;
        // When another thread changes the value between the read and compareAndSet, the loop reads
        // again and applies the rules to the newer value.
        do {
            current = atomicState.getValue();
            ProgressState currentState = (ProgressState) current;
            next = currentState;
            if (!(next instanceof ReplaceableState) && !StringChecks.areEqual(next, EmptyCallback.INSTANCE)) {
                if (next instanceof LeveledState) {
                    // Example: current level 2 and new level 3 yields the new state. A new level
                    // of 2 or 1 leaves next as the current state, and the compare-and-set writes
                    // the same value back.
                    if (state.level > currentState.level) {
                        next = state;
                    }
                } else if (!(next instanceof FinalState)) {
                    FailureReporter.fail();
                    return;
                }
            } else {
                next = state;
            }
            // Null on either side is swapped for NullMarker.VALUE before the compare-and-set.
            Marker nullMarker = NullMarker.VALUE;
            if (current == null) {
                current = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
        } while (!atomicState.compareAndSet(current, next));
    }

    /**
     * Clears every stored preference while holding the store's own lock, so the clear does not
     * interleave with other code that takes that lock. The method is also synchronized on this
     * holder. unlock sits in finally, so the lock is released even when the edit throws.
     */
    public synchronized void clearStorage() {
        PreferencesStore preferencesStore = (PreferencesStore) this.delegate;
        ReentrantLock reentrantLock = preferencesStore.lock;
        reentrantLock.lock();
        try {
            preferencesStore.preferences.edit().clear().apply();
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Drops the sink set by setListener.
     */
    @Override
    public void onCancel() {
        ((EventSinkHolder) this.delegate).sink = null;
    }

    /**
     * flag starts false in the overlay constructor case.
     */
    @Override
    public void setFlag(boolean z) {
        ((GroundOverlaySpec) this.delegate).flag = z;
    }

    /**
     * Wraps the function in a TransformAdapter and runs it through the wrapped StateStore with the
     * given handle. The result is whatever that store returns.
     */
    @Override
    public Object execute(Function2 function2, ResumeHandle handle) {
        TransformAdapter adapter = new TransformAdapter(function2, null, 0);
        return ((StateStore) this.delegate).execute(adapter, handle);
    }

    /**
     * visible starts true in the overlay constructor case.
     */
    @Override
    public void setVisible(boolean z) {
        ((GroundOverlaySpec) this.delegate).visible = z;
    }

    /**
     * Delivers a result map of permission name to granted flag to the fragment that launched the
     * request. The names become a String array and the flags an int array before delivery.
     */
    @Override
    public void onPermissionsResult(Object result) {
        Map map = (Map) result;
        FragmentRegistry registry = (FragmentRegistry) this.delegate;
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList grants = new ArrayList(map.values());
        int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            // true becomes 0 and false becomes -1, the values of PackageManager.PERMISSION_GRANTED
            // and PERMISSION_DENIED. For example, one granted and one refused permission give [0,
            // -1].
            grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
        }
        // Pending launches are consumed first in, first out. With none pending, the result is
        // dropped after a warning.
        LaunchedRequest launchedRequest = (LaunchedRequest) registry.pendingLaunches.pollFirst();
        if (launchedRequest == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = launchedRequest.who;
        // A launch whose fragment is no longer active gets only a warning; an active one gets the
        // names and grants with its request code.
        FragmentRegistry.Fragment fragment = registry.fragmentStore.findActive(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        } else {
            fragment.onRequestPermissionsResult(launchedRequest.requestCode, permissions, grantResults);
        }
    }

    /**
     * Positions the overlay by point and width, with an optional height. width must be non-null,
     * since it is unboxed on both paths. Position and bounds can't both be set.
     */
    @Override
    public void setPosition(LatLng position, Float width, Float height) {
        // Like setBounds, this fails when the other placement method has already run. All checks
        // come before any field is written, so a failed check leaves the spec unchanged.
        GroundOverlaySpec overlaySpec = (GroundOverlaySpec) this.delegate;
        LatLngBounds bounds = overlaySpec.bounds;
        // With a height, both dimensions must be non-negative. For example, width 100 with height
        // 50 is stored as given, while height -1 fails the argument check.
        if (height != null) {
            float widthValue = width.floatValue();
            float heightValue = height.floatValue();
            Preconditions.checkState("Position has already been set using positionFromBounds", bounds == null);
            Preconditions.checkArgument("Width must be non-negative", widthValue >= 0.0f);
            Preconditions.checkArgument("Height must be non-negative", heightValue >= 0.0f);
            overlaySpec.position = position;
            overlaySpec.width = widthValue;
            overlaySpec.height = heightValue;
            return;
        }
        float widthValue = width.floatValue();
        Preconditions.checkState("Position has already been set using positionFromBounds", bounds == null);
        Preconditions.checkArgument("Width must be non-negative", widthValue >= 0.0f);
        overlaySpec.position = position;
        overlaySpec.width = widthValue;
        // Without a height, -1.0f is stored. The checked path cannot produce that value because it
        // rejects negative heights.
        overlaySpec.height = -1.0f;
    }

    @Override
    public void setTransparency(float transparency) {
        GroundOverlaySpec overlaySpec = (GroundOverlaySpec) this.delegate;
        boolean inRange = false;
        // Accepts 0 and 1 inclusive, and NaN fails because both comparisons are false. For
        // example, 0.25 is stored while 1.5 throws from checkArgument.
        if (transparency >= 0.0f && transparency <= 1.0f) {
            inRange = true;
        }
        Preconditions.checkArgument("Transparency must be in the range [0..1]", inRange);
        overlaySpec.transparency = transparency;
    }

    @Override
    public int getRowStride2() {
        return ((Image.Plane) this.delegate).getRowStride();
    }

    @Override
    public int getPixelStride2() {
        return ((Image.Plane) this.delegate).getPixelStride();
    }

    /**
     * The icon is stored as given, with no null check.
     */
    @Override
    public void setIcon(IconDescriptor icon) {
        ((GroundOverlaySpec) this.delegate).icon = icon;
    }

    /**
     * Registers the handler with no queue, the same as request called with null.
     */
    @Override
    public void dispatchRequest(String str, IncomingHandler handler) {
        ((MessageDispatcher) this.delegate).request(str, handler, null);
    }

    /**
     * Rejects a null handle through Preconditions.checkNotNull before storing it.
     */
    public CompositeHolder(WrappedHandle handle) {
        Preconditions.checkNotNull(handle);
        this.delegate = handle;
    }

    /**
     * getClass() throws NullPointerException for a null snapshot. An instance built here therefore
     * never returns null from getState.
     */
    public CompositeHolder(StateSnapshot snapshot) {
        snapshot.getClass();
        this.delegate = snapshot;
    }

    /**
     * Leaves delegate null; getInstance assigns it right after construction. Any other caller must
     * set delegate before using a delegating method.
     */
    public CompositeHolder() {
    }
}
