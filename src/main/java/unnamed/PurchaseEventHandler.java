/*
 * A two-argument callback with two behaviours chosen by kind. Both log a message about the
 * captured request, at the level that ErrorCodeMapping assigns to a fixed error code. Then, only
 * when that request matches the last element of eventInfoList, they post to the owner an action
 * that carries the pending callback and the second argument. Kind 0 expects subscriber info and
 * uses the DEBUG code; every other kind expects a billing response and uses RC_ERROR.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PurchaseEventHandler extends LambdaBase implements Function2 {
    /**
     * Selects the branch in invoke: 0 handles subscriber info, and any other value, including a
     * negative one, handles a billing response.
     */
    public final int kind;
    /**
     * The request this handler was built for; it is both the subject of the log message and the
     * value compared with the list's last element.
     */
    public final QueuedRequest errorRunnable;
    /**
     * Requests that share one completion; a handler posts only if its own request is last here, so
     * a batch of several handlers forwards the result once.
     */
    public final List eventInfoList;
    /**
     * Handed to the posted action; invoke never calls it directly.
     */
    public final PendingCallback eventsToPost;
    public final BillingClientWrapper owner;

    public PurchaseEventHandler(List eventInfoList, QueuedRequest request, BillingClientWrapper owner, PendingCallback callback, int kind) {
        // An arity of two matches the two parameters of invoke.
        super(2);
        this.kind = kind;
        this.eventInfoList = eventInfoList;
        this.errorRunnable = request;
        this.owner = owner;
        this.eventsToPost = callback;
    }

    @Override
    public final Object invoke(Object queued, Object received) {
        switch (this.kind) {
            case 0: {
                // The first argument is only cast; logging and the last-element test use the
                // captured errorRunnable instead.
                QueuedRequest request = (QueuedRequest) queued;
                SubscriberInfoSource subscriberInfo = (SubscriberInfoSource) received;
                // The code is fixed in this branch, so which case runs depends only on the number
                // ErrorCodeMapping stores for the ordinal of DEBUG.
                ErrorCode errorCode = ErrorCode.DEBUG;
                // The text is produced lazily: the provider's invoke is called only inside a case
                // that actually logs, so a suppressed level skips the formatting.
                RequestLogMessage messageProvider = new RequestLogMessage(errorCode, this.errorRunnable, 0);
                // Log the message through the logger method mapped to the error code
                switch (ErrorCodeMapping.$SwitchMap$unnamed$ErrorCode[errorCode.ordinal()]) {
                    // Cases 1, 5, 8 and 9 log at debug; 3, 10, 11 and 13 at warn; 4 and 7 at info;
                    // and 2, 6, 12 and 14 at error. A slot left at 0 reaches default and logs
                    // nothing.
                    case 1: {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = LoggerHolder.current;
                        // Logs only when the configured threshold compares at or below DEBUG; if
                        // compareTo returns a positive value, the message is skipped and the
                        // provider is never called.
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            // The tag is built from the level and a fresh builder that holds the
                            // fixed prefix.
                            logger.debug(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 2:
                        // Error cases skip the threshold test and pass no tag and a null
                        // throwable.
                        LoggerHolder.current.error((String) messageProvider.invoke(), null);
                        break;
                    case 3: {
                        // The same threshold rule as the debug cases, compared against WARN.
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 4: {
                        // The same threshold rule, compared against INFO.
                        LogLevel logLevel = LogLevel.INFO;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.info(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 5: {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 6:
                        LoggerHolder.current.error((String) messageProvider.invoke(), null);
                        break;
                    case 7: {
                        LogLevel logLevel = LogLevel.INFO;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.info(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 8: {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 9: {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 10: {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 11: {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 12:
                        LoggerHolder.current.error((String) messageProvider.invoke(), null);
                        break;
                    case 13: {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 14:
                        LoggerHolder.current.error((String) messageProvider.invoke(), null);
                        break;
                    default:
                        break;
                }
                // The test applies StringChecks.areEqual to the list's last element. With
                // eventInfoList [r1, r2, r3], only the handler whose request matches r3 posts; the
                // handlers for r1 and r2 only log.
                if (StringChecks.areEqual(ListJoiner.lastItem(this.eventInfoList), this.errorRunnable)) {
                    // Action kind 9 carries the callback and the received subscriber info; when it
                    // runs is up to the owner's post.
                    this.owner.post(new QueuedAction(9, this.eventsToPost, subscriberInfo));
                }
                // The return value carries nothing; the only effects are the log line and the
                // optional post.
                return UnitValue.INSTANCE;
            }
            default: {
                // The same flow as kind 0, except that the second argument is a billing response,
                // which also feeds the message and the posted action.
                QueuedRequest request = (QueuedRequest) queued;
                BillingResponse response = (BillingResponse) received;
                // RC_ERROR goes through the same mapping, so its level is whatever number
                // ErrorCodeMapping stores for that ordinal.
                ErrorCode errorCode = ErrorCode.RC_ERROR;
                // The response is given to the message provider together with the request; as
                // above, the text is produced only inside a case that logs.
                ResultLogMessage messageProvider = new ResultLogMessage(errorCode, this.errorRunnable, response, 0);
                // Log the message through the logger method mapped to the error code
                switch (ErrorCodeMapping.$SwitchMap$unnamed$ErrorCode[errorCode.ordinal()]) {
                    // This switch matches the first one case for case, so a change to one level
                    // mapping must be repeated in the other to keep both kinds logging alike.
                    case 1: {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 2:
                        // As above, error cases log unconditionally and with no tag.
                        LoggerHolder.current.error((String) messageProvider.invoke(), null);
                        break;
                    case 3: {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 4: {
                        LogLevel logLevel = LogLevel.INFO;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.info(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 5: {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 6:
                        LoggerHolder.current.error((String) messageProvider.invoke(), null);
                        break;
                    case 7: {
                        LogLevel logLevel = LogLevel.INFO;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.info(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 8: {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 9: {
                        LogLevel logLevel = LogLevel.DEBUG;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.debug(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 10: {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 11: {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 12:
                        LoggerHolder.current.error((String) messageProvider.invoke(), null);
                        break;
                    case 13: {
                        LogLevel logLevel = LogLevel.WARN;
                        Logger logger = LoggerHolder.current;
                        if (LogConfig.level.compareTo(logLevel) <= 0) {
                            logger.warn(LogFormat.tag(logLevel, new StringBuilder("[Purchases] - ")), (String) messageProvider.invoke());
                        }
                        break;
                    }
                    case 14:
                        LoggerHolder.current.error((String) messageProvider.invoke(), null);
                        break;
                    default:
                        break;
                }
                // The same last-element rule as kind 0; here the response, not subscriber info, is
                // forwarded.
                if (StringChecks.areEqual(ListJoiner.lastItem(this.eventInfoList), this.errorRunnable)) {
                    // ResponseAction receives the callback, the response and a literal 0.
                    this.owner.post(new ResponseAction(this.eventsToPost, response, 0));
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
